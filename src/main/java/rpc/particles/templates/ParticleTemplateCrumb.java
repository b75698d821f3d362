/*
 * Sets up an unsaveable particle that tosses and follows wind from angle 270. Because top is never
 * set, it stays false. It is like the dust template, but with velocity 1.0 and friction 0.05.
 */
package rpc.particles.templates;

public class ParticleTemplateCrumb extends ParticleTemplateBase {

  public ParticleTemplateCrumb() {
    load();
  }

  public void load() {
    canSave = false;
    angle = 270;
    angleVarience = 20;
    velocity = 1.0f;
    velocityVarience = 0.1f;
    friction = 0.05f;
    frictionVarience = 0.01f;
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
