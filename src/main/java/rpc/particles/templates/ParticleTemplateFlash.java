/*
 * Sets up a top-flagged particle with only alpha, fade and duration values. Angle and velocity
 * stay 0, and no behavior flag is on.
 */
package rpc.particles.templates;

public class ParticleTemplateFlash extends ParticleTemplateBase {

  public ParticleTemplateFlash() {
    load();
  }

  public void load() {
    top = true;
    alpha = 0.8f;
    alphaVarience = 0.1f;
    fadeOutPoint = 20;
    fadeOutPointVarience = 5;
    fadeInPoint = 10;
    fadeInPointVarience = 5;
    duration = 40;
    durationVarience = 5;
  }

}
