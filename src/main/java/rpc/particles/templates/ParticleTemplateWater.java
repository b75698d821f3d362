/*
 * Sets up a saveable, top-flagged liquid particle that tosses and follows wind. It shares the
 * blood template's motion, fade and duration values, but has alpha 0.5 and flow resistance 3 with
 * variance 2.
 */
package rpc.particles.templates;

public class ParticleTemplateWater extends ParticleTemplateBase {

  public ParticleTemplateWater() {
    load();
  }

  public void load() {
    canSave = true;
    top = true;
    angle = 270;
    angleVarience = 10;
    velocity = 2.0f;
    velocityVarience = 0.8f;
    friction = 0.15f;
    frictionVarience = 0.05f;
    flowResistance = 3;
    flowResistanceVarience = 2;
    alpha = 0.5f;
    alphaVarience = 0.1f;
    fadeOutPoint = 100;
    fadeOutPointVarience = 30;
    fadeInPoint = 10;
    fadeInPointVarience = 5;
    duration = 2500;
    durationVarience = 500;
    behaviorToss = true;
    behaviorLiquid = true;
    behaviorWind = true;
  }

}
