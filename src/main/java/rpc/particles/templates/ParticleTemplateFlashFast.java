/*
 * Sets up a shorter flash, with fade points of 5 and duration 20, and leaves their variances at 0.
 */
package rpc.particles.templates;

public class ParticleTemplateFlashFast extends ParticleTemplateBase {

  public ParticleTemplateFlashFast() {
    load();
  }

  public void load() {
    top = true;
    alpha = 0.8f;
    alphaVarience = 0.2f;
    fadeOutPoint = 5;
    fadeInPoint = 5;
    duration = 20;
  }

}
