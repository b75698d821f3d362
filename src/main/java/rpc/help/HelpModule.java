/*
 * Generates one-time in-game help tips and remembers, for each player profile, which tips have
 * already been shown. initModule loads the profile's viewed-tip keys from a properties file, and
 * update is then called repeatedly to scan the world's objects, mobs, weather and time. When a
 * rule's key is absent and its condition holds, update appends a HelpTip to activeTips, records
 * the key and rewrites the file at once through saveTips. Callers read pending tips through hasTip
 * and getTips and discard shown ones with removeTip, while setSelectedObject feeds the
 * abandoned-building rule. resetModule clears the per-map tracking but keeps the viewed keys.
 */
package rpc.help;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.ProfileModule;
import rpc.SettingsParser;
import rpc.TimeModule;
import rpc.console.Console;
import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.resources.FarmlandBase;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.utilities.Utilities;

/**
 * Holds two kinds of state. viewedTips outlives a map through the profile file, while the latch
 * flags, tick counters, selections and pending list are per map and are cleared by resetModule.
 */
public class HelpModule extends ModuleBase {

  /**
   * Reference to the object module's list, taken once in initModule. update walks it on each call
   * to test the building rules and to gather the counts and flags used after the loop.
   */
  private ArrayList<ObjectBase> objectList;
  /**
   * Reference to the mob module's list, taken once in initModule. update walks it on each call for
   * the combat, needs, job, family and idle-worker checks.
   */
  private ArrayList<MobBase> mobList;

  /**
   * Read from SettingsParser only in initModule. When it is false, update does nothing, but the
   * sandbox intro tip that initModule adds is not affected by it.
   */
  private boolean tipsEnabled;
  /**
   * Keys are tip names, and only their presence matters because every check uses containsKey. The
   * value written is always "true". An empty set, as after a failed load, makes every tip eligible
   * again.
   */
  private Properties viewedTips; //collection of all read/ignored tips

  /**
   * These three flags are only ever set to true in update, when an object has housing, a tower or
   * local farmland. Nothing in update sets them back to false, so within a map they stay set until
   * resetModule. They gate the day-3 missing-building tips.
   */
  private boolean hasHomes;
  private boolean hasTowers;
  private boolean hasFarms;

  /**
   * Pending tips waiting to be displayed. update appends to it, removeTip takes tips off and
   * resetModule empties it. Apart from the sandbox intro, each tip is appended at most once per
   * profile, because its key is recorded right after the append and checked before it.
   */
  private ArrayList<HelpTip> activeTips = new ArrayList<>();

  /**
   * Only the abandoned-building rule in update reads this. It is set from outside through
   * setSelectedObject.
   */
  private ObjectBase selectedObject; //reference to object player clicked on
  /**
   * Stored and returned through setSelectedMob and getSelectedMob, and cleared by resetModule.
   */
  private MobBase selectedMob; //reference to mob player clicked on

  /**
   * Counts consecutive update calls in which at least 15 villagers with a job sit in an idle AI
   * node. Any call below that count resets it to 0, and reaching 5000 raises the idle-workers tip.
   */
  private int idleVillagersTick;
  /**
   * Counts consecutive update calls that find at least one idle farm. Reaching 15000 raises the
   * idle-farms tip, and a single call with no idle farm sets it back to 0.
   */
  private int idleFarmsTick;

  @Override
  public void initModule(StateBase state) throws SlickException {
    // The base initialisation runs before anything here reads currentState or queries the object
    // and mob modules.
    super.initModule(state);

    // Both lists are stored as references only once. Each later update call iterates whatever
    // these references hold at that moment.
    objectList = object.getObjectsArrayList();
    mobList = mob.getMobArray();

    //load tip settings
    tipsEnabled = SettingsParser.getTipsEnabled();
    // A fresh, empty Properties is created before the load, so a missing or unreadable file leaves
    // no tip marked as viewed.
    viewedTips = new Properties();

    //import viewed tips of the current profile
    try {
      // The path depends on the current profile slot: slot 2, for example, reads
      // profiles/profile2/profileTips.properties. saveTips builds the same path, so loading and
      // saving use one file per profile.
      int activeProfile = ProfileModule.getCurrentProfileSlot();
      File profileTips = new File("profiles/profile" + activeProfile + "/profileTips.properties");

      //load up viewed tips
      InputStream in = new FileInputStream(profileTips);
      // Properties.load reads the key=value lines written earlier by saveTips. Every key found
      // here suppresses its tip for this profile.
      viewedTips.load(in);
      in.close();
    } catch (IOException ioe) {
      // A profile with no tips file yet also ends up here. The module then carries on with an
      // empty set, and the first saveTips call tries to create the file.
      System.out.println("Failed to load profile's tips. Resetting tips system!");
    }

    //sandbox mode intro tip
    if (currentState.getGameMode() == StateBase.GameMode.SANDBOX) {
      // The sandbox intro is added on every initModule in sandbox mode. It ignores tipsEnabled and
      // has no viewed key, because update never runs its tip rules in sandbox mode.
      activeTips.add(
        new HelpTip("Sandbox Mode!", "Welcome to Sandbox Mode! Sandbox mode allows you to play around with the game engine and abuse the mechanics. " +
          "You can spawn in mobs, place pre-built buildings, draw on the terrain, and all sorts of other fun things. " +
          "Just be warned, sandbox mode allows you to do things well beyond the designed limitations of the game. Abusing the game too much in " +
          "sandbox mode can cause the game to overload and freeze. You've been warned! Have fun. :)", true));
    }

  }

  //reset tip tracking state
  @Override
  public void resetModule() throws SlickException {
    // Only per-map tracking is cleared. viewedTips and tipsEnabled keep their loaded values, so
    // tips already seen stay suppressed after a reset.
    super.resetModule();

    //reset all the settings
    hasHomes = false;
    hasTowers = false;
    hasFarms = false;

    // Pending tips from the previous map are dropped even if they were never displayed. Their keys
    // were already recorded, so those tips will not return.
    activeTips.clear();
    selectedObject = null;
    selectedMob = null;

    // With both ticks at zero, the idle-worker and idle-farm streaks must build up again from the
    // first call on the new map.
    idleVillagersTick = 0;
    idleFarmsTick = 0;
  }

  /**
   * Evaluates the tip rules once per call, in a fixed order. Rules later in a call see keys set
   * earlier in the same call, and the idle thresholds count calls rather than elapsed time.
   */
  public void update() {
    if (tipsEnabled && currentState.getGameMode() != StateBase.GameMode.SANDBOX) { //tips are disabled either via options menu or gamemode
      // In world-map mode the only rule is the world-map welcome tip. All building, mob, weather
      // and time rules run only in the else branch.
      if (currentState.getGameMode() == StateBase.GameMode.WORLD_MAP) {
        if (!viewedTips.containsKey("tipWorldMapWelcomeViewed")) {
          activeTips.add(
            new HelpTip("Welcome!", "Welcome to the world map. To start playing you can select a region you'd like to visit by clicking on the dot on the map, and then clicking 'Visit Region'. " +
              "Be warned though, you only start off with about 50 or so villagers, so choose wisely! You can't effectively expand into other regions until you have more villagers. For now, try to stick to only a few regions.", true));

          //mark as viewed
          viewedTips.setProperty("tipWorldMapWelcomeViewed", "true");
          // The key is saved straight after it is set, so it survives even if the game ends before
          // another save. Every tip below follows the same set-then-save pattern.
          saveTips();
        }
      } else {
        //------regular game tips-----------

        //welcome tip
        if (!viewedTips.containsKey("tipWelcomeViewed")) {
          // The welcome tip and the camp tip are added together under the single tipWelcomeViewed
          // key, so they always appear as a pair.
          activeTips.add(
            new HelpTip("Welcome!", "Welcome to the first region in your world. Since this is your first time, you " +
              "will be getting tons of in-game tips as you play. The world is very complicated, and you'll need all the help you can get! " +
              "$GRE1New tips will pop up along the top of the GUI bar as bouncing '?!' icons$WHI0. You may get quite a lot at first, try to keep up!", true));

          activeTips.add(
            new HelpTip("The Camp", "The first thing you should do is place your $YEL1Camp$WHI0 somewhere! " +
              "A good starting location should have some rocks, trees, crystals and food nearby. Good luck!"));


          //mark as viewed
          viewedTips.setProperty("tipWelcomeViewed", "true");
          saveTips();
        }

        // Per-call tallies that are rebuilt on every update during the object scan. After the loop
        // they feed the over-building, building-priority and idle-farm rules.
        int constructionCount = 0;
        int buildingCount = 0;
        int idleFarms = 0;

        //building tips
        for (ObjectBase o : objectList) {
          // The tipCampViewed key guards the work-buildings tip. Objects of base type CASTLE_1 are
          // skipped, and the object must be in range and provide at least one worker slot. Because
          // the key is set inside the loop, later objects in the same scan find it and add
          // nothing.
          if (!viewedTips.containsKey("tipCampViewed") && o.getBaseType() != TileSetBase.TileSet.CASTLE_1) {
            if (o.isInRange()) {
              if (o.getWorkersProvided() > 0) {
                // The slot count in the text comes from getWorkersProvided. A building that
                // provides 4, for example, produces "offers your village 4" followed by the job
                // name from its worker job type.
                activeTips.add(
                  new HelpTip("Work Buildings", "The new " + o.getFormattedName() + "$WHI0 your villagers have built offers your village " + o.getWorkersProvided() + " " +
                    "$GRE1" + o.getWorkerJobType().getJob().getMobJobName() + "$WHI0 job slots! If you want your villagers to " +
                    "change to that job, you will need to raise the desired amount of workers for it. " +
                    "You can do this in two places, the $GRE1left hand GUI's workforce tab, or click on the " + o.getFormattedName() + "$GRE1 and use the bottom pop out GUI$WHI0. " +
                    "Then, $GRE1click the + or - buttons$WHI0 to adjust the amount of desired workers you want. " +
                    "$RED1If you don't have any available villagers, make sure to lower the desired workers for another job!$WHI0"));

                //mark as viewed
                viewedTips.setProperty("tipCampViewed", "true");
                saveTips();
              }
            }
          }

          if (!viewedTips.containsKey("tipBuildingDamageViewed")) {
            if (o.isInRange()) {
              // Example threshold: with a maximum of 200 hit points, 0.8 × 200 = 160, so the
              // strict comparison fires at any value below 160 and not at exactly 160.
              if (o.getHitPoints() < o.getHitPointsMax() * 0.8) { //check we're damaged below 80%
                activeTips.add(
                  new HelpTip("Damaged Buildings", "a " + o.getFormattedName() + "$WHI0 is being damaged! If you have builders and the structure " +
                    "is in range of the village they will automatically try to repair it when they have time."));

                //mark as viewed
                viewedTips.setProperty("tipBuildingDamageViewed", "true");
                saveTips();
              }

            }
          }

          if (!viewedTips.containsKey("tipHouseViewed")) {
            // Any object with an occupant cap above zero qualifies. No sub-type or range test is
            // made here.
            if (o.getOccupantsMax() > 0) { //check if occupency max > 0 (has to be a housing building)
              activeTips.add(
                new HelpTip("Housing", "Your villagers just finished building a " + o.getFormattedName() + "$WHI0. Some " +
                  "of your villagers will try to claim it as a home. Villagers with homes will be more happy and will return home to sleep, eat, cool down or warm up as needed, or even go home and mate!"));

              //mark as viewed
              viewedTips.setProperty("tipHouseViewed", "true");
              saveTips();
            }
          }

          if (!viewedTips.containsKey("tipEnergyViewed")) {
            // Fires for the first qualifying object in the list whose energy cap is above zero.
            if (o.getEnergyMax() > 0) { //check if built obj requires energy
              if (!o.isRadiancePool() || !o.isEssenceCollector()) {
                activeTips.add(
                  new HelpTip("Energy", "The " + o.getFormattedName() + "$WHI0 that your villagers just completed " +
                    "uses energy. Buildings that use energy usually need to be fueled with essence. You can " +
                    "generate essence by feeding an $YEL1Essence Collector$WHI0 $GRE1crylithum$WHI0 that is refined in $YEL1Crystilleries$WHI0. " +
                    "Living things like monsters, animals and villagers will also drop some essence if they are killed, " +
                    "if you have an $YEL1Essence Collector$WHI0 the stray essence will be scooped up and delivered to " +
                    "buildings that can use it."));

                //mark as viewed
                viewedTips.setProperty("tipEnergyViewed", "true");
                saveTips();
              }
            }
          }

          if (!viewedTips.containsKey("tipAmmoViewed")) {
            // Any object whose ammo cap is above zero qualifies, whatever its sub-type or range.
            if (o.getAmmoMax() > 0) { //check if built obj needs ammo
              activeTips.add(
                new HelpTip("Ammo", "The " + o.getFormattedName() + "$WHI0 that your villagers just completed " +
                  "needs ammunition to function. You'll need to build an ammo manufacturing building to " +
                  "accompy it, like a $YEL1Bowyer$WHI0 or $YEL1Rock Tumbler$WHI0."));

              //mark as viewed
              viewedTips.setProperty("tipAmmoViewed", "true");
              saveTips();
            }
          }

          if (!viewedTips.containsKey("tipRefineViewed")) {
            // The rule qualifies when canBuildingBeBuilt returns true for BOARD or for STONE. The
            // sub-type then picks the wording: BUILT uses the placed text, and any other sub-type
            // uses the reclaim text.
            if (o.canBuildingBeBuilt(ResourceModule.ResourceType.BOARD) || o.canBuildingBeBuilt(ResourceModule.ResourceType.STONE)) { //if build obj requires boards or stone, it needs refining
              if (o.getSubType() == ObjectBase.ObjectSubType.BUILT) { //if we just built it
                activeTips.add(
                  new HelpTip("Refined Materials", "Some buildings require refined materials, like $YEL1boards$WHI0, " +
                    "$YEL1stone$WHI0 or $YEL1crylithium$WHI0. The " + o.getFormattedName() + "$WHI0 you just placed is one " +
                    "of them! If a building requires one of these resources and you have no means to manufacture it they'll do " +
                    "what they can, but the building will never get completed. You can refine " +
                    "most materials inside advanced work buildings, like the $YEL1Lumber Mill$WHI0 and $YEL1Stone Cuttery$WHI0. " +
                    "Both can be found under the refine category in your build tab."));

              } else { //if we just reclaimed it
                activeTips.add(
                  new HelpTip("Refined Materials", "Some buildings require refined materials, like $YEL1boards$WHI0, " +
                    "$YEL1stone$WHI0 or $YEL1crylithium$WHI0. The " + o.getFormattedName() + "$WHI0 you just tried to reclaim is " +
                    "one of them! If a building requires one of these resources and you have no means to manufacture it they'll do " +
                    "what they can, but the building will never get completed. You can refine " +
                    "most materials inside advanced work buildings, like the $YEL1Lumber Mill$WHI0 and $YEL1Stone Cuttery$WHI0. " +
                    "Both can be found under the refine category in your build tab."));
              }

              //mark as viewed
              viewedTips.setProperty("tipRefineViewed", "true");
              // One key covers both wordings, so only one of the two refined-material tips is ever
              // added to a profile.
              saveTips();
            }
          }

          if (!viewedTips.containsKey("tipFarmingViewed")) {
            // Farms are recognised in this method by having local farmland. The farming tip, the
            // hasFarms flag and the idle-farm check all test getLocalFarmland().size() > 0.
            if (o.getLocalFarmland().size() > 0) { //check if building has farmland local to it, for first farm construction
              activeTips.add(
                new HelpTip("Farming", "Your villagers have built their first farm! You can assign workers to your new farm " +
                  "and use the new $GRE1'Harvest Food'$WHI0 button on the left hand GUI to assign some raw resources they can " +
                  "collect and bring back to plant. Food grown in farms are harvested and maintained automatically, you just have " +
                  "to get them started by selecting what food on the map you want them to go collect!"));

              //mark as viewed
              viewedTips.setProperty("tipFarmingViewed", "true");
              saveTips();
            }
          }

          //trackers of stuff for next tips
          if (o.getOccupantsMax() > 0) hasHomes = true;
          // These flags are set whatever the viewed keys, sub-type or range, so any object with
          // housing, a tower or farmland counts toward the day-3 checks.
          if (o.getTower() != null) hasTowers = true;
          if (o.getLocalFarmland().size() > 0) hasFarms = true;

          // Counting happens only while the tip is still unseen. Each object with sub-type BUILT
          // that is not a wall adds one, and more than 8 of them, so 9 or more, raises the
          // over-building tip after the loop.
          if (!viewedTips.containsKey("tipOverBuildingViewed")) {
            if (o.getSubType() == ObjectBase.ObjectSubType.BUILT) {
              if (!o.getBaseType().isWall()) constructionCount++;
            }
          }

          // Counting happens only while the tip is unseen. Each in-range non-wall object adds one,
          // and 10 or more raises the building-priority tip after the loop.
          if (!viewedTips.containsKey("tipBuildingPriority")) {
            if (o.isInRange()) {
              if (!o.getBaseType().isWall()) buildingCount++;
            }
          }

          //idle farm tracking, if there are farms that have no crops growing on them
          boolean farmHasCrops = false;
          // Idle farms are counted whether or not the idle-farm tip has been seen. Only objects
          // with sub-type BUILT and local farmland are tested.
          if (o.getSubType() == ObjectBase.ObjectSubType.BUILT && o.getLocalFarmland().size() > 0) {
            // Outside that band the farm is not counted as idle. During a freeze, for example,
            // bare farms leave idleFarms at 0, and the tick logic below then restarts
            // idleFarmsTick.
            if (weather.getCurrentTemp() < weather.getFryPoint() && weather.getCurrentTemp() > weather.getFreezePoint()) { //temperature between freeze and fry points
              // A single planted plot is enough to count the farm as busy, and the break stops at
              // the first one found.
              for (FarmlandBase f : o.getLocalFarmland()) {
                if (f.isPlanted()) {
                  farmHasCrops = true;
                  break;
                }
              }

              if (!farmHasCrops) idleFarms++;
            }
          }
        }

        // Runs after the scan, so the count covers every object. Nine BUILT non-wall objects
        // trigger the tip, while eight do not.
        if (!viewedTips.containsKey("tipOverBuildingViewed") && constructionCount > 8) {
          activeTips.add(
            new HelpTip("Too much work", "Whoa! Slow down! don't try to build too much at once, you'll overwork your villagers and slow down your overall production. " +
              "Try to keep it down to 2 or 3 buildings at a time. You can cancel or pause buildings before they're started by using the $YEL1dismantle$WHI0 or $YEL1pause$WHI0 button on the left hand panel."));
          //mark as viewed
          viewedTips.setProperty("tipOverBuildingViewed", "true");
          saveTips();
        }

        // This threshold is inclusive (>= 10), unlike the strict > 8 used for over-building just
        // above.
        if (!viewedTips.containsKey("tipBuildingPriority") && buildingCount >= 10) {
          activeTips.add(new HelpTip("Building Priority", "Did you know you can adjust the building priorities? Just select the $YEL1'Building List'$WHI0 " +
            "button on the $YEL1top right of the GUI below the influence bar$WHI0 then click the $YEL1up or down arrows$WHI0 to rearrange what buildings have priority over " +
            "others on the list. Higher priority buildings will get built, dismantled, repaired and delivered to before others on the list."));

          //mark as viewed
          viewedTips.setProperty("tipBuildingPriority", "true");
          saveTips();
        }

        //no homes tip
        if (time.getDay() >= 3) { //3rd day of gameplay
          if (!viewedTips.containsKey("tipNoHomesViewed") && !hasHomes) {
            activeTips.add(
              new HelpTip("Homes", "You're on day " + time.getDay() + " and you have not built any housing, your villagers " +
                "will need a place to live, or they will be become very unhappy. You also need homes so your " +
                "villagers can mate, and hopefully have children someday."));

            //mark as viewed
            viewedTips.setProperty("tipNoHomesViewed", "true");
            saveTips();
          }

          if (!viewedTips.containsKey("tipNoFarmsViewed") && !hasFarms) {
            activeTips.add(
              new HelpTip("Farming", "You're on day " + time.getDay() + " and you have not built any $YEL1farms$WHI0, your villagers will " +
                "need to eat eventually. Don't let them starve to death! Once you build some $YEL1farms$WHI0 and assign workers to them, " +
                "you can instruct them to harvest some raw food and they'll bring it to the farm and plant. " +
                "Once planted, they'll automatically harvest it once it's ready!"));

            //mark as viewed
            viewedTips.setProperty("tipNoFarmsViewed", "true");
            saveTips();
          }

          if (!viewedTips.containsKey("tipNoTowersViewed") && !hasTowers) {
            activeTips.add(
              new HelpTip("Defenses", "You're on day " + time.getDay() + " and you have not built any $YEL1defenses$WHI0, without something " +
                "to defend your village you may quickly get overwhelmed by monsters trying to eat your poor little " +
                "mostly helpless villagers! Try building a Bowyer and Bow Tower to get some early defenses up and running."));

            //mark as viewed
            viewedTips.setProperty("tipNoTowersViewed", "true");
            saveTips();
          }
        }

        //idle farms tracking (if there are farms with nothing planted)
        if (!viewedTips.containsKey("tipIdleFarmViewed")) {
          // At one tick per call, this tip needs 15000 consecutive calls that each find an idle
          // farm. A single call where every farm has crops, or the temperature is outside the
          // band, starts the count over.
          if (idleFarms > 0) {
            idleFarmsTick++;
          } else {
            idleFarmsTick = 0;
          }

          // Once the key is set, this whole block is skipped, so idleFarmsTick stops changing
          // until resetModule sets it to zero.
          if (idleFarmsTick >= 15000) {
            activeTips.add(
              new HelpTip("Idle Farms", "One or more of your farms don't seem to be doing anything, have you assigned farmers to your farms " +
                "and told them to go harvest raw food to bring back home to plant? You can assign food harvesting work " +
                "by using the left hand GUI and clicking 'Assign Work (Food)'."));

            //mark as viewed
            viewedTips.setProperty("tipIdleFarmViewed", "true");
            saveTips();
          }
        }

        //building slots tip
        if (!viewedTips.containsKey("tipBuildingSlots")) {
          // Compares the object module's active building count with its maximum. An equal count
          // already qualifies, so the tip appears as soon as the last slot is taken.
          if (object.getActiveBuildings() >= object.getMaximumBuildings()) {
            activeTips.add(
              new HelpTip("Building Slots", "You have run out of building slot, in order to manage your ever " +
                "growing village you will need to upgrade your $YEL1Camp$WHI0 or build some $YEL1Ancillaries$WHI0. " +
                "You can upgrade your $YEL1Camp$WHI0 by clicking on it and then clicking the upgrade button on the bottom " +
                "panel. Alternatively, if you'd rather build an $YEL1Ancillary$WHI0, you can find them in the Aid " +
                "subcaregory on your build tab.", true));

            //mark as viewed
            viewedTips.setProperty("tipBuildingSlots", "true");
            saveTips();
          }
        }


        // Per-call count of villagers that have a job and sit in an idle AI node. It is gathered
        // during the mob loop and read after it.
        int idleWorkers = 0;

        //mob related tips
        for (MobBase m : mobList) {
          //combat start
          if (!viewedTips.containsKey("tipCombatViewed") && time.getDay() >= 2) {
            // The combat tip waits until day 2. It needs a non-villager whose current combat
            // target is a villager, and the first such pair in the list names both mobs in the
            // text.
            if (m.getMobGroup() != MobBase.MobGroup.VILLAGER) { //find a non villager who is attacking a villager
              if (m.getCombatTargetMob() != null) {
                if (m.getCombatTargetMob().getMobGroup() == MobBase.MobGroup.VILLAGER) {
                  activeTips.add(
                    new HelpTip("Combat", m.getCombatTargetMob().getFormattedName(true) + "$WHI0 is being attacked by " + m.getFormattedName(true) + "$WHI0! " +
                      "Villagers do their best to defend themselves, but $GRE1you can help$WHI0! You can use your godlike " +
                      "abilities on the spell bar on the bottom of the top GUI panel to assist them, eventually you can " +
                      "also build various defensive buildings, like the $YEL1Bow Tower$WHI0 and $YEL1Fire Bolt Tower$WHI0!"));

                  //mark as viewed
                  viewedTips.setProperty("tipCombatViewed", "true");
                  saveTips();
                }
              }
            }
          }

          //mob death tip
          if (!viewedTips.containsKey("tipVillagerDeathViewed")) {
            // Dead villagers that are still in mobList are what this detects. The first one found
            // is named in the tip.
            if (m.getMobGroup() == MobBase.MobGroup.VILLAGER && m.isDead()) { //if there's a dead villager body lying around
              activeTips.add(
                new HelpTip("Death", m.getFormattedName(true) + "$WHI0 just died! Many things can kill your poor villagers, " +
                  "like monsters, starvation or freezing to death. Try to keep them safe by making sure " +
                  "everybody has a home, and building some defensive buildings. You can also use your " +
                  "godlike abilities in a pinch if you need to."));

              //mark as viewed
              viewedTips.setProperty("tipVillagerDeathViewed", "true");
              saveTips();
            }
          }


          //starvation tips
          if (!viewedTips.containsKey("tipVillagerStarvingViewed")) {
            if (m.getMobGroup() == MobBase.MobGroup.VILLAGER) { //only villagers
              // A villager is starving when its hunger is at or below its own food-search level,
              // so the threshold can differ between villagers. Gender only picks "he" or "she";
              // the key is set in both branches and saved once after them.
              if (m.getHunger() <= m.getHungerStarvationFoodSearchLevel()) { //find a starving villager
                if (m.getGender() == MobBase.MobGender.MALE) {
                  activeTips.add(
                    new HelpTip("Starvation", m.getFormattedName(true) + "$WHI0 is starving! You better find that poor villager some " +
                      "food quick or he may die! Did you build a farm or houses yet? Villagers " +
                      "get desperate when starving and find food on their own, even if it " +
                      "endangers them. They'll also stubbornly refuse to do many work tasks."));

                  //mark as viewed
                  viewedTips.setProperty("tipVillagerStarvingViewed", "true");
                } else {
                  activeTips.add(
                    new HelpTip("Starvation", m.getFormattedName(true) + "$WHI0 is starving! You better find that poor villager some " +
                      "food quick or she may die! Did you build a farm or houses yet? Villagers " +
                      "get desperate when starving and find food on their own, even if it " +
                      "endangers them. They'll also stubbornly refuse to do many work tasks."));

                  //mark as viewed
                  viewedTips.setProperty("tipVillagerStarvingViewed", "true");
                }

                saveTips();
              }
            }
          }

          //worker tips
          if (!viewedTips.containsKey("tipVillagerWorkersViewed")) {
            // Any villager whose job type is not NONE triggers two tips at once, the workers tip
            // and the harvesting tip, both under one key.
            if (m.getMobGroup() == MobBase.MobGroup.VILLAGER && m.getMobJobType() != MobJobBase.MobJobType.NONE) { //find a villager in a custom job
              activeTips.add(
                new HelpTip("Workers", "Many buildings can have workers assigned to them, and will allow all sorts of " +
                  "different work tasks to be completed. The $YEL1builders$WHI0 assigned to the $YEL1Village Center$WHI0 " +
                  "for example can build, repair and dismantle structures. They can also harvest raw materials, but only " +
                  "if they're required to build something. $YEL1Harvesters$WHI0 from buildings like the $YEL1Lumber Shack$WHI0 " +
                  "on the other hand will continue to harvest materials regardless of the village's need, and create a stockpile."));

              activeTips.add(
                new HelpTip("Harvesting Resources", "Many workers assigned to buildings like the $YEL1Lumber Shack$WHI0, " +
                  "$YEL1Mining Facilitiy$WHI0, $YEL1Village Center$WHI0 are allowed to harvest resources on the map like " +
                  "wood and rock. You can assign work by using the $GRE1harvest assignment buttons along the bottom left " +
                  "of the GUI $WHI0 for the material you'd like to collect, then select the resource on the map. If you " +
                  "have workers that are allowed to collect the resources, they will do so on their own!"));

              //mark as viewed
              viewedTips.setProperty("tipVillagerWorkersViewed", "true");
              saveTips();
            }
          }

          //sleepy tips
          if (!viewedTips.containsKey("tipVillagerSleepyViewed")) {
            if (m.getMobGroup() == MobBase.MobGroup.VILLAGER) { //only villagers
              // A villager counts as sleepy when its energy is at or below its own return-home
              // level. An assigned home of -1 picks the text without the home sentence.
              if (m.getEnergy() <= m.getSleepHomeReturnLevel()) { //find a sleepy villager
                if (m.getAssignedHome() == -1) {
                  activeTips.add(
                    new HelpTip("Exhaustion", m.getFormattedName(true) + "$WHI0 is starting to get sleepy. If your villagers are " +
                      "too tired and have no where to rest, they may end up sleeping outside."));
                } else {
                  activeTips.add(
                    new HelpTip("Exhaustion", m.getFormattedName(true) + "$WHI0 is starting to get sleepy. If your villagers are " +
                      "too tired and have no where to rest, they may end up sleeping outside. Luckily, " + m.getFormattedName(true) + "$WHI0 " +
                      "does have a home, so he should return there shortly for a snooze!"));
                }

                //mark as viewed
                viewedTips.setProperty("tipVillagerSleepyViewed", "true");
                saveTips();
              }
            }
          }

          //freezing tips
          if (!viewedTips.containsKey("tipVillagerFreezingViewed")) {
            if (m.getMobGroup() == MobBase.MobGroup.VILLAGER) { //only villagers
              // Freezing compares body temperature with the mob's own critical value. An assigned
              // home of -1 picks the no-home text; otherwise gender picks the pronoun in the home
              // text.
              if (m.getBodyTemp() <= m.getThermalFreezeCritical()) { //find a freezing villager
                if (m.getAssignedHome() == -1) {
                  activeTips.add(
                    new HelpTip("Freezing To Death", m.getFormattedName(true) + "$WHI0 is freezing to death! If it gets too cold outside and your " +
                      "villagers don't have a home to go warm up in, they could die! Try getting enough homes " +
                      "for your villagers as soon as you can!"));
                } else {
                  if (m.getGender() == MobBase.MobGender.MALE) {
                    activeTips.add(
                      new HelpTip("Freezing To Death", m.getFormattedName(true) + "$WHI0 is freezing to death! If it gets too cold outside and your " +
                        "villagers don't have a home to go warm up in, they could die! Luckily, " + m.getFormattedName(true) + "$WHI0" +
                        " does have a home, so he should try to return there shortly to warm up!"));
                  } else {
                    activeTips.add(
                      new HelpTip("Freezing To Death", m.getFormattedName(true) + "$WHI0 is freezing to death! If it gets too cold outside and your " +
                        "villagers don't have a home to go warm up in, they could die! Luckily, " + m.getFormattedName(true) + "$WHI0" +
                        " does have a home, so she should try to return there shortly to warm up!"));
                  }
                }

                //mark as viewed
                viewedTips.setProperty("tipVillagerFreezingViewed", "true");
                saveTips();
              }
            }
          }

          //overheating tips
          if (!viewedTips.containsKey("tipVillagerOverheatingViewed")) {
            if (m.getMobGroup() == MobBase.MobGroup.VILLAGER) { //only villagers
              // Uses >= against the overheat limit, the mirror of the <= freeze check, so a
              // temperature exactly at either limit counts.
              if (m.getBodyTemp() >= m.getThermalOverheatCritical()) { //find an overheating villager
                if (m.getAssignedHome() == -1) {
                  activeTips.add(
                    new HelpTip("Overheating", m.getFormattedName(true) + "$WHI0 is burning up in the heat! If it gets too hot outside and your " +
                      "villagers don't have a home to go cool down in, they could die of heat exhaustion! Try getting enough " +
                      "homes for your villagers as soon as you can!"));
                } else {
                  if (m.getGender() == MobBase.MobGender.MALE) {
                    activeTips.add(
                      new HelpTip("Overheating", m.getFormattedName(true) + "$WHI0 is burning up in the heat! If it gets too hot outside and your " +
                        "villagers don't have a home to go cool down in, they could die of heat exhaustion! Luckily, " + m.getFormattedName(true) + "$WHI0" +
                        " does have a home, so he should try to return there shortly to cool down!"));
                  } else {
                    activeTips.add(
                      new HelpTip("Overheating", m.getFormattedName(true) + "$WHI0 is burning up in the heat! If it gets too hot outside and your " +
                        "villagers don't have a home to go cool down in, they could die of heat exhaustion! Luckily, " + m.getFormattedName(true) + "$WHI0" +
                        " does have a home, so she should try to return there shortly to cool down!"));
                  }
                }

                //mark as viewed
                viewedTips.setProperty("tipVillagerOverheatingViewed", "true");
                saveTips();
              }
            }
          }


          //mating tip
          if (!viewedTips.containsKey("tipMatingViewed") && time.getDay() >= 2) {
            // The mating tip waits until day 2. Any villager with a non-null mate qualifies, and
            // whether the two genders differ chooses between the two texts.
            if (m.getMobGroup() == MobBase.MobGroup.VILLAGER) {
              if (m.getMate() != null) {
                if (m.getGender() != m.getMate().getGender()) {
                  activeTips.add(
                    new HelpTip("Mating", "Did you notice that " + m.getFormattedName(true) + "$WHI0 has found a new mate, " + m.getMate().getFormattedName(true) + "$WHI0? If either one of them have a home " +
                      "and they're happy enough, they may try to go home and make a baby! They'll also " +
                      "visit each other often to boost their mood, or try to live in the same house whenever possible."));
                } else {
                  activeTips.add(
                    new HelpTip("Mating", "Did you notice that " + m.getFormattedName(true) + "$WHI0 has found a new mate, " + m.getMate().getFormattedName(true) + "$WHI0? If either one of them have a home " +
                      "and they're happy enough, they may try to go home and have some private fun time! They may not be very effective at reproducing like their straight counterparts " +
                      "but they'll still get a boost to their mood! They'll also visit each other often to boost their mood, or try to live in the same house whenever possible."));
                }

                //mark as viewed
                viewedTips.setProperty("tipMatingViewed", "true");
                saveTips();
              }
            }
          }

          //preg tip
          if (!viewedTips.containsKey("tipPregnantViewed")) {
            if (m.getMobGroup() == MobBase.MobGroup.VILLAGER) {
              // Any villager for which isPregnant returns true qualifies. No gender test is made
              // here; the text always uses "she".
              if (m.isPregnant()) {
                activeTips.add(
                  new HelpTip("Pregnant", m.getFormattedName(true) + "$WHI0 is pregnant! Soon, she will give birth to a new child " +
                    "who will eventually grow up to be a another adult worker bee! Pregnant villagers " +
                    "consume more food and energy, and move around a little slower. So keep an eye on them."));

                //mark as viewed
                viewedTips.setProperty("tipPregnantViewed", "true");
                saveTips();
              }
            }
          }

          //Nomad tips
          if (!viewedTips.containsKey("tipNomadViewed")) {
            // The first nomad found in the list triggers this tip. No range or state test applies.
            if (m.getMobGroup() == MobBase.MobGroup.NOMAD) {
              activeTips.add(
                new HelpTip("Nomads!", "$YEL1Nomads$WHI0 have come into your region, they are a friendly sort. " +
                  "If they can make their way to your village without being killed, they'll join you. If you want to increase " +
                  "your chances of getting more $YEL1Nomads$WHI0, build a large village with plenty of housing and defenses."));

              //mark as viewed
              viewedTips.setProperty("tipNomadViewed", "true");
              saveTips();
            }
          }

          //idle workers tracking
          if (m.getActiveNode() == m.getAIStart() || m.getActiveNode() == m.getAIChat() ||
            m.getActiveNode() == m.getAIWander() || m.getActiveNode() == m.getAIConfused()) {
            // Reaching this point means the active node is the same object as the start, chat,
            // wander or confused node, since == compares references. Only villagers with a job are
            // counted, so a jobless villager who wanders adds nothing.
            if (m.getMobGroup() == MobBase.MobGroup.VILLAGER) {
              if (m.getMobJobType() != MobJobBase.MobJobType.NONE) {
                idleWorkers++;
              }
            }
          }


        }

        //idle workers tip
        if (!viewedTips.containsKey("tipIdleVillagersViewed")) {
          // Needs 15 or more such villagers in the same call. A call with 14, for example, resets
          // the tick to 0, so the streak must hold for 5000 consecutive calls.
          if (idleWorkers >= 15) {
            idleVillagersTick++;
          } else {
            idleVillagersTick = 0;
          }

          if (idleVillagersTick >= 5000) {
            activeTips.add(
              new HelpTip("Idle Workers", "You have a lot of assigned workers to your buildings, but many of them " +
                "do not seems to be doing anything! Are you assigning them work? Villagers are mostly automated, " +
                "but they still need to be told general tasks like where to harvest resources or build buildings."));

            //mark as viewed
            viewedTips.setProperty("tipIdleVillagersViewed", "true");
            saveTips();
          }
        }


        //essence
        if (!viewedTips.containsKey("tipEssenceViewed") && time.getDay() >= 5) {
          // Waits until day 5 and fires as soon as the essence module's list holds at least one
          // entry.
          if (essence.getEssenceArray().size() > 0) {
            activeTips.add(
              new HelpTip("Essence", "Have you noticed those sparkling green spots on the map when something dies or " +
                "some of the terrain is destroyed? That's $GRE1Essence$WHI0 that has been released into the world. Essence " +
                "is the power source behind villager's magic buildings, like the $YEL1Fire Bolt tower$WHI0. You " +
                "can collect stray essence by building an $YEL1Essence Collector$WHI0."));

            //mark as viewed
            viewedTips.setProperty("tipEssenceViewed", "true");
            saveTips();
          }
        }

        //abandoned buildings tip
        if (!viewedTips.containsKey("tipAbandonedBuildingsViewed")) {
          // Depends on the selection set through setSelectedObject. With nothing selected, or with
          // a building whose sub-type is not ABANDONED, the rule keeps waiting.
          if (selectedObject != null) {
            if (selectedObject.getSubType() == ObjectBase.ObjectSubType.ABANDONED) {
              activeTips.add(
                new HelpTip("Abandoned Buildings", selectedObject.getFormattedName() + "$WHI0 is an abandoned building, your villagers will need to " +
                  "repair it before they can use it. If the building is in range of your village " +
                  "You can click on the building, and then click the $GRE1reclaim button$WHI0 on the bottom GUI. " +
                  "Once clicked, your builders will start bringing resources to it, and getting it back up to snuff!"));

              //mark as viewed
              viewedTips.setProperty("tipAbandonedBuildingsViewed", "true");
              saveTips();
            }
          }
        }

        //rain tip
        if (!viewedTips.containsKey("tipRainViewed")) {
          // Fires on the first call made while it is raining, whatever the day.
          if (weather.isRaining()) {
            activeTips.add(
              new HelpTip("Rain!", "Whoa, it's raining! Rain will cause your villager's happiness to drop slowly " +
                "and slow down their movement speed a bit, but it will also increase your crop growth " +
                "and put out fires! Just cross your fingers and hope the lightning bolts don't zap anything too important."));

            //mark as viewed
            viewedTips.setProperty("tipRainViewed", "true");
            saveTips();
          }
        }

        //snow tip
        if (!viewedTips.containsKey("tipSnowViewed")) {
          // Fires on the first call made while it is snowing, whatever the day.
          if (weather.isSnowing()) {
            activeTips.add(
              new HelpTip("Snow!", "Whoa, it's snowing! Snow will cause your villager's happiness to drop slowly " +
                "and slow down their movement speed a bit. Be careful, snow also drops the current temperature, " +
                "it could drop to freezing levels and kill off crops or hurt villagers who can't find a place to warm up."));

            //mark as viewed
            viewedTips.setProperty("tipSnowViewed", "true");
            saveTips();
          }
        }

        //low happiness tip
        if (!viewedTips.containsKey("tipHappinessLowViewed")) {
          // The average is only tested when the villager query returns at least one mob. A tip is
          // added when the average happiness is below 5.
          if (mob.getMobsByGroup(MobBase.MobGroup.VILLAGER, false).size() > 0) { //only villagers
            if (mob.getAverageHappiness() < 5) { //low average
              activeTips.add(
                new HelpTip("Low Happiness.", "Your villagers are extremely unhappy. You should consider giving them " +
                  "some down time. Happy villagers will work harder, and breed more often. Villagers " +
                  "are also more happy in general if they're well fed, have a home, and a mate."));

              //mark as viewed
              viewedTips.setProperty("tipHappinessLowViewed", "true");
              saveTips();
            }
          }
        }

        //night tip
        if (time.getTimeOfDay() == TimeModule.TimeOfDay.NIGHT) {
          // The return ends the call after this tip is added, so the season and random tips are
          // not checked until a later update. Every rule above has already run in this call.
          if (!viewedTips.containsKey("tipTimeNightViewed")) {
            activeTips.add(
              new HelpTip("Night", "Night has arrived, be careful! Monsters are much more aggressive at night. " +
                "Hopefully you built some defenses, like a $YEL1Bow Tower$WHI0!"));

            //mark as viewed then quit checking
            viewedTips.setProperty("tipTimeNightViewed", "true");
            saveTips();
            return;
          }
        }

        //seasons tips
        if (time.getSeason() == TimeModule.Season.AUTUMN) {
          // Each season tip also returns once it is added. As a result, at most one of the night,
          // season and random tips is added per call.
          if (!viewedTips.containsKey("tipSeasonAutumnViewed")) {
            activeTips.add(
              new HelpTip("Autumn", "It is now $ORA1Autumn$WHI0. $ORA1Autumn$WHI0 is a fairly light season " +
                "and usually a good time to build up your housing and stockpile a large amount of food to survive the " +
                "upcoming $CYA1Winter$WHI0."));

            //mark as viewed then quit checking
            viewedTips.setProperty("tipSeasonAutumnViewed", "true");
            saveTips();
            return;
          }
        }

        if (time.getSeason() == TimeModule.Season.WINTER) {
          if (!viewedTips.containsKey("tipSeasonWinterViewed")) {
            activeTips.add(
              new HelpTip("Winter", "$CYA1Winter$WHI0 has arrived! Winter is one of the hardest seasons to " +
                "survive. Your farms will stop growing, as will most natural resources on the map. " +
                "Hopefully you stocked up on food and have plenty of housing to keep your villagers " +
                "from freezing to death!"));

            //mark as viewed then quit checking
            viewedTips.setProperty("tipSeasonWinterViewed", "true");
            saveTips();
            return;
          }
        }

        // The spring tip is held back until after day 5. A game that starts in spring, for
        // example, gets it on day 6 if the season is still spring then.
        if (time.getDay() > 5) { //not during the first days
          if (time.getSeason() == TimeModule.Season.SPRING) {
            if (!viewedTips.containsKey("tipSeasonSpringViewed")) {
              activeTips.add(
                new HelpTip("Spring", "A plesant break from the ravages of $CYA1Winter$WHI0, $GRE1Spring$WHI0 has " +
                  "arrived! Spring is the easiest season to survive. You will find it very easy to " +
                  "grow food and replenish resources. Although the constant rain can upset villagers, and " +
                  "the lightning storms may damage buildings. So lookout! Don't forget to stock up " +
                  "on food before $YEL1Summer$WHI1 arrives!"));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipSeasonSpringViewed", "true");
              saveTips();
              return;
            }
          }
        }

        if (time.getSeason() == TimeModule.Season.SUMMER) {
          if (!viewedTips.containsKey("tipSeasonSummerViewed")) {
            activeTips.add(
              new HelpTip("Summer", "$YEL1Summer$WHI0 is here. Your villagers are going to have to work in " +
                "blistering hot weather pretty often, and will have to go home to cool down frequently. " +
                "Don't expect much rain, and expect substainally slower crop growth. Hopefully you stocked up " +
                "on food during the $GRE1Spring$WHI0!"));

            //mark as viewed then quit checking
            viewedTips.setProperty("tipSeasonSummerViewed", "true");
            saveTips();
            return;
          }
        }

        //end one time tips, from here on out tips are shown by random chance, in order
        if (time.getDay() >= 2) {
          // One roll is made per call from day 2 onward. On a roll of 0, the first branch whose
          // key is missing adds its tip and returns, so the random tips come out in the listed
          // order, one per successful roll. Once every key is set, a successful roll adds nothing.
          if (Utilities.randomInt(100000) == 0) {
            //Cullis Gate
            if (!viewedTips.containsKey("tipRandomCullisGateViewed")) {
              activeTips.add(
                new HelpTip("Cullis Gates", "Scattered around most maps are $YEL1Ancient Cullis Gates$WHI0. You can " +
                  "use your $BLU1grab spell$WHI0 on them to pull resources or creatures out of Limbo, or drop something inside " +
                  "if you want to store it in Limbo for use later on another map. You can also eventually " +
                  "build your own $YEL1Cullis Gate$WHI0 if you like! Be careful though, $YEL1Cullis Gates$WHI0 tend " +
                  "to overload if used too much."));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipRandomCullisGateViewed", "true");
              saveTips();
              return;
            }

            //random tip - pause
            if (!viewedTips.containsKey("tipRandomPauseViewed")) {
              activeTips.add(
                new HelpTip("Pausing Game", "Did you know you can pause the game by clicking on the clock in the top GUI?" +
                  " If you need to step away from your duties as god for a bathroom break, it's a great way to make " +
                  "sure no one gets slaughtered while you're away!"));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipRandomPauseViewed", "true");
              saveTips();
              return;
            }

            //random tip - pause building
            if (!viewedTips.containsKey("tipRandomPauseBuildingViewed")) {
              activeTips.add(
                new HelpTip("Pausing Buildings", "You can pause buildings via clicking on the $YEL0Pause Buildings and Objects$WHI0 " +
                  "buttons on the bottom right of the GUI, and then clicking on the building you'd like to pause. " +
                  "$YEL0You can also click on the building itself and then click the small pause icon in the upper right corner of " +
                  "the building's pop out GUI$WHI0 on the bottom middle. If a building is paused all work assigned to that building " +
                  "will stop. It's a great way to give your villagers downtime without having to unassign them from the building."));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipRandomPauseBuildingViewed", "true");
              saveTips();
              return;
            }

            //random dismantle building
            if (!viewedTips.containsKey("tipRandomDismantleBuildingViewed")) {
              activeTips.add(
                new HelpTip("Dismantle Building", "You can dismantle buildings via clicking on the $YEL0Dismantle Buildings and Objects$WHI0 " +
                  "buttons on the bottom right of the GUI, and then clicking on the building you'd like to tear down. Once " +
                  "flagged to be dismantled your builders will go over when they have time and start tearing it down for scrap."));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipRandomDismantleBuildingViewed", "true");
              saveTips();
              return;
            }


            //happiness
            if (!viewedTips.containsKey("tipRandomHappinessViewed")) {
              activeTips.add(
                new HelpTip("Happiness", "Happiness is a very important secondary stat for your villagers, it determines " +
                  "their overall mood and effects many of their behaviors, like mating! Generally you can boost happiness " +
                  "by just not overworking them, giving them plenty of food and a place to sleep"));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipRandomHappinessViewed", "true");
              saveTips();
              return;
            }

            //random chat tip
            if (!viewedTips.containsKey("tipRandomChattingViewed")) {
              activeTips.add(
                new HelpTip("Chatting", "Notice those speech bubbles over some of your villager's heads? They're chatting! " +
                  "Chatting is how villagers become friends, and eventually mates. They chat more often when they have " +
                  "nothing to do. So if you want to motivate your villagers to become mates give them some down time!"));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipRandomChattingViewed", "true");
              saveTips();
              return;
            }

            //essence collector
            if (!viewedTips.containsKey("tipRandomEssenceCollectorsViewed")) {
              activeTips.add(
                new HelpTip("Essence Collectors", "Essence Collectors are the main power source for most of the magic " +
                  "buildings in the world, if you don't have one already you should build one once you have the required " +
                  "materials. They can be used to power defensive buildings, like the Fire Bolt Tower!"));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipRandomEssenceCollectorsViewed", "true");
              saveTips();
              return;
            }

            //regrowth tip
            if (!viewedTips.containsKey("tipRandomRegrowthViewed")) {
              activeTips.add(
                new HelpTip("Terrain Regrowth", "Some terrain can regrow after it has been harvested, or spread to " +
                  "new areas. Give it enough time and you might notice terrain like trees and crystals slowly engulfing " +
                  "the map. You can cast 'Motivate Land' on the terrain also and accelerate the process."));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipRandomRegrowthViewed", "true");
              saveTips();
              return;
            }

            //ghosts tip
            if (!viewedTips.containsKey("tipRandomGhostsViewed")) {
              activeTips.add(
                new HelpTip("Ghosts", "Sometimes, you can resurrect dead villagers! At $YEL1Dusk$WHI0 and $YEL1Night$WHI0 " +
                  "you will occasionally see some of your deceased villagers wandering around the village. If you " +
                  "notice one, you can zap it with the resurrect spell and try to bring him back!"));

              //mark as viewed then quit checking
              viewedTips.setProperty("tipRandomGhostsViewed", "true");
              saveTips();
              return;
            }
          }
        }
      }
    }
  }

  /**
   * Rewrites the whole viewedTips set to the current profile's file each time it is called. On
   * failure it only logs to Console; the keys stay in memory, so tips stay suppressed for the rest
   * of the session.
   */
  public void saveTips() {
    try {
      // The profile slot is read again on each save rather than kept from initModule.
      int activeProfile = ProfileModule.getCurrentProfileSlot();

      File profileTips = new File("profiles/profile" + activeProfile + "/profileTips.properties");
      FileOutputStream out = new FileOutputStream(profileTips);
      // Properties.store writes the "tips" header and a timestamp comment line, then every
      // key=value pair, replacing whatever the file held before.
      viewedTips.store(out, "tips");
      out.close();
    } catch (IOException ioe) {
      Console.out("Failed to write tips file to profile folder!", false);
    }
  }

  /**
   * Returns true exactly when at least one tip is pending in activeTips.
   */
  public boolean hasTip() {
    if (activeTips.size() > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns the live list itself, not a copy. Callers see later appends, and any change they make
   * alters the module's pending tips.
   */
  public ArrayList<HelpTip> getTips() {
    return activeTips;
  }

  /**
   * ArrayList.remove(Object) drops the first element equal to t and does nothing if t is not in
   * the list.
   */
  public void removeTip(HelpTip t) {
    activeTips.remove(t);
  }


  //selected obj functions

  public void setSelectedObject(ObjectBase o) {
    // Read by the abandoned-building rule on later update calls. Passing null clears the
    // selection, and resetModule also clears it.
    selectedObject = o;
  }

  public ObjectBase getSelectedObject() {
    return selectedObject;
  }

  //selected mob functions

  public void setSelectedMob(MobBase m) {
    // Stored only for getSelectedMob; resetModule sets it back to null.
    selectedMob = m;
  }

  public MobBase getSelectedMob() {
    return selectedMob;
  }
}
