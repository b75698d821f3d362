/*
 * Sets up a short-lived top-flagged particle, with duration 20 and variance 10, at angle 270. It
 * floats away, shakes and follows wind, and no other template here sets shake.
 */
package rpc.particles.templates;

public class ParticleTemplateFire extends ParticleTemplateBase {

  public ParticleTemplateFire() {
    load();
  }

  public void load() {
    top = true;
    angle = 270;
    angleVarience = 10;
    velocity = 0.2f;
    velocityVarience = 0.1f;
    alpha = 0.6f;
    alphaVarience = 0.2f;
    fadeOutPoint = 5;
    fadeOutPointVarience = 5;
    fadeInPoint = 5;
    fadeInPointVarience = 5;
    duration = 20;
    durationVarience = 10;
    behaviorFloatAway = true;
    behaviorShake = true;
    behaviorWind = true;
  }

}
