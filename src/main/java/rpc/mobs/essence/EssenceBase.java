/*
 * Models one drifting mote of energy at world pixel coordinates, advanced by update once per tick.
 * A mote decays after a set number of ticks, may claim an essence collector through checkTarget,
 * and then floats with friction and random kicks, homes on its target's return tile, or is pulled
 * to the cursor and turned into influence. Energy headed for a target is booked on that object
 * with increaseEnergyInRoute and decreaseEnergyInRoute, so collector capacity counts motes in
 * flight. State is saved by getPlayProperties and restored by the String[] constructor followed by
 * loadSync.
 */
package rpc.mobs.essence;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.SoundModule;
import rpc.influence.InfluenceModule;
import rpc.map.MapModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

public class EssenceBase
{
  private EssenceModule essence = StateBase.getEssenceModule();
  private ObjectModule object = StateBase.getObjectModule();
  private ParticleModule particles = StateBase.getParticleModule();
  private InfluenceModule influence = StateBase.getInfluenceModule();
  private SoundModule sound = StateBase.getSoundModule();
  private MapModule map = StateBase.getMapModule();

  private float essenceX;
  private float essenceY;

  private float velX;
  private float velY;
  private float velMod;

  private int energyValue;

  /**
   * Lifetime in update ticks; once decayTick exceeds it the essence removes itself.
   */
  private int decay = 10000;
  private int decayTick;

  /**
   * While set, the target's energy-in-route includes energyValue, and each path in this class that
   * drops the target or removes the essence subtracts it again.
   */
  private ObjectBase target;
  /**
   * Target ID as read from a save; -1 means none, and loadSync turns it back into target.
   */
  private int targetID = -1;
  private float targetX;
  private float targetY;

  /**
   * Ticks the essence must age before it can be vacuumed or start homing on its target.
   */
  private int restPeriod;
  private int restPeriodTick;

  /**
   * Marks essence sent to a given object; such essence is never pulled by the cursor, and the flag
   * clears only when checkTarget drops the target.
   */
  private boolean beingDelivered;

  public EssenceBase(float x, float y, int e)
  {
    essenceX = x;
    essenceY = y;
    // Start velocity is the difference of two randomFloat draws scaled down by 5, a gentle drift
    // either way; checkTarget may then already claim a collector.
    velX = (Utilities.randomFloat() - Utilities.randomFloat()) / 5;
    velY = (Utilities.randomFloat() - Utilities.randomFloat()) / 5;
    energyValue = e;
    checkTarget();
    restPeriod = Utilities.randomInt(250) + 101;
  }

  public EssenceBase(float x, float y, int e, ObjectBase t)
  {
    beingDelivered = true;
    target = t;
    // Aims at the pixel centre of the return tile: return tile X 3 with tile width 32 gives
    // targetX 96 + 16 = 112.
    targetX = (target.getEssenceReturnOnMapX() * map.getTileWidth()) + (map.getTileWidth() / 2);
    targetY = (target.getEssenceReturnOnMapY() * map.getTileHeight()) + (map.getTileHeight() / 2);
    essenceX = x;
    essenceY = y;
    velX = (Utilities.randomFloat() - Utilities.randomFloat());
    velY = (Utilities.randomFloat() - Utilities.randomFloat());
    velMod = 0.1f;
    energyValue = e;
    // Reserves the energy on the target at once, so checkTarget in other essence sees the
    // collector as fuller.
    target.increaseEnergyInRoute(energyValue);
    restPeriod = Utilities.randomInt(250) + 101;
  }

  /**
   * Reads fields in the exact order getPlayProperties writes them; the target slot holds an ID or
   * the text null, and target itself stays unset until loadSync runs.
   */
  public EssenceBase(String[] newEssenceString)
  {
    int currentPosition = 0;
    essenceX = Float.parseFloat(newEssenceString[currentPosition++]);
    essenceY = Float.parseFloat(newEssenceString[currentPosition++]);
    velX = Float.parseFloat(newEssenceString[currentPosition++]);
    velY = Float.parseFloat(newEssenceString[currentPosition++]);
    velMod = Float.parseFloat(newEssenceString[currentPosition++]);
    energyValue = Integer.parseInt(newEssenceString[currentPosition++]);
    decay = Integer.parseInt(newEssenceString[currentPosition++]);
    decayTick = Integer.parseInt(newEssenceString[currentPosition++]);
    if (newEssenceString[currentPosition].equals("null") == false) { targetID = Integer.parseInt(newEssenceString[currentPosition]); }
    currentPosition++;
    targetX = Float.parseFloat(newEssenceString[currentPosition++]);
    targetY = Float.parseFloat(newEssenceString[currentPosition++]);
    restPeriod = Integer.parseInt(newEssenceString[currentPosition++]);
    restPeriodTick = Integer.parseInt(newEssenceString[currentPosition++]);
    beingDelivered = Boolean.parseBoolean(newEssenceString[currentPosition++]);
  }

  public void update() throws SlickException
  {
    // Decay is checked first, so an expired essence is removed, with its reserved energy released,
    // before any movement or drawing.
    decayTick++;
    if (decayTick > decay)
    {
      if (target != null)
      {
        target.decreaseEnergyInRoute(energyValue);
      }

      essence.removeEssence(this);
      return;
    }

    /**
      * validate target
      */
    checkTarget();

    /**
     * world scaled dimensions
     */
    int displayWidth = ScaleControl.getWorldWidth();
    int displayHeight = ScaleControl.getWorldHeight();

    float mapX = map.getMapX();
    float mapY = map.getMapY();
    int mouseX = Game.getCS().getMouseOnMapX();
    int mouseY = Game.getCS().getMouseOnMapY();

    // Particles are spawned only when the essence, offset by the map position, lies inside the
    // world view plus a 10-pixel margin.
    if ((essenceX + mapX) > -10 && (essenceX + mapX) < displayWidth + 10 && (essenceY + mapY) > -10 && (essenceY + mapY) < displayHeight + 10)
    {
      /** particle effects */
      for (int i = 0; i < (energyValue / 10) + 1; i++)
      {
        // The enclosing loop runs energyValue / 10 + 1 times, e.g. 3 for energy 25, scattering
        // particles up to energyValue / 4 pixels away; delivered essence glows blue, free essence
        // green, with an extra red core at energy 5 or more.
        if (beingDelivered == true)
        {
          particles.newParticle(essenceX + (Utilities.randomInt(energyValue * -1, energyValue) / 4), essenceY + (Utilities.randomInt(energyValue * -1, energyValue) / 4), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);
          if (energyValue >= 5)
          {
            particles.newParticle(essenceX, essenceY, ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_RED);
          }
        }
        else
        {
          particles.newParticle(essenceX + (Utilities.randomInt(energyValue * -1, energyValue) / 4), essenceY + (Utilities.randomInt(energyValue * -1, energyValue) / 4), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_GREEN);
          if (energyValue >= 5)
          {
            particles.newParticle(essenceX, essenceY, ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_RED);
          }
        }
      }
    }

    /**
     * Essence must rest for the rest period before it can be vacuumed by the player
     */
    if (restPeriodTick < restPeriod) { restPeriodTick++; }

    // Cursor pull applies only after the rest period, to essence not being delivered, while
    // influence is below its maximum and the cursor is within 128 pixels on both axes; otherwise
    // the essence drifts or homes on its target.
    if (restPeriodTick >= restPeriod && beingDelivered == false && influence.getInfluenceAmount() < influence.getInfluenceAmountMax() && Math.abs(mouseX - essenceX) < 128 && Math.abs(mouseY - essenceY) < 128)
    {
      // velMod gains 0.001 per tick inside a 16-pixel box around the cursor and 0.00001 outside,
      // so pull builds fastest up close; speed is then clamped to 1.5 per axis.
      if ((int)essenceX >= mouseX - 16 && (int)essenceX <= mouseX + 16 && (int)essenceY >= mouseY - 16 && (int)essenceY <= mouseY + 16)
      {
        velMod += 0.001f;
      }
      else
      {
        velMod += 0.00001f;
      }
      if (essenceX > mouseX) { velX -= velMod + 0.00001f; }
      if (essenceX < mouseX) { velX += velMod + 0.00001f; }
      if (essenceY > mouseY) { velY -= velMod + 0.00001f; }
      if (essenceY < mouseY) { velY += velMod + 0.00001f; }
      if (velX > 1.5f) { velX = 1.5f; }
      if (velX < -1.5f) { velX = -1.5f; }
      if (velY > 1.5f) { velY = 1.5f; }
      if (velY < -1.5f) { velY = -1.5f; }
      // Within 6 pixels the essence creeps 0.2 per axis instead of moving by its velocity of up to
      // 1.5.
      if ((int)essenceX >= mouseX - 6 && (int)essenceX <= mouseX + 6 && (int)essenceY >= mouseY - 6 && (int)essenceY <= mouseY + 6)
      {
        if (essenceX > mouseX) { essenceX -= 0.2f; }
        if (essenceX < mouseX) { essenceX += 0.2f; }
        if (essenceY > mouseY) { essenceY -= 0.2f; }
        if (essenceY < mouseY) { essenceY += 0.2f; }
      }
      else
      {
        essenceX += velX;
        essenceY += velY;
      }

      /**
        * essence sucked into the core - add to influence bank and delete
        */
      if (Math.abs(mouseX - essenceX) < 3 && Math.abs(mouseY - essenceY) < 3)
      {
        // Capture within 3 pixels releases any reserved target energy, raises influence by twice
        // the energy (7 gives 14) and leaves energyValue * 4 smoke particles.
        if (target != null)
        {
          target.decreaseEnergyInRoute(energyValue);
        }

        influence.increaseInfluenceAmount(energyValue * 2);
        essence.removeEssence(this);

        sound.playEssenceSuck(essenceX, essenceY);

        for (int i = 0; i < energyValue * 4; i++)
        {
          particles.newParticle(essenceX + Utilities.randomInt(-3, 3), essenceY + Utilities.randomInt(-3, 3), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_GREEN);
        }
      }
    }
    else
    {
      // Free drift: near-zero speeds snap to zero, speeds above 1 lose 0.1 per tick and every
      // speed loses 0.001, so a push of 0.08 fades in about 80 ticks.
      if (target == null)
      {
        if (velX > -0.0001f && velX < 0.0001f) { velX = 0; }
        if (velY > -0.0001f && velY < 0.0001f) { velY = 0; }
        if (velX > 1) { velX -= 0.1f; }
        if (velX < -1) { velX += 0.1f; }
        if (velY > 1) { velY -= 0.1f; }
        if (velY < -1) { velY += 0.1f; }
        if (velX > 0) { velX -= 0.001f; }
        if (velX < 0) { velX += 0.001f; }
        if (velY > 0) { velY -= 0.001f; }
        if (velY < 0) { velY += 0.001f; }
        essenceX += velX;
        essenceY += velY;
        // When randomInt(50) returns zero each axis may get a push: results 0 and 1 of
        // randomInt(3) push positive or negative, and any other result leaves that axis alone.
        if (Utilities.randomInt(50) == 0)
        {
          int random = Utilities.randomInt(3);
          switch (random)
          {
            case 0:
            {
              velX += Utilities.randomFloat() / 10;
              break;
            }
            case 1:
            {
              velX += (Utilities.randomFloat() / 10) * -1;
              break;
            }
          }
          random = Utilities.randomInt(3);
          switch (random)
          {
            case 0:
            {
              velY += Utilities.randomFloat() / 10;
              break;
            }
            case 1:
            {
              velY += (Utilities.randomFloat() / 10) * -1;
              break;
            }
          }
        }
      }
      else
      {
        // Homing starts only after the rest period and mirrors the cursor pull, with a 64-pixel
        // boost box and a 4-pixel creep zone.
        if (restPeriodTick >= restPeriod)
        {
          if ((int)essenceX >= targetX - 64 && (int)essenceX <= targetX + 64 && (int)essenceY >= targetY - 64 && (int)essenceY <= targetY + 64)
          {
            velMod += 0.001f;
          }
          else
          {
            velMod += 0.00001f;
          }
          if (essenceX > targetX) { velX -= velMod + 0.00001f; }
          if (essenceX < targetX) { velX += velMod + 0.00001f; }
          if (essenceY > targetY) { velY -= velMod + 0.00001f; }
          if (essenceY < targetY) { velY += velMod + 0.00001f; }
          if (velX > 1.5f) { velX = 1.5f; }
          if (velX < -1.5f) { velX = -1.5f; }
          if (velY > 1.5f) { velY = 1.5f; }
          if (velY < -1.5f) { velY = -1.5f; }
          if ((int)essenceX >= targetX - 4 && (int)essenceX <= targetX + 4 && (int)essenceY >= targetY - 4 && (int)essenceY <= targetY + 4)
          {
            if (essenceX > targetX) { essenceX -= 0.2f; }
            if (essenceX < targetX) { essenceX += 0.2f; }
            if (essenceY > targetY) { essenceY -= 0.2f; }
            if (essenceY < targetY) { essenceY += 0.2f; }
          }
          else
          {
            essenceX += velX;
            essenceY += velY;
          }
          // Arrival within 1 pixel moves the reserved energy into the target's real energy and
          // removes the essence.
          if ((int)essenceX >= targetX - 1 && (int)essenceX <= targetX + 1 && (int)essenceY >= targetY - 1 && (int)essenceY <= targetY + 1)
          {
            target.increaseEnergy(energyValue);
            target.decreaseEnergyInRoute(energyValue);
            essence.removeEssence(this);
          }
        }
      }
    }
  }

  /**
   * Only free, untargeted essence looks for a target, and only when randomInt(50) returns zero, so
   * claims are spread over many ticks; validation below runs on every call.
   */
  private void checkTarget()
  {
    ArrayList<ObjectBase> objectList = object.getObjectsArrayList();
    if (beingDelivered == false && target == null && Utilities.randomInt(50) == 0)
    {
      ArrayList<ObjectBase> essenceCollectors = new ArrayList<ObjectBase>();
      for (ObjectBase o : objectList)
      {
        // A collector counts only if its energy plus energy already on the way is below its
        // maximum.
        if (o.isEssenceCollector() && (o.getEnergy() + o.getEnergyInRoute()) < o.getEnergyMax())
        {
          essenceCollectors.add(o);
        }
      }
      if (essenceCollectors.size() > 0)
      {
        ArrayList<ObjectBase> essenceCollectorsSorted = new ArrayList<ObjectBase>();
        for (ObjectBase o : essenceCollectors)
        {
          if (essenceCollectorsSorted.size() == 0)
          {
            essenceCollectorsSorted.add(o);
          }
          else
          {
            // Insertion sort by truncated straight-line distance in tiles from the essence; the
            // strict comparison keeps equal distances in arrival order.
            int dx = (int)(o.getEssenceReturnOnMapX() - (essenceX / map.getTileWidth()));
            int dy = (int)(o.getEssenceReturnOnMapY() - (essenceY / map.getTileHeight()));
            int hValue = (int)Math.sqrt((dx * dx) + (dy * dy));
            boolean inserted = false;
            for (int i = 0; i < essenceCollectorsSorted.size(); i++)
            {
              ObjectBase o2 = essenceCollectorsSorted.get(i);
              int dx2 = (int)(o2.getEssenceReturnOnMapX() - (essenceX / map.getTileWidth()));
              int dy2 = (int)(o2.getEssenceReturnOnMapY() - (essenceY / map.getTileHeight()));
              int hValue2 = (int)Math.sqrt((dx2 * dx2) + (dy2 * dy2));
              if (hValue < hValue2)
              {
                essenceCollectorsSorted.add(i, o);
                inserted = true;
                break;
              }
            }
            if (!inserted)
            {
              essenceCollectorsSorted.add(o);
            }
          }
        }
        ObjectBase randomTarget = null;
        // Walking nearest first, an entry is taken when randomInt(3) returns zero, which favours
        // nearer collectors; if no roll hits, a uniformly random collector is used.
        for (int i = 0; i < essenceCollectorsSorted.size(); i++)
        {
          if (Utilities.randomInt(3) == 0)
          {
            randomTarget = essenceCollectorsSorted.get(i);
            break;
          }
        }
        if (randomTarget == null) { randomTarget = essenceCollectorsSorted.get(Utilities.randomInt(essenceCollectorsSorted.size())); }
        target = randomTarget;
        target.increaseEnergyInRoute(energyValue);
        targetX = (target.getEssenceReturnOnMapX() * map.getTileWidth()) + (map.getTileWidth() / 2);
        targetY = (target.getEssenceReturnOnMapY() * map.getTileHeight()) + (map.getTileHeight() / 2);
      }
    }

    if (target == null) { return; }

    // The target is dropped when full, when it is neither a collector nor accepting essence, or
    // when it is gone from the object list; the reservation is released and beingDelivered
    // cleared, so the essence becomes free and can be vacuumed.
    if (target.getEnergy() >= target.getEnergyMax() || ((target.isEssenceCollector() == false && target.canAcceptEssence() == false)) || objectList.contains(target) == false)
    {
      target.decreaseEnergyInRoute(energyValue);
      target = null;
      beingDelivered = false;
    }
  }

  public ObjectBase getTarget() { return target; }
  public int getEnergyValue() { return energyValue; }

  /**
   * Reads the object map, so it belongs after objects are loaded; it turns the saved targetID back
   * into an object reference.
   */
  public void loadSync()
  {
    if (targetID != -1)
    {
      target = (ObjectBase) object.getObjects().get(targetID);
    }
  }

  /**
   * Stores all fourteen fields under the given ID as one comma-separated value, target written as
   * its ID or null, in the order the String[] constructor reads them.
   */
  public Properties getPlayProperties(int ID)
  {
    Properties properties = new Properties();
    properties.setProperty(Integer.toString(ID), essenceX +"," +essenceY +"," +velX +"," +velY +"," +velMod +"," +energyValue +"," +decay +"," +decayTick +"," +(target != null ? target.getID() : "null") +"," +targetX +"," +targetY +"," +restPeriod +"," +restPeriodTick +"," +beingDelivered);
    return properties;
  }
}
