/*
 * Sets up a top-flagged particle with angle 0 and angle variance 180. Orbit is its only behavior,
 * and it is the only template here that sets orbit.
 */
package rpc.particles.templates;

public class ParticleTemplateMagicFloat extends ParticleTemplateBase {

  public ParticleTemplateMagicFloat() {
    load();
  }

  public void load() {
    top = true;
    angle = 0;
    angleVarience = 180;
    velocity = 0.1f;
    velocityVarience = 0.05f;
    alpha = 0.4f;
    alphaVarience = 0.2f;
    fadeOutPoint = 50;
    fadeOutPointVarience = 20;
    fadeInPoint = 50;
    fadeInPointVarience = 20;
    duration = 500;
    durationVarience = 200;
    behaviorOrbit = true;
  }

}
