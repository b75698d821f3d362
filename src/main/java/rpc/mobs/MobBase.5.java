package rpc.mobs;
import org.newdawn.slick.SlickException;
import rpc.font.FontModule;
import rpc.objects.ObjectBase;
import rpc.states.StateBase;
import rpc.utilities.OrderedPair;

/**
 * Base settings and running state shared by every mob type. Most fields are tuning values read
 * through getters; the "Tick" and "Amount" counters are changed only by their run and reset
 * methods.
 */
public class MobBase {
	// Font Module
	protected FontModule font = StateBase.getFontModule();
	
	// Name And ID
	protected int mobID;
	/**
	 * Used as the anchor position for floaters this class spawns.
	 */
	protected float mobX, mobY;
	/**
	 * May be overwritten by setMate, so a mob's last name can change after it is created.
	 */
	protected String lastName;
	
	// Attributes
	protected int strength, dexterity, intelligence;
	
	// Confused Settings
	protected int confusedChance, confusedWanderChance, confusedBreakAwayChance, confusedWanderDistance;
	/**
	 * Null until a target is set, and setConfusedTarget can set it back to null.
	 */
	protected OrderedPair confusedTarget;
	
	// Panic Settings
	protected boolean allowPanic;
	protected int panicChance, panicBreakAwayChance, panicDistance;
		
	// Home Settings
	protected boolean allowHome;
	/**
	 * assignedHome starts at -1, meaning no home is assigned until setAssignedHome is called.
	 */
	protected int homeVisitChance, homeFindChance, homeEnterWeight, homeLeaveWeight, inHomeSleepWeight, inHomeEatWeight, assignedHome = -1;
	protected boolean insideHouse;
	
	// Sleep Settings
	protected boolean allowSleep, canSleepOutside, canSleepHome;
	protected int sleepHomeReturnLevel, sleepHomeEnergyLevel, sleepHomeBreakawayLevel, sleepHomeBreakawayChance;
	/**
	 * The Delay fields hold limits, and the DelayTick fields count up toward them through
	 * runSleepHomeDelayTick and runSleepOutsideDelayTick.
	 */
	protected int sleepHomeDelay, sleepHomeDelayTick;
	protected int sleepOutsideEnergyLevel, sleepOutsideChance, sleepOutsideBreakawayLevel, sleepOutsideBreakawayChance;
	protected int sleepOutsideDelay, sleepOutsideDelayTick;
	/**
	 * energyDecayRateTick only grows through runEnergyDecayRateTick and goes back to 0 only
	 * through resetEnergyDecayRateTick.
	 */
	protected int energyDecayRate, energyDecayRateTick;
	
	// Incapacitated Settings
	protected boolean allowIncapacitated;
	protected int incapacitatedBreakawayChance;
	
	// Hunger Settings
	protected boolean allowHunger;
	protected int hungerFindFoodChance, hungerStarvationFoodSearchLevel, hungerHungryFoodSearchLevel, hungerSnackSearchLevel;
	protected boolean canFoodSearchInBuildings;
	protected int hungerHungryFoodSearchDistance, hungerInHomeEatLevel, hungerEatBreakawayChance, hungerEatBreakawayLevel;
	/**
	 * hungerHarvestTimeTick counts toward hungerHarvestTime. hungerEatTimeTick has no matching
	 * limit field in this class.
	 */
	protected int hungerHarvestTime, hungerHarvestTimeTick, hungerEatTimeTick;
	/**
	 * Each Rate field pairs with a Tick counter that callers advance and reset.
	 */
	protected int hungerStarvationRate, hungerStarvationRateTick, hungerDecayRate, hungerDecayRateTick;
	
	// Social Settings
	protected boolean allowSocial;
	protected boolean canSocialMate;
	protected int socialMateChance, socialInHomeCoitusChance, socialMateVisitHappinessBoost, socialCoitusChance, socialCoitusHappinessBoost;
	/**
	 * socialPregnantCount is kept at 0 or more by decreaseSocialPregnantCount but has no upper
	 * clamp here.
	 */
	protected int socialCoitusEnergyUse, socialCoitusHungerUse, socialPregnantChance, socialPregnantMaximum, socialPregnantCount;
	protected int socialCoitusDelay, socialCoitusDelayTick, socialPregnantDelay, socialPregnantDelayTick, socialGestationDelay, socialGestationDelayTick;
	protected int socialTwinsChance, socialTripletsChance, socialBirthHappinessBoost, socialBirthEnergyDecrease, socialBirthHungerDecrease;
	protected int socialChatChance, socialChatBreakawayChance, socialChatSearchRadius, socialChatInterruptChance;
	protected boolean socialChatPrefersVillage; // Do they prefer to talk to villagers before other types?
	/**
	 * The ID fields start at -1, and no setter in this class changes them. Only the object
	 * references below are updated by setters.
	 */
	protected int chatTargetID = -1;
	protected MobBase chatTarget;
	protected int socialChildFatherID = -1;
	protected MobBase socialChildFather;
	protected int mateID = -1;
	protected MobBase mate;
	protected boolean pregnant;
	
	// Work Settings
	protected boolean allowWork;	
	protected int workChance, workEnergyCutoff, workNearbyResourcesOnGroundDistance;
	/**
	 * Recomputed only by calculateWorkSpeedReductionBase, so it stays 0 until that is called.
	 */
	protected int workDelayTick, workSpeedReductionBase;
	
	// Death Settings
	protected boolean dead, decaying;
	protected int decayTick;
	
	// Combat Settings
	protected boolean allowCombat;
	protected boolean combatCanFireDamage;
	protected int combatSearchDistance, combatAggroChance, combatFleeSearchDistance, combatFleeRandomDistance;
	protected int combatAttackBreakawayChance, combatFleeBreakawayChance, combatStunChance;
	protected boolean combatPrefersVillage, combatCanAttackMobs, combatCanAttackBuildings;
	protected int combatAttackBuildingRepositionChance;
	protected boolean stunned;
	/**
	 * stunnedAmount grows through runStunnedAmount and returns to 0 only through
	 * resetStunnedAmount. It is independent of the stunned flag.
	 */
	protected int stunnedAmount;
	protected MobBase combatTargetMob;
	/**
	 * -1 here means no target ID. setCombatTargetMob updates only the reference, not this ID.
	 */
	protected int combatTargetMobID = -1;
	protected ObjectBase combatTargetBuilding;
	protected int combatTargetBuildingID = -1;
	
	// Fire Settings
	protected boolean allowOnFire;
	protected boolean onFireCanPanic;
	protected int onFirePanicChance;	
	protected boolean onFire;
	/**
	 * Counter kept separate from the onFire flag. Clearing the flag does not reset it.
	 */
	protected int onFireAmount;
	
	// ConfusedWander Settings
	public int getConfusedChance() { return confusedChance; }
	public int getConfusedWanderChance() { return confusedWanderChance; }
	public int getConfusedBreakAwayChance() { return confusedBreakAwayChance; }
	public int getConfusedWanderDistance() { return confusedWanderDistance;	}
	public OrderedPair getConfusedTarget() { return confusedTarget;	}
	public void setConfusedTarget(OrderedPair o) { confusedTarget = o; }
	
	// Panic Settings
	public boolean getAllowPanic() { return allowPanic; }
	public int getPanicChance() { return panicChance; }
	public int getPanicBreakAwayChance() { return panicBreakAwayChance; }
	public int getPanicDistance() { return panicDistance; }
	
	// Home Settings
	public boolean getAllowHome() { return allowHome; }
	public int getHomeVisitChance() { return homeVisitChance; }
	public int getHomeFindChance() { return homeFindChance; }
	public int getHomeEnterWeight() { return homeEnterWeight; }
	public int getHomeLeaveWeight() { return homeLeaveWeight; }
	public int getInHomeSleepWeight() { return inHomeSleepWeight; }
	public int getInHomeEatWeight() { return inHomeEatWeight; }
	public int getAssignedHome() { return assignedHome; }
	public void setAssignedHome(int i) { assignedHome = i; }
	
	// Housed Settings
	public boolean isInsideBuilding() { return insideHouse; }
	public void setInsideHouse(boolean b) { insideHouse = b; }	
	
	// Sleep Settings
	public boolean getAllowSleep() { return allowSleep; }
	public boolean getCanSleepOutside() { return canSleepOutside; }
	public boolean getCanSleepHome() { return canSleepHome; }
	public int getSleepHomeReturnLevel() { return sleepHomeReturnLevel; }
	public int getSleepHomeEnergyLevel() { return sleepHomeEnergyLevel; }
	public int getSleepHomeDelay() { return sleepHomeDelay; }
	public int getSleepHomeDelayTick() { return sleepHomeDelayTick; }
	/**
	 * Adds i to the counter with no bound. Callers compare the result against sleepHomeDelay and
	 * call reset themselves.
	 */
	public void runSleepHomeDelayTick(int i) { sleepHomeDelayTick += i; }
	public void resetSleepHomeDelayTick() { sleepHomeDelayTick = 0; }
	public int getSleepHomeBreakawayLevel() { return sleepHomeBreakawayLevel; }
	public int getSleepHomeBreakawayChance() { return sleepHomeBreakawayChance; }
	public int getSleepOutsideEnergyLevel() { return sleepOutsideEnergyLevel; }
	public int getSleepOutsideChance() { return sleepOutsideChance; }
	public int getSleepOutsideDelay() { return sleepOutsideDelay; }
	public int getSleepOutsideDelayTick() { return sleepOutsideDelayTick; }
	/**
	 * Same pattern as the home sleep counter, compared against sleepOutsideDelay.
	 */
	public void runSleepOutsideDelayTick(int i) { sleepOutsideDelayTick += i; }
	public void resetSleepOutsideDelayTick() { sleepOutsideDelayTick = 0; }
	public int getSleepOutsideBreakawayLevel() { return sleepOutsideBreakawayLevel; }
	public int getSleepOutsideBreakawayChance() { return sleepOutsideBreakawayChance; }
	
	// Energy Decay Rate
	public int getEnergyDecayRate() { return energyDecayRate; }
	public int getEnergyDecayRateTick() { return energyDecayRateTick; }
	public void runEnergyDecayRateTick(int i) { energyDecayRateTick += i; }
	public void resetEnergyDecayRateTick() { energyDecayRateTick = 0; }
	
	// Incapacitated Settings
	public boolean getAllowIncapacitated() { return allowIncapacitated; }
	public int getIncapacitatedBreakawayChance() { return incapacitatedBreakawayChance; }
	
	// Hunger Settings
	public boolean getAllowHunger() { return allowHunger; }
	public int getHungerFindFoodChance() { return hungerFindFoodChance; }
	public boolean canFoodSearchInBuildings() { return canFoodSearchInBuildings; }
	public int getHungerStarvationFoodSearchLevel() { return hungerStarvationFoodSearchLevel; }
	public int getHungerHungryFoodSearchLevel() { return hungerHungryFoodSearchLevel; }
	public int getHungerSnackSearchLevel() { return hungerSnackSearchLevel; }
	public int getHungerHungryFoodSearchDistance() { return hungerHungryFoodSearchDistance; }
	public int getHungerHarvestTime() { return hungerHarvestTime; }
	public int getHungerHarvestTimeTick() { return hungerHarvestTimeTick; }
	/**
	 * Adds to the counter with no cap. A negative i would move it backwards.
	 */
	public void runHungerHarvestTimeTick(int i) { hungerHarvestTimeTick += i; }
	public void resetHungerHarvestTimeTick() { hungerHarvestTimeTick = 0; }
	public int getHungerEatTimeTick() { return hungerEatTimeTick; }
	public void runHungerEatTimeTick(int i) { hungerEatTimeTick += i; }
	public void resetHungerEatTimeTick() { hungerEatTimeTick = 0; }
	public int getHungerInHomeEatLevel() { return hungerInHomeEatLevel; }
	public int getHungerEatBreakawayLevel() { return hungerEatBreakawayLevel; }
	public int getHungerEatBreakawayChance() { return hungerEatBreakawayChance; }
	public int getHungerDecayRate() { return hungerDecayRate; }
	public int getHungerDecayRateTick() { return hungerDecayRateTick; }
	public void runHungerDecayRateTick(int i) { hungerDecayRateTick += i; }
	public void resetHungerDecayRateTick() { hungerDecayRateTick = 0; }
	public int getHungerStarvationRate() { return hungerStarvationRate; }
	public int getHungerStarvationRateTick() { return hungerStarvationRateTick; }
	public void runHungerStarvationRateTick(int i) { hungerStarvationRateTick += i; }
	public void resetHungerStarvationRateTick() { hungerStarvationRateTick = 0; }
	
	// Social Settings
	public boolean getAllowSocial() { return allowSocial; }
	public boolean canSocialMate() { return canSocialMate; }
	public int getSocialMateChance() { return socialMateChance; }
	public int getSocialInHomeCoitusChance() { return socialInHomeCoitusChance; }
	public int getSocialCoitusDelay() { return socialCoitusDelay; }
	public int getSocialCoitusDelayTick() { return socialCoitusDelayTick; }
	public void runSocialCoitusDelayTick(int i) { socialCoitusDelayTick += i; }
	public void resetSocialCoitusDelayTick() { socialCoitusDelayTick = 0; }
	public int getSocialPregnantDelay() { return socialPregnantDelay; }
	public int getSocialPregnantDelayTick() { return socialPregnantDelayTick; }
	public void runSocialPregnantDelayTick(int i) { socialPregnantDelayTick += i;}
	public void resetSocialPregnantDelayTick() { socialPregnantDelayTick = 0; }
	public int getSocialMateVisitHappinessBoost() { return socialMateVisitHappinessBoost; }
	public int getSocialCoitusChance() { return socialCoitusChance; }
	public int getSocialCoitusHappinessBoost() { return socialCoitusHappinessBoost; }
	public int getSocialCoitusEnergyUse() { return socialCoitusEnergyUse; }
	public int getSocialCoitusHungerUse() { return socialCoitusHungerUse; }
	public int getSocialPregnantChance() { return socialPregnantChance; }
	public int getSocialPregnantMaximum() { return socialPregnantMaximum; }
	public int getSocialPregnantCount() { return socialPregnantCount; }
	public void setSocialPregnantCount(int i) { socialPregnantCount = i; }
	/**
	 * Adds with no upper limit. socialPregnantMaximum is not checked here, so callers must enforce
	 * it.
	 */
	public void increaseSocialPregnantCount(int i) throws SlickException {
		socialPregnantCount += i;
	}
	/**
	 * Clamps at zero. For example, a count of 1 decreased by 3 ends at 0, not -2.
	 */
	public void decreaseSocialPregnantCount(int i) throws SlickException {
		socialPregnantCount -= i;
		// The floor is applied after subtracting, so any amount larger than the current count
		// simply empties it.
		if(socialPregnantCount < 0) { socialPregnantCount = 0; }
	}
	public int getSocialGestationDelay() { return socialGestationDelay; }
	public int getSocialGestationDelayTick() { return socialGestationDelayTick; }
	/**
	 * Gestation progress counts toward socialGestationDelay and is cleared only by
	 * resetSocialGestationDelayTick.
	 */
	public void runSocialGestationDelayTick(int i) { socialGestationDelayTick += i; }
	public void resetSocialGestationDelayTick() { socialGestationDelayTick = 0; }
	public int getSocialTwinsChance() { return socialTwinsChance; }
	public int getSocialTripletsChance() { return socialTripletsChance; }
	public int getSocialBirthHappinessBoost() { return socialBirthHappinessBoost; }
	public int getSocialBirthEnergyDecrease() { return socialBirthEnergyDecrease; }
	public int getSocialBirthHungerDecrease() { return socialBirthHungerDecrease; }
	public int getSocialChatChance() { return socialChatChance; }
    public boolean getSocialChatPrefersVillage() { return socialChatPrefersVillage; }
	public int getSocialChatBreakawayChance() { return socialChatBreakawayChance; }
	public int getSocialChatSearchRadius() { return socialChatSearchRadius; }
	public int getSocialChatInterruptChance() { return socialChatInterruptChance; }
	public MobBase getChatTarget() { return chatTarget; }
	public void setChatTarget(MobBase m) { chatTarget = m; }
	public int getChatTargetID() { return chatTargetID; }
	public MobBase getSocialChildFather() { return socialChildFather; }
	public void setSocialChildFather(MobBase f) { socialChildFather = f; }
	public int getSocialChildFatherID() { return socialChildFatherID; }
	public MobBase getMate() { return mate; }
	/**
	 * Links this mob to a mate and unifies their last names. The link is one-way: the other mob's
	 * mate field is not set here.
	 */
	public void setMate(MobBase m) {
		mate = m;
		
		// Passing null clears the mate without showing an icon or touching any last name.
		if(m == null) {
			return;
		}
		
		// Shows the mate icon slightly to the right of this mob's position.
		font.newFloater("iconMate", mobX + 4, mobY);
		
		// The mob with the higher ID passes its last name to the one with the lower ID. With mobID
		// 5 and a mate with ID 3, the mate takes this mob's name. When the IDs are equal, the else
		// branch runs and this mob takes the mate's name.
		if(m.getID() < mobID) {
			m.setLastName(lastName);
		}
		else {
			// Reached when the mate's ID is greater than or equal to this mob's ID.
			this.setLastName(m.getLastName());
		}
	}
	public int getMateID() { return mateID; }
	public boolean isPregnant() { return pregnant; }
	public void setPregnant(boolean b) { pregnant = b; }
	
	// Work Settings
	public boolean getAllowWork() { return allowWork; }
	public int getWorkChance() { return workChance; }
	public int getWorkEnergyCutoff() { return workEnergyCutoff; }
	public int getWorkNearbyResourcesOnGroundDistance() { return workNearbyResourcesOnGroundDistance; }
	public int getWorkDelayTick() { return workDelayTick; }
	/**
	 * Counter for work pacing. Adds i and is cleared only by resetWorkDelayTick.
	 */
	public void runWorkDelayTick(int i) { workDelayTick += i; }
	public void resetWorkDelayTick() { workDelayTick = 0; }
	public int getWorkSpeedReductionBase() { return workSpeedReductionBase; }
	/**
	 * Derives a work speed reduction from the three attributes. It should be called again after
	 * any of them changes, since nothing else updates it.
	 */
	public void calculateWorkSpeedReductionBase() {
		// Uses 5% of the attribute sum, truncated toward zero by the cast. For example, 30 + 20 +
		// 10 = 60, and 60 times 0.05 gives 3. A sum of 19 gives 0.95, which becomes 0.
		workSpeedReductionBase = (int) ((strength + dexterity + intelligence) * 0.05f);
		
		// Capped at 50, which any attribute sum of 1000 or more reaches. For example, 400 + 400 +
		// 300 = 1100 gives 55, which is lowered to 50.
		if(workSpeedReductionBase > 50) {
			workSpeedReductionBase = 50;
		}
	}
	
	// Death Settings
	public boolean isDead() { return dead; }
	public void setDead(boolean b) { dead = b; }
	public boolean isDecaying() { return decaying; }
	public void setDecaying(boolean b) { decaying = b; }
	public int getDecayTick() { return decayTick; }
	/**
	 * Decay progress adds up through this method. Nothing here ties it to the decaying flag.
	 */
	public void runDecayTick(int i) { decayTick += i; }
	public void resetDecayTick() { decayTick = 0; }
	
	// Combat Settings
	public boolean getAllowCombat() { return allowCombat; }
	public boolean getCombatCanFireDamage() { return combatCanFireDamage; }
	public int getCombatSearchDistance() { return combatSearchDistance; }
	public int getCombatAggroChance() { return combatAggroChance; }
	public int getCombatFleeSearchDistance() { return combatFleeSearchDistance; }
	public int getCombatFleeRandomDistance() { return combatFleeRandomDistance; }
	public int getCombatAttackBreakawayChance() { return combatAttackBreakawayChance; }
	public int getCombatFleeBreakawayChance() { return combatFleeBreakawayChance; }
	public int getCombatStunChance() { return combatStunChance; }
	public boolean getCombatPrefersVillage() { return combatPrefersVillage; }
	public boolean combatCanAttackMobs() { return combatCanAttackMobs; }
	public boolean combatCanAttackBuildings() { return combatCanAttackBuildings; }
	public int getCombatAttackBuildingRepositionChance() { return combatAttackBuildingRepositionChance; }
	public boolean isStunned() { return stunned; }
	public void setStunned(boolean b) { stunned = b; }
	public int getStunnedAmount() { return stunnedAmount; }
	/**
	 * Adds i with no bound. Callers decide when stunning ends and reset the counter.
	 */
	public void runStunnedAmount(int i) { stunnedAmount += i; }
	public void resetStunnedAmount() { stunnedAmount = 0; }
	public MobBase getCombatTargetMob() { return combatTargetMob; }
	/**
	 * Sets only the reference. getCombatTargetMobID keeps returning its existing value.
	 */
	public void setCombatTargetMob(MobBase m) { combatTargetMob = m; }
	public ObjectBase getCombatTargetBuilding() { return combatTargetBuilding; }
	/**
	 * Building target reference. Like the mob target, its ID field is not changed here.
	 */
	public void setCombatTargetBuilding(ObjectBase o) { combatTargetBuilding = o; }
	public int getCombatTargetMobID() { return combatTargetMobID; }
	public int getCombatTargetBuildingID() { return combatTargetBuildingID; }
	
	// Fire Settings
	public boolean getAllowOnFire() { return allowOnFire; }
	public boolean getOnFireCanPanic() { return onFireCanPanic; }
	public int getOnFirePanicChance() { return onFirePanicChance; }
	public boolean isOnFire() { return onFire; }
	public void setOnFire(boolean b) { onFire = b; }
	public int getOnFireAmount() { return onFireAmount; }
	/**
	 * Burn progress grows through this method and is cleared only by resetOnFireAmount.
	 */
	public void runOnFireAmount(int i) { onFireAmount += i; }
	public void resetOnFireAmount() { onFireAmount = 0; }
	
	// Freeze Settings
	public boolean getAllowFrozen() { return allowFrozen; }
	public boolean isFrozen() { return frozen; }
	public void setFrozen(boolean b) { frozen = b; }
	public int getFrozenAmount() { return frozenAmount; }
	/**
	 * Freeze progress follows the same add and reset pattern as the fire counter.
	 */
	public void runFrozenAmount(int i) { frozenAmount += i; }
	public void resetFrozenAmount() { frozenAmount = 0; }
	
	// Ghost Settings
	public boolean getAllowGhostBehavior() { return allowGhostBehavior; }
	public MobType getGhostBaseType() { return ghostBaseType; }
	public int getGhostBehaviorChance() { return ghostBehaviorChance; }
	public int getGhostBuildingSearchDistance() { return ghostBuildingSearchDistance; }
	
	// Golem Settings
	public boolean getAllowGolemBehavior() { return allowGolemBehavior; }
	public int getGolemBehaviorChance() { return golemBehaviorChance; }
	
	// Hostile Settings
	public boolean getAllowHostileBehavior() { return allowHostileBehavior; }
	/**
	 * Hostile behaviour chances are kept per time of day. Callers pick the getter that matches the
	 * current period.
	 */
	public int getHostileBehaviorChanceDawn() { return hostileBehaviorChanceDawn; }
	public int getHostileBehaviorChanceMorning() { return hostileBehaviorChanceMorning; }
	public int getHostileBehaviorChanceMidday() { return hostileBehaviorChanceMidday; }
	public int getHostileBehaviorChanceEvening() { return hostileBehaviorChanceEvening; }
	public int getHostileBehaviorChanceDusk() { return hostileBehaviorChanceDusk; }
	public int getHostileBehaviorChanceNight() { return hostileBehaviorChanceNight; }
	public int getHostileBehaviorBreakawayChanceDawn() { return hostileBehaviorBreakawayChanceDawn; }
	public int getHostileBehaviorBreakawayChanceMorning() { return hostileBehaviorBreakawayChanceMorning; }
	public int getHostileBehaviorBreakawayChanceMidday() { return hostileBehaviorBreakawayChanceMidday; }
	public int getHostileBehaviorBreakawayChanceEvening() { return hostileBehaviorBreakawayChanceEvening; }
}
