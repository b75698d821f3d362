package rpc.mobs;

import java.util.ArrayList;
import org.newdawn.slick.SlickException;
import rpc.font.FontModule;
import rpc.map.MapModule;
import rpc.mobs.ai.AIBase;
import rpc.mobs.ai.AICombatBuildings;
import rpc.mobs.ai.AICombatMobs;
import rpc.mobs.ai.AIStunned;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobModule;
import rpc.mobs.spritesheet.MobSprite;
import rpc.mobs.spritesheet.MobSprite.MobAnimationFrames;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.resources.ResourceBase;
import rpc.states.StateBase;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

public class MobBase 
{
	protected MapModule map = StateBase.getMapModule();
	protected ParticleModule particle = StateBase.getParticleModule();
	protected ObjectModule object = StateBase.getObjectModule();
	protected MobModule mob = StateBase.getMobModule();
	protected MobJobModule mobJob = StateBase.getMobJobModule();
	protected FontModule font = StateBase.getFontModule();
	protected WeatherModule weather = StateBase.getWeatherModule();
	protected AIBase activeNode; //AI node that is currently active
	protected AICombatMobs aiCombatMobs; //AI combat node, targeting other mobs
	protected AICombatBuildings aiCombatBuildings; //AI combat node, taregting fabricated objects
	protected AIStunned aiStunned; //AI node to handle stuns
	protected MobSprite sprite; //mob's animation/sprite class
	protected int statusIconDelay = 600; //how often the mob draws a status indicator
	protected int statusIconDelayTick; //counter for next status icon draw
	protected float mobX,mobY; //x/y subcoordinates of the mob on the map
	protected int tileX,tileY; //x/y coordinates on the map tilegrid
	protected MobPosition position = MobPosition.NORTH; //which direction the mob is facing right now (north, east, south, west)
	protected MobJobBase.MobJobType mobJobType = MobJobBase.MobJobType.NONE; //mob job type
	protected int hitPoints; //current health
	protected int hitPointsMax; //maximum health
	protected int hunger; //fullness level
	protected int hungerMax; //max fullness level
	protected int energy; //current energy level
	protected int bodyTemp; //current temperature
	protected float baseVelocity; //base movement speed (influenced by conditions to make currentVelocity)
	protected float currentVelocity; //actual velocity
	protected float angle; //current angle that the mob is moving
	protected int happiness; //current happiness level
	protected int happinessMax; //max happiness level
	protected ResourceBase inventoryCarriedSlot; //carried inventory item
	protected ResourceBase inventoryHeadSlot; //carried inventory head slot, its armor percent reduces damage taken
	protected ResourceBase inventoryChestSlot; //carried inventory chest slot, its armor percent reduces damage taken
	protected boolean allowThermal; //can this mob suffer from temperature effects
	protected boolean canThermalFreeze; //enable or disable freezing slowdown effect
	protected boolean canThermalFreezeCritical; //enable or disable critical freezing slowdown effect
	protected boolean canThermalOverheat; //enable or disable overheating slowdown effect
	protected boolean canThermalOverheatCritical; //enable or disable critical overheating slowdown effect
	protected int thermalFreeze; //body temperature at or below which the freezing slowdown applies
	protected int thermalFreezeCritical; //body temperature at or below which the critical freezing slowdown applies
	protected int thermalOverheat; //body temperature at or above which the overheat slowdown applies
	protected int thermalOverheatCritical; //body temperature at or above which the critical overheat slowdown applies
	protected boolean allowHappiness; //ability to influence the mob's happiness level
	protected int happinessRateTick; //tick counter for happiness changes
	protected boolean allowHome; //ability to get a home
	protected int assignedHome = -1; //index for the assigned home
	protected boolean allowSleep; //allows the mob to sleep
	protected int sleepHomeReturnLevel; //energy level at which the mob will return home to sleep
	protected int sleepOutsideEnergyLevel; //energy level will sleep outside if not already sleeping
	protected boolean allowHunger; //allows the mob to be hungry
	protected int hungerHungryFoodSearchLevel; //hunger level when the mob will start looking for food
	protected boolean allowSocial; //ability to social with other mobs
	protected MobBase mate; //current mating partner	
	protected boolean pregnant; //is the mob currently pregnant
	protected boolean allowWork; //mob can toggle work
	protected boolean dead; //is the mob dead or not
	protected boolean allowCombat; //ability to combat with other mobs or buildings
	protected int combatStunChance; //chance to get stunned by an attack
	protected boolean combatCanAttackMobs; //can attack mobs when defending
	protected boolean combatCanAttackBuildings; //can attack buildings when defending
	protected boolean stunned; //is this mob stunned or not
	protected int stunnedAmount; //amount of stun time
	protected MobBase combatTargetMob; //currently targeted mob to fight
	protected ObjectBase combatTargetBuilding; //currently targeted building to fight
	protected boolean allowOnFire; //can this mob go on fire or not
	protected boolean onFire; //is the mob on fire right now
	protected int onFireAmount; //how much fire damage is left
	protected boolean allowFrozen; //can this mob get frozen
	protected boolean frozen; //is the mob frozen solid
	protected int frozenAmount; //how much frozen damage is left
	protected int assignedSpawn = -1; //where did this mob come from or should be respawned to
	protected boolean invulnerable; //is the mob immune to damage
	protected ParticleModule.ParticleSet bloodType; //the kind of blood this mob has
	protected int bleedingAmount; //how much time the mob is bleeding
	
	
	//mob position selection
		public enum MobPosition
		{
			NORTH,
			EAST,
			SOUTH,
			WEST		
		}
	
	protected void statusIcons() throws SlickException		
	{
		if (dead)
			return; //quit when dead		
		
		statusIconDelayTick++; //update status icon delay tick 
		
		// The tick resets to a random value in the 0-100 range and not to 0. This staggers the
		// icon floaters so mobs don't all pop icons on the same frame.
		if (statusIconDelayTick >= statusIconDelay) //if status icon tick is higher than delay rate 
		{
			//if allowed to have happiness and mob's happiness is low, draw status icon
			if (allowHappiness && happiness < (happinessMax * 0.10f))
			{
				font.newFloater("iconSad",mobX + 4,mobY);				
			}
			//if allowed to have hunger and mob's hunger is lower than worrisome level, draw status icon
			if (allowHunger && hunger < hungerHungryFoodSearchLevel)
			{
				font.newFloater("iconStarving",mobX + 4,mobY);				
			}
			//if allowed to sleep and mob's energy level is lower than worrisome levels, draw status icon
			if (allowSleep && ((allowHome && energy < sleepHomeReturnLevel) || (energy < sleepOutsideEnergyLevel)) )
			{
				font.newFloater("iconEnergy",mobX + 4,mobY);				
			}
			//if allowed to have home and is currently homeless, draw status icon
			if (allowHome && assignedHome == -1)
			{
				font.newFloater("iconHomeless",mobX + 4,mobY);				
			}			
			
			// Because this reset is random, icons show roughly every 500-600 ticks and not at a
			// fixed rate.
			statusIconDelayTick = Utilities.randomInt(100); //reset status icon tick using a random number
		}
	}	
			
	//returns current mob position value
	public MobPosition getPosition() {
		return position;
	}
	
	// updating new position (movement and labor)
	public void setPosition(MobPosition newPosition)
	{
		position = newPosition; 
	}

	//set the current animation frame to display
	protected void setAnimation(MobAnimationFrames animation)
	{
		sprite.setPosition(animation);
	}
	
	//displays the correct idle facing frame based on position (north, east, south and west)
	public void setPositionFace()
	{
		if (inventoryCarriedSlot != null) //if there's an item in the carried slot...
		{
			switch (getPosition())
			{
				case NORTH:
					setAnimation(MobAnimationFrames.HOLD_NORTH);
					break;
				case EAST:
					setAnimation(MobAnimationFrames.HOLD_EAST);
					break;
				case SOUTH:
					setAnimation(MobAnimationFrames.HOLD_SOUTH);
					break;
				case WEST:
					setAnimation(MobAnimationFrames.HOLD_WEST);
					break;
			}			
		}
		else //if the carried slot is empty....
		{
			switch (getPosition())
			{
				case NORTH:
					setAnimation(MobAnimationFrames.FACE_NORTH);
					break;
				case EAST:
					setAnimation(MobAnimationFrames.FACE_EAST);
					break;
				case SOUTH:
					setAnimation(MobAnimationFrames.FACE_SOUTH);
					break;
				case WEST:
					setAnimation(MobAnimationFrames.FACE_WEST);
					break;
			}			
		}
	}	
	
	//displays the correct eating frame based on position	
	public void setPositionEat()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.EAT_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.EAT_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.EAT_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.EAT_WEST);
				break;
		}
	}		
	
	//displays the correct walking frame based on position and if carrying an item
	public void setPositionWalk()
	{
		if (inventoryCarriedSlot != null) //carrying an item					
		{
			switch (getPosition())
			{
				case NORTH:
					setAnimation(MobAnimationFrames.CARRY_NORTH);
					break;
				case EAST:
					setAnimation(MobAnimationFrames.CARRY_EAST);
					break;
				case SOUTH:
					setAnimation(MobAnimationFrames.CARRY_SOUTH);
					break;
				case WEST:
					setAnimation(MobAnimationFrames.CARRY_WEST);
					break;
			}			
		}
		else //not carrying an item
		{
			switch (getPosition())
			{
				case NORTH:
					setAnimation(MobAnimationFrames.WALK_NORTH);
					break;
				case EAST:
					setAnimation(MobAnimationFrames.WALK_EAST);
					break;
				case SOUTH:
					setAnimation(MobAnimationFrames.WALK_SOUTH);
					break;
				case WEST:
					setAnimation(MobAnimationFrames.WALK_WEST);
					break;
			}			
		}
	}	
	
	//displays the correct sleep frame based on position
	public void setPositionSleep()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.SLEEP_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.SLEEP_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.SLEEP_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.SLEEP_WEST);
				break;
		}		
	}	
	
	//displays the correct using a tool frame based on position
	public void setPositionInteractWithTool()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.INTERACT_WITH_TOOL_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.INTERACT_WITH_TOOL_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.INTERACT_WITH_TOOL_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.INTERACT_WITH_TOOL_WEST);
				break;
		}		
	}		
	
	//displays the correct labor unarmed frame based on position
	public void setPositionInteract()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.INTERACT_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.INTERACT_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.INTERACT_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.INTERACT_WEST);
				break;
		}		
	}		
	
	//draws correct fleeing frame based on position
	public void setPositionFlee()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.FLEE_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.FLEE_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.FLEE_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.FLEE_WEST);
				break;
		}		
	}	
	
	//plays correct death frame based on position
	public void setPositionDeath()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.DEATH_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.DEATH_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.DEATH_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.DEATH_WEST);
				break;
		}		
	}		
	
	//plays correct decay frame based on position
	public void setPositionDecay()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.DECAY_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.DECAY_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.DECAY_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.DECAY_WEST);
				break;
		}		
	}			
	
	//play correct hit animation based on position
	public void setPositionHit()
	{
		switch (getPosition())
		{
			case NORTH:
				sprite.playAnimation(MobAnimationFrames.HIT_NORTH);
				break;
			case EAST:
				sprite.playAnimation(MobAnimationFrames.HIT_EAST);
				break;
			case SOUTH:
				sprite.playAnimation(MobAnimationFrames.HIT_SOUTH);
				break;
			case WEST:
				sprite.playAnimation(MobAnimationFrames.HIT_WEST);
				break;
		}		
	}		
	
	/**
	 * Runs once per update. Rain burns fire off three times as fast. Damage is random, averaging
	 * one point per 50 ticks burning.
	 */
	private void updateOnFire() throws SlickException
	{
		if (onFireAmount > 0) //if mob is still on fire
		{
			// This flag is also read by takeDamage, which skips the hit animation while burning.
			onFire = true; //in case we need to know that the mob is on fire
			
			if (weather.isRaining()) //raining
			{
				onFireAmount -= 3; //reduce the amount of fire damage left
			}
			else //not raining
			{
				onFireAmount--; //reduce fire damage by one
			}			
			
			// Flame particles appear only above 50 remaining, so a dying fire burns on invisibly.
			if (onFireAmount > 50) //if there's a lot of fire left
			{
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2,2),getCenterPixelY(true) + Utilities.randomInt(-6,6),ParticleType.FIRE,ParticleSet.FIRE_RED); //draw red flames
				if (Utilities.randomInt(3) == 0) //small chance for smoke as well
				{
					particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2,2),getCenterPixelY(true) + Utilities.randomInt(-6,6),ParticleType.SMOKE,ParticleSet.GRAY); //draw smoke
				}
			}		
			
			if (Utilities.randomInt(50) == 0) //random chance to take fire damage
			{
				// Heat damage goes through takeDamage, so armor can absorb it. With a positive
				// stun chance it can also trigger a stun.
				if (allowThermal)
					increaseBodyTemp(2);
				
				takeDamage(1,mobX,mobY,DamageType.HEAT); //take one heat damage
			}
			
			if (allowHappiness) //if mob can be happy
			{
				// This cost is taken from happinessRateTick and not from happiness directly, so
				// the effect depends on how that tick is consumed.
				happinessRateTick -= 30; //lose happiness gradually while on fire
			}
		}
		else //not on fire right now
		{
			onFire = false; //set to not on fire
			// Rain's step of 3 can leave the amount negative, so it is brought back to 0.
			onFireAmount = 0; //set fire damage to zero, just to be safe
		}
		
	}
	
	/**
	 * This mirrors updateOnFire, but cold damage goes straight to decreaseHitPoints. Armor, stun
	 * and blood therefore never apply to freezing.
	 */
	private void updateFrozen() throws SlickException
	{
		if (frozenAmount > 0) //if the mob is still frozen
		{
			frozen = true; //in case we need to know that the mob is frozen
			
			if (weather.isRaining()) //currently raining
			{
				// Rain thaws the frozen state three times as fast.
				frozenAmount -= 3; //reduce freezing to three times as fast...
			}
			else //not raining
			{
				frozenAmount--; //reduce frozen level by one
			}
			
			if (Utilities.randomInt(20) == 0) //very small random chance to draw blue cold mist
			{
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2,2),getCenterPixelY(true) + Utilities.randomInt(-6,6),ParticleType.SMOKE,ParticleSet.FIRE_BLUE);				
			}
			
			if (Utilities.randomInt(150) == 0) //random chance to take damage from cold
			{
				if (allowThermal)
					decreaseBodyTemp(2);
				
				decreaseHitPoints(1,DamageType.FREEZING);
			}
			
			if (allowHappiness) //if mob can be happy
			{
				happinessRateTick -= 30; //lose happiness gradually for being cold
			}
		}
		else //no longer frozen
		{
			frozen = false; //set to not frozen
			// Clears any negative remainder left by the rain step of 3.
			frozenAmount = 0; //set frozen damage to zero, just to be safe
		}		
	}	
	
	//set how much fire damage the mob is taking
	public void setOnFire(int amount) throws SlickException
	{
		// The amount adds to any fire still burning, so repeated ignitions lengthen the burn.
		if (allowOnFire)
			onFireAmount += amount;
	}
	
	//set how much frozen damage the mob is taking
	public void setFrozen(int amount) throws SlickException
	{
		if (allowFrozen)
			frozenAmount += amount;
	}
		
	//damage types	
	public enum DamageType
	{
		NONE,
		REGULAR,
		FIRE,
		ICE,
		POISON,
		STARVING,
		FREEZING,
		HEAT,
		LIGHTNING
	}
	
	//take damage from an attack
	public void takeDamage(int i,float x,float y,DamageType type) throws SlickException
	{
		takeDamage(i,x,y,null,null,type);
	}	
	
	//take damage from a fabricated object
	public void takeDamage(int i,float x,float y,ObjectBase o,DamageType type) throws SlickException
	{	
		takeDamage(i,x,y,null,o,type);
	}	
	
	//take damage from another mob
	public void takeDamage(int i,float x,float y,MobBase m,DamageType type) throws SlickException
	{		
		takeDamage(i,x,y,m,null,type);
	}		
	
	public void takeDamage(int d,float x,float y,MobBase m,ObjectBase o,DamageType type) throws SlickException
	{	
		// Dead or invulnerable mobs ignore damage entirely, including ignition and retaliation.
		if (dead || invulnerable)
		{
			return; //if dead or invulnerable, don't bother continuing
		}

		float damageOut = d;
		float armorReductionMultiplier = 0; //track how much armor reduces damage

		//armor when taking a hit
		if (inventoryHeadSlot != null) 
			armorReductionMultiplier += inventoryHeadSlot.getType().getArmorPercent();
		if (inventoryChestSlot != null) 
			armorReductionMultiplier += inventoryChestSlot.getType().getArmorPercent();		

		//calculate the armor multiplier into the damage being inputted
		damageOut -= damageOut * (armorReductionMultiplier / 100f);
		
		// The truncated int value is tested, so 0.9 damage after armor counts as fully absorbed.
		// That return also skips stun, retaliation and the hit animation.
		if ((int)damageOut <= 0) //absorbed all the damage...
		{
			return; //if the attack didn't do anything, return
		}			
		
		//calculate stun chance based on damage and mob's base stun chance...more damage means a better chance to be stunned
		int combatStunChanceModified = combatStunChance - (int)damageOut;
		if (combatStunChanceModified <= 0) //not likely to be stunned
			combatStunChanceModified = 1; //always a chance to stun											

		if (!onFire) //if we're not on fire
			setPositionHit(); //play the animation for being attacked

		// Fire and lightning set the mob alight for 20 ticks per point of post-armor damage.
		if (this.allowOnFire && (type == DamageType.FIRE || type == DamageType.LIGHTNING))
		{
			setOnFire((int)damageOut * 20);
		}

		if (Utilities.randomInt(combatStunChanceModified) == 0) //random chance for a stun
		{
			// Stun time stacks across hits. The node only switches on the first stun, so repeated
			// hits extend the stun without re-entering the node.
			stunnedAmount += 10 + damageOut; //add 10 + how much damage was left after armor to the stun timer

			if (stunned == false)
			{
				this.activeNode.switchNode(this.aiStunned); //if we're not already stunned, switch to new stun node
			}
		}

		// The stunned flag is read after the stun roll above. A mob that only just switched to the
		// stun node may still pick up a combat target in this same hit.
		if ((!this.stunned) && this.allowCombat) //if we're not stunned and can combat
		{
			//if we're allowed to attack mobs, the attacker is a mob, and we don't have the current target mob...
			if (this.combatCanAttackMobs && m != null && this.combatTargetMob == null)
			{
				this.activeNode.switchNode(this.aiCombatMobs); //switch to combat node
				this.combatTargetMob = m; //then target that mob
			}			

			//if we're allowed to attack buildings, the attacker is a building, and we don't have the current building target...
			if (this.combatCanAttackBuildings && o != null && this.combatTargetBuilding == null)
			{
				this.activeNode.switchNode(this.aiCombatBuildings); //switch to combat node
				this.combatTargetBuilding = o; //then target that building
			}				
		}

		//lower health
		this.decreaseHitPoints((int)damageOut,m,o,type); //input the new calculated damage...
		
		if (this.bloodType != null) //if this mob bleeds
		{
			int bloodAmount = 0; //amount of blood
			// Missing health on a 0-10 scale: at 30/100 hp the ratio ceils to 3, so hpLeft is 7. A
			// mob at full health gives 0, and any hp above 0 gives at most 9.
			int hpLeft = 10 - (int)Math.ceil(((float)this.hitPoints / (float)this.hitPointsMax) * 10f); //how much health is missing on a one to ten scale
			
			// Blood spray and bleeding only start while under 8, so a mob missing 80% or more of
			// its health adds no blood here. The loop below then draws zero particles.
			if (hpLeft < 8) //if the mob is hurt
			{
				// Both halves use integer division. With 5 damage and hpLeft 7 the result is (2 *
				// 3) + 1 = 7 particles, and the +1 keeps at least one particle once hurt.
				bloodAmount = (((int)damageOut / 2) * (hpLeft / 2)) + 1; //draw blood based on the damage left after armor
				this.bleedingAmount += 100 * hpLeft;
				//the lower the hp, the more blood is drawn
			}
			
			//change the angle of the particle based on the difference between the source of the damage and mob center
			double xDiff = (this.getCenterPixelX(true) - x);
			double yDiff = (this.getCenterPixelY(true) - y);
			float angle = (float)Math.toDegrees(Math.atan2(yDiff, xDiff));
			
			//draw the blood particles
			for (int particleIndex = 0; particleIndex < bloodAmount; particleIndex++)
			{
				//new particle with the angle set
				particle.newParticle(getCenterPixelX(true),getCenterPixelY(true),angle,ParticleType.BLOOD,this.bloodType);		
			}
		}
	}	
		
	/**
	 * The mate is released before the mob array is scanned, so a mate that targets this mob still
	 * gets interrupted below.
	 */
	public void unassignFromAll() throws SlickException
	{
		if (this.allowSocial && this.mate != null) //if social and we have a mate
		{
			this.mate.setMate(null); //tell the mate we aren't mates anymore
			this.mate.decreaseHappiness(50); //make them unhappy
			this.setMate(null); //make sure we don't have a mate anymore
		}
		
		unequipAndDropAll(); //drop all items
		
		MobBase m; //cycle through all the mobs
		ArrayList<MobBase> mobArray = mob.getMobArray();
		for (int mobIndex = 0;mobIndex < mobArray.size(); mobIndex++)
		{
			m = mobArray.get(mobIndex);
			// Any mob chatting with or attacking this one is sent back to its start node, so it
			// stops holding a reference to a mob that is leaving.
			if (m.getChatTarget() == this || m.getCombatTargetMob() == this) //if this is where they intended to chat/fight...
			{
				m.interruptNode(m.getAIStart()); //have them give up
			}
		}			
		
		if (this.allowWork) //if this mob is allowed to work
		{
			// The worker count for this job is lowered by one for any mob allowed to work,
			// whatever its job type.
			mobJob.decreaseCurrentWorkers(this.mobJobType,1); //reduce the number of workers of this job type by one
		}
		
		unassignFromBuildings();
	}
	
	//unassign and unequip from current assigned building
	public void unassignFromBuildings()
	{
		if (this.assignedHome != -1) //if there's an assigned home
		{
			((ObjectBase)(this.object.getObjects().get(this.assignedHome))).getOccupants().remove((MobBase)this); //remove from the home's occupant list
			this.assignedHome = -1; //no home...
		}
		if (this.assignedSpawn != -1) //if there's an assigned spawn
		{
			((ObjectBase)(this.object.getObjects().get(this.assignedSpawn))).getSpawns().remove((MobBase)this); //remove from the spawn's mobs list
			this.assignedSpawn = -1; //no spawn...
		}	
	}
	
	//assign this mob to a new home
	protected void assignHome(int newHome)
	{
		// The old home is left before the new one is joined, so the mob sits in at most one
		// occupant list.
		if (this.assignedHome != -1) //if there was a home assigned already
			((ObjectBase)(this.object.getObjects().get(this.assignedHome))).getOccupants().remove((MobBase)this); //remove from that home
		
		this.assignedHome = newHome; //assign to the new home
		((ObjectBase)(this.object.getObjects().get(this.assignedHome))).getOccupants().add((MobBase)this); //add to the home's occupants
	}
			
	//assign this mob to a spawn
	protected void assignSpawn(int newSpawn)
	{
		// The spawn is swapped the same way as a home: leave the old spawn list, then join the new
		// one.
		if (this.assignedSpawn != -1) //if there was a spawn assigned already
			((ObjectBase)(this.object.getObjects().get(this.assignedSpawn))).getSpawns().remove((MobBase)this); //remove from that spawn
		
		this.assignedSpawn = newSpawn; //assign to the new spawn
		((ObjectBase)(this.object.getObjects().get(this.assignedSpawn))).getSpawns().add((MobBase)this); //add to the spawn's mobs list
	}	
	
	public void consumeResource(ResourceBase resource)
	{
		resource.useResource(1);
		// Hunger refills by the food percent of hungerMax. 25% food on a max of 200 adds 50,
		// truncated to an int. One unit of the resource is used per call.
		increaseHunger((int) (this.hungerMax * (resource.getType().getFoodPercent() / 100f)));			
	}
	
	/**
	 * Rebuilds currentVelocity from baseVelocity on each call, so the multipliers never pile up
	 * across calls.
	 */
	protected void calculatedCurrentVelocity()
	{
		this.currentVelocity = baseVelocity;
		
		float mCost = map.getMovementCost(tileX, tileY);
		// This normalises the tile cost against the base cost. A tile costing the base value gives
		// 0. A cheaper tile gives a positive boost, and a dearer one gives a negative one, e.g.
		// cost 15 against base 10 gives -0.5, halving speed.
		mCost = (map.getBaseMovementCost() - mCost) / map.getBaseMovementCost();
				
		this.currentVelocity += this.currentVelocity * mCost; //increase the velocity based on movement cost (higher is slower)
		
		if (this.inventoryCarriedSlot != null) //carrying an item
		{
			this.currentVelocity *= 0.8f; //reduce speed
		}		
		
		if (this.pregnant)
		{
			this.currentVelocity *= 0.8f;
		}

		if (weather.isSnowing()) //it's snowing
		{
			this.currentVelocity *= 0.8f; //reduce speed due to snow
		}
		
		if (weather.isRaining()) //it's raining
		{
			this.currentVelocity *= 0.9f; //reduce speed due to rain
		}
		
		if (weather.isHighWind())
		{
			this.currentVelocity *= 0.8f;
		}
		else if (weather.isLowWind())
		{
			this.currentVelocity *= 0.9f;
		}
		
		// Only one thermal slowdown applies per call. Critical levels are checked before the
		// milder ones, so a critically cold mob takes 0.8 and not 0.8 * 0.9.
		if (this.allowThermal)
		{
			if (this.canThermalFreezeCritical && bodyTemp <= this.thermalFreezeCritical)
			{
				this.currentVelocity *= 0.8f; //cold is gettin' to us...
			}
			else if (this.canThermalOverheatCritical && bodyTemp >= this.thermalOverheatCritical)
			{
				this.currentVelocity *= 0.8f; //it's hot out there...
			}
			else if (this.canThermalFreeze && bodyTemp <= this.thermalFreeze)
			{
				this.currentVelocity *= 0.9f; //cold is gettin' to us...
			}
			else if (this.canThermalOverheat && bodyTemp >= this.thermalOverheat)
			{
				this.currentVelocity *= 0.9f; //it's hot out there...
			}			
		}
		
		if (this.combatTargetMob != null) //person's chasing after someone
		{
			this.currentVelocity *= 1.2f;
		}
		
		// The final speed is clamped to 0.15-3 after every multiplier, so stacked weather and load
		// penalties can never stop a mob.
		if (this.currentVelocity < 0.15f) //make sure the velocity doesn't go too slow...
		{
			this.currentVelocity = 0.15f;
		}
		
		if (this.currentVelocity > 3f)
		{
			this.currentVelocity = 3f;
		}
	}

}
