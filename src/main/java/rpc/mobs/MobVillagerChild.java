/*
 * Builds a child villager mob. Its main constructor follows the adult sequence with different
 * tuning, and it sets growth fields that point to VILLAGER after a delay. A child has no mating,
 * work, head, chest, tool or weapon settings, its level caps are lower, and its aggressiveness is
 * pushed far below zero. The copy constructors run the main constructor and then take over another
 * mob's data. The two-parent constructor also runs the main constructor first, then takes the
 * mother's location, rerolls gender and names the child. It derives level and attributes from both
 * parents when their levels sum above 5, inherits skin and hair from one parent each, and starts
 * with full hit points and fresh meters.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

//********************************************************************************************************************************************************
public class MobVillagerChild extends MobBase
	{
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public ArrayList<Color> hairColors = new ArrayList<Color>();
	/**
	 * Both palettes are filled by the main constructor and used by the copy constructors to match
	 * a source mob's colours. A child built from parents takes its colours from the parents
	 * instead.
	 */
	public ArrayList<Color> skinColors = new ArrayList<Color>();		
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public MobVillagerChild (int id, float x, float y, boolean updateReachMap) throws SlickException
		{
		// A null message means no banner is shown.
		this(id, x, y, null, updateReachMap);
		}
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public MobVillagerChild (int id, float x, float y, String message, boolean updateReachMap) throws SlickException
		{
		super(id, x, y, updateReachMap);
									
		// Gender is rolled here before generateFullName runs. The two-parent constructor rerolls
		// it later.
		gender = Utilities.randomInt(2) == 0 ? MobGender.MALE : MobGender.FEMALE;

		generateFullName();
					
		// The type is CHILD, but the group is VILLAGER, so the hostile and friendly sets match the
		// adult's.
		mobType  = MobType.CHILD;
		mobGroup = MobGroup.VILLAGER;
		hostileMobGroups.add(MobGroup.MONSTER);
		friendlyMobGroups.add(MobGroup.VILLAGER);
		friendlyMobGroups.add(MobGroup.GOLEM);
		friendlyMobGroups.add(MobGroup.NOMAD);
						
		// The sprite sheet is chosen from mobType, so the CHILD assignment must come first.
		sprite = mob.createMobSpriteSheet(mobType);
											
		// SKIN COLOR		
		skinColors.add(new Color(0xffE5A073));		
		skinColors.add(new Color(0xffBA6C49));	
		skinColors.add(new Color(0xff704139));	
 		// The skin index is drawn from the palette's size.
 		int randomSkin = Utilities.randomInt(skinColors.size());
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
 		// The hair palette holds 23 entries, so this call is randomInt(23).
 		int randomHair = Utilities.randomInt(hairColors.size());
		colorLayers[1] = hairColors.get(randomHair);
						
		// HAT COLOR
		colorLayers[2] = new Color(0xff6E71D8);
				
		// CHEST/LEGS COLOR
		colorLayers[3] = new Color(0xff2F315D);		
												
		// The roll is shifted down by 100. If randomInt(20) yields 0 to 19, aggressiveness lands
		// between -100 and -81.
		aggressiveness = Utilities.randomInt(20) - 100;	
									
		// With caps 1 and 2, the roll below becomes 1 + randomInt(2).
		levelCapLow  = 1;	
		levelCapHigh = 2;

		// STATS
		statVelocityBase     		= 0.80f;		
		statVelocityMultiplier 		= 0.0014f;		
		experienceMultiplier        = 100;
		experienceHappinessBoostWhenLevel = 25;
		statsExperiencePerLevel     = 50;
		statStrengthChance      	= 10;	
		statDexterityChance     	= 10;    
		statIntelligenceChance  	= 10;   		
				
		// INVENTORY
		allowInventory                    = true;  
		// Only the two item slots can be equipped. The head, chest, tool and weapon flags are not
		// set here.
		allowInventoryEquipBuildings      = true;
		inventorySearchChance               = 100;
		inventoryNearbyResourcesOnGroundDistance = 8;
		canInventorySearchVillage         = true; 
		canInventoryEquipItemOne          = true;
		canInventoryEquipItemTwo          = true;
	
		// HEALTH							
		allowHealthRegen       				= true;
		// Repair restores 0.6 normally and 0.2 on a critical roll.
		healthRegenRate						= 350;
		allowHealthRepair           		= true;
		healthRepairChance             		= 100;
		healthRepairCriticalChance          = 5;
		healthRepairPercentage         		= 0.6;
		healthRepairCriticalPercentage      = 0.2;
		// THERMAL
		allowThermal                   		= true;   																					  
		canThermalFreeze                    = true;
		canThermalFreezeCritical            = true;
		canThermalOverheat             		= true;
		canThermalOverheatCritical          = true;
		// The thresholds rise in order: critical freeze 10, freeze 20, baseline 50, overheat 80,
		// critical overheat 90.
		thermalBaseline                		= 50;
		thermalFreeze                  		= 20;
		thermalFreezeCritical               = 10;
		thermalOverheat                		= 80;
		thermalOverheatCritical             = 90;
		thermalIncreaseTempChance      		= 300;
		thermalAdjustRate                  	= 700;
		// HAPPINESS
		allowHappiness               		= true;
		happinessRate                  		= 1000;
		// WANDERING							
		allowWander                    		= true;
		// The wander block has no mate entry, because mating is never enabled for this class.
		wanderChance                   		= 50;   
		wanderPreferVillage 		   	 	= true; 
		canWanderAimlessly                	= true;
		wanderAimlesslyWeight             	= 10;
		wanderAimlesslyDistance           	= 12;
		canWanderObjects                  	= true;
		wanderObjectWeight                	= 50;
		canWanderRadiancePools            	= true;
		wanderRadiancePoolsWeight         	= 250;
		canWanderInRangeObjectsOnly       	= true;
		canWanderHome                   	= true;
		wanderHomeWeight                	= 1000;
		// CONFUSED																												
		allowConfused                       = true;
		// Confusion and panic tuning: the panic distance of 10 exceeds the confusion wander
		// distance of 6.
		confusedChance                      = 7000;
		confusedWanderChance                = 300;
		confusedBreakAwayChance             = 1000;
		confusedWanderDistance              = 6;	
		// PANIC								
		allowPanic                          = true;
		panicChance                         = 50;
		panicBreakAwayChance                = 1500;
		panicDistance                       = 10;									
		// HOME																														 																			
		allowHome                      		= true;
		// The home visit, enter and leave values all use 1500.
		homeVisitChance                		= 1500;				
		homeFindChance                		= 10;
		homeEnterWeight                		= 1500;
		homeLeaveWeight                		= 1500;
		inHomeSleepWeight              		= 100;
		inHomeEatWeight                		= 100;
		// SLEEP
		allowSleep                    		= true;
		canSleepOutside                   	= true; 
		canSleepHome                      	= true;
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
		// Energy and hunger both decay at a rate of 1000.
		energyDecayRate                   	= 1000;	
		// INCAPACITATED				
		allowIncapacitated                	= true;
		incapacitatedBreakawayChance      	= 15000;
		// HUNGER	
		allowHunger                    		= true;
		hungerFindFoodChance                = 20;
		canFoodSearchInBuildings           	= true;
		hungerStarvationFoodSearchLevel     = 10;
		// Hunger levels step up from starvation 10 to hungry 30 to snack 70.
		hungerHungryFoodSearchLevel         = 30;
		hungerSnackSearchLevel         		= 70;	
		hungerHungryFoodSearchDistance      = 16;
		hungerHarvestTime					= 1000;	
		hungerInHomeEatLevel       			= 50;			
		hungerEatBreakawayLevel       		= 75;
		hungerEatBreakawayChance      		= 3;
		hungerDecayRate                    	= 1000;
		hungerStarvationRate       			= 500;		
		// SOCIAL
		allowSocial                    		= true;
		// Chat is the only social behaviour configured. No mating, coitus or pregnancy fields are
		// assigned.
		socialChatChance               			= 20;				
		socialChatPrefersVillage 				= true; 
		socialChatBreakawayChance           	= 2000;			
		socialChatSearchRadius              	= 2;			
		socialChatInterruptChance           	= 5;				
		// COMBAT																								
		allowCombat                    		= true;
		// Combat can target mobs. combatCanAttackBuildings is not set in this class.
		combatSearchDistance               	= 6;
		combatAggroChance                 	= 20;
		combatFleeSearchDistance          	= 32;
		combatFleeRandomDistance           	= 64;
		combatAttackBreakawayChance       	= 300;
		combatFleeBreakawayChance         	= 300;
		combatStunChance                  	= 15;
		combatPrefersVillage 				= true; 
		combatCanAttackMobs  				= true; 		
		// ON-FIRE					
		allowOnFire                        	= true; 
		onFireCanPanic                      = true;
		onFirePanicChance                   = 50;	
		// FROZEN
		allowFrozen                        	= true; 
		// GHOST
		allowGhost                        	= true;
		// The ghost spawned for a child is of type GHOST_CHILD.
		ghostSpawnType                      = MobType.GHOST_CHILD;
		// GRAPHICS
		maximumAlpha                    	= 1.0f;
		bloodType                           = ParticleModule.ParticleSet.BLOOD_RED;		
		// GROWTH	
		allowGrowth   						= true;
		// The growth fields name VILLAGER as the target type and set growthDelay to 30000. How and
		// when growth happens is decided by MobBase.
		growthType  						= MobType.VILLAGER;
		growthDelay    						= 30000;
		
		// calculateStats runs after every tuning field is assigned and before the level roll.
		calculateStats();
										
		// This becomes 1 + randomInt(2), the span from levelCapLow to levelCapHigh.
		int levelOut = levelCapLow + Utilities.randomInt(levelCapHigh - levelCapLow + 1);
		setLevel(levelOut);
			
		// Each meter starts below its maximum by a random amount, read after setLevel.
		energy = energyMax - Utilities.randomInt(20);
		bodyTemp = thermalBaseline + Utilities.randomInt(-5,5);	
		hunger = hungerMax - Utilities.randomInt(20);
		happiness = happinessMax - Utilities.randomInt(50);
						
		// ITEMS
		if (allowInventoryRandomSpawnItems)
			spawnRandomItems();					
						
		// A banner is posted only when a message is given.
		if (message != null)
			Console.newBanner(getFormattedName(false), message);
		}
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public MobVillagerChild (int id, MobBase self) throws SlickException
		{
		// The cast is required because a plain null would match both the String and the MobBase
		// third parameter, and the call would not compile.
		this(id, self, (String)null);
		}
	//----------------------------------------------------------------------------------------------------------------------------------------------------	
	public MobVillagerChild (int id, MobBase self, String message) throws SlickException
		{
		// The main constructor runs at the source's position, and its random rolls are then
		// overwritten by the copied data.
		this(id, self.getMobX(), self.getMobY(), true);	
			
		// LOCATION
		tileX = self.getTileX();
		tileY = self.getTileY();
		position = self.getPosition();
			
		// INFO
		if (self.getGender() != MobGender.NONE)
		    gender = self.getGender();
		    
		// The name is copied only when the source has a first name, and fullName is rebuilt from
		// the first and last names.
		if (self.getFirstName() != null)
		    {							
			firstName = self.getFirstName();
			lastName  = self.getLastName();
			fullName  = firstName + " " + lastName;
			}					
			
		level      = self.getLevel();           
        strength   = self.getStrength();
		dexterity  = self.getDexterity();
        intelligence = self.getIntelligence();       
        // A home id of -1 means no home, so assignHome is skipped.
        if (self.getAssignedHome() != -1)				
		    assignHome(self.getAssignedHome());
				
		// Colours are kept only if they appear in this class's palettes. Otherwise the random
		// picks from the main constructor stay.
		if (Utilities.colorMatchCheck(skinColors, self.getColorLayers()[0]))
			colorLayers[0] = self.getColorLayers()[0];
		if (Utilities.colorMatchCheck(hairColors, self.getColorLayers()[1]))
			colorLayers[1] = self.getColorLayers()[1];										         				                                
        // Stats are recomputed before hit points and meters are copied, so the source's current
        // values are written last.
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
	public MobVillagerChild (int id, MobBase mother, MobBase father) throws SlickException
		{
		// Only one four-argument constructor exists, so a bare null is unambiguous here.
		this(id, mother, father, null);
		}		
	//----------------------------------------------------------------------------------------------------------------------------------------------------		
	public MobVillagerChild (int id, MobBase mother, MobBase father, String message) throws SlickException
		{
		// The main constructor builds the child at the mother's coordinates. Most of its random
		// results are replaced below.
		this(id, mother.getMobX(), mother.getMobY(), true);		
		
		// Both parents are stored on the child, and each is also read directly throughout this
		// constructor.
		this.mother = mother;
		this.father = father;										
							
		// LOCATION
		tileX = mother.getTileX();
		tileY = mother.getTileY();
		position = mother.getPosition();	
				
		// GENDER		
		gender = Utilities.randomInt(2) == 0 ? MobGender.MALE : MobGender.FEMALE;		
		
		// FULL NAME
		generateChildFullName();
						
		// LEVEL, STATS, AND HP
		if (mother.getLevel() + father.getLevel() > 5)
		{
		// Integer division by 4 makes each value a quarter of the parents' sum. For example,
		// levels 3 and 4 sum to 7, which passes the check above, and give level 1. Strengths 12
		// and 8 give 5. Summed levels of 5 or less go to setLevel(1) instead.
		level      = (mother.getLevel() + father.getLevel()) / 4;
		strength   = (mother.getStrength() + father.getStrength()) / 4;
		dexterity  = (mother.getDexterity() + father.getDexterity()) / 4;
		intelligence = (mother.getIntelligence() + father.getIntelligence()) / 4; 
		// Hit points set here are set again to hitPointsMax after calculateStats below.
		hitPoints = hitPointsMax;
		}
		else
		setLevel(1);		
		
		// SKIN COLORS
		int randomSkin = Utilities.randomInt(2);
		// Skin comes from one parent at random. A roll other than 0 or 1 leaves the colour chosen
		// by the main constructor.
		switch (randomSkin)
 			{
            case 0: colorLayers[0] = mother.getColorLayers()[0]; break;
            case 1: colorLayers[0] = father.getColorLayers()[0];break; 
 			}
 					
		// HAIR COLOR
		int randomHair = Utilities.randomInt(2);
		// Hair is chosen independently of skin, so a child can take skin from one parent and hair
		// from the other.
		switch (randomHair)
 			{
            case 0: colorLayers[1] = mother.getColorLayers()[1]; break;
            case 1: colorLayers[1] = father.getColorLayers()[1];break; 
 			}
						
		// HAT COLOR
		colorLayers[2] = new Color(0xff6E71D8);
				
		// CHEST/LEGS COLOR
		colorLayers[3] = new Color(0xff2F315D);			
									        				                                
        // Stats are recomputed from the inherited level and attributes, then hit points are filled
        // to the new maximum.
        calculateStats(); 					
		hitPoints = hitPointsMax;
		// The meters start a little below their maximums, as in the main constructor.
		energy = energyMax - Utilities.randomInt(20);	
		bodyTemp = thermalBaseline + Utilities.randomInt(-5,5);	
		hunger = hungerMax - Utilities.randomInt(20);	
		happiness = happinessMax - Utilities.randomInt(50);
		    
		if (message != null)
			{		
			// This banner uses getFormattedName(true), while every other constructor passes false.
			Console.newBanner(getFormattedName(true), message);
			}		
		}
	//----------------------------------------------------------------------------------------------------------------------------------------------------
	public MobVillagerChild (int id, String splitMob[]) throws SlickException
		{
		// Everything is built by MobBase from the split string, and no palette is filled.
		super(id, splitMob);
		}			
	}
//********************************************************************************************************************************************************
