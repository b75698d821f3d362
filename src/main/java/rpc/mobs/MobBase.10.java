package rpc.mobs;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.geom.Shape;
import rpc.RoadModule;
import rpc.SoundModule;
import rpc.console.Console;
import rpc.map.MapModule;
import rpc.mobs.ai.AIBase;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class MobBase
{
   protected MapModule      map      = StateBase.getMapModule();
   protected ParticleModule particle = StateBase.getParticleModule();
   protected ResourceModule resource = StateBase.getResourceModule();
   protected ObjectModule   object   = StateBase.getObjectModule();
   protected MobModule      mob      = StateBase.getMobModule();
   protected SoundModule    sound    = StateBase.getSoundModule();
   protected RoadModule     road     = StateBase.getRoadModule();

   protected AIBase         activeNode;
   protected MobReachMap    mobReachMap;
   protected float          mobX;
   protected float          mobY;
   protected int            tileX;
   protected int            tileY;
   protected MobPosition    position                 = MobPosition.NORTH;
   protected Rectangle      mobBox;
   protected Rectangle      mobBoxGUI;
   protected float          alpha                    = 0.0F;
   protected MobBase        mother;
   protected int            motherID                 = -1;
   protected MobBase        father;
   protected int            fatherID                 = -1;
   protected MobGender      gender;
   protected String         firstName;
   protected String         lastName;
   protected String         fullName;
   protected MobType        mobType;
   protected MobGroup       mobGroup;
   protected int            level;
   protected int            experience;
   protected int            strength;
   protected int            dexterity;
   protected int            intelligence;
   protected int            hitPointsMax;
   protected float          baseVelocity;
   protected float          currentVelocity;
   protected float          angle;
   protected int            experienceMultiplier;
   protected int            experienceHappinessBoostWhenLevel;
   protected int            statsExperiencePerLevel;
   protected int            statStrengthChance;
   protected int            statDexterityChance;
   protected int            statIntelligenceChance;
   protected ResourceBase   inventoryCarriedSlot;
   protected int            inventoryCarriedSlotID   = -1;
   protected ResourceBase   inventoryHeadSlot;
   protected int            inventoryHeadSlotID      = -1;
   protected ResourceBase   inventoryChestSlot;
   protected int            inventoryChestSlotID     = -1;
   protected ResourceBase   inventoryToolSlot;
   protected int            inventoryToolSlotID      = -1;
   protected ResourceBase   inventoryWeaponSlot;
   protected int            inventoryWeaponSlotID    = -1;
   protected ResourceBase   inventoryItemOneSlot;
   protected int            inventoryItemOneSlotID   = -1;
   protected ResourceBase   inventoryItemTwoSlot;
   protected int            inventoryItemTwoSlotID   = -1;
   protected Assignment     assignment               = new Assignment(this);
   protected int            assignedHome             = -1;
   protected MobBase        chatTarget;
   protected int            chatTargetID             = -1;
   protected MobBase        socialChildFather;
   protected int            socialChildFatherID      = -1;
   protected MobBase        mate;
   protected int            mateID                   = -1;
   protected MobBase        combatTargetMob;
   protected ObjectBase     combatTargetBuilding;
   protected int            combatTargetMobID        = -1;
   protected int            combatTargetBuildingID   = -1;
   protected int            assignedSpawn            = -1;
   protected ParticleModule.ParticleSet bloodType;
   protected boolean        movementTrail;
   protected int            movementTrailChance;

   public enum MobGender{
      MALE("$CYA1"), FEMALE("$PIN1"), NONE("$WHI0");

      private final String mobGenderColor;

      MobGender(String mobGenderColor){
         this.mobGenderColor = mobGenderColor;}

      public String getGenderColor(){
         return mobGenderColor;}
   }

   public enum MobGroup{
      VILLAGER, GOLEM, MONSTER, ANIMAL, NOMAD, NONE
   }

   public enum MobPosition{
      NORTH, EAST, SOUTH, WEST
   }

   ///////////////
   // POSITIONS //
   ///////////////
  
   public void moveMob(int goalX, int goalY) throws SlickException{
      // Heading and direction come from tile coordinates, but the step is applied to pixel
      // coordinates below.
      angle = Utilities.calculateAngle(tileX, tileY, goalX, goalY);
      calculatedCurrentVelocity();
      // Any horizontal difference takes priority, so diagonal moves always face EAST or WEST.
      // NORTH or SOUTH is chosen only for purely vertical moves, and when the goal equals the
      // current tile, position is left unchanged.
      if(tileX == goalX && tileY > goalY)
         position = MobPosition.NORTH;
      else if((tileX < goalX && tileY > goalY)||(tileX < goalX && tileY == goalY)||(tileX < goalX && tileY < goalY))
         position = MobPosition.EAST;
      else if(tileX == goalX && tileY < goalY)
         position = MobPosition.SOUTH;
      else if((tileX > goalX && tileY < goalY)||(tileX > goalX && tileY == goalY)||(tileX > goalX && tileY > goalY))
         position = MobPosition.WEST;
      
      if(movementTrail)
         movementTrail();
         
      // Dust is shown only for a visible mob moving faster than its base speed, on about 1 in 10
      // steps.
      if(alpha > 0 && currentVelocity > baseVelocity && Utilities.randomInt(10) == 0){
         int displayWidth     = ScaleControl.getWorldWidth();
         int displayHeight    = ScaleControl.getWorldHeight();
         float mapX           = map.getMapX();
         float mapY           = map.getMapY();
         // The 10 pixel margin skips particles for mobs that are off screen.
         if(mobX+mapX > -10 && mobX+mapX < displayWidth+10 && mobY+mapY > -10 && mobY+mapY < displayHeight+10)
            particle.newParticle(getCenterPixelX(true), getBottomPixelY(true)-2, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);}

      // Moves by currentVelocity along the angle, so diagonal steps are as long as straight ones.
      mobX  += (float)Math.cos(angle) * currentVelocity;
      mobY  += (float)Math.sin(angle) * currentVelocity;
      
      // Uses the tile the mob is on before this step moves it, because tileX and tileY are not
      // updated here.
      road.walkOnRoads(tileX, tileY);}
   
   protected void movementTrail(){
      // movementTrailChance must be positive for randomInt; a value of 1 drops a pool on every
      // step. The ±1 jitter spreads the pools.
      if(Utilities.randomInt(movementTrailChance) == 0)
         particle.newParticle(getCenterPixelX(true)+Utilities.randomInt(-1, 1), getBottomPixelY(true)+Utilities.randomInt(-1, 1), ParticleModule.ParticleType.BLOOD_POOL, bloodType);}
   
   public String getFormattedName(boolean usePrefix){
      // Villagers are coloured by gender and shown by full name without any article; usePrefix
      // only affects the other groups.
      if(mobGroup == MobGroup.VILLAGER){
         if(gender == MobGender.MALE)
            return new StringBuilder("$BLU1").append(fullName).toString();
         else if(gender == MobGender.FEMALE)
            return new StringBuilder("$PIN1").append(fullName).toString();
         else
            return new StringBuilder("$MAG1").append(fullName).toString();}
 
      else if(mobGroup == MobGroup.MONSTER){
         if(usePrefix)
            return new StringBuilder("a$RED1 ").append(mobType.getText()).toString();
         
         return new StringBuilder("$RED1").append(mobType.getText()).toString();}
 
      else if(mobGroup == MobGroup.GOLEM){
         if(usePrefix)
            return new StringBuilder("a$YEL1 ").append(mobType.getText()).toString();
         
         return new StringBuilder("$YEL1").append(mobType.getText()).toString();}
 
      else{
         if(usePrefix)
            return new StringBuilder("a ").append(mobType.getText()).toString();
         
         return mobType.getText();}}
   
   /////////////////
   // VILLAGER ID //
   /////////////////
   
   public void setFirstName(String name){
      firstName   = name;
      // String.valueOf turns a null firstName into "null" instead of throwing; lastName, which is
      // appended directly, gives the same text.
      fullName    = new StringBuilder(String.valueOf(firstName)).append(" ").append(lastName).toString();}
   
   public void setLastName(String name){
      lastName    = name;
      fullName    = new StringBuilder(String.valueOf(firstName)).append(" ").append(lastName).toString();}
   
   protected void generateFullName(){
      String[] fullNameUnparsed  = null;
      // A mob without a set gender draws from a random gender's name list, choosing each side with
      // even odds.
      if(gender == MobGender.MALE || gender == MobGender.FEMALE)
         fullNameUnparsed        = mob.getRandomName(gender).split(" ", 2);
      else{
         if(Utilities.randomInt(2) == 0)
            fullNameUnparsed     = mob.getRandomName(MobGender.MALE).split(" ", 2);
         else
            fullNameUnparsed     = mob.getRandomName(MobGender.FEMALE).split(" ", 2);}
      
      firstName   = fullNameUnparsed[0];
      // Expects every name to contain a space. A single word leaves only one element, and indexing
      // element 1 throws.
      lastName    = fullNameUnparsed[1];
      fullName    = new StringBuilder(String.valueOf(firstName)).append(" ").append(lastName).toString();}
   
   protected void generateChildFullName(){
      String[] fullNameUnparsed  = null;
      if(gender == MobGender.MALE || gender == MobGender.FEMALE)
         fullNameUnparsed        = mob.getRandomName(gender).split(" ", 2);
      else{
         if(Utilities.randomInt(2) == 0)
            fullNameUnparsed     = mob.getRandomName(MobGender.MALE).split(" ", 2);
         else
            fullNameUnparsed     = mob.getRandomName(MobGender.FEMALE).split(" ", 2);}
      
      firstName   = fullNameUnparsed[0];
      // Children take their mother's last name, so mother must be set before this runs.
      lastName    = mother.getLastName();
      
      fullName    = new StringBuilder(String.valueOf(firstName)).append(" ").append(lastName).toString();}
   
   ////////////
   // COMBAT //
   ////////////
   
   // Calculate and return this MOB's chance to hit an opponent during combat
   public int combatGetHitChance(){
      // Higher dexterity lowers the returned value, so dexterity 200 gives 80.
      return 100-(dexterity/10);}
   
   // Calculate and return this MOB's damage to inflict upon a target during combat
   public int combatGetDamage(){
      float damageMultiplier    = 0;
      if(inventoryWeaponSlot != null)
         damageMultiplier       = inventoryWeaponSlot.getType().getDamagePercent();
      else if(inventoryToolSlot != null)
         damageMultiplier       = inventoryToolSlot.getType().getDamagePercent();
      // Rolls a base of 1 up to strength/10 + dexterity/20. With strength 50 and dexterity 40,
      // randomInt(7)+1 gives 1 to 7.
      float randomDamage        = Utilities.randomInt((strength/10)+(dexterity/20))+1;
      // Scales the roll by the weapon's damage percent, or the tool's if no weapon is held. A roll
      // of 4 at 50 percent becomes 6, and the int cast truncates any fraction.
      randomDamage              += randomDamage * (damageMultiplier/100);
      return (int)randomDamage;}
   
   /////////////////////////
   // EXPERIENCE & LEVELS //
   /////////////////////////
   
   public void awardXP(int XP) throws SlickException{
      if(level == 100)
         return;
      
      increaseExperience(XP);
      // Only one level is gained per call even if XP covers several thresholds; the leftover stays
      // in experience and is checked on the next award. With experienceMultiplier 50 at level 3,
      // 160 experience becomes 10 and the level becomes 4.
      if(experience >= (experienceMultiplier*level)){
         decreaseExperience(experienceMultiplier*level);
         levelUp(true);
         increaseHappiness(experienceHappinessBoostWhenLevel);}}
   
   public void levelUp(boolean notifyPlayer) throws SlickException{
      // Stats are captured before the level change so the console message can report how much each
      // one grew.
      int preStength       = strength;
      int preDexterity     = dexterity;
      int preIntelligence  = intelligence;

      increaseLevel(1, notifyPlayer);
      // Each of the statsExperiencePerLevel points is re-rolled until some stat accepts it, so
      // every point is always granted. Strength is tried first, then dexterity, then intelligence,
      // which favours the earlier stats.
      for(int x = 0; x < statsExperiencePerLevel; x++){
         boolean gainedStat = false;
         // Spins until one roll hits; a chance value that can never roll zero for all three stats
         // would keep this loop running.
         while(!gainedStat){
            if(Utilities.randomInt(statStrengthChance) == 0){
               increaseStrength(1);
               gainedStat  = true;}
            else if(Utilities.randomInt(statDexterityChance) == 0){
               increaseDexterity(1);
               gainedStat  = true;}
            else if(Utilities.randomInt(statIntelligenceChance) == 0){
               increaseIntelligence(1);
               gainedStat  = true;}}}
      
      // Passing the maximum heals the mob, assuming the increase is capped at hitPointsMax.
      increaseHitPoints(hitPointsMax);
      
      if(mobGroup == MobGroup.VILLAGER && notifyPlayer){
         Console.out(new StringBuilder(String.valueOf(getFormattedName(true))).append("$WHI0 has leveled up to $GRE1").append(level).append("$WHI0 and gained").append("$RED1 ").append(strength-preStength).append(" STR").append("$GRE1 ").append(dexterity-preDexterity).append(" DEX").append(" $WHI0and$BLU1 ").append(intelligence-preIntelligence).append(" INT").toString(), false);
         sound.playVillagerLevelUp();}}
   
   /////////////
   // A*STAR  //
   /////////////
   
   public byte[][] getMobReachMap(){
      return mobReachMap.getReachMap();}
   
   public boolean canReach(MobBase mobCheck, boolean checkRangeMap){
      return mobReachMap.canReach(mobCheck, checkRangeMap);}
   
   public boolean canReach(ObjectBase objectCheck, boolean checkRangeMap){
      return mobReachMap.canReach(objectCheck, checkRangeMap);}
   
   public boolean canReach(int tileX, int tileY, boolean checkRangeMap){
      return mobReachMap.canReach(tileX, tileY, checkRangeMap);}
   
   public boolean canReach(OrderedPair o, boolean checkRangeMap){
      return mobReachMap.canReach(o.getX(), o.getY(), checkRangeMap);}
    
   public boolean canReach(MobBase mobCheck){
      return mobReachMap.canReach(mobCheck, false);}
   
   public boolean canReach(ObjectBase objectCheck){
      return mobReachMap.canReach(objectCheck, false);}
   
   public boolean canReach(int tileX, int tileY){
      return mobReachMap.canReach(tileX, tileY, false);}
   
   public boolean canReach(OrderedPair o){
      return mobReachMap.canReach(o.getX(), o.getY(), false);}
   
   public void shareReachMap(byte[][] map){
      mobReachMap.shareReachMap(map);}
   
   public void removeReachMap(){
      mobReachMap.removeReachMap();}
   
   public void buildNewReachMap(){
      mobReachMap.buildNewReachMap();}
   
   public void findReachMap(){
      mobReachMap.findReachMap();}

   ////////////
   // EVENTS //
   ////////////
  
   public boolean intersects(Shape mouse){
      return mouse.intersects(mobBox);}
   
   public boolean intersectsGUI(Shape mouse){
      return mouse.intersects(mobBoxGUI);}

   ///////////////////
   // REMOVE FROM   //
   // OBJECTS       //
   ///////////////////
   
   public void unassignHomeBuilding() throws SlickException{
      // Clears only this mob's side of the link; the building keeps its own record.
      assignedHome = -1;}
   
   public void unassignSpawnBuilding() throws SlickException{
      assignedSpawn = -1;}
   
   //////////////////
   // SYNC API's   //
   //////////////////
   
   public void loadSync() throws SlickException{
      // Turns the saved IDs back into object links after loading; an ID of -1 means no link and
      // leaves the field unchanged.
      if(activeNode != null)
         activeNode.loadSync();
      
      if(motherID != -1)
         mother                     = (MobBase)mob.getMob().get(motherID);
      
      if(fatherID != -1)
         father                     = (MobBase)mob.getMob().get(fatherID);
      
      if(chatTargetID != -1)
         chatTarget                 = (MobBase)mob.getMob().get(chatTargetID);
      
      if(socialChildFatherID != -1)
         socialChildFather          = (MobBase)mob.getMob().get(socialChildFatherID);
      
      if(mateID != -1)
         mate                       = (MobBase)mob.getMob().get(mateID);
      
      // The assignment is restored between the mob links and the inventory links.
      assignment.loadSync();
      
      if(inventoryCarriedSlotID != -1)
         inventoryCarriedSlot       = resource.getResource(inventoryCarriedSlotID);
      
      if(inventoryHeadSlotID != -1)
         inventoryHeadSlot          = resource.getResource(inventoryHeadSlotID);
      
      if(inventoryChestSlotID != -1)
         inventoryChestSlot         = resource.getResource(inventoryChestSlotID);
      
      if(inventoryToolSlotID != -1)
         inventoryToolSlot          = resource.getResource(inventoryToolSlotID);
      
      if(inventoryWeaponSlotID != -1)
         inventoryWeaponSlot        = resource.getResource(inventoryWeaponSlotID);
      
      if(inventoryItemOneSlotID != -1)
         inventoryItemOneSlot       = resource.getResource(inventoryItemOneSlotID);
      
      if(inventoryItemTwoSlotID != -1)
         inventoryItemTwoSlot       = resource.getResource(inventoryItemTwoSlotID);
      
      if(combatTargetMobID != -1)
         combatTargetMob            = (MobBase)mob.getMob().get(combatTargetMobID);
      
      if(combatTargetBuildingID != -1)
         combatTargetBuilding       = (ObjectBase)object.getObjects().get(combatTargetBuildingID);
      
      // The reach map is rebuilt last, after position and links are restored.
      mobReachMap.buildNewReachMap();}}
