/*
 * Sets up a saveable, top-flagged particle with toss, liquid and wind behaviors. It matches the
 * water template except for alpha 0.9 and flow resistance 20 with variance 5.
 */
package rpc.particles.templates;

public class ParticleTemplateBlood extends ParticleTemplateBase {

  public ParticleTemplateBlood() {
    // The base constructor already dispatched to this load, so this is its second run, and it
    // reassigns the same constants.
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
    flowResistance = 20;
    flowResistanceVarience = 5;
    alpha = 0.9f;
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
