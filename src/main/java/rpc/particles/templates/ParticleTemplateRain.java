/*
 * Sets up a fast top-flagged particle at angle 90 with velocity 3.0 that floats away and follows
 * wind. Its angle variance of 2 is the smallest nonzero one among these templates.
 */
package rpc.particles.templates;

public class ParticleTemplateRain extends ParticleTemplateBase {

  public ParticleTemplateRain() {
    load();
  }

  public void load() {
    top = true;
    angle = 90;
    angleVarience = 2;
    velocity = 3.0f;
    velocityVarience = 0.5f;
    alpha = 0.8f;
    alphaVarience = 0.2f;
    fadeOutPoint = 15;
    fadeOutPointVarience = 5;
    fadeInPoint = 15;
    fadeInPointVarience = 5;
    duration = 80;
    durationVarience = 20;
    behaviorFloatAway = true;
    behaviorWind = true;
  }

}
