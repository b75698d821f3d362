/*
 * Sets up a saveable liquid particle with no motion values, so angle, velocity and friction stay
 * 0. It reuses the blood template's flow, alpha, fade and duration numbers.
 */
package rpc.particles.templates;

public class ParticleTemplateBloodPool extends ParticleTemplateBase {

  public ParticleTemplateBloodPool() {
    load();
  }

  public void load() {
    canSave = true;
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
    behaviorLiquid = true;
  }

}
