/*
 * Makes a mob choose a reachable hostile building, walk up to it and damage it tick by tick.
 * tryRun gates on allowRun, a random aggro roll and getBuildingsInRange, and that search stores
 * the chosen building on the mob as its combat target. execute then advances a state machine held
 * in aiStep: step 0 plans a path to a tile around the target, step 1 follows it, and step 2 calls
 * attackBuilding every tick. Failures either return to the mob's start node or drop back to step 0
 * with the target cleared.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AICombatBuildings extends AIBase
{
   public AICombatBuildings(MobBase thisMob)
   {
      super(thisMob);

      aiName = AIName.AI_COMBAT_BUILDINGS;

      // These are the interrupt conditions this node registers; execute consults them through
      // interruptCheck before doing any other work each tick.
      interrupts.add(AIInterrupts.STUCK);
      interrupts.add(AIInterrupts.DEATH);
      interrupts.add(AIInterrupts.ON_FIRE);
      interrupts.add(AIInterrupts.FROZEN);
   }

   @Override
   public boolean allowRun()
   {
      if(thisMob.getAllowCombat() && thisMob.combatCanAttackBuildings())
      {
         return true;
      }

      return false;
   }

   @Override
   public boolean tryRun() throws SlickException
   {
      // Short-circuit order matters here: the search runs last because it sets the mob's target
      // building as a side effect, so it happens only when the mob is allowed to fight and the
      // aggro roll returns 0.
      if(allowRun() && Utilities.randomInt(thisMob.getCombatAggroChance()) == 0 && getBuildingsInRange())
      {
         return true;
      }

      return false;
   }

   @Override
   public void execute() throws SlickException
   {
      if(interruptCheck())
      {
         return;
      }

      // A carried resource is dropped before anything else, and this tick ends there; aiStep is
      // left untouched so the steps resume once the slot is empty.
      if(thisMob.getInventoryCarriedSlot() != null)
      {
         runDropResource();
         return;
      }

      else
      {
         switch(aiStep)
         {
            // search for buildings
            case 0:
            {
               // stop if no buildings in range
               if(thisMob.getCombatTargetBuilding() == null && !getBuildingsInRange())
               {
                  switchNode(thisMob.getAIStart());
                  reattack = false;
                  return;
               }

               // Coordinates are first requested with the first flag true; if that yields null,
               // the request is repeated with it false and the path is set with the extra true
               // argument.
               OrderedPair coordinates = thisMob.getCombatTargetBuilding().getRandomCoordinates(thisMob, true, false);
               
               if(coordinates != null)
               {
                  setPathFinder(coordinates);
               }
               
               else
               {
                  coordinates = thisMob.getCombatTargetBuilding().getRandomCoordinates(thisMob, false, false);
                  setPathFinder(coordinates, true);
               }

               // no path to the building
               if(pathFailed)
               {
                  switchNode(thisMob.getAIStart());
                  reattack = false;
                  return;
               }

               aiStep++;

               // reattack
               if(!reattack)
               {
                  font.newFloater("iconExcite", thisMob.getMobX() + 4.0F, thisMob.getMobY());
                  reattack = true;
               }

               break;
            }

            case 1:
            {
               thisMob.setCurrentTask("Attacking " + thisMob.getCombatTargetBuilding().getFormattedName());

               runPath();

               // didn't reach target, roll for chance to give up
               if(pathFailed || object.getObjects().get(thisMob.getCombatTargetBuilding().getID()) == null ||
                  Utilities.randomInt(thisMob.getCombatAttackBreakawayChance()) == 0)
               {
                  aiStep = 0;
                  thisMob.setCombatTargetBuilding(null);
                  return;
               }

               if(pathCompleted)
               {
                  aiStep++;
               }

               break;
            }

            case 2:
            {
               attackBuilding();
               break;
            }
         }
      }
   }

   protected boolean getBuildingsInRange() throws SlickException
   {
      // Iterating from the end keeps the positions of unvisited entries valid while entries are
      // removed from the list.
      ArrayList<ObjectBase> objectList = object.getObjectsNearby(thisMob, thisMob.getCombatSearchDistance());

      // iterate through each object, throw out ones that cannot be reached or are not hostile
      for(int i = objectList.size() - 1; i >= 0; i--)
      {
         ObjectBase objectCheck = objectList.get(i);

         // not a reachable hostile object
         if(!thisMob.canReach(objectCheck) || !thisMob.getHostileMobGroups().contains(objectCheck.getMobGroup()) ||
            objectCheck.canNotBeAttacked())
         {
            objectList.remove(objectCheck);
         }
      }

      // cull by distance
      if(objectList.size() > 0)
      {
         // Culling uses twice the search distance around the mob's tile.
         objectList = object.cullObjectsByDistance(thisMob.getTileX(), thisMob.getTileY(),
                                                   thisMob.getCombatSearchDistance() * 2, objectList);
      }

      // found ones we can and want to reach
      if(objectList.size() > 0)
      {
         // search for those in list
         OrderedPair objectSearch = pathFinder.searchForObject(thisMob.getTileX(), thisMob.getTileY(), objectList, false, true);

         // if the search found nothing, fall back to the first object in the list
         if(objectSearch == null)
         {
            objectSearch = OrderedPair.getOrderedPair(objectList.get(0).getObjectX(), objectList.get(0).getObjectY());
         }

         if(objectSearch != null)
         {
            // The target is resolved from the found tile position rather than taken from the list
            // directly.
            ObjectBase building = object.getBuildingAtLocation(objectSearch.getX(), objectSearch.getY());
            thisMob.setCombatTargetBuilding(building);
            return true;
         }
      }

      return false;
   }

   protected void attackBuilding() throws SlickException
   {
      // Looking the building up again by ID each tick is how its destruction by something else is
      // detected.
      ObjectBase building = object.getObjects().get(thisMob.getCombatTargetBuilding().getID());
      
      // in case something else destroyed this building
      if(building == null)
      {
         aiStep = 0;
         reattack = false;
         thisMob.setCombatTargetBuilding(null);
         return;
      }
      
      int tileX = thisMob.getTileX();
      int tileY = thisMob.getTileY();

      // The bare-handed pose is used only when both the tool and weapon slots are empty.
      if(thisMob.getInventoryToolSlot() == null && thisMob.getInventoryWeaponSlot() == null)
      {
         thisMob.setPositionInteract();
      }

      else
      {
         thisMob.setPositionInteractWithTool();
      }

      // face the building
      if(map.getBlockMap()[tileX + 1][tileY] > 0 && building.isBuildingAtLocation(tileX + 1, tileY))
      {
         thisMob.setPosition(MobBase.MobPosition.EAST);
      }

      else if(map.getBlockMap()[tileX - 1][tileY] > 0 && building.isBuildingAtLocation(tileX - 1, tileY))
      {
         thisMob.setPosition(MobBase.MobPosition.WEST);
      }

      else if(map.getBlockMap()[tileX][tileY + 1] > 0 && building.isBuildingAtLocation(tileX, tileY + 1))
      {
         thisMob.setPosition(MobBase.MobPosition.SOUTH);
      }

      else if(map.getBlockMap()[tileX][tileY - 1] > 0 && building.isBuildingAtLocation(tileX, tileY - 1))
      {
         thisMob.setPosition(MobBase.MobPosition.NORTH);
      }

      // raise temperature
      if(thisMob.getAllowThermal() && Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0)
      {
         thisMob.increaseBodyTemp(1);
      }

      if(thisMob.getAllowSleep())
      {
         thisMob.runEnergyDecayRateTick(1);
      }

      if(thisMob.getAllowHunger())
      {
         thisMob.runHungerDecayRateTick(1);
      }

      if(thisMob.getAllowHappiness())
      {
         thisMob.runHappinessRateTick(-5);
      }

      // missed this tick
      if(Utilities.randomInt(thisMob.combatGetHitChance()) != 0)
      {
         return;
      }

      building.takeDamage(thisMob.combatGetDamage(), thisMob.getCombatCanFireDamage());
      
      // A weapon takes precedence over a tool; the weapon uses 1 per hit and the tool 2.
      if(thisMob.getInventoryWeaponSlot() != null)
      {
         // wear the weapon
         thisMob.getInventoryWeaponSlot().useResource(1);
      }

      else if(thisMob.getInventoryToolSlot() != null)
      {
         // wear the tool
         thisMob.getInventoryToolSlot().useResource(2);
      }

      // add xp
      thisMob.awardXP(Utilities.randomInt(2) + 1);

      // grab the adjacent tile of the building and spawn particles
      int attackX = tileX;
      int attackY = tileY;

      // This uses the same neighbour order as the facing check, so the particles aim at the tile
      // the mob faces; if no neighbour matches, the mob's own tile is used.
      if(map.getBlockMap()[attackX + 1][attackY] > 0 && building.isBuildingAtLocation(attackX + 1, attackY))
      {
         attackX += 1;
      }

      else if(map.getBlockMap()[attackX - 1][attackY] > 0 && building.isBuildingAtLocation(attackX - 1, attackY))
      {
         attackX -= 1;
      }

      else if(map.getBlockMap()[attackX][attackY + 1] > 0 && building.isBuildingAtLocation(attackX, attackY + 1))
      {
         attackY += 1;
      }

      else if(map.getBlockMap()[attackX][attackY - 1] > 0 && building.isBuildingAtLocation(attackX, attackY - 1))
      {
         attackY -= 1;
      }

      // Example: with a tile width of 16, attackX 5 and a mob centre x of 88, xDiff is 88 - 80 + 8
      // = 16; with yDiff 0, atan2 gives an angle of 0 degrees.
      double xDiff = (thisMob.getCenterPixelX(true) - (attackX * map.getTileWidth()) + (map.getTileWidth() / 2));
      double yDiff = (thisMob.getCenterPixelY(true) - (attackY * map.getTileHeight()) + (map.getTileHeight() / 2));
      float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));

      // Each loop pass spawns one dust particle aimed along the angle and one smoke particle with
      // no angle.
      int randomParticles = Utilities.randomInt(2) + 1;

      for(int x = 0; x < randomParticles; x++)
      {
         particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true),
                              angle, ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.BLACK);

         particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true),
                              ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
      }

      // occasionally reposition around the building
      if(Utilities.randomInt(thisMob.getCombatAttackBuildingRepositionChance()) == 0 && building.isInRange())
      {
         setPathFinder(thisMob.getCombatTargetBuilding().getRandomCoordinates(thisMob, true, false));
         aiStep = 1;
      }
   }
}
