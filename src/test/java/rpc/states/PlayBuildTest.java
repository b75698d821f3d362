package rpc.states;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import rpc.BrushLoader.BrushType;
import rpc.GameHarness;
import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;
import rpc.gui.states.MapEditorGUI;
import rpc.gui.guiEnums.GUIPanelPage;
import rpc.gui.states.PlayStateGUI;
import rpc.gui.states.PlayStateOverlayGUI;
import rpc.map.MapModule;
import rpc.map.WorkSelectionModule;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.objects.ObjectModule;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceColorSet;
import rpc.resources.ResourceModule.ResourceType;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.OrderedPair;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayBuildTest {

	private static GameHarness game;
	private static PlayState play;
	private static PlayStateGUI gui;
	private static int cx, cy;

	/** Makes a profile by clicks on first use and starts a new sandbox skirmish on the first map. */
	private PlayState play() throws Exception {
		if (game == null) {
			game = GameHarness.get();
			MainMenuGUI m = game.newProfile("Tester", true);
			game.click(GameHarness.<GUIButton>get(m, "mainMenuSkirmish"));
			game.click(GameHarness.<GUIButton>get(m, "skirmishGameModeSandbox"));
			game.click(GameHarness.<GUIButton>get(m, "skirmishNewGame"));
			play = Game.getPlayState();
			game.entered(play);
			gui = GameHarness.get(play, "gui");
			MapModule map = StateBase.getMapModule();
			float s = ScaleControl.getScalingDifference();
			cx = (int) ((ScaleControl.getInterfaceWidth() / 2 / s - map.getMapX()) / map.getTileWidth());
			cy = (int) ((ScaleControl.getInterfaceHeight() / 2 / s - map.getMapY()) / map.getTileHeight());
			// The start is random: the view moves to a spot near it where the camp, the wall, the
			// road and the drawn trees of the tests all find free ground.
			search:
			for (int r = 0; r < 40; r++) {
				for (int x = cx - r; x <= cx + r; x++) {
					for (int y = cy - r; y <= cy + r; y++) {
						if (map.canPlaceObject(x, y - 4, TileSet.CASTLE_1, true) && map.canPlaceObject(x - 9, y + 2, TileSet.CASTLE_1, true) && map.canPlaceObject(x - 6, y + 5, TileSet.CASTLE_1, true) && map.canPlaceObject(x + 10, y, TileSet.CASTLE_1, true)) {
							cx = x;
							cy = y;
							break search;
						}
					}
				}
			}
			map.setMapPosition(ScaleControl.getInterfaceWidth() / 2 / s - cx * map.getTileWidth(), ScaleControl.getInterfaceHeight() / 2 / s - cy * map.getTileHeight());
			// Closes the opening tip, which covers the middle of the map.
			game.frames(10);
			game.key("Escape");
		}
		return play;
	}

	private void button(String name) throws Exception {
		game.click(GameHarness.<GUIButton>get(gui, name));
	}

	/** Puts resources on open ground below the middle, as harvested or dropped ones lie. */
	private void drop(ResourceType t, int n) throws Exception {
		ResourceModule resource = StateBase.getResourceModule();
		for (int i = 0; i < n; i++) {
			OrderedPair p = resource.findOpenSpace(cx, cy + 8);
			resource.createResourceOnGround(t, ResourceColorSet.DEFAULT, p.getX(), p.getY());
		}
	}

	/** Selects the building by a click once it is in range, and asks for more workers by its + button. */
	private void staff(ObjectBase o, int more) throws Exception {
		ObjectModule object = StateBase.getObjectModule();
		// The range map is rebuilt only every 301 updates; out of range a building offers no jobs.
		game.until(() -> object.getRangeMap()[o.getObjectX()][o.getObjectY()] > 0, 60);
		game.select(o);
		assertSame(o, GameHarness.<PlayStateOverlayGUI>get(play, "overlay").getSelectedObject());
		for (int i = 0; i < more; i++) {
			button("squarePanelWorkersPlus");
		}
		game.key("Escape");
	}

	/** The free spot nearest the given tile where the building may be placed in range. */
	private int[] spot(TileSet t, int tileX, int tileY) throws Exception {
		MapModule map = StateBase.getMapModule();
		for (int r = 0; r < 30; r++) {
			for (int x = tileX - r; x <= tileX + r; x++) {
				for (int y = tileY - r; y <= tileY + r; y++) {
					if ((Math.abs(x - tileX) == r || Math.abs(y - tileY) == r) && map.canPlaceObject(x, y, t, false)) {
						return new int[] {x, y};
					}
				}
			}
		}
		throw new AssertionError("no room for " + t);
	}

	/** The unmarked map tile nearest the camp's spot that holds the resource. */
	private int[] nearest(ResourceType t) {
		for (int r = 1; r < 60; r++) {
			for (int x = cx - r; x <= cx + r; x++) {
				for (int y = cy - r; y <= cy + r; y++) {
					if ((Math.abs(x - cx) == r || Math.abs(y - cy) == r) && StateBase.getMapModule().getTileResourceAtCoord(x, y) == t && StateBase.getWorkSelectionModule().getSelectionMap()[x][y] == 0) {
						return new int[] {x, y};
					}
				}
			}
		}
		throw new AssertionError("no " + t + " on the map");
	}

	/** Marks the map's tiles of the resource nearest the camp for harvest until they hold the units. */
	private void mark(ResourceType t, int units) throws Exception {
		button(t == ResourceType.WOOD ? "squarePanelHarvestWood" : "squarePanelHarvestRock");
		while (units(StateBase.getWorkSelectionModule().getHarvestSelectionMapArray(t)) < units) {
			int[] at = nearest(t);
			game.clickTile(at[0], at[1]);
		}
		game.key("Escape");
	}

	/** The units of resources left in the map's tiles. */
	private int units(List<OrderedPair> tiles) {
		int units = 0;
		for (OrderedPair p : tiles) {
			units += StateBase.getResourceModule().getResourceValues()[p.getX()][p.getY()];
		}
		return units;
	}

	private ObjectBase find(TileSet t) {
		for (ObjectBase o : StateBase.getObjectModule().getObjectsArrayList()) {
			if (o.getBaseType() == t) return o;
		}
		return null;
	}

	@Test
	public void a_campFromTheWorkBarIsPlacedAsAConstructionSiteThatGivesBuildingSlots() throws Exception {
		play();
		ObjectModule object = StateBase.getObjectModule();
		assertEquals(0, object.getActiveBuildings());
		// Four building slots before any camp.
		assertEquals(4, object.getMaximumBuildings());
		button("squarePanelCamp");
		game.clickTile(cx, cy - 4);
		game.frames(5);
		ObjectBase camp = find(TileSet.CASTLE_1);
		assertNotNull(camp);
		assertEquals(ObjectSubType.CONSTRUCTION, camp.getSubType());
		assertTrue(camp.canBuildingBeBuilt(ResourceType.WOOD));
		game.until(() -> object.getActiveBuildings() == 1 && object.getMaximumBuildings() == 8, 60);
		// A second click on the camp's own tiles places nothing more.
		game.clickTile(cx, cy - 4);
		assertEquals(1, object.getObjectsArrayList().size());
		game.key("Escape");
	}

	@Test
	public void b_buildersHarvestTheMarkedTreesAndRocksOfTheMapIntoTheCampThroughItsPhases() throws Exception {
		play();
		ObjectBase camp = find(TileSet.CASTLE_1);
		// The map's own trees and rocks nearest the camp are marked for harvest, as a player
		// does, until they hold the camp's 6 wood and 6 rock.
		WorkSelectionModule ws = StateBase.getWorkSelectionModule();
		mark(ResourceType.WOOD, 6);
		mark(ResourceType.ROCK, 6);
		List<OrderedPair> trees = new ArrayList<>(ws.getHarvestSelectionMapArray(ResourceType.WOOD)), rocks = new ArrayList<>(ws.getHarvestSelectionMapArray(ResourceType.ROCK));
		int wood = units(trees), stone = units(rocks);
		staff(camp, 4);
		assertEquals(4, StateBase.getMobJobModule().getDesiredWorkers(MobJobType.BUILDER));
		// Each delivery raises the camp's value; it stays a site until the last one.
		int value = 0;
		while (camp.getSubType() == ObjectSubType.CONSTRUCTION) {
			int now = camp.getTotalValue();
			assertTrue(now >= value);
			value = now;
			game.until(() -> camp.getTotalValue() != now || camp.getSubType() != ObjectSubType.CONSTRUCTION, 180);
		}
		assertEquals(ObjectSubType.BUILT, camp.getSubType());
		// Its 6 wood and 6 rock came out of the map's trees and rocks.
		assertTrue(units(trees) <= wood - 6);
		assertTrue(units(rocks) <= stone - 6);
		assertFalse(camp.canAcceptBuildResource(ResourceType.WOOD, -1));
		assertTrue(camp.canBuildingStore(ResourceType.WOOD));
		// The marks left over are taken off, or the builders would harvest for the next sites.
		for (OrderedPair p : new ArrayList<>(ws.getHarvestSelectionMapArray())) {
			ws.deselectAll(p.getX(), p.getY());
		}
	}

	@Test
	public void c_wallIsPlacedInRangeOnlyAndDismantledForItsWood() throws Exception {
		play();
		ObjectModule object = StateBase.getObjectModule();
		MapModule map = StateBase.getMapModule();
		// Chosen in the catalogue's Walls category, on its second page, and placed by a click.
		MapEditorGUI catalogue = GameHarness.get(gui, "buildList");
		game.click(GameHarness.<GUIButton>get(catalogue, "rightPageDownTop"));
		game.click(GameHarness.<GUIButton>get(catalogue, "panelCategoryWalls"));
		game.click(GameHarness.<GUIButton>get(catalogue, "panelWoodWall"));
		game.clickTile(cx - 9, cy + 2);
		ObjectBase wall = find(TileSet.WALL_WOOD_BASIC);
		assertNotNull(wall);
		assertEquals(ObjectSubType.CONSTRUCTION, wall.getSubType());
		game.key("Escape");
		// Back to the first page.
		game.click(GameHarness.<GUIButton>get(catalogue, "rightPageBackTop"));
		game.click(GameHarness.<GUIButton>get(catalogue, "rightPageBackTop"));
		// Out of the camp's range, and on a tree, nothing can be placed.
		assertFalse(map.canPlaceObject(cx + 60, cy, TileSet.LUMBER_SHACK, false));
		map.drawToMap(cx + 10, cy, TileSet.TREES_RED, 3, BrushType.SQUARE);
		assertFalse(map.canPlaceObject(cx + 10, cy, TileSet.LUMBER_SHACK, true));
		// Built, then dismantled: each unit of its cost comes back as a resource.
		ResourceModule resource = StateBase.getResourceModule();
		wall.build(resource.createResourceUnassigned(ResourceType.WOOD));
		wall.build(resource.createResourceUnassigned(ResourceType.WOOD));
		game.frames(3);
		assertEquals(ObjectSubType.BUILT, wall.getSubType());
		button("squarePanelDismantleObjects");
		game.clickTile(cx - 9, cy + 2);
		game.key("Escape");
		assertEquals(ObjectSubType.DISMANTLE, wall.getSubType());
		assertTrue(wall.canDismantled());
		assertEquals(ResourceType.WOOD, wall.dismantle(ResourceType.WOOD).getType());
		// A builder may have taken out a unit of value meanwhile, and wood it stored in the site
		// before the test built it is carried off only now.
		while (wall.getTotalValue() > 0) wall.consumeValue(ResourceType.WOOD);
		game.until(() -> !object.getObjectsArrayList().contains(wall), 60);
	}

	@Test
	public void d_harvestMarksFollowTheBrushAndUnassignRemovesThem() throws Exception {
		play();
		WorkSelectionModule ws = StateBase.getWorkSelectionModule();
		StateBase.getMapModule().drawToMap(cx + 10, cy, TileSet.TREES_RED, 5, BrushType.SQUARE);
		button("squarePanelHarvestRock");
		game.clickTile(cx + 10, cy);
		assertEquals(0, ws.getHarvestSelectionMapArray().size());
		button("squarePanelHarvestWood");
		game.clickTile(cx + 10, cy);
		assertTrue(ws.getHarvestSelectionMapArray().size() > 0);
		button("squarePanelUnassign");
		game.clickTile(cx + 10, cy);
		assertEquals(0, ws.getHarvestSelectionMapArray().size());
		button("squarePanelUnassign");
		button("squarePanelClearTerrain");
		game.clickTile(cx + 10, cy);
		assertTrue(ws.getClearSelectionMapArray().size() > 0);
		button("squarePanelUnassign");
		game.clickTile(cx + 10, cy);
		assertEquals(0, ws.getClearSelectionMapArray().size());
		button("squarePanelUnassign");
		game.key("Escape");
	}

	@Test
	public void e_roadWorkIsMarkedInRangeAndDismantleMarksOnlyRoads() throws Exception {
		play();
		WorkSelectionModule ws = StateBase.getWorkSelectionModule();
		button("squarePanelRoadWork");
		game.clickTile(cx - 6, cy + 4);
		assertEquals(1, ws.getRoadSelectionMapArray().size());
		// Finished road work lays a path, and each upgrade the next road type.
		rpc.RoadModule road = StateBase.getRoadModule();
		road.upgradeRoad(cx - 6, cy + 5);
		assertEquals(TileSet.PATH, road.getRoadType(cx - 6, cy + 5));
		road.upgradeRoad(cx - 6, cy + 5);
		assertEquals(TileSet.LOG_PATH, road.getRoadType(cx - 6, cy + 5));
		button("squarePanelDismantleRoadWork");
		game.clickTile(cx - 6, cy + 6);
		assertEquals(0, ws.getClearRoadSelectionMapArray().size());
		game.clickTile(cx - 6, cy + 5);
		assertEquals(1, ws.getClearRoadSelectionMapArray().size());
		game.key("Escape");
	}

	@Test
	public void f_pauseToolPausesTheCamp() throws Exception {
		play();
		ObjectBase camp = find(TileSet.CASTLE_1);
		button("squarePanelPauseObjects");
		game.clickTile(cx, cy - 4);
		assertTrue(camp.isPaused());
		game.clickTile(cx, cy - 4);
		assertFalse(camp.isPaused());
		game.key("Escape");
	}

	@Test
	public void g_aBuildingChosenInTheCatalogueIsPlacedByAMapClickAndBuiltByTheBuilders() throws Exception {
		play();
		MapEditorGUI catalogue = GameHarness.get(gui, "buildList");
		game.click(GameHarness.<GUIButton>get(catalogue, "panelCategoryLighting"));
		game.click(GameHarness.<GUIButton>get(catalogue, "panelFirePit"));
		int[] at = spot(TileSet.FIRE_PIT, cx, cy + 14);
		game.clickTile(at[0], at[1]);
		game.key("Escape");
		ObjectBase pit = find(TileSet.FIRE_PIT);
		assertNotNull(pit);
		assertEquals(ObjectSubType.CONSTRUCTION, pit.getSubType());
		drop(ResourceType.WOOD, pit.getResourceValueBaseCount(ResourceType.WOOD));
		game.until(() -> pit.getSubType() == ObjectSubType.BUILT, 240);
	}

	@Test
	public void h_lumberjacksHarvestTheMarkedTreesIntoStorage() throws Exception {
		play();
		ResourceModule resource = StateBase.getResourceModule();
		WorkSelectionModule ws = StateBase.getWorkSelectionModule();
		StateBase.getMapModule().drawToMap(cx + 10, cy, TileSet.TREES_RED, 3, BrushType.SQUARE);
		button("squarePanelHarvestWood");
		game.clickTile(cx + 10, cy);
		game.key("Escape");
		int marks = ws.getHarvestSelectionMapArray().size();
		assertTrue(marks > 0);
		int stored = resource.getResourceStores(ResourceType.WOOD);
		int[] at = spot(TileSet.LUMBER_SHACK, cx, cy + 14);
		staff(StateBase.getMapModule().placeObject(at[0], at[1], TileSet.LUMBER_SHACK, ObjectSubType.BUILT, false), 2);
		game.until(() -> ws.getHarvestSelectionMapArray().size() < marks && resource.getResourceStores(ResourceType.WOOD) > stored, 240);
	}

	@Test
	public void i_wayMakersLayAPathOnTheMarkedRoadWorkAndTakeUpTheMarkedRoad() throws Exception {
		play();
		// The road work marked in e_ waits for way makers.
		assertEquals(1, StateBase.getWorkSelectionModule().getRoadSelectionMapArray().size());
		int[] at = spot(TileSet.WAY_MAKER_SHACK, cx, cy + 14);
		ObjectBase shack = StateBase.getMapModule().placeObject(at[0], at[1], TileSet.WAY_MAKER_SHACK, ObjectSubType.BUILT, false);
		staff(shack, 2);
		rpc.RoadModule road = StateBase.getRoadModule();
		game.until(() -> road.getRoadType(cx - 6, cy + 4) == TileSet.PATH, 240);
		// Road work marked again on the path upgrades it with wood brought to the tile.
		button("squarePanelRoadWork");
		game.clickTile(cx - 6, cy + 4);
		game.key("Escape");
		drop(ResourceType.WOOD, 2);
		game.until(() -> road.getRoadType(cx - 6, cy + 4) == TileSet.LOG_PATH, 240);
		// They take up the road marked for dismantling in e_.
		game.until(() -> road.getRoadType(cx - 6, cy + 5) == null, 240);
	}

	@Test
	public void j_withEveryBuildingSlotTakenABuildingChosenInTheCatalogueIsNotPlaced() throws Exception {
		play();
		ObjectModule object = StateBase.getObjectModule();
		MapModule map = StateBase.getMapModule();
		while (object.canBuildNewBuilding()) {
			int[] at = spot(TileSet.TENT, cx, cy - 14);
			map.placeObject(at[0], at[1], TileSet.TENT, ObjectSubType.BUILT, false);
			game.frames(3);
		}
		int objects = object.getObjectsArrayList().size();
		MapEditorGUI catalogue = GameHarness.get(gui, "buildList");
		catalogue.setRightPanelPage(GUIPanelPage.RIGHT_HARVESTING);
		game.frames(2);
		game.click(GameHarness.<GUIButton>get(catalogue, "panelLumberShack"));
		int[] at = spot(TileSet.LUMBER_SHACK, cx, cy - 14);
		game.clickTile(at[0], at[1]);
		game.key("Escape");
		assertEquals(objects, object.getObjectsArrayList().size());
	}
}
