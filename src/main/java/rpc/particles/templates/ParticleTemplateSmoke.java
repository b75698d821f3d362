/*
 * Sets up a slow top-flagged particle, with velocity 0.05 at angle 270, that floats away and
 * follows wind. Its alpha variance of 0.3 is the largest among these templates.
 */
package rpc.particles.templates;

public class ParticleTemplateSmoke extends ParticleTemplateBase {

  public ParticleTemplateSmoke() {
    load();
  }

  public void load() {
    top = true;
    angle = 270;
    angleVarience = 10;
    velocity = 0.05f;
    velocityVarience = 0.02f;
    alpha = 0.4f;
    alphaVarience = 0.3f;
    fadeOutPoint = 50;
    fadeOutPointVarience = 10;
    fadeInPoint = 50;
    fadeInPointVarience = 5;
    duration = 300;
    durationVarience = 10;
    behaviorFloatAway = true;
    behaviorWind = true;
  }

}
