/*
 * Holds the tunable settings for one kind of particle as protected fields, with most numbers
 * paired with a variance field, plus flags that switch behaviors on. Read-only getters expose
 * these values. The constructor calls the overridable load(), and subclasses override it to assign
 * their values, so a subclass's load runs inside this constructor through dynamic dispatch. Any
 * field that a load leaves unset keeps its Java default of 0, 0.0f or false.
 */
package rpc.particles.templates;

public class ParticleTemplateBase {

  protected boolean canSave, top;

  protected int angle, angleVarience;

  protected float velocity, velocityVarience, friction, frictionVarience;

  protected int flowResistance, flowResistanceVarience;

  protected float alpha, alphaVarience;

  protected int fadeOutPoint, fadeOutPointVarience, fadeInPoint, fadeInPointVarience;

  protected int duration, durationVarience;

  protected boolean behaviorFloatAway;

  protected boolean behaviorDestroyOnCollision;

  protected boolean behaviorToss;

  protected boolean behaviorLiquid;

  protected boolean behaviorOrbit;

  protected boolean behaviorShake;

  protected boolean behaviorWind;

  /**
   * Calls load() before any subclass constructor body runs. An override that read fields declared
   * in a subclass would see them before their initializers ran.
   */
  public ParticleTemplateBase() {
    load();
  }

  /**
   * Assigns nothing, so a plain instance of this class reports zero for every number and false for
   * every flag.
   */
  public void load() {}

  public boolean canSave() {
    return canSave;
  }

  public boolean isTop() {
    return top;
  }

  public int getAngle() {
    return angle;
  }

  public int getAngleVarience() {
    return angleVarience;
  }

  public float getVelocity() {
    return velocity;
  }

  public float getVelocityVarience() {
    return velocityVarience;
  }

  public float getFriction() {
    return friction;
  }

  public float getFrictionVarience() {
    return frictionVarience;
  }

  public int getFlowResistance() {
    return flowResistance;
  }

  public int getFlowResistanceVarience() {
    return flowResistanceVarience;
  }

  public float getAlpha() {
    return alpha;
  }

  public float getAlphaVarience() {
    return alphaVarience;
  }

  public int getFadeOutPoint() {
    return fadeOutPoint;
  }

  public int getFadeOutPointVarience() {
    return fadeOutPointVarience;
  }

  public int getFadeInPoint() {
    return fadeInPoint;
  }

  public int getFadeInPointVarience() {
    return fadeInPointVarience;
  }

  public int getDuration() {
    return duration;
  }

  public int getDurationVarience() {
    return durationVarience;
  }

  public boolean canBehaviorFloatAway() {
    return behaviorFloatAway;
  }

  public boolean canBehaviorDestroyOnCollision() {
    return behaviorDestroyOnCollision;
  }

  public boolean canBehaviorToss() {
    return behaviorToss;
  }

  public boolean canBehaviorLiquid() {
    return behaviorLiquid;
  }

  public boolean canBehaviorOrbit() {
    return behaviorOrbit;
  }

  public boolean canBehaviorShake() {
    return behaviorShake;
  }

  public boolean canBehaviorWind() {
    return behaviorWind;
  }

}
