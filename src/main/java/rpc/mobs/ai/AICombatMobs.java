package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * Combat AI that picks a hostile mob, then either flees or closes in and attacks. aiStep runs 0
 * (choose flee or approach), 1 (flee), 2 (follow target), 3 (strike).
 */
public class AICombatMobs extends AIBase {


	public AICombatMobs(MobBase m) {
		super(m);
		
		aiName = AIBase.AIName.AI_COMBAT_MOBS;
		
		// Interrupts
		interrupts.add(AIInterrupts.DEATH);
		interrupts.add(AIInterrupts.ON_FIRE);
		interrupts.add(AIInterrupts.FROZEN);
	}
	
	
	/**
	 * Returns whether AI is active for a mob
	 * @return Boolean True or False
	 */
	public boolean allowRun() {
		// Both flags are required; a mob allowed to fight but unable to attack mobs never starts
		// this AI.
		if (thisMob.getAllowCombat() && thisMob.combatCanAttackMobs()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Try running AI loop for the mob
	 * @return Boolean True or False
	 */
	public boolean tryRun() throws SlickException {
		if (allowRun()) {
			// The aggro roll comes first so the costlier nearby-mob search only runs on a hit. An
			// aggro chance of N gives roughly one start in N ticks.
			if (Utilities.randomInt(thisMob.getCombatAggroChance()) == 0) {				
				// Initialize search for mobs in range
				if (getMobsInRange()) {
					return true;
				}
			}					
		}

		return false;
	}
	
	/**
	 * Execute AI loop for the mob
	 */
	public void execute() throws SlickException {
		
		if (interruptCheck()) { return; }
		
		
		// Interrupt current task
		//
		// A mob going into combat drops whatever it is carrying
		// first. This returns the method before reaching the
		// steps in the switch statement that would execute further
		if (thisMob.getInventoryCarriedSlot() != null) {
			// Dropping the carried resource takes the whole tick; the switch resumes at the same
			// aiStep next tick once the slot is empty.
			runDropResource();
			return;			
		}
		
		
		// Check if target is there. If not, try finding another
		// mob instead, otherwise return to start of AI loop.
		//
		// The mob then decides to flee or attack based on a
		// number of factors.
		switch (aiStep) {
			case 0:
				// A target that was dropped by a breakaway is replaced here; with no candidate the
				// mob returns to its start node instead of reaching the null dereferences below.
				if (thisMob.getCombatTargetMob() == null) {
					if (!getMobsInRange()) {
						switchNode(thisMob.getAIStart());
						return;
					}	
				}
				
				// If mob will be running away, willFlee has already set the path:
				if (willFlee()) {
					// willFlee has already set the flee path, so only the step advances to 1.
					aiStep++;
					
					
				// Otherwise, setPathFinder to approach target mob:	
				} else {
					setPathFinder(thisMob.getCombatTargetMob().getTileX(), 
							thisMob.getCombatTargetMob().getTileY(), true);
					// Step 1 is skipped, so the approach goes straight to following.
					aiStep = 2;										
				}
				
				// The excite floater shows once per engagement; reattack is cleared only when
				// attackMob gives up on a vanished target.
				if (!reattack) {
					font.newFloater("iconExcite", thisMob.getMobX() + 4, thisMob.getMobY());
					reattack = true;
				}
				
				break;
	
	
			case 1:
				// The task text reads the target before the null check below, so the target must
				// still be set on entry to this step.
				thisMob.setCurrentTask("Fleeing " + thisMob.getCombatTargetMob().getFormattedName(true));
				pathFindFlee();
				
				// The flee ends on path end or failure, a lost or unavailable target, or a random
				// breakaway; each case clears the target so step 0 searches again.
				if (pathFailed || pathCompleted || thisMob.getCombatTargetMob() == null ||
						!thisMob.getCombatTargetMob().isAvailable() ||
						Utilities.randomInt(thisMob.getCombatFleeBreakawayChance()) == 0) {
					aiStep = 0;
					thisMob.setCombatTargetMob(null);
					return;
				}

				break;
				
				
			case 2:
				thisMob.setCurrentTask("Attacking " + thisMob.getCombatTargetMob().getFormattedName(true));
				followMob(thisMob.getCombatTargetMob());

				// Check if the mob-following process has failed
				// or has broken away or if the target has vanished
				if (pathFailed || thisMob.getCombatTargetMob() == null ||
						Utilities.randomInt(thisMob.getCombatAttackBreakawayChance()) == 0) {
					aiStep = 0;
					thisMob.setCombatTargetMob(null);
					return;

				// Go to the next step (attack mob)
				} else if (pathCompleted) {
					// Reaching the target hands over to the strike step; attackMob sends it back
					// to step 2 if the target moves off again.
					aiStep++;
				}

				break;
			
			case 3:
				attackMob();
				break;
		}
	}
	
	
	/**
	 * Activate this AI to seek out mobs within range
	 */
	protected boolean getMobsInRange() throws SlickException {
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		
		ArrayList<MobBase> enemyListIdeal = new ArrayList<MobBase>();
		
		for (MobBase.MobGroup g : thisMob.getHostileMobGroups()) {
			enemyListIdeal.addAll( mob.getMobsNearby(tileX, tileY, thisMob.getCombatSearchDistance(), g) );
		}
		
		// Removes this mob in case it belongs to one of its own hostile groups.
		enemyListIdeal.remove(thisMob);
		
		
		// If there are no hostile mobs nearby, return false.
		if (enemyListIdeal.size() <= 0) {
			return false;
		}

	
		ArrayList<MobBase> enemyList = new ArrayList<MobBase>();
		// enemyListIdeal keeps the preferred targets and enemyList keeps every acceptable one, so
		// the search below can fall back from the first to the second.
		enemyList.addAll(enemyListIdeal);
		
		ArrayList<MobBase> friendlyList = new ArrayList<MobBase>();
		
		for (MobBase.MobGroup g : thisMob.getFriendlyMobGroups()) {
			friendlyList.addAll( mob.getMobsNearby(tileX, tileY, thisMob.getCombatSearchDistance(), g) );
		}
		
		// Keep only friendly mobs that already have a combat target
		for (int f = friendlyList.size() - 1; f >= 0; f--) {
			MobBase f1 = friendlyList.get(f);
			if (f1.getCombatTargetMob() == null) {
				// Walks backwards so index removal does not skip entries.
				friendlyList.remove(f);
			}
		}

		
		// Ignore mobs that can't be reached or are not available
		for (int i = enemyList.size() - 1; i >= 0; i--) {
			MobBase m = enemyList.get(i);
			

			// Reach check
			if (!thisMob.canReach(m.getTileX(), m.getTileY()) || !m.isAvailable()) {
				// Not available (probably died)
				enemyListIdeal.remove(m);
				enemyList.remove(m);
				continue;
			}

			// Check for how many of mob's friendly group is also targeting
			// this mob. If more than 5, then we have enough brutes on us 
			// already.
			int attackers = 0;
			for (MobBase f : friendlyList) {			
				if (f.getCombatTargetMob() == m) {
					// Any friendly attacker removes the mob from the preferred list; only the
					// sixth removes it from the fallback list too. For example, three attackers
					// still leave it as a fallback target.
					enemyListIdeal.remove(m);
					attackers++;
					
					if (attackers > 5) {
						enemyList.remove(m);
						break;
					}
				}
			}
		}


		if (enemyListIdeal.size() > 0) {
			// The cull distance is twice the search distance, so it only trims outliers the nearby
			// search returned.
			enemyListIdeal = mob.cullMobsByDistance(tileX, tileY, 
					thisMob.getCombatSearchDistance() * 2, enemyListIdeal);
		}
		
		if (enemyListIdeal.size() > 0) {
			// searchForMob returns the tile of the chosen mob; mobFetch maps that tile back to the
			// mob in the same list.
			OrderedPair mobSearch = pathFinder.searchForMob(tileX, tileY, enemyListIdeal, false, true);

			if (mobSearch != null) {
				thisMob.setCombatTargetMob( pathFinder.mobFetch(enemyListIdeal, mobSearch.getX(), mobSearch.getY()) );
				return true;
			}
		}
		

		// If no primary mobs can be found,
		// then we can go after someone else.
		
		
		if (enemyList.size() > 0) {
			enemyList = mob.cullMobsByDistance(tileX, tileY, 
					thisMob.getCombatSearchDistance() * 2, enemyList);
		}

		if (enemyList.size() > 0) {
			OrderedPair mobSearch = pathFinder.searchForMob(tileX, tileY, enemyList, false, true);

			if (mobSearch != null) {
				thisMob.setCombatTargetMob( pathFinder.mobFetch(enemyList, mobSearch.getX(), mobSearch.getY()) );
				return true;
			}
		}
		
		
		return false;
	}
	
	
	/**
	 * Decide if/what this mob will do to run away or seek shelter
	 * @return True if flag has been set to run away, false if flag has not been set
	 */
	protected boolean willFlee() throws SlickException {
		if (Utilities.randomInt(combatFleeChance()) != 0) {
			return false;
		}
		
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		int assignedHome = thisMob.getAssignedHome();
		ArrayList<ObjectBase> objectsNear = object.getObjectsNearby(thisMob, 12);
		// This lookup runs even when assignedHome is -1; that value is only tested after the
		// lookup, in the home branch below.
		ObjectBase home = object.getObjects().get(assignedHome);


		// Sometimes run towards nearby mobs of the same group
		// (unless a village-preferring mob is inside its home range),
		// otherwise try home, then a castle for villagers.
		if (Utilities.randomInt(2) != 0 &&
				(!thisMob.getCombatPrefersVillage() || object.getRangeMap()[tileX][tileY] != 0)) {
			
			ArrayList<MobBase> mobBaseList = mob.getMobsByGroup(thisMob.getMobGroup(), true);
			
			// Return "random wander" coordinates if there are no mobs of the same group to seek
			if (mobBaseList == null) {
				setPathFinder(combatFleeRandom());	
				return true;
			}
			
			
			ArrayList<MobBase> mobList = mob.getMobsNearby(tileX, tileY, thisMob.getCombatFleeSearchDistance(), thisMob.getMobGroup());
			// This mob appears in its own group's nearby list and must not be chosen as the ally
			// to run to.
			mobList.remove(thisMob);

			
			// Ignore mobs that can't be reached or are not available
			for (int i = mobList.size() - 1; i >= 0; i--) {
				MobBase mobCheck = mobList.get(i);

				// Reach check
				if (!thisMob.canReach(mobCheck.getTileX(), mobCheck.getTileY()) || !mobCheck.isAvailable()) {
					// Not available (probably died)
					mobList.remove(mobCheck);
				}
			}

			
			mobList = mob.cullMobsByDistance(tileX, tileY, thisMob.getCombatFleeSearchDistance() * 2, mobList);
			
			if (mobList.size() > 0) {
				OrderedPair checkForMobs = pathFinder.searchForMob(tileX, tileY, mobList, false, true);

				if (checkForMobs != null) {
					MobBase mob = pathFinder.mobFetch(mobList, checkForMobs.getX(), checkForMobs.getY());
					setPathFinder(OrderedPair.getOrderedPair(mob.getTileX(), mob.getTileY()));
					return true;
				}
			}
			

			setPathFinder(combatFleeRandom());	
			return true;				
			

		} else if (assignedHome != -1 && thisMob.canReach(home, true) && !objectsNear.contains(home)) {

			// Set out to home
			OrderedPair coordinates = home.getRandomCoordinates(thisMob, true, true);
			setPathFinder(coordinates);

			return true;

		
		// If the mob is a villager, they may run
		// to a castle instead.
		} else if (thisMob.getMobGroup() == MobBase.MobGroup.VILLAGER) {
			
			ArrayList<ObjectBase> objectList = object.getObjectsArrayList();
			
			for (ObjectBase o : objectList) {
				if (o.getBaseType() != TileSetBase.TileSet.CASTLE_1) { continue; }
				
				if (thisMob.canReach(o, true) && !objectsNear.contains(o)) {
					// Set out to castle
					OrderedPair coordinates = o.getRandomCoordinates(thisMob, true, true);
					setPathFinder(coordinates);
					return true;
				}
			}
			
						
			// Return "random wander" coordinates if there are no valid castles available
			setPathFinder(combatFleeRandom());	
			return true;
		}


		// Else "random wander"
		setPathFinder(combatFleeRandom());	
		return true;

	}

	
	/**
	 * Returns the chance the mob will flee. Used in willFlee method.
	 * @return Integer Chance the mob will flee
	 */
	protected int combatFleeChance() throws SlickException {
		// Function uses allied (friend) and hostile (foe) numbers, their stats,
		// and their health plus aggressiveness to determine if they will flee.
		
		int friend = 0;
		int foe = 0;
		ArrayList<MobBase> mobList = mob.getMobsNearby(thisMob.getTileX(), thisMob.getTileY(), 
				thisMob.getCombatSearchDistance());
		
		// Skip searching if there are no mobs in range
		if (mobList.size() > 0) {
			
			for (int i = 0; i < mobList.size(); i++) {
				MobBase mobCheck = mobList.get(i);

				// Reach check
				if (!thisMob.canReach(mobCheck.getTileX(), mobCheck.getTileY()) || mobCheck.getID() == thisMob.getID() || !mobCheck.isAvailable()) {
					continue;
				}

				if (mobCheck.getMobGroup() == thisMob.getMobGroup()) {
					friend++;

				} else if (mobCheck.getMobGroup() != MobBase.MobGroup.ANIMAL) {
					foe++;
				}
			}
		}

		//
		// Check this Mob's status
		//
		int thisChance = (friend * 6) + 
				((thisMob.getStrength() + thisMob.getDexterity() + (thisMob.getIntelligence() / 2)) / 10);


		// Check this Mob's home range status
		if (thisMob.getCombatPrefersVillage() &&
			object.getRangeMap()[thisMob.getTileX()][thisMob.getTileY()] == 0) {
			// Mobs that like to stick to home would rather
			// stand and fight within their home range.
			thisChance = (int) (thisChance * 0.3f);
		}


		// Health
		int hitPoints = thisMob.getHitPoints();
		int hitPointsMax = thisMob.getHitPointsMax();
		// Integer thresholds: with 40 max HP, below 5 scales by 0.1, below 10 by 0.3 and below 20
		// by 0.5.
		if (hitPoints < hitPointsMax / 8) {
			thisChance = (int) (thisChance * 0.1f);
		} else if (hitPoints < hitPointsMax / 4) {
			thisChance = (int) (thisChance * 0.3f);
		} else if (hitPoints < hitPointsMax / 2) {
			thisChance = (int) (thisChance * 0.5f);
		}



		//
		// Check Enemy Mob's status
		//
		MobBase combatTarget = thisMob.getCombatTargetMob();
		// The target must not be null here; step 0 only calls willFlee after making sure a target
		// is set.
		int thatChance = (foe * 6) +
				((combatTarget.getStrength() + combatTarget.getDexterity() + (combatTarget.getIntelligence() / 2)) / 10);


		// Health
		if (combatTarget.getHitPoints() < combatTarget.getHitPointsMax() / 8) {
			thatChance = (int) (thatChance * 0.1f);
		} else if (combatTarget.getHitPoints() < combatTarget.getHitPointsMax() / 4) {
			thatChance = (int) (thatChance * 0.3f);
		} else if (combatTarget.getHitPoints() < combatTarget.getHitPointsMax() / 2) {
			thatChance = (int) (thatChance * 0.5f);
		}



		//
		// Check if this Mob chooses to flee or stay
		//
		int sum = thisChance - thatChance + thisMob.getAggressiveness();
		int chance;


		// Both low branches give 1, so any sum up to 1 makes fleeing certain on the roll. A sum of
		// 20 gives a 1-in-20 chance.
		if (sum <= -25) {
			chance = 1;

		} else if (sum <= 1) {
			chance = 1;

		} else {
			chance = sum;
		}


		return chance;
	}

	
	/**
	 * Get random wandering coordinates
	 * @return Coordinates Ordered Pair
	 */
	protected OrderedPair combatFleeRandom() throws SlickException {
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		// Standing on a blocked tile; stay put
		if (map.getBlockMap()[tileX][tileY] > 0) {
			return OrderedPair.getOrderedPair(tileX, tileY);
		}		
		
		int radius = thisMob.getCombatFleeRandomDistance();
		int randomX = tileX + Utilities.randomInt(radius * -1, radius),
			randomY = tileY + Utilities.randomInt(radius * -1, radius);
				
		// Clamps to 0..255, which assumes the block map is at least 256 tiles on each side.
		randomX = (randomX > 255) ? 255 :
			((randomX < 0) ? 0 : randomX);
		randomY = (randomY > 255) ? 255 :
			((randomY < 0) ? 0 : randomY);				
		
		// Retries until a free, reachable tile is drawn, with no retry limit; if no such tile is
		// within radius this never returns.
		while (map.getBlockMap()[randomX][randomY] > 0 || 
				!thisMob.canReach(randomX, randomY)) {
			
			randomX = tileX + Utilities.randomInt(radius * -1, radius);
			randomY = tileY + Utilities.randomInt(radius * -1, radius);
				
			randomX = (randomX > 255) ? 255 :
				((randomX < 0) ? 0 : randomX);
			randomY = (randomY > 255) ? 255 :
				((randomY < 0) ? 0 : randomY);
			
		}		
		
		return OrderedPair.getOrderedPair(randomX, randomY);		
	}
	
	/**
	 * Strikes the target when it is within one tile, otherwise falls back to step 2 to chase it.
	 */
	protected void attackMob() throws SlickException {
			// (Note that in this method and the previous
			// two steps, using thisMob's combat target.)


			// Failsafe for mob disappearing or being unavailable
			if (thisMob.getCombatTargetMob() == null || !thisMob.getCombatTargetMob().isAvailable()) {
				// Clearing reattack lets the excite floater show again on the next engagement.
				switchNode(thisMob.getAIStart());
				reattack = false;
				return;
			}
			
			// Break away
			if (Utilities.randomInt(thisMob.getCombatAttackBreakawayChance()) == 0) {
				aiStep = 0;
				thisMob.setCombatTargetMob(null);
				return;
			}
			
			
			int tileX = thisMob.getTileX();
			int tileY = thisMob.getTileY();
			float mobX = thisMob.getMobX();
			float mobY = thisMob.getMobY();

			
			// Note: Could check for if thisMob.getCombatTargetMob().getTileX/Y equals X and Y
			// instead of "coordinatesWithin" w/ distance 1
			if (Utilities.coordinatesWithin(thisMob.getCombatTargetMob().getTileX(),
					thisMob.getCombatTargetMob().getTileY(), tileX, tileY, 1)) {


				// Distance to the combat target mob on each axis
				float directionX = Math.abs(thisMob.getCombatTargetMob().getMobX() - mobX);
				float directionY = Math.abs(thisMob.getCombatTargetMob().getMobY() - mobY);
				
				if (thisMob.getInventoryToolSlot() == null && 
						thisMob.getInventoryWeaponSlot() == null) {
					thisMob.setPositionInteract();	
				} else {
					thisMob.setPositionInteractWithTool();
				}
				


				// Run allow* attributes
				if (thisMob.getAllowThermal() &&
						Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0) {
					thisMob.increaseBodyTemp(1);
				}		

				// Combat uses up energy faster
				if (thisMob.getAllowSleep()) {
					thisMob.runEnergyDecayRateTick(2);	
				}

				if (thisMob.getAllowHunger()) {
					thisMob.runHungerDecayRateTick(1);
				}

				if (thisMob.getAllowHappiness()) {
					thisMob.runHappinessRateTick(-5);
				}
				

				// Turn towards the combat target mob
				if (directionX > directionY) {
					if (mobX > thisMob.getCombatTargetMob().getMobX()) {
						thisMob.setPosition(MobBase.MobPosition.WEST);
					} else {
						thisMob.setPosition(MobBase.MobPosition.EAST);
					}
				} else {
					if (mobY > thisMob.getCombatTargetMob().getMobY()) {
						thisMob.setPosition(MobBase.MobPosition.NORTH);
					} else {
						thisMob.setPosition(MobBase.MobPosition.SOUTH);
					}
				}


				// A hit chance of N hits about once in N ticks; wear and XP only follow a landed
				// hit.
				if (Utilities.randomInt(thisMob.combatGetHitChance()) == 0) {

					if (thisMob.getCombatCanFireDamage()) {
						thisMob.getCombatTargetMob().takeDamage(thisMob.combatGetDamage(),
								thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true),
								thisMob, MobBase.DamageType.FIRE);
					} else {
						thisMob.getCombatTargetMob().takeDamage(thisMob.combatGetDamage(), 
								thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true),
								thisMob, MobBase.DamageType.REGULAR);
					}
					


					// If mob carries a weapon or tool, wear it down
					if (thisMob.getInventoryWeaponSlot() != null) {
						// A weapon takes precedence; a tool is used only when no weapon is held
						// and wears twice as fast.
						thisMob.getInventoryWeaponSlot().useResource(1);
					} else if (thisMob.getInventoryToolSlot() != null) {
						thisMob.getInventoryToolSlot().useResource(2);			
					}
					
					// Give XP based on combat success
					thisMob.awardXP(Utilities.randomInt(2) + 1);					
				}


			} else {
				// Try to catch up
				// (Note different aiStep. AttackMob will be run again when target is in range)
				setPathFinder(thisMob.getCombatTargetMob().getTileX(), thisMob.getCombatTargetMob().getTileY());
				aiStep = 2;
				return;
			}

	}

	
}
