/*
 * Uses the same settings as the fall template except for velocity, which is 0.3 instead of 0.1.
 * Like that template, it sets no friction or canSave, so those stay 0 and false.
 */
package rpc.particles.templates;

public class ParticleTemplateFallFast extends ParticleTemplateBase {

  public ParticleTemplateFallFast() {
    load();
  }

  public void load() {
    top = true;
    angle = 90;
    angleVarience = 20;
    velocity = 0.3f;
    velocityVarience = 0.05f;
    alpha = 0.6f;
    alphaVarience = 0.2f;
    fadeOutPoint = 15;
    fadeOutPointVarience = 5;
    fadeInPoint = 15;
    fadeInPointVarience = 5;
    duration = 100;
    durationVarience = 20;
    behaviorFloatAway = true;
    behaviorWind = true;
  }

}
