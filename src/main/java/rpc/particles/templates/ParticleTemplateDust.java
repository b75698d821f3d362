/*
 * Sets up an unsaveable, non-top particle that tosses and follows wind from angle 270. It differs
 * from the crumb template only in its velocity, its friction and their variances.
 */
package rpc.particles.templates;

public class ParticleTemplateDust extends ParticleTemplateBase {

  public ParticleTemplateDust() {
    load();
  }

  public void load() {
    canSave = false;
    angle = 270;
    angleVarience = 20;
    velocity = 2.0f;
    velocityVarience = 0.8f;
    friction = 0.1f;
    frictionVarience = 0.03f;
    alpha = 0.3f;
    alphaVarience = 0.1f;
    fadeOutPoint = 100;
    fadeOutPointVarience = 30;
    fadeInPoint = 10;
    fadeInPointVarience = 5;
    duration = 2500;
    durationVarience = 500;
    behaviorToss = true;
    behaviorWind = true;
  }

}
