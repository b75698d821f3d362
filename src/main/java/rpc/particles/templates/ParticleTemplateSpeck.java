/*
 * Sets up a saveable particle with no motion values and no behavior flags. It has the longest
 * duration here, 6000 with variance 3000.
 */
package rpc.particles.templates;

public class ParticleTemplateSpeck extends ParticleTemplateBase {

  public ParticleTemplateSpeck() {
    load();
  }

  public void load() {
    canSave = true;
    alpha = 0.2f;
    alphaVarience = 0.05f;
    fadeOutPoint = 500;
    fadeOutPointVarience = 5;
    fadeInPoint = 50;
    fadeInPointVarience = 5;
    duration = 6000;
    durationVarience = 3000;
  }

}
