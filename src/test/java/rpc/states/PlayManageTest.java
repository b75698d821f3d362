package rpc.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import rpc.DataModule;
import rpc.DataModule.DataDisplayMode;
import rpc.GameHarness;
import rpc.TimeModule;
import rpc.TimeModule.Season;
import rpc.TimeModule.TimeOfDay;
import rpc.gui.buttons.GUIButton;
import rpc.gui.buttons.GUIButtonTip;
import rpc.gui.states.PlayStateGUI;
import rpc.gui.states.PlayStateOverlayGUI;
import rpc.help.HelpModule;
import rpc.help.HelpTip;
import rpc.map.MapModule;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobBase.MobType;
import rpc.mobs.MobModule;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.mobs.jobs.MobJobModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.objects.ObjectModule;
import rpc.objects.towers.missiles.MissileBase;
import rpc.objects.towers.missiles.MissileModule;
import rpc.save.DataHandler;
import rpc.save.SavedGame;
import rpc.states.StateBase.GameMode;
import rpc.states.StateBase.GameType;
import rpc.system.Game;
import rpc.system.ScaleControl;

/**
 * Managing a survival skirmish on the official Green Valley map: selecting
 * and staffing buildings, time, views, help tips, and monsters against villagers and towers.
 * Tests run in name order on one shared game; the first one dismisses the opening tips.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayManageTest {

	private static GameHarness game;
	private static PlayState play;
	private static PlayStateGUI gui;
	private static PlayStateOverlayGUI overlay;
	private static MapModule map;
	private static ObjectModule object;
	private static MobModule mob;
	private static TimeModule time;
	private static HelpModule help;
	private static int startX, startY;

	/**
	 * A new profile with tips on, then a new survival skirmish as the skirmish screen's New Game
	 * starts it. The splash is clicked away as a player may.
	 */
	private static void play() throws Exception {
		game = GameHarness.get();
		// Only the first call sets the game up, and later tests reuse it.
		if (play != null) {
			return;
		}
		MainMenuState menu = Game.getMainMenuState();
		// This waits until the main menu is current, its GUI is made, nothing is loading and no
		// transition locks input. The splash is clicked only while input is accepted.
		while (Game.getCS() != menu || GameHarness.get(menu, "gui") == null || (Boolean) GameHarness.get(menu, "loadingRequired") || StateBase.getTransitionModule().getControlLockout()) {
			if (Game.getCS() != menu && !StateBase.getTransitionModule().getControlLockout()) {
				game.click(10, 10);
			}
			game.frames(1);
		}
		// Profile slot 0, whose tips file t1 reads under profiles/profile0.
		StateBase.getProfileModule().createProfile(0, "Tester", true);
		// A survival save is made from the map editor's save of the official map. The save read
		// back in survival mode is then made active.
		SavedGame mapSave = DataHandler.getSave("OfficialMaps", "GreenValley", GameMode.MAP_EDITOR, GameType.SKIRMISH);
		DataHandler.createNewSave(mapSave, GameMode.SURVIVAL, GameType.SKIRMISH);
		PlayState state = Game.getPlayState();
		state.setGameMode(GameMode.SURVIVAL);
		StateBase.getSaveModule().setActiveSave(DataHandler.getSave("OfficialMaps", "GreenValley", GameMode.SURVIVAL, GameType.SKIRMISH));
		StateBase.getTransitionModule().startTransition(state);
		game.entered(state);
		gui = GameHarness.get(state, "gui");
		overlay = GameHarness.get(state, "overlay");
		map = StateBase.getMapModule();
		object = StateBase.getObjectModule();
		mob = StateBase.getMobModule();
		time = StateBase.getTimeModule();
		help = StateBase.getHelpModule();
		game.until(() -> !mob.getMobsByGroup(MobGroup.VILLAGER, false).isEmpty(), 60);
		MobBase v = mob.getMobsByGroup(MobGroup.VILLAGER, false).get(0);
		startX = v.getTileX();
		// The first villager's tile stands for the start that build searches around.
		startY = v.getTileY();
		play = state;
	}

	private static GUIButton button(String name) throws Exception {
		return GameHarness.get(gui, name);
	}

	/**
	 * Puts a finished building of the type on the free tile nearest the villagers' start, in the
	 * camp's range unless it is the camp.
	 */
	private static ObjectBase build(TileSet type) throws Exception {
		// Starting at distance 4 keeps new buildings off the start tiles. Only the camp is placed
		// without the range rule.
		for (int r = 4; r < 40; r++) {
			for (int x = startX - r; x <= startX + r; x++) {
				for (int y = startY - r; y <= startY + r; y++) {
					if ((Math.abs(x - startX) == r || Math.abs(y - startY) == r) && map.canPlaceObject(x, y, type, type == TileSet.CASTLE_1)) {
						ObjectBase o = map.placeObject(x, y, type, ObjectSubType.BUILT, true);
						// The range map is rebuilt only every 301 updates.
						game.until(() -> object.getRangeMap()[o.getObjectX()][o.getObjectY()] > 0, 60);
						return o;
					}
				}
			}
		}
		throw new AssertionError("no room for " + type);
	}

	private static HelpTip tip(String title) {
		for (HelpTip t : help.getTips()) {
			if (t.getTipTitle().equals(title)) {
				return t;
			}
		}
		return null;
	}

	@Test
	public void t1_tipsOpenAtTheStartAndOkAndNextDismissThemForGood() throws Exception {
		play();
		// The welcome opens by itself, the camp tip waits behind it.
		assertEquals("Welcome!", help.getTips().get(0).getTipTitle());
		assertEquals("The Camp", help.getTips().get(1).getTipTitle());
		assertEquals("Welcome!", gui.getActiveTip().getTipTitle());

		// Next discards the welcome and shows the tip behind it. Ok then closes the camp tip
		// without opening another.
		game.click(GameHarness.<GUIButton>get(GameHarness.get(gui, "tipPanel"), "tipNext"));
		assertEquals("The Camp", help.getTips().get(0).getTipTitle());
		assertEquals("The Camp", gui.getActiveTip().getTipTitle());
		game.click(GameHarness.<GUIButton>get(GameHarness.get(gui, "tipPanel"), "tipOk"));
		assertNull(gui.getActiveTip());
		assertNull(tip("The Camp"));

		// A tip comes up when the game reaches its condition: the first work building in range.
		build(TileSet.CASTLE_1);
		build(TileSet.LUMBER_SHACK);
		game.until(() -> tip("Work Buildings") != null, 30);
		HelpTip work = tip("Work Buildings");
		// Not forced, so it waits as an icon until clicked.
		assertNull(gui.getActiveTip());
		ArrayList<GUIButtonTip> icons = GameHarness.get(GameHarness.get(gui, "tipPanel"), "tipButtons");
		for (GUIButtonTip b : icons) {
			if (b.getTip() == work) {
				game.click(b);
			}
		}
		assertSame(work, gui.getActiveTip());
		// The n key acts as Next on the open tip.
		game.key("n");
		assertNull(tip("Work Buildings"));

		// The viewed tips are in the profile, and a later game reading them offers none again.
		Properties viewed = new Properties();
		try (FileInputStream in = new FileInputStream("profiles/profile0/profileTips.properties")) {
			viewed.load(in);
		}
		assertTrue(viewed.containsKey("tipWelcomeViewed"));
		assertTrue(viewed.containsKey("tipCampViewed"));
		// Reset and set up again, the module reads the profile's viewed flags, so none of these
		// tips comes back.
		help.resetModule();
		help.initModule(play);
		game.frames(5);
		assertNull(tip("Welcome!"));
		assertNull(tip("Work Buildings"));
	}

	@Test
	public void t2_aSelectedBuildingShowsItsDetailsAndItsButtonsStaffAndRankIt() throws Exception {
		play();
		if (object.objectCount(TileSet.CASTLE_1) == 0) {
			build(TileSet.CASTLE_1);
		}
		ObjectBase shack = build(TileSet.LUMBER_SHACK);
		game.frames(5);

		game.select(shack);
		assertSame(shack, overlay.getSelectedObject());
		assertSame(shack, help.getSelectedObject());

		// More workers: the desired count rises and villagers take up the job.
		MobJobModule mobJob = StateBase.getMobJobModule();
		int desired = mobJob.getDesiredWorkers(MobJobType.LUMBERJACK);
		game.click(button("squarePanelWorkersPlus"));
		game.click(button("squarePanelWorkersPlus"));
		assertEquals(desired + 2, mobJob.getDesiredWorkers(MobJobType.LUMBERJACK));
		// Villagers take up the job over several frames, so the count is awaited.
		game.until(() -> mobJob.getCurrentWorkers(MobJobType.LUMBERJACK, true) == desired + 2, 120);
		game.click(button("squarePanelWorkersMinus"));
		assertEquals(desired + 1, mobJob.getDesiredWorkers(MobJobType.LUMBERJACK));

		// The priority list: open it, then move the shack's group to the top and one down.
		game.click(button("squarePanelBuildingList"));
		assertTrue(GameHarness.<Boolean>get(gui, "buildingListEnabled"));
		game.click(button("squarePanelPriorityTop"));
		ArrayList<ArrayList<ObjectBase>> groups = object.getObjectGroupedPriorityList();
		assertTrue(groups.get(0).contains(shack));
		game.click(button("squarePanelPriorityDown"));
		assertTrue(groups.get(1).contains(shack));
		game.click(button("squarePanelPriorityUp"));
		assertTrue(groups.get(0).contains(shack));

		// A villager standing still: the overlay follows the mob instead of the building.
		game.click(button("squarePanelBuildingList"));
		ArrayList<MobBase> villagers = mob.getMobsByGroup(MobGroup.VILLAGER, false);
		// A player waits for one to stand still, as they all may be walking to work.
		game.until(() -> {
			// Positions are taken before and after five frames. A villager whose position is
			// unchanged counts as standing still.
			ArrayList<String> was = new ArrayList<>();
			for (MobBase v : villagers) {
				was.add(v.getMobX() + "," + v.getMobY());
			}
			game.frames(5);
			for (int i = 0; i < villagers.size() && overlay.getSelectedMob() == null; i++) {
				MobBase v = villagers.get(i);
				if (was.get(i).equals(v.getMobX() + "," + v.getMobY())) {
					// Its hit box is the tile-sized square at its position; the view is moved onto it.
					float s = ScaleControl.getScalingDifference(), x = v.getMobX() + map.getTileWidth() / 2, y = v.getMobY() + map.getTileHeight() / 2;
					// The view puts the villager's middle half way across and a third down the
					// screen, and the click lands there.
					map.setMapPosition(ScaleControl.getInterfaceWidth() / 2 / s - x, ScaleControl.getInterfaceHeight() / 3 / s - y);
					game.click(ScaleControl.getTransformedPositionX(x), ScaleControl.getTransformedPositionY(y));
				}
			}
			return overlay.getSelectedMob() != null;
		}, 120);
		// Selecting a mob clears the building selection.
		assertNull(overlay.getSelectedObject());
		assertEquals(MobGroup.VILLAGER, help.getSelectedMob().getMobGroup());
		game.key("Escape");
		assertNull(overlay.getSelectedMob());
	}

	@Test
	public void t3_pausedTimeStandsStillAndOtherwiseDaysAndSeasonsPass() throws Exception {
		play();
		game.click(button("squarePanelPauseTime"));
		assertTrue(time.getFreezeTime());
		int tick = time.getTimeOfDayTick();
		game.frames(20);
		assertEquals(tick, time.getTimeOfDayTick());
		game.key("space");
		assertFalse(time.getFreezeTime());
		game.frames(20);
		assertTrue(time.getTimeOfDayTick() > tick);

		// The night's end starts a new day, and every fifth day a new season.
		assertEquals(1, time.getDay());
		assertEquals(Season.SPRING, time.getSeason());
		for (int day = 2; day <= 5; day++) {
			time.setTimeOfDay(TimeOfDay.NIGHT);
			// One tick before the night's end, so the next frame starts the next day at dawn.
			GameHarness.set(time, time, "currentTimeTick", TimeOfDay.NIGHT.getDuration() - 1);
			game.frames(1);
			assertEquals(TimeOfDay.DAWN, time.getTimeOfDay());
			assertEquals(day, time.getDay());
		}
		// Days 1 to 4 are spring, and day 5 begins summer.
		assertEquals(Season.SUMMER, time.getSeason());
	}

	@Test
	public void t4_minimapDataViewsGridTopographyAndHiddenGUI() throws Exception {
		play();
		DataModule data = StateBase.getDataModule();

		// The minimap opens, and a click on it centres the view on that tile.
		game.click(button("squarePanelMinimap"));
		game.frames(2);
		float x = GameHarness.get(gui, "minimapX");
		float y = GameHarness.get(gui, "minimapY");
		// The click is 128 pixels into the minimap, and the assert expects tile 128 at the middle
		// of the world view. With 32-pixel tiles and a world width of 1920, the map X is 960 -
		// 4096 = -3136, within 1.
		game.click(x + 128, y + 128);
		assertEquals(ScaleControl.getWorldWidth() / 2 - 128 * map.getTileWidth(), map.getMapX(), 1);
		game.key("Tab");
		assertFalse(GameHarness.<Boolean>get(gui, "minimapEnabled"));

		// Data views cycle through the player's list and back to none.
		DataDisplayMode[] views = {DataDisplayMode.MOVEMENT_COST, DataDisplayMode.BLOCK_MAP, DataDisplayMode.GRID, DataDisplayMode.RANGE_MAP, DataDisplayMode.DESIRABILITY_MAP, DataDisplayMode.TOWER_RANGE_MAP, DataDisplayMode.HIDE_TOPOGRAPHY, DataDisplayMode.NONE};
		// The array follows the button's cycle order and ends at NONE.
		for (DataDisplayMode m : views) {
			game.click(button("squarePanelDataViews"));
			assertEquals(m, data.getDisplayMode());
		}
		// Every mode draws, the debug ones too.
		for (DataDisplayMode m : DataDisplayMode.values()) {
			data.setDisplayMode(m);
			game.frames(2);
		}
		data.setDisplayMode(DataDisplayMode.NONE);

		// g and t each toggle their view, so the second t returns to none.
		game.key("g");
		assertEquals(DataDisplayMode.GRID, data.getDisplayMode());
		game.key("t");
		assertEquals(DataDisplayMode.HIDE_TOPOGRAPHY, data.getDisplayMode());
		game.key("t");
		assertEquals(DataDisplayMode.NONE, data.getDisplayMode());

		// Without the GUI a click where the pause button was reaches the map instead.
		GUIButton pause = button("squarePanelPauseTime");
		game.key("F1");
		assertTrue(GameHarness.<Boolean>get(play, "hideGUI"));
		// With the GUI hidden, a click where the pause button was leaves time running.
		game.click(pause);
		assertFalse(time.getFreezeTime());
		game.key("F1");
		assertFalse(GameHarness.<Boolean>get(play, "hideGUI"));
	}

	@Test
	public void t5_monstersSpawnOnlyFromTheSpawnDayAndFightTheVillage() throws Exception {
		play();
		// Earlier tests passed the spawn day: back to the day before it.
		GameHarness.set(time, time, "day", map.getSpawnDelay() - 1);
		GameHarness.set(map, map, "baseSpawnRate", 1);
		int monsters = mob.getMobsByGroup(MobGroup.MONSTER, false).size();
		// Ten frames on the day before the spawn day bring no monster. One day forward, one must
		// appear.
		game.frames(10);
		assertEquals(monsters, mob.getMobsByGroup(MobGroup.MONSTER, false).size());
		time.setDayForward();
		game.until(() -> mob.getMobsByGroup(MobGroup.MONSTER, false).size() > monsters, 60);
		MobBase spawned = mob.getMobsByGroup(MobGroup.MONSTER, false).get(0);
		// A spawned monster stands out of the camp's range.
		assertEquals(0, object.getRangeMap()[spawned.getTileX()][spawned.getTileY()]);
		GameHarness.set(map, map, "baseSpawnRate", 1000000);

		// A monster among the villagers hurts them or gets hurt.
		MobBase zombie = mob.newMob(startX, startY, MobType.ZOMBIE, true);
		ArrayList<MobBase> villagers = mob.getMobsByGroup(MobGroup.VILLAGER, false);
		int total = zombie.getHitPoints();
		for (MobBase v : villagers) {
			total += v.getHitPoints();
		}
		// The sum of all hit points falls whichever side takes the damage.
		int before = total;
		game.until(() -> {
			int now = zombie.getHitPoints();
			for (MobBase v : villagers) {
				now += v.getHitPoints();
			}
			return now < before;
		}, 120);
	}

	@Test
	public void t6_towersFireTheirMissilesAtMonstersAndTheAuraHeals() throws Exception {
		play();
		MissileModule missile = StateBase.getMissileModule();
		TileSet[] towers = {TileSet.BOW_TOWER, TileSet.BULLET_TOWER, TileSet.SLING_TOWER, TileSet.FIRE_BOLT_TOWER};
		// Missile class names pair with the towers by index. Matching by name ignores missiles
		// left over from an earlier tower.
		String[] missiles = {"MissileArrow", "MissileBullet", "MissileStoneBall", "MissileFireBolt"};
		for (int i = 0; i < towers.length; i++) {
			ObjectBase t = build(towers[i]);
			// Full ammo and energy, so firing waits only on the target.
			t.increaseAmmo(t.getAmmoMax());
			t.increaseEnergy(t.getEnergyMax());
			// A skeleton three tiles right of the tower serves as its target.
			MobBase target = mob.newMob(t.getTower().getX() + 3, t.getTower().getY(), MobType.SKELETON, true);
			String name = missiles[i];
			game.until(() -> {
				for (MissileBase m : missile.getMissileArray()) {
					if (m.getClass().getSimpleName().equals(name)) {
						return true;
					}
				}
				return false;
			}, 60);
			// Ten times its maximum hit points ends the target. Dismantling the tower keeps it out
			// of the next tower's wait.
			target.decreaseHitPoints(target.getHitPointsMax() * 10, MobBase.DamageType.values()[0]);
			t.setDismantle();
			game.frames(5);
		}

		// The radiance pool's aura heals the creatures around it while it has energy.
		ObjectBase pool = build(TileSet.ANCIENT_RADIANCE_POOL);
		pool.increaseEnergy(pool.getEnergyMax());
		// A villager two tiles from the pool, at 1 hit point, so any healing shows.
		MobBase hurt = mob.newMob(pool.getObjectX() + 2, pool.getObjectY(), MobType.VILLAGER, true);
		hurt.setHitPoints(1);
		game.until(() -> hurt.getHitPoints() > 1, 60);
	}
}
