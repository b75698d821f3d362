/*
 * Builds an adult villager mob. The main constructor runs in this order: it picks a random gender
 * and name, sets which groups are hostile and friendly, and loads the sprite sheet for its type.
 * It then draws skin and hair from fixed palettes and assigns the behaviour tuning fields
 * inherited from MobBase. Last, it calls calculateStats, rolls a level and sets the starting
 * meters. The constructors that take another MobBase first run that full random setup, then
 * overwrite it with the source mob's location, identity, attributes, home, palette-matching
 * colours and meters. The string-array constructor hands everything to MobBase and fills no
 * palette.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

//********************************************************************************************************************************************************
public class MobVillagerAdult extends MobBase
	{
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public ArrayList<Color> hairColors = new ArrayList<Color>();
	/**
	 * Both palettes are per-instance lists filled by the main constructor. The copy constructors
	 * also use them to check whether a source mob's colours belong to this palette.
	 */
	public ArrayList<Color> skinColors = new ArrayList<Color>();
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public MobVillagerAdult (int id, float x, float y, boolean updateReachMap) throws SlickException
		{
		// A null message means the main constructor shows no console banner.
		this(id, x, y, null, updateReachMap);
		}
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public MobVillagerAdult (int id, float x, float y, String message, boolean updateReachMap) throws SlickException
		{
		// MobBase is built with the id, coordinates and reach-map flag before any field below is
		// assigned.
		super(id, x, y, updateReachMap);

		// Comparing randomInt(2) against 0 splits the roll into two outcomes, so either gender can
		// come up. Gender is set before generateFullName runs.
		gender = Utilities.randomInt(2) == 0 ? MobGender.MALE : MobGender.FEMALE;

		generateFullName();

		// Monsters are the only hostile group. Villagers, golems and nomads are friendly.
		mobType  = MobType.VILLAGER;
		mobGroup = MobGroup.VILLAGER;
		hostileMobGroups.add(MobGroup.MONSTER);
		friendlyMobGroups.add(MobGroup.VILLAGER);
		friendlyMobGroups.add(MobGroup.GOLEM);
		friendlyMobGroups.add(MobGroup.NOMAD);

		// createMobSpriteSheet takes mobType, so the mobType assignment above must stay before
		// this call.
		sprite = mob.createMobSpriteSheet(mobType);
		
		// SKIN COLOR		
		skinColors.add(new Color(0xffE5A073));		
		skinColors.add(new Color(0xffBA6C49));	
		skinColors.add(new Color(0xff704139));	
 		// The index is drawn from the list's size, so adding a colour to the palette widens the
 		// choice without touching this line.
 		int randomSkin = Utilities.randomInt(skinColors.size());
		// Slot 0 holds skin colour. The copy constructors compare slot 0 of the source mob against
		// skinColors.
		colorLayers[0] = skinColors.get(randomSkin);
				
		// HAIR COLOR
		hairColors.add(new Color(0xff090806));
		hairColors.add(new Color(0xff2C222B));
		hairColors.add(new Color(0xff71635A));
		hairColors.add(new Color(0xffB7A69E));
		hairColors.add(new Color(0xffD6C4C2));
		hairColors.add(new Color(0xffCABFB1));
		hairColors.add(new Color(0xffDCD0BA));
		hairColors.add(new Color(0xffE6CEA8));
		hairColors.add(new Color(0xffE5C8A8));
		hairColors.add(new Color(0xffDEBC99));
		hairColors.add(new Color(0xffB89778));
		hairColors.add(new Color(0xffA56B46));
		hairColors.add(new Color(0xffB55239));
		hairColors.add(new Color(0xff8D4A43));
		hairColors.add(new Color(0xff91553D));
		hairColors.add(new Color(0xff533D32));
		hairColors.add(new Color(0xff3B3024));
		hairColors.add(new Color(0xff554838));
		hairColors.add(new Color(0xff4E433F));
		hairColors.add(new Color(0xff504444));
		hairColors.add(new Color(0xff6A4E42));
		hairColors.add(new Color(0xffA7856A));
		hairColors.add(new Color(0xff977961));		
 		// The palette holds 23 entries, so this call is randomInt(23).
 		int randomHair = Utilities.randomInt(hairColors.size());
		// Slot 1 holds hair colour, checked against hairColors when copying from another mob.
		colorLayers[1] = hairColors.get(randomHair);
						
		// HAT COLOR
		colorLayers[2] = new Color(0xff040886);
		
		// CHEST/LEGS COLOR
		colorLayers[3] = new Color(0xff007076);					
					
		// Aggressiveness is rolled from randomInt(30) with no offset.
		aggressiveness = Utilities.randomInt(30);	
		
		// These caps bound the random level rolled after calculateStats.
		levelCapLow  = 1;	
		levelCapHigh = 3;

		// STATS
		statVelocityBase     		= 0.65f;		
		statVelocityMultiplier 		= 0.0015f;		
		experienceMultiplier        = 150;
		experienceHappinessBoostWhenLevel = 25;
		statsExperiencePerLevel     = 50;
		statStrengthChance      	= 10;	
		statDexterityChance     	= 10;    
		statIntelligenceChance  	= 10; 	
		
		// INVENTORY
		allowInventory                    = true;  
		// All equipment slots are enabled for adults: head, chest, tool, weapon and both item
		// slots.
		allowInventoryEquipBuildings      = true;
		inventorySearchChance               = 100;
		inventoryNearbyResourcesOnGroundDistance = 8;
		canInventorySearchVillage         = true; 
		canInventoryEquipHead             = true;
		canInventoryEquipChest            = true;
		canInventoryEquipTool             = true;
		canInventoryEquipWeapon           = true;
		canInventoryEquipItemOne          = true;
		canInventoryEquipItemTwo          = true;
		
		// HEALTH							
		allowHealthRegen       				= true;
		// Regeneration and repair values are tuning numbers read by MobBase logic. Repair uses 0.4
		// normally and 0.1 on a critical roll.
		healthRegenRate						= 500;
		allowHealthRepair           		= true;
		healthRepairChance             		= 100;
		healthRepairCriticalChance          = 5;
		healthRepairPercentage         		= 0.4;
		healthRepairCriticalPercentage      = 0.1;
		// THERMAL
		allowThermal                   		= true;   																					  
		canThermalFreeze                    = true;
		canThermalFreezeCritical            = true;
		canThermalOverheat             		= true;
		canThermalOverheatCritical          = true;
		// The thresholds rise in order: critical freeze 5, freeze 20, baseline 50, overheat 80,
		// critical overheat 95. The starting bodyTemp is the baseline offset by randomInt(-5,5),
		// so it begins well inside the 20 to 80 band.
		thermalBaseline                		= 50;
		thermalFreeze                  		= 20;
		thermalFreezeCritical               = 5;
		thermalOverheat                		= 80;
		thermalOverheatCritical             = 95;
		thermalIncreaseTempChance      		= 400;
		thermalAdjustRate                  	= 1000;
		// HAPPINESS
		allowHappiness               		= true;
		happinessRate                  		= 1000;
		// WANDERING							
		allowWander                    		= true;
		// Wander weights run from 10 for aimless wandering up to 1000 for both home and mate.
		wanderChance                   		= 100;  
		wanderPreferVillage 		   	 	= true; 
		canWanderAimlessly                	= true;
		wanderAimlesslyWeight             	= 10;
		wanderAimlesslyDistance           	= 8;
		canWanderObjects                  	= true;
		wanderObjectWeight                	= 150;
		canWanderRadiancePools            	= true;
		wanderRadiancePoolsWeight         	= 250;
		canWanderInRangeObjectsOnly       	= true;
		canWanderHome                   	= true;
		wanderHomeWeight                	= 1000;
		// Mate wandering is switched on here, alongside the mating fields in the social block.
		canWanderMate                     	= true;
		wanderMateWeight                  	= 1000;		
		// CONFUSED																												
		allowConfused                       = true;
		// Confusion and panic settings: panic has both a lower chance value and a shorter
		// break-away value than confusion.
		confusedChance                      = 14000;
		confusedWanderChance                = 300;
		confusedBreakAwayChance             = 1000;
		confusedWanderDistance              = 6;
		// PANIC								
		allowPanic                          = true;
		panicChance                         = 100;
		panicBreakAwayChance                = 500;
		panicDistance                       = 6;		
		// HOME																														 																			
		allowHome                      		= true;
		// Home visiting and the enter and leave weights all use 2000.
		homeVisitChance                		= 2000;				
		homeFindChance                      = 10;
		homeEnterWeight                		= 2000;
		homeLeaveWeight                		= 2000;
		inHomeSleepWeight              		= 100;
		inHomeEatWeight                		= 100;
		// SLEEP
		allowSleep                    		= true;
		canSleepOutside                   	= true; 
		canSleepHome                      	= true;
		// Sleep at home and sleep outside each have their own energy level, delay and break-away
		// values.
		sleepHomeReturnLevel             	= 20; 
		sleepHomeEnergyLevel              	= 50;
		sleepHomeDelay						= 30;
		sleepHomeBreakawayLevel           	= 80;
		sleepHomeBreakawayChance          	= 5;
		sleepOutsideEnergyLevel           	= 5;
		sleepOutsideChance                	= 100;
		sleepOutsideDelay					= 60;
		sleepOutsideBreakawayLevel        	= 40;
		sleepOutsideBreakawayChance       	= 10;			
		energyDecayRate                   	= 1500;
		// INCAPACITATED				
		allowIncapacitated                	= true;
		// The incapacitated break-away chance is 15000, the largest chance value in this
		// constructor.
		incapacitatedBreakawayChance      	= 15000;
		// HUNGER	
		allowHunger                    		= true;
		// Hunger levels step up from starvation 10 to hungry 20 to snack 50.
		hungerFindFoodChance                = 20;
		canFoodSearchInBuildings           	= true;
		hungerStarvationFoodSearchLevel     = 10;
		hungerHungryFoodSearchLevel         = 20;
		hungerSnackSearchLevel         		= 50;	
		hungerHungryFoodSearchDistance      = 16;
		hungerHarvestTime					= 1000;				
		hungerInHomeEatLevel       			= 50;
		hungerEatBreakawayLevel       		= 75;
		hungerEatBreakawayChance      		= 3;
		hungerDecayRate                    	= 1800;
		hungerStarvationRate       			= 500;					
		// SOCIAL				
		allowSocial                     	= true;			
		// The mating, coitus, pregnancy and birth fields are assigned only in this class. The
		// child constructor sets chat fields alone.
		canSocialMate                      	= true;			
		socialMateChance                		= 6000;				
		socialInHomeCoitusChance        	= 100;				
		socialCoitusDelay						= 50000;								
		socialPregnantDelay               		= 90000;						
		socialMateVisitHappinessBoost      		= 5;				
		socialCoitusChance              		= 12500;				
		socialCoitusHappinessBoost     			= 10;				
		socialCoitusEnergyUse       			= 20;				
		socialCoitusHungerUse       			= 10;											
		socialPregnantChance        			= 4;				
		// socialPregnantMaximum is 3, and twins and triplets each have their own chance value.
		socialPregnantMaximum        			= 3;				
		socialGestationDelay  					= 10000;						
		socialTwinsChance       				= 40;				
		socialTripletsChance               		= 80;				
		socialBirthHappinessBoost     			= 40;				
		socialBirthEnergyDecrease    			= 50;	
		socialBirthHungerDecrease      			= 30;											
		// The chat settings prefer village partners within a search radius of 2.
		socialChatChance               			= 40;				
		socialChatPrefersVillage 				= true; 
		socialChatBreakawayChance           	= 3000;			
		socialChatSearchRadius              	= 2;			
		socialChatInterruptChance           	= 40;
		// WORK
		allowWork                    		= true;							
		// Work is switched on with a chance of 30 and an energy cutoff of 10.
		workChance                    		= 30;
		workEnergyCutoff               		= 10;
		workNearbyResourcesOnGroundDistance = 16;
		// COMBAT																								
		allowCombat                    		= true;
		// Combat is allowed against both mobs and buildings, with a reposition chance used when
		// attacking buildings.
		combatSearchDistance               	= 6;
		combatAggroChance                 	= 50;
		combatFleeSearchDistance          	= 32;
		combatFleeRandomDistance           	= 64;
		combatAttackBreakawayChance       	= 300;
		combatFleeBreakawayChance         	= 300;
		combatStunChance                  	= 10;
		combatPrefersVillage 			   	= true; 
		combatCanAttackMobs  				= true; 
		combatCanAttackBuildings			= true; 
		combatAttackBuildingRepositionChance = 50;
		// ON-FIRE					
		allowOnFire                        	= true; 
		// Catching fire can trigger panic, with a chance value of 50.
		onFireCanPanic                      = true;
		onFirePanicChance                   = 50;
		// FROZEN
		allowFrozen                        	= true; 
		// GHOST
		allowGhost                         	= true;
		// The ghost spawned for an adult is of type GHOST.
		ghostSpawnType                      = MobType.GHOST;
		// GRAPHICS	
		maximumAlpha                    	= 1.0f;
		// Red blood particles are used. maximumAlpha is 1.0.
		bloodType                           = ParticleModule.ParticleSet.BLOOD_RED;		
				
		// NO GROWTH
						
		calculateStats();		
									
		// With caps 1 and 3 this becomes 1 + randomInt(3). The +1 makes the span width cover the
		// upper cap.
		int levelOut = levelCapLow + Utilities.randomInt(levelCapHigh - levelCapLow + 1);
		// setLevel is called after calculateStats, so the stat fields above are already in place
		// when the level is applied.
		setLevel(levelOut);
		
		// Each meter starts below its maximum by a random amount. For example, energy is energyMax
		// minus randomInt(20). These reads come after calculateStats and setLevel.
		energy = energyMax - Utilities.randomInt(20);
		bodyTemp = thermalBaseline + Utilities.randomInt(-5,5);	
		hunger = hungerMax - Utilities.randomInt(20);
		happiness = happinessMax - Utilities.randomInt(50);
					
		// ITEMS
		if (allowInventoryRandomSpawnItems)
			spawnRandomItems();							
							
		// A banner is posted only when a message is given, using getFormattedName(false).
		if (message != null)
			Console.newBanner(getFormattedName(false), message);
		}
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public MobVillagerAdult (int id, MobBase self) throws SlickException
		{
		// No message is passed, so no banner is shown.
		this(id, self, null);
		}
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public MobVillagerAdult (int id, MobBase self, String message) throws SlickException
		{
		// The main constructor runs first at the source's position with updateReachMap true. Every
		// random roll it makes is then replaced wherever the source supplies data.
		this(id, self.getMobX(), self.getMobY(), true);	
			
		// Tile coordinates and position come from the source, after the main constructor has run.
		tileX = self.getTileX();
		tileY = self.getTileY();
		position = self.getPosition();
				
		// The source's gender replaces the random one unless the source's gender is NONE.
		if (self.getGender() != MobGender.NONE)
		    gender = self.getGender();
		    
		// The name is copied only when the source has a first name; otherwise the generated name
		// stays. fullName is rebuilt as first name, a space, then last name.
		if (self.getFirstName() != null)
		    {							
			firstName = self.getFirstName();
			lastName  = self.getLastName();
			fullName  = firstName + " " + lastName;				
            }
			
		// Level is assigned directly rather than through setLevel, and the three attributes are
		// copied as they are.
		level      = self.getLevel();           
        strength   = self.getStrength();
		dexterity  = self.getDexterity();
        intelligence = self.getIntelligence();       
        // A home id of -1 means no home, so assignHome is skipped in that case.
        if (self.getAssignedHome() != -1)				
		    assignHome(self.getAssignedHome());
		    
		// Skin and hair are copied only if colorMatchCheck finds the source colour in this
		// palette. Otherwise the colour picked at random by the main constructor stays.
		if (Utilities.colorMatchCheck(skinColors, self.getColorLayers()[0]))
			colorLayers[0] = self.getColorLayers()[0];
		if (Utilities.colorMatchCheck(hairColors, self.getColorLayers()[1]))
			colorLayers[1] = self.getColorLayers()[1];	
			 													        				                                
        // Stats are recomputed from the copied level and attributes before the current hit points
        // and meters are copied, so the copied values are the last ones written.
        calculateStats(); 
        hitPoints = self.getHitPoints();
		energy = self.getEnergy();
		bodyTemp = self.getBodyTemp();	
		hunger = self.getHunger();
		happiness = self.getHappiness();        					
			
		if (message != null)					
			Console.newBanner(getFormattedName(false), message);		
		}
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public MobVillagerAdult (int id, String splitMob[]) throws SlickException
		{
		// Everything is built by MobBase from the split string. hairColors and skinColors stay
		// empty for mobs made this way.
		super(id, splitMob);
		}			
	//----------------------------------------------------------------------------------------------------------------------------------------------------
	}
//********************************************************************************************************************************************************
