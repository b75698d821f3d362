/*
 * Sets up a top-flagged particle that tosses and follows wind, at angle 80 with variance 25. It
 * has the smallest nonzero friction set here, 0.003, and alpha is fixed at 1.0 by a variance of 0.
 */
package rpc.particles.templates;

public class ParticleTemplateSnow extends ParticleTemplateBase {

  public ParticleTemplateSnow() {
    load();
  }

  public void load() {
    top = true;
    angle = 80;
    angleVarience = 25;
    velocity = 0.4f;
    velocityVarience = 0.2f;
    friction = 0.003f;
    frictionVarience = 0.001f;
    alpha = 1.0f;
    alphaVarience = 0.0f;
    fadeOutPoint = 100;
    fadeOutPointVarience = 5;
    fadeInPoint = 15;
    fadeInPointVarience = 5;
    duration = 400;
    durationVarience = 100;
    behaviorToss = true;
    behaviorWind = true;
  }

}
