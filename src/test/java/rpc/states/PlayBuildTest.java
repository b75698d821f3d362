package rpc.states;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import rpc.BrushLoader.BrushType;
import rpc.GameHarness;
import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;
import rpc.gui.states.PlayStateGUI;
import rpc.map.MapModule;
import rpc.map.WorkSelectionModule;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.objects.ObjectModule;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceType;
import rpc.system.Game;
import rpc.system.ScaleControl;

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
			MainMenuState menu = game.mainMenu();
			MainMenuGUI m = GameHarness.get(menu, "gui");
			game.click(GameHarness.<GUIButton>get(m, "disclaimerLetsPlay"));
			game.click(GameHarness.<GUIButton[]>get(m, "selectProfile")[0]);
			game.click(GameHarness.<GUIButton>get(m, "selectProfilePlay"));
			game.click(GameHarness.<GUIButton>get(m, "newProfileName"));
			game.type("Tester");
			game.click(GameHarness.<GUIButton>get(m, "newProfileCreate"));
			game.click(GameHarness.<GUIButton>get(m, "mainMenuSkirmish"));
			game.click(GameHarness.<GUIButton>get(m, "skirmishGameModeSandbox"));
			game.click(GameHarness.<GUIButton>get(m, "skirmishNewGame"));
			play = Game.getPlayState();
			game.until(() -> Game.getCS() == play && GameHarness.get(play, "gui") != null && !(Boolean) GameHarness.get(play, "loadingRequired") && !StateBase.getTransitionModule().getControlLockout(), 300);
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

	/** Clicks the middle of a map tile. */
	private void clickTile(int tileX, int tileY) throws Exception {
		MapModule map = StateBase.getMapModule();
		float s = ScaleControl.getScalingDifference();
		game.click((tileX * map.getTileWidth() + map.getTileWidth() / 2 + map.getMapX()) * s, (tileY * map.getTileHeight() + map.getTileHeight() / 2 + map.getMapY()) * s);
	}

	private void button(String name) throws Exception {
		game.click(GameHarness.<GUIButton>get(gui, name));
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
		button("squarePanelCamp");
		clickTile(cx, cy - 4);
		game.frames(5);
		ObjectBase camp = find(TileSet.CASTLE_1);
		assertNotNull(camp);
		assertEquals(ObjectSubType.CONSTRUCTION, camp.getSubType());
		assertTrue(camp.canBuildingBeBuilt(ResourceType.WOOD));
		game.until(() -> object.getActiveBuildings() == 1 && object.getMaximumBuildings() == 8, 60);
		// A second click on the camp's own tiles places nothing more.
		clickTile(cx, cy - 4);
		assertEquals(1, object.getObjectsArrayList().size());
		game.key("Escape");
	}

	@Test
	public void b_deliveredResourcesPassTheCampThroughItsPhasesIntoABuiltBuilding() throws Exception {
		play();
		ObjectBase camp = find(TileSet.CASTLE_1);
		ResourceModule resource = StateBase.getResourceModule();
		for (int i = 0; i < 6; i++) {
			assertTrue(camp.canAcceptBuildResource(ResourceType.WOOD, -1));
			camp.build(resource.createResourceUnassigned(ResourceType.WOOD));
			camp.build(resource.createResourceUnassigned(ResourceType.ROCK));
			game.frames(3);
			assertEquals(i < 5 ? ObjectSubType.CONSTRUCTION : ObjectSubType.BUILT, camp.getSubType());
		}
		assertFalse(camp.canAcceptBuildResource(ResourceType.WOOD, -1));
		assertEquals(ObjectSubType.BUILT, camp.getSubType());
		assertTrue(camp.canBuildingStore(ResourceType.WOOD));
	}

	@Test
	public void c_wallIsPlacedInRangeOnlyAndDismantledForItsWood() throws Exception {
		play();
		ObjectModule object = StateBase.getObjectModule();
		MapModule map = StateBase.getMapModule();
		// What a click in wall mode calls.
		map.placeWall(cx - 9, cy + 2, TileSet.WALL_WOOD_BASIC, ObjectSubType.CONSTRUCTION, false);
		game.frames(3);
		ObjectBase wall = find(TileSet.WALL_WOOD_BASIC);
		assertNotNull(wall);
		assertEquals(ObjectSubType.CONSTRUCTION, wall.getSubType());
		game.key("Escape");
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
		clickTile(cx - 9, cy + 2);
		game.key("Escape");
		assertEquals(ObjectSubType.DISMANTLE, wall.getSubType());
		assertTrue(wall.canDismantled());
		assertEquals(ResourceType.WOOD, wall.dismantle(ResourceType.WOOD).getType());
		wall.consumeValue(ResourceType.WOOD);
		game.frames(5);
		assertFalse(object.getObjectsArrayList().contains(wall));
	}

	@Test
	public void d_harvestMarksFollowTheBrushAndUnassignRemovesThem() throws Exception {
		play();
		WorkSelectionModule ws = StateBase.getWorkSelectionModule();
		StateBase.getMapModule().drawToMap(cx + 10, cy, TileSet.TREES_RED, 3, BrushType.SQUARE);
		button("squarePanelHarvestRock");
		clickTile(cx + 10, cy);
		assertEquals(0, ws.getHarvestSelectionMapArray().size());
		button("squarePanelHarvestWood");
		clickTile(cx + 10, cy);
		assertTrue(ws.getHarvestSelectionMapArray().size() > 0);
		button("squarePanelUnassign");
		clickTile(cx + 10, cy);
		assertEquals(0, ws.getHarvestSelectionMapArray().size());
		button("squarePanelUnassign");
		button("squarePanelClearTerrain");
		clickTile(cx + 10, cy);
		assertTrue(ws.getClearSelectionMapArray().size() > 0);
		game.key("Escape");
	}

	@Test
	public void e_roadWorkIsMarkedInRangeAndDismantleMarksOnlyRoads() throws Exception {
		play();
		WorkSelectionModule ws = StateBase.getWorkSelectionModule();
		button("squarePanelRoadWork");
		clickTile(cx - 6, cy + 4);
		assertEquals(1, ws.getRoadSelectionMapArray().size());
		// Finished road work lays a path, and each upgrade the next road type.
		rpc.RoadModule road = StateBase.getRoadModule();
		road.upgradeRoad(cx - 6, cy + 5);
		assertEquals(TileSet.PATH, road.getRoadType(cx - 6, cy + 5));
		road.upgradeRoad(cx - 6, cy + 5);
		assertEquals(TileSet.LOG_PATH, road.getRoadType(cx - 6, cy + 5));
		button("squarePanelDismantleRoadWork");
		clickTile(cx - 6, cy + 6);
		assertEquals(0, ws.getClearRoadSelectionMapArray().size());
		clickTile(cx - 6, cy + 5);
		assertEquals(1, ws.getClearRoadSelectionMapArray().size());
		game.key("Escape");
	}

	@Test
	public void f_pauseToolPausesTheCamp() throws Exception {
		play();
		ObjectBase camp = find(TileSet.CASTLE_1);
		button("squarePanelPauseObjects");
		clickTile(cx, cy - 4);
		assertTrue(camp.isPaused());
		clickTile(cx, cy - 4);
		assertFalse(camp.isPaused());
		game.key("Escape");
	}
}
