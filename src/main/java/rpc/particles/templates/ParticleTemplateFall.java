/*
 * Sets up a top-flagged particle at angle 90 that floats away and follows wind, with a short
 * duration of 100. canSave keeps its default of false, and friction stays 0.
 */
package rpc.particles.templates;

public class ParticleTemplateFall extends ParticleTemplateBase {

  public ParticleTemplateFall() {
    load();
  }

  public void load() {
    top = true;
    angle = 90;
    angleVarience = 20;
    velocity = 0.1f;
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
