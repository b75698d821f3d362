/*
 * Keeps the player's influence pool and turns it into spells. Each call to update() advances one
 * tick: it adds one influence every 26 ticks up to the maximum, rotates a selection through the
 * mob and resource types that have something in limbo, drains influence while a mob or resource is
 * held, and then updates every active spell. Casting goes through castSpell or castSelectedSpell,
 * which pass to a per-spell method; that method checks the cost constant, deducts it and queues a
 * new spell object, or shows a floating message if the pool is short. Spells leave the active list
 * only through removeSpell, which defers the removal to the next update. State is saved as one
 * comma-separated property and read back in the same field order, after which initLoadSync turns
 * the saved grab IDs into live objects.
 */
package rpc.influence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.console.Console;
import rpc.influence.SpellBase.SpellType;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobType;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.Game;

public class InfluenceModule extends ModuleBase{
	
	//Generic costs of spell casting:
	private static final int grabCost = 40;
	/**
	 * Each cost is read in three places that must agree: the matching cast method, canCast and
	 * getCost.
	 */
	private static final int sendToLimboCost = 100;
	private static final int takeFromLimboCost = 100;
	private static final int fireBlastCost = 200;
	private static final int motivateLandCost = 600;
	private static final int flameCost = 100;
	private static final int dissolveCost = 200;
	private static final int healingAuraCost = 400;
	private static final int magicTorchCost = 150;
	private static final int distractCost = 50;
	/**
	 * A zero cost means the cost check passes whenever influenceAmount is not negative.
	 */
	private static final int dropCost = 0;
	private static final int recallCost = 200;
	private static final int resurrectCost = 1000;
	private static final int banishCost = 500;
	private static final int specialInitialWorldMapSpawnInCost = 0;
	private static final int spotlightCost = 300;
	
	/**
	 * Current pool. The cast methods subtract only after checking influence >= cost, and the
	 * clamping helpers keep it within 0..influenceAmountMax. setInfluenceAmount and the grab drain
	 * write it without those checks.
	 */
	private int influenceAmount;
	/**
	 * Upper bound used only by increaseInfluenceAmount. It is 2000 in a new game and 0 after
	 * resetModule until a load sets it.
	 */
	private int influenceAmountMax;
	
	private int gainPeriod = 25; //always increase 1 influence at this rate every X ticks
	/**
	 * Counts ticks since the last gain. The test in update is strictly greater than gainPeriod, so
	 * with 25 a point is gained on the 26th tick and the counter returns to 0.
	 */
	private int gainPeriodTick;
	
	//determine the frequency in ticks at which we rotate the players options of mob and resources types
	//the rotation only moves on to valid options that have > 0 selected in Limbo. 
	//It will skip over options which have nothing in limbo.
	private int limboRotationPeriod = 200; 
	/**
	 * Same strict test as the gain counter: with a period of 200, a rotation happens on the 201st
	 * tick unless the empty-limbo override fires first.
	 */
	private int limboRotationPeriodTick;
	
	/**
	 * The reset, new-game and rotation paths always leave exactly one of these true. A loaded save
	 * sets both from its own text.
	 */
	private boolean limboRotationModeMob, limboRotationModeResource;
	
	//the mob and resource types currently selected by the limbo rotation
	private MobBase.MobType limboRotationMobType;
	private ResourceType limboRotationResourceType;
	
	private MobBase mobGrabbed;
	/**
	 * Set only by loadPlaySurvival and used once by initLoadSync to find the object. -1 means
	 * nothing was grabbed.
	 */
	private int mobGrabbedID = -1;
	private ResourceBase resourceGrabbed;
	private int resourceGrabbedID = -1;
	/**
	 * Example: with 10 influence and something held, the counter first passes 120 at 121;
	 * influence drops on ticks 122, 124 and so on, reaching 0 at tick 140, when DROP is
	 * force-cast.
	 */
	private int grabDrainTick; //counts up while something is grabbed; after 120 ticks influence drains every other tick, once 0, auto-drop.
	
	/**
	 * Stays null until setSelectedSpell is called. With null, canCastSelectedSpell returns false,
	 * getSelectedCost returns 0 and castSelectedSpell does nothing, because no branch matches.
	 */
	private SpellType selectedSpell;
	
	private ArrayList<SpellBase> activeSpells = new ArrayList<SpellBase>();
	/**
	 * Holds spells passed to removeSpell until the start of the next update. The for-each loop
	 * over activeSpells would throw ConcurrentModificationException if the list were changed
	 * inside it.
	 */
	private ArrayList<SpellBase> activeSpellsRemoval = new ArrayList<SpellBase>();
	
	/**
	 * One instance per spell type at position 0,0, kept apart from activeSpells and handed out by
	 * getSpellInstance.
	 */
	private HashMap<SpellType, SpellBase> spellInstances = new HashMap<SpellType, SpellBase>();
	
	public void initModule(StateBase state) throws SlickException {
		super.initModule(state);
		initLoad();
		// The size check builds the instances only on the first init, so a later init keeps the
		// existing objects.
		if(spellInstances.size() == 0) createSpellInstances();
	}
	
	/**
	 * Returns the counters, grab state and active spells to their empty defaults. The limbo
	 * selection goes back to the first constant of each enum, in mob mode.
	 */
	public void resetModule() throws SlickException {
		super.resetModule();
		influenceAmount = 0;
		influenceAmountMax = 0;
		limboRotationModeMob = true;
		limboRotationModeResource = false;
		limboRotationMobType = MobType.values()[0];
		limboRotationResourceType = ResourceType.values()[0];
		gainPeriod = 25;
		gainPeriodTick = 0;
		activeSpells.clear();
		activeSpellsRemoval.clear();
		mobGrabbed = null;
		mobGrabbedID = -1;
		resourceGrabbed = null;
		resourceGrabbedID = -1;
		grabDrainTick = 0;
	}
	
	//post init
	public void initLoadSync(){
		// Runs after loading because only IDs are saved. The grabbed objects are looked up through
		// the mob and resource modules, so their data has to be in place first.
		synced = true;
		
		if(mobGrabbedID != -1){
			mobGrabbed = mob.getMob().get(mobGrabbedID);
		}
		if(resourceGrabbedID != -1){
			resourceGrabbed = resource.getResourcesMaster().get(resourceGrabbedID);
		}
	}
	
	/**
	 * Reads the fields in exactly the order getPlayProperties writes them; adding or reordering a
	 * field needs the same change in both methods. The version property written at save is not
	 * read here.
	 */
	protected void loadPlaySurvival() {
		try{
			// A missing "influence" key makes getProperty return null, so the split throws
			// NullPointerException and the catch below applies the defaults.
			Properties properties = save.getActiveSave().getInfluenceProperties();
			String[] influenceProperties= properties.getProperty("influence").split(",");
			int currentPosition = 0;
			influenceAmount = Integer.parseInt(influenceProperties[currentPosition++]);
			influenceAmountMax = Integer.parseInt(influenceProperties[currentPosition++]);
			gainPeriodTick = Integer.parseInt(influenceProperties[currentPosition++]);
			limboRotationPeriodTick = Integer.parseInt(influenceProperties[currentPosition++]);
			// Boolean.parseBoolean returns false for any text other than "true" (ignoring case),
			// so a damaged flag reads as false instead of reaching the catch.
			limboRotationModeMob = Boolean.parseBoolean(influenceProperties[currentPosition++]);
			limboRotationModeResource = Boolean.parseBoolean(influenceProperties[currentPosition++]);
			// If no constant's name matches, for example when "null" was saved, the selection
			// keeps its previous value.
			for(MobBase.MobType mobType : MobBase.MobType.values()){
				if(mobType.toString().equals(influenceProperties[currentPosition])){
					limboRotationMobType = mobType;
				}
			}
			currentPosition++;
			for(ResourceModule.ResourceType limboResourceType : ResourceType.values()){
				if(limboResourceType.toString().equals(influenceProperties[currentPosition])){
					limboRotationResourceType = limboResourceType;
				}
			}
			currentPosition++;
			// The literal "null" is what getPlayProperties writes when nothing is grabbed. In that
			// case the ID is not assigned here.
			if(!influenceProperties[currentPosition].equals("null")){
				mobGrabbedID = Integer.parseInt(influenceProperties[currentPosition]);
			}
			currentPosition++;
			if(!influenceProperties[currentPosition].equals("null")){
				resourceGrabbedID = Integer.parseInt(influenceProperties[currentPosition]);
			}
			currentPosition++;
			grabDrainTick = Integer.parseInt(influenceProperties[currentPosition++]);
			

			//TODO may need to do some version fixes here.
		}catch(NullPointerException | ArrayIndexOutOfBoundsException | NumberFormatException npe){
			// Fields parsed before the failure that newPlaySurvival does not set, gainPeriodTick
			// and limboRotationPeriodTick, keep their parsed values. The grab fields are cleared
			// explicitly so initLoadSync looks nothing up.
			Console.out("Influence data failed to load, loading defaults!", true);
			mobGrabbedID = -1;
			resourceGrabbedID = -1;
			grabDrainTick = 0;
			newPlaySurvival();
		}
	}
	
	protected void newPlaySurvival(){
		influenceAmountMax = 2000;
		// A new game starts a quarter full: 2000 / 4 = 500.
		influenceAmount = influenceAmountMax / 4;
		
		limboRotationModeMob = true;
		limboRotationModeResource = false;
		limboRotationMobType = MobType.values()[0];
		limboRotationResourceType = ResourceType.values()[0];
	}
	
	public void createSpellInstances() throws SlickException{
		// Each instance is built at 0,0 and serves as a reference per type. Cast spells are
		// created separately, at their targets.
		spellInstances.put(SpellType.GRAB, new SpellGrab(0,0));
		spellInstances.put(SpellType.SEND_TO_LIMBO, new SpellSendToLimbo(0,0));
		spellInstances.put(SpellType.TAKE_FROM_LIMBO, new SpellTakeFromLimbo(0,0));
		spellInstances.put(SpellType.BANISH, new SpellBanish(0,0));
		spellInstances.put(SpellType.DISSOLVE, new SpellDissolve(0,0));
		spellInstances.put(SpellType.DISTRACT, new SpellDistract(0,0));
		spellInstances.put(SpellType.DROP, new SpellDrop(0,0));
		spellInstances.put(SpellType.FIRE_BLAST, new SpellFireBlast(0,0));
		spellInstances.put(SpellType.FLAME, new SpellFlame(0,0));
		spellInstances.put(SpellType.HEALING_AURA, new SpellHealingAura(0,0));
		spellInstances.put(SpellType.MAGIC_TORCH, new SpellMagicTorch(0,0));
		spellInstances.put(SpellType.MOTIVATE_LAND, new SpellMotivateLand(0,0));
		spellInstances.put(SpellType.RECALL, new SpellRecall(0,0));
		spellInstances.put(SpellType.RESURRECT, new SpellResurrect(0,0));
		spellInstances.put(SpellType.SPECIAL_INITIAL_WORLD_MAP_SPAWN_IN, new SpellSpecialInitialWorldMapSpawnIn(0,0));
		spellInstances.put(SpellType.SPOTLIGHT, new SpellSpotlight(0,0));
	}
	
	public Properties getPlayProperties() {
		Properties properties = new Properties();
		properties.setProperty("version", Game.getVersion());
		// Eleven comma-separated fields. The grabbed objects are written by their current getID(),
		// not by the stored ID fields, and "null" when nothing is held.
		properties.setProperty("influence", "" + 
				influenceAmount + "," + 
				influenceAmountMax + "," +
				gainPeriodTick + "," +
				limboRotationPeriodTick + "," +
				limboRotationModeMob + "," +
				limboRotationModeResource + "," + 
				(limboRotationMobType != null ? limboRotationMobType.toString() : "null") + "," + 
				(limboRotationResourceType != null ? limboRotationResourceType.toString() : "null") + "," + 
				(mobGrabbed != null ? mobGrabbed.getID() : "null") + "," + 
				(resourceGrabbed != null ? resourceGrabbed.getID() : "null") + "," + 
				grabDrainTick
		);
		return properties;
	}
	
	/**
	 * Advance influence gain, limbo rotation and grab drain, then update the current set of spells,
	 * removing those queued for removal first.
	 * @throws SlickException 
	 */
	public void update() throws SlickException{
		gainPeriodTick++;
		limboRotationPeriodTick++;
		
		// This adds through increaseInfluenceAmount, so no gain happens while the pool is at or
		// above the maximum.
		if(gainPeriodTick > gainPeriod){
			increaseInfluenceAmount(1);
			gainPeriodTick = 0;
		}
		
		//handle limbo logic here to rotate between rotational base mobs and resources, with override option to always jump forward if the current rota thing is 0 limbo.
		if(	limboRotationPeriodTick > limboRotationPeriod || 
			(limboRotationModeMob && mob.getLimboCount(limboRotationMobType) <= 0) ||
			(limboRotationModeResource && resource.getLimboCount(limboRotationResourceType) <= 0)
		){
			// Entered on the period, or at once on any tick where the selected type has no limbo
			// count, so an empty selection is moved on without waiting. Mob mode steps forward to
			// the next mob type with a count above 0. Reaching the last constant switches to
			// resource mode instead, and resource mode mirrors this. Example with four mob
			// constants: selection 1, counts 0 at 2 and 3, so the loop reaches 3, the last, and
			// hands over to resources.
			if(limboRotationModeMob){
				if(limboRotationMobType.ordinal() == MobBase.MobType.values().length - 1){
					tryResetLimboRotationResources();
				}else{
					limboRotationMobType = MobType.values()[limboRotationMobType.ordinal()+1];
					while(true){
						// The count test comes before the last-constant test, so a last type that
						// has something in limbo is kept and does not trigger the switch.
						if(mob.getLimboCount(limboRotationMobType) > 0){
							break;
						}else if(limboRotationMobType.ordinal() == MobBase.MobType.values().length - 1){
							tryResetLimboRotationResources();
							break;
						}
						limboRotationMobType = MobType.values()[limboRotationMobType.ordinal()+1];
					}
				}
			}else if(limboRotationModeResource){
				if(limboRotationResourceType.ordinal() == ResourceType.values().length - 1){
					tryResetLimboRotationMobs();
				}else{
					limboRotationResourceType = ResourceType.values()[limboRotationResourceType.ordinal()+1];
					while(true){
						if(resource.getLimboCount(limboRotationResourceType) > 0){
							break;
						}else if(limboRotationResourceType.ordinal() == ResourceType.values().length - 1){
							tryResetLimboRotationMobs();
							break;
						}
						limboRotationResourceType = ResourceType.values()[limboRotationResourceType.ordinal()+1];
					}
				}
			}
			// Both the timed and the override paths restart the period here, so the next timed
			// rotation is a full period away.
			limboRotationPeriodTick = 0;
		}
		
		// Any held mob or resource counts as grabbed. With nothing held, the counter resets, so
		// each new grab gets the full 120-tick grace period again.
		if(mobGrabbed == null && resourceGrabbed == null){
			grabDrainTick = 0;
		}else{
			grabDrainTick++;
			if(grabDrainTick > 120){
				// After the grace period, only even ticks cost a point, halving the drain rate.
				if(grabDrainTick % 2 == 0){
					this.influenceAmount--;
				}
				if(this.influenceAmount <= 0){
					// The DROP spell is queued without paying its cost and is updated later in
					// this same call. If something is still held on the next tick, the condition
					// holds again and another DROP is queued.
					forceCastSpell(0,0,SpellType.DROP); //Cast 'DROP' spell
					this.influenceAmount = 0;
				}
			}
		}
		
		// Removals are applied before the update loop, so a spell queued for removal during the
		// last tick gets no further update.
		if(activeSpellsRemoval.size() > 0){
			for(SpellBase s : activeSpellsRemoval){
				activeSpells.remove(s);
			}
			activeSpellsRemoval.clear();
		}
		
		if(activeSpells.size() > 0){
			for(SpellBase s : activeSpells){
				s.update();
			}
		}
	}
	
	/**
	 * The mode switches to resources even when the resource limbo is empty. In that case the type
	 * is left unchanged, and the empty-count override sends rotation back to mobs on the next
	 * tick.
	 */
	private void tryResetLimboRotationResources(){
		//need to reset to resources
		if(resource.getLimboResources().size() > 0){
			limboRotationResourceType = ResourceType.values()[0];	
			while(true){
				if(resource.getLimboCount(limboRotationResourceType) > 0){
					break;
				}
				// Steps one constant at a time from the first until a type with a count above 0 is
				// found.
				limboRotationResourceType = ResourceType.values()[limboRotationResourceType.ordinal()+1];	
			}
		}
		limboRotationModeMob = false;
		limboRotationModeResource = true;
	}
	/**
	 * Mirror of tryResetLimboRotationResources: the mode always returns to mobs, and the type
	 * restarts from the first constant only when the mob limbo holds something.
	 */
	private void tryResetLimboRotationMobs(){
		//need to reset to mobs
		if(mob.getLimboMobArray().size() > 0){
			limboRotationMobType = MobType.values()[0];
			while(true){
				if(mob.getLimboCount(limboRotationMobType) > 0){
					break;
				}
				limboRotationMobType = MobType.values()[limboRotationMobType.ordinal()+1];	
			}
		}
		limboRotationModeMob = true;
		limboRotationModeResource = false;
	}
	
	/////////HERE BE SPELL METHODS!////////////
	
	//Spells.
	public void grab(int targetX, int targetY){
		// Pattern shared by every cast method below: the cost is deducted and a spell object
		// queued at the target only when the pool covers it. Otherwise the pool is untouched, no
		// spell is added, and a floater is shown at the target point.
		if(influenceAmount >= grabCost){
			activeSpells.add(new SpellGrab(targetX,targetY));
			influenceAmount -= grabCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}
	
	public void sendToLimbo(int targetX, int targetY){
		if(influenceAmount >= sendToLimboCost){
			activeSpells.add(new SpellSendToLimbo(targetX,targetY));
			influenceAmount -= sendToLimboCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}
	
	public void takeFromLimbo(int targetX, int targetY){
		if(influenceAmount >= takeFromLimboCost){
			activeSpells.add(new SpellTakeFromLimbo(targetX,targetY));
			influenceAmount -= takeFromLimboCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void fireBlast(int targetX, int targetY) {
		if(influenceAmount >= fireBlastCost){
			activeSpells.add(new SpellFireBlast(targetX,targetY));
			influenceAmount -= fireBlastCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void motivateLand(int targetX, int targetY) {
		if(influenceAmount >= motivateLandCost){
			activeSpells.add(new SpellMotivateLand(targetX,targetY));
			influenceAmount -= motivateLandCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void flame(int targetX, int targetY) {
		if(influenceAmount >= flameCost){
			activeSpells.add(new SpellFlame(targetX,targetY));
			influenceAmount -= flameCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void dissolve(int targetX, int targetY) {
		if(influenceAmount >= dissolveCost){
			activeSpells.add(new SpellDissolve(targetX,targetY));
			influenceAmount -= dissolveCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void healingAura(int targetX, int targetY) {
		if(influenceAmount >= healingAuraCost){
			activeSpells.add(new SpellHealingAura(targetX,targetY));
			influenceAmount -= healingAuraCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void magicTorch(int targetX, int targetY) {
		if(influenceAmount >= magicTorchCost){
			activeSpells.add(new SpellMagicTorch(targetX,targetY));
			influenceAmount -= magicTorchCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void distract(int targetX, int targetY) {
		if(influenceAmount >= distractCost){
			activeSpells.add(new SpellDistract(targetX,targetY));
			influenceAmount -= distractCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void drop(int targetX, int targetY) {
		// dropCost is 0, so this else branch runs only if the pool was set below zero, for example
		// through setInfluenceAmount.
		if(influenceAmount >= dropCost){
			activeSpells.add(new SpellDrop(targetX,targetY));
			influenceAmount -= dropCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void recall(int targetX, int targetY) {
		if(influenceAmount >= recallCost){
			activeSpells.add(new SpellRecall(targetX,targetY));
			influenceAmount -= recallCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void resurrect(int targetX, int targetY) {
		if(influenceAmount >= resurrectCost){
			activeSpells.add(new SpellResurrect(targetX,targetY));
			influenceAmount -= resurrectCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void banish(int targetX, int targetY) {
		if(influenceAmount >= banishCost){
			activeSpells.add(new SpellBanish(targetX,targetY));
			influenceAmount -= banishCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void specialInitialWorldMapSpawnIn(int targetX, int targetY) {
		// Also costs 0, so this passes like drop whenever the pool is not negative.
		if(influenceAmount >= specialInitialWorldMapSpawnInCost){
			activeSpells.add(new SpellSpecialInitialWorldMapSpawnIn(targetX,targetY));
			influenceAmount -= specialInitialWorldMapSpawnInCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}

	public void spotlight(int targetX, int targetY) {
		if(influenceAmount >= spotlightCost){
			activeSpells.add(new SpellSpotlight(targetX,targetY));
			influenceAmount -= spotlightCost;
		}else{
			font.newFloater("NOT ENOUGH INFLUENCE!",targetX, targetY);
		}
	}
	
	
	public void removeSpell(SpellBase s){
		// Safe to call while activeSpells is being iterated, since the list itself changes only at
		// the start of the next update.
		activeSpellsRemoval.add(s); //Removal done on update
	}
	
	public int getInfluenceAmount(){
		return influenceAmount;
	}
	
	public void setInfluenceAmount(int amount){
		// No clamping: a value above the maximum or below zero is stored as given.
		influenceAmount = amount;
	}
	
	/**
	 * Example: at 1995 of 2000, adding 10 gives 2005, which is clamped to 2000. At 2000 the early
	 * return skips the addition entirely.
	 */
	public void increaseInfluenceAmount(int amount) throws SlickException{
		if(influenceAmount >= influenceAmountMax)return;
		influenceAmount += amount;
		if(influenceAmount > influenceAmountMax)influenceAmount = influenceAmountMax;
	}
	
	/**
	 * Example: at 30, decreasing by 50 gives -20, which is clamped to 0. A pool already at 0 or
	 * below returns early and is left unchanged.
	 */
	public void decreaseInfluenceAmount(int amount) throws SlickException{
		if(influenceAmount <= 0)return;
		influenceAmount -= amount;
		if(influenceAmount < 0)influenceAmount = 0;
	}
	
	public int getInfluenceAmountMax(){
		return influenceAmountMax;
	}
	
	public boolean isInitialized(){
		return initialized;
	}
	
	public boolean canCastSelectedSpell(){
		return canCast(selectedSpell);
	}
	
	/**
	 * Compares against the same constants as the cast methods. A null or unmatched type falls
	 * through to false.
	 */
	public boolean canCast(SpellBase.SpellType spellType){
		if(spellType == SpellType.GRAB && influenceAmount >= grabCost){
			return true;
		}else if(spellType == SpellType.SEND_TO_LIMBO && influenceAmount >= sendToLimboCost){
			return true;
		}else if(spellType == SpellType.TAKE_FROM_LIMBO && influenceAmount >= takeFromLimboCost){
			return true;
		}else if(spellType == SpellType.FIRE_BLAST && influenceAmount >= fireBlastCost){
			return true;
		}else if(spellType == SpellType.MOTIVATE_LAND && influenceAmount >= motivateLandCost){
			return true;
		}else if(spellType == SpellType.FLAME && influenceAmount >= flameCost){
			return true;
		}else if(spellType == SpellType.DISSOLVE && influenceAmount >= dissolveCost){
			return true;
		}else if(spellType == SpellType.HEALING_AURA && influenceAmount >= healingAuraCost){
			return true;
		}else if(spellType == SpellType.MAGIC_TORCH && influenceAmount >= magicTorchCost){
			return true;
		}else if(spellType == SpellType.DISTRACT && influenceAmount >= distractCost){
			return true;
		}else if(spellType == SpellType.DROP && influenceAmount >= dropCost){
			return true;
		}else if(spellType == SpellType.RECALL && influenceAmount >= recallCost){
			return true;
		}else if(spellType == SpellType.RESURRECT && influenceAmount >= resurrectCost){
			return true;
		}else if(spellType == SpellType.BANISH && influenceAmount >= banishCost){
			return true;
		}else if(spellType == SpellType.SPECIAL_INITIAL_WORLD_MAP_SPAWN_IN && influenceAmount >= specialInitialWorldMapSpawnInCost){
			return true;
		}else if(spellType == SpellType.SPOTLIGHT && influenceAmount >= spotlightCost){
			return true;
		}
		return false;
	}
	
	public int getSelectedCost(){
		return getCost(selectedSpell);
	}
	
	/**
	 * A null or unmatched type returns 0, which cannot be told apart from the zero-cost spells
	 * DROP and the initial spawn-in.
	 */
	public int getCost(SpellBase.SpellType spellType){
		if(spellType == SpellType.GRAB){
			return grabCost;
		}else if(spellType == SpellType.SEND_TO_LIMBO){
			return sendToLimboCost;
		}else if(spellType == SpellType.TAKE_FROM_LIMBO){
			return takeFromLimboCost;
		}else if(spellType == SpellType.FIRE_BLAST){
			return fireBlastCost;
		}else if(spellType == SpellType.MOTIVATE_LAND){
			return motivateLandCost;
		}else if(spellType == SpellType.FLAME){
			return flameCost;
		}else if(spellType == SpellType.DISSOLVE){
			return dissolveCost;
		}else if(spellType == SpellType.HEALING_AURA){
			return healingAuraCost;
		}else if(spellType == SpellType.MAGIC_TORCH){
			return magicTorchCost;
		}else if(spellType == SpellType.DISTRACT){
			return distractCost;
		}else if(spellType == SpellType.DROP){
			return dropCost;
		}else if(spellType == SpellType.RECALL){
			return recallCost;
		}else if(spellType == SpellType.RESURRECT){
			return resurrectCost;
		}else if(spellType == SpellType.BANISH){
			return banishCost;
		}else if(spellType == SpellType.SPECIAL_INITIAL_WORLD_MAP_SPAWN_IN){
			return specialInitialWorldMapSpawnInCost;
		}else if(spellType == SpellType.SPOTLIGHT){
			return spotlightCost;
		}
		return 0;
	}
	
	public void castSelectedSpell(int x, int y){
		castSpell(x,y,selectedSpell);
	}
	
	/**
	 * Every charge and the shortfall message happen inside the per-spell method. A null or
	 * unmatched type does nothing.
	 */
	public void castSpell(int x, int y, SpellType spellType){
		if(spellType == SpellType.GRAB){
			grab(x,y);
		}else if(spellType == SpellType.SEND_TO_LIMBO){
			sendToLimbo(x,y);
		}else if(spellType == SpellType.TAKE_FROM_LIMBO){
			takeFromLimbo(x,y);
		}else if(spellType == SpellType.FIRE_BLAST){
			fireBlast(x,y);
		}else if(spellType == SpellType.MOTIVATE_LAND){
			motivateLand(x,y);
		}else if(spellType == SpellType.FLAME){
			flame(x,y);
		}else if(spellType == SpellType.DISSOLVE){
			dissolve(x,y);
		}else if(spellType == SpellType.HEALING_AURA){
			healingAura(x,y);
		}else if(spellType == SpellType.MAGIC_TORCH){
			magicTorch(x,y);
		}else if(spellType == SpellType.DISTRACT){
			distract(x,y);
		}else if(spellType == SpellType.DROP){
			drop(x,y);
		}else if(spellType == SpellType.RECALL){
			recall(x,y);
		}else if(spellType == SpellType.RESURRECT){
			resurrect(x,y);
		}else if(spellType == SpellType.BANISH){
			banish(x,y);
		}else if(spellType == SpellType.SPECIAL_INITIAL_WORLD_MAP_SPAWN_IN){
			specialInitialWorldMapSpawnIn(x,y);
		}else if(spellType == SpellType.SPOTLIGHT){
			spotlight(x, y);
		}
	}
	
	/**
	 * Queues the spell without any cost check or deduction. update relies on this to drop a held
	 * object once the pool reaches 0.
	 */
	public void forceCastSpell(int x, int y, SpellType spellType){
		if(spellType == SpellType.GRAB){
			activeSpells.add(new SpellGrab(x,y));
		}else if(spellType == SpellType.SEND_TO_LIMBO){
			activeSpells.add(new SpellSendToLimbo(x,y));
		}else if(spellType == SpellType.TAKE_FROM_LIMBO){
			activeSpells.add(new SpellTakeFromLimbo(x,y));
		}else if(spellType == SpellType.FIRE_BLAST){
			activeSpells.add(new SpellFireBlast(x,y));
		}else if(spellType == SpellType.MOTIVATE_LAND){
			activeSpells.add(new SpellMotivateLand(x,y));
		}else if(spellType == SpellType.FLAME){
			activeSpells.add(new SpellFlame(x,y));
		}else if(spellType == SpellType.DISSOLVE){
			activeSpells.add(new SpellDissolve(x,y));
		}else if(spellType == SpellType.HEALING_AURA){
			activeSpells.add(new SpellHealingAura(x,y));
		}else if(spellType == SpellType.MAGIC_TORCH){
			activeSpells.add(new SpellMagicTorch(x,y));
		}else if(spellType == SpellType.DISTRACT){
			activeSpells.add(new SpellDistract(x,y));
		}else if(spellType == SpellType.DROP){
			activeSpells.add(new SpellDrop(x,y));
		}else if(spellType == SpellType.RECALL){
			activeSpells.add(new SpellRecall(x,y));
		}else if(spellType == SpellType.RESURRECT){
			activeSpells.add(new SpellResurrect(x,y));
		}else if(spellType == SpellType.BANISH){
			activeSpells.add(new SpellBanish(x,y));
		}else if(spellType == SpellType.SPECIAL_INITIAL_WORLD_MAP_SPAWN_IN){
			activeSpells.add(new SpellSpecialInitialWorldMapSpawnIn(x,y));
		}else if(spellType == SpellType.SPOTLIGHT){
			activeSpells.add(new SpellSpotlight(x,y));
		}
	}
	
	public SpellBase getSpellInstance(SpellBase.SpellType baseType){
		return spellInstances.get(baseType);
	}
	
	
	public MobBase getMobGrabbed(){
		return mobGrabbed;
	}
	
	public void setMobGrabbed(MobBase m){
		// Setting either grabbed field to non-null starts the grab drain counter on the next
		// update.
		mobGrabbed = m;
	}
	
	public ResourceBase getResourceGrabbed(){
		return resourceGrabbed;
	}
	
	public void setResourceGrabbed(ResourceBase r){
		resourceGrabbed = r;
	}
	
	public void setSelectedSpell(SpellType spellType){
		selectedSpell = spellType;
	}
	
	public SpellType getSelectedSpell(){
		return selectedSpell;
	}
	
	public int getLimboRotationPeriod(){
		return limboRotationPeriod;
	}
	
	public int getLimboRotationPeriodTick(){
		return limboRotationPeriodTick;
	}
	
	/**
	 * Restarts the wait for the next timed rotation. It does not change the current selection.
	 */
	public void resetLimboRotationPeriodTick(){
		limboRotationPeriodTick = 0;
	}
	
	public boolean isLimboRotationModeMob(){
		return limboRotationModeMob;
	}
	
	public boolean isLimboRotationModeResource(){
		return limboRotationModeResource;
	}
	
	public MobType getLimboRotationMobType(){
		return limboRotationMobType;
	}
	
	public ResourceType getLimboRotationResourceType(){
		return limboRotationResourceType;
	}
	
}
