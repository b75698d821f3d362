/*
 * Sets up a non-top, unsaveable particle that floats away, with a very small velocity of 0.01. Its
 * angle is 0 with angle variance 360, the widest among these templates.
 */
package rpc.particles.templates;

public class ParticleTemplateSparkle extends ParticleTemplateBase {

  public ParticleTemplateSparkle() {
    load();
  }

  public void load() {
    angle = 0;
    angleVarience = 360;
    velocity = 0.01f;
    velocityVarience = 0.005f;
    alpha = 0.4f;
    alphaVarience = 0.1f;
    fadeOutPoint = 70;
    fadeOutPointVarience = 5;
    fadeInPoint = 70;
    fadeInPointVarience = 5;
    duration = 160;
    durationVarience = 20;
    behaviorFloatAway = true;
  }

}
