/*
 * Sets up a saveable liquid particle with no motion values. It matches the blood pool template
 * except for alpha 0.5 and flow resistance 3 with variance 2.
 */
package rpc.particles.templates;

public class ParticleTemplateWaterPool extends ParticleTemplateBase {

  public ParticleTemplateWaterPool() {
    load();
  }

  public void load() {
    canSave = true;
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
    behaviorLiquid = true;
  }

}
