/*
 * Sets up an unsaveable top-flagged particle at angle 0 with velocity 3.0 that tosses and follows
 * wind. It is the only template here that sets destroy-on-collision, and its duration is 300 with
 * variance 200.
 */
package rpc.particles.templates;

public class ParticleTemplateWindDust extends ParticleTemplateBase {

  public ParticleTemplateWindDust() {
    load();
  }

  public void load() {
    canSave = false;
    top = true;
    angle = 0;
    angleVarience = 5;
    velocity = 3.0f;
    velocityVarience = 1.0f;
    friction = 0.02f;
    frictionVarience = 0.01f;
    alpha = 0.6f;
    alphaVarience = 0.1f;
    fadeOutPoint = 50;
    fadeOutPointVarience = 10;
    fadeInPoint = 25;
    fadeInPointVarience = 5;
    duration = 300;
    durationVarience = 200;
    behaviorToss = true;
    behaviorDestroyOnCollision = true;
    behaviorWind = true;
  }

}
