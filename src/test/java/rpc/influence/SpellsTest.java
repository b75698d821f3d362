/*
 * Runs the player's spells in one survival skirmish that is set up once for the whole class.
 * skirmish() creates a survival save for the first skirmish map, makes it the active save and
 * moves into the play state. It keeps the modules, the tile size and the map's middle tile in
 * static fields for the tests to use. Most tests go through cast(), which refills influence, casts
 * at a tile's centre, checks the exact cost and returns the newest active spell. spawn() and
 * build() wait until new mobs and buildings are on the map before any spell meets them. Each
 * effect is then polled with game.until.
 */
package rpc.influence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import rpc.GameHarness;
import rpc.font.FloaterObject;
import rpc.gui.buttons.GUISquarePanelButton;
import rpc.gui.states.MainMenuGUI;
import rpc.influence.SpellBase.SpellType;
import rpc.lighting.Light;
import rpc.map.MapModule;
import rpc.map.RegrowTile;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.DamageType;
import rpc.mobs.MobBase.MobType;
import rpc.mobs.MobModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceColorSet;
import rpc.resources.ResourceModule.ResourceType;
import rpc.save.DataHandler;
import rpc.save.SavedGame;
import rpc.states.PlayState;
import rpc.states.StateBase;
import rpc.states.StateBase.GameMode;
import rpc.states.StateBase.GameType;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.OrderedPair;

/**
 * Each player spell cast in a survival skirmish: chosen as the spell bar does, cast at a map point
 * as a map click does, its cost taken and its effect seen in the game. Each test works in its own
 * patch of the map so the longer spells do not reach the others.
 */
public class SpellsTest {
	private static GameHarness game;
	private static InfluenceModule influence;
	private static MobModule mob;
	private static ResourceModule resource;
	/**
	 * Tile width and height in map units, and the middle tile; cast() turns a tile into map units
	 * with them.
	 */
	private static int w, h, cx, cy;

	/**
	 * Runs once for the class, so all tests share one game and any mobs, buildings or spells a
	 * test leaves stay there for the tests after it.
	 */
	@BeforeClass
	public static void skirmish() throws Exception {
		game = GameHarness.get();
		// Without tips, whose panel would cover the middle of the map.
		MainMenuGUI gui = game.newProfile("spells", false);
		gui.selectFirstSkirmishMap();
		SavedGame map = gui.getSkirmishMapSave();
		// The save is created first and then fetched again by pack folder, file name, mode and
		// type, so the active save is the survival skirmish save just written.
		DataHandler.createNewSave(map, GameMode.SURVIVAL, GameType.SKIRMISH);
		PlayState play = Game.getPlayState();
		// The mode is set on the play state before the transition into it starts.
		play.setGameMode(GameMode.SURVIVAL);
		StateBase.getSaveModule().setActiveSave(DataHandler.getSave(map.getMapPackFolderName(), map.getMapFileName(), GameMode.SURVIVAL, GameType.SKIRMISH));
		StateBase.getTransitionModule().startTransition(play);
		// The state is current before its loading starts; its GUI is made when loading ends.
		game.entered(play);
		// Read only after game.entered returns, once the play state is in play.
		influence = StateBase.getInfluenceModule();
		mob = StateBase.getMobModule();
		resource = StateBase.getResourceModule();
		w = StateBase.getMapModule().getTileWidth();
		h = StateBase.getMapModule().getTileHeight();
		// The middle of the map: the tests work up to 60 tiles from it, away from the void at its
		// edges, wherever the game happened to start.
		cx = StateBase.getMapModule().getMapWidth() / 2;
		cy = StateBase.getMapModule().getMapHeight() / 2;
	}

	/** Chooses the spell as the spell bar does, casts it where a map click at the tile would, and checks the cost went. */
	private static SpellBase cast(SpellType t, int cost, int tileX, int tileY) {
		// Grab and Send To Limbo take a mob under the hand first: the hand is away from the map.
		Game.getCS().getMouseRectangle().setLocation(-100, -100);
		// Refilled on each call so any spell can be paid for and the cost check has a known base;
		// for example, Flame at 100 leaves 1900.
		influence.setInfluenceAmount(2000);
		influence.setSelectedSpell(t);
		// The centre of the tile in map units; if w were 32, tile 5 would give 5*32+16 = 176.
		influence.castSelectedSpell(tileX * w + w / 2, tileY * h + h / 2);
		assertEquals(2000 - cost, influence.getInfluenceAmount());
		// The spell just cast is taken to be the last one in the list; an empty list throws here
		// and fails the test.
		ArrayList<SpellBase> active = active();
		return active.get(active.size() - 1);
	}

	/**
	 * The influence module's active spells, read by field name through the harness; any reflection
	 * failure is rethrown unchecked, so cast() needs no throws clause.
	 */
	private static ArrayList<SpellBase> active() {
		try {
			return GameHarness.get(influence, "activeSpells");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** A new mob, once it has joined the map. */
	private static MobBase spawn(MobType type, int tileX, int tileY) throws Exception {
		// The wait ends once the mob is in the mob array, so a spell cast next can find it.
		MobBase m = mob.newMob(tileX, tileY, type, true);
		game.until(() -> mob.getMobArray().contains(m), 30);
		return m;
	}

	/**
	 * Chebyshev distance in tiles: a mob at (10, 4) is max(3, 1) = 3 tiles from (7, 5).
	 */
	private static int far(MobBase m, int tileX, int tileY) {
		return Math.max(Math.abs(m.getTileX() - tileX), Math.abs(m.getTileY() - tileY));
	}

	/** A building placed as built, at the first spot from the given tile where it fits. */
	private static ObjectBase build(TileSet t, int tileX, int tileY) throws Exception {
		// Tries up to 40 tiles east along the row and keeps the first placement that placeObject
		// does not return as null; the three frames run before the building is used.
		for (int i = 0; i < 40; i++) {
			ObjectBase o = StateBase.getMapModule().placeObject(tileX + i, tileY, t, ObjectSubType.BUILT, true);
			if (o != null) {
				game.frames(3);
				return o;
			}
		}
		throw new AssertionError("no room for " + t);
	}

	@Test
	public void grabChosenOnTheSpellBarPicksUpTheClickedMobAndTheNextClickDropsIt() throws Exception {
		// The view is moved near the villager, as a player scrolls to it, so a click reaches it.
		MapModule map = StateBase.getMapModule();
		// The map offset is minus the middle tile in map units plus half the world view, which
		// puts tile (cx, cy) at the centre of the view.
		map.setMapPosition(-cx * w + ScaleControl.getWorldWidth() / 2, -cy * h + ScaleControl.getWorldHeight() / 2);
		MobBase villager = spawn(MobType.VILLAGER, cx - 8, cy + 8);
		// Frozen solid, it holds still, so the click lands on it however slow the frames are.
		villager.setFrozen(100000);
		// Continues once the frozen AI node is the villager's active node.
		game.until(() -> villager.getActiveNode() == villager.getAIFrozen(), 30);
		influence.setInfluenceAmount(2000);
		// The spell bar's buttons, keyed by spell, read from the play state's GUI by field names.
		HashMap<SpellType, GUISquarePanelButton> bar = GameHarness.get(GameHarness.get(Game.getPlayState(), "gui"), "spellButtons");
		game.click(bar.get(SpellType.GRAB));
		assertSame(SpellType.GRAB, influence.getSelectedSpell());
		// The click is given in screen units: the mob's map position, plus the map offset, plus
		// half a tile lands inside the mob, and d scales that point to the screen.
		float d = ScaleControl.getScalingDifference();
		game.click((villager.getMobX() + map.getMapX() + w / 2) * d, (villager.getMobY() + map.getMapY() + h / 2) * d);
		game.frames(5);
		// Grab's exact cost is not fixed here, only that some influence was taken; after a grab
		// the selected spell becomes DROP.
		assertSame(villager, influence.getMobGrabbed());
		assertTrue(influence.getInfluenceAmount() < 2000);
		assertSame(SpellType.DROP, influence.getSelectedSpell());
		// The drop scares the villagers where it lands, not those at the map's corner.
		MobBase near = spawn(MobType.VILLAGER, cx + 4, cy), corner = spawn(MobType.VILLAGER, 1, 1);
		// Dropped at the corner of tile (cx + 3, cy), next to the near villager at cx + 4.
		influence.castSelectedSpell((cx + 3) * w, cy * h);
		// Read in the frame of the drop: a panic breaks into confusion by chance on any later frame.
		game.until(() -> influence.getMobGrabbed() == null, 30);
		assertSame(near.getAIPanic(), near.getActiveNode());
		game.until(() -> villager.isAvailable(), 30);
		// The villager at tile (1, 1), far from the drop, must be neither panicked nor confused.
		assertFalse(corner.getActiveNode() == corner.getAIPanic() || corner.getActiveNode() == corner.getAIConfused());
	}

	@Test
	public void motivateLandRegrowsTheResourceTerrainWaitingNearby() throws Exception {
		MapModule map = StateBase.getMapModule();
		// A regrow entry for brown trees one tile west of where the spell lands.
		RegrowTile stump = new RegrowTile(OrderedPair.getOrderedPair(cx + 20, cy + 40), TileSet.TREES_BROWN, 1000000);
		StateBase.getMapAIModule().getRegrowArray().add(stump);
		cast(SpellType.MOTIVATE_LAND, 600, cx + 21, cy + 40);
		game.until(() -> {
			// Scans layers 0 to 6 of that tile for a brown-tree tile; ids of 0 or less are skipped
			// before the lookup, and up to 300 frames are allowed.
			for (int l = 0; l < 7; l++) {
				int id = map.getTileId(cx + 20, cy + 40, l);
				if (id > 0 && map.getMapTileLoader().getTileSetByGID(id) == TileSet.TREES_BROWN) return true;
			}
			return false;
		}, 300);
	}

	@Test
	public void grabTakesAGroundResourceAndTheNextCastDropsIt() throws Exception {
		resource.createResourceOnGround(ResourceType.WOOD, ResourceColorSet.DEFAULT, cx + 20, cy);
		ResourceBase wood = resource.getResourceOnGround(cx + 20, cy);
		// Grab costs 40 and Drop costs nothing; once the drop ends, the selected spell is GRAB
		// again.
		cast(SpellType.GRAB, 40, cx + 20, cy);
		game.until(() -> influence.getResourceGrabbed() == wood, 30);
		assertNull(resource.getResourceOnGround(cx + 20, cy));
		cast(SpellType.DROP, 0, cx + 20, cy);
		game.until(() -> influence.getResourceGrabbed() == null, 30);
		assertSame(SpellType.GRAB, influence.getSelectedSpell());
	}

	@Test
	public void grabTakesBuildingStoresAndInASkirmishACullisGateGivesItsStoresNotLimbo() throws Exception {
		ObjectBase camp = build(TileSet.CASTLE_1, cx - 40, cy + 20);
		// The rock is made in the camp and then counted into its stores, so a Grab on the camp's
		// interaction tile takes it and leaves the camp with no resources.
		ResourceBase rock = resource.createResourceInBuilding(ResourceType.ROCK, ResourceColorSet.DEFAULT, camp);
		camp.increaseStores(rock);
		cast(SpellType.GRAB, 40, camp.getInteractOnMapX(), camp.getInteractOnMapY());
		game.until(() -> influence.getResourceGrabbed() == rock, 30);
		assertEquals(0, camp.getTotalResourcesCount());
		cast(SpellType.DROP, 0, camp.getInteractOnMapX(), camp.getInteractOnMapY());
		game.until(() -> influence.getResourceGrabbed() == null, 30);

		ObjectBase gate = build(TileSet.CULLIS_GATE, cx - 40, cy - 20);
		// One crystal is put in limbo so limbo is not empty; the grab at the gate must take the
		// gate's stored wood and leave the limbo count as it was.
		resource.createResourceLimbo(ResourceType.CRYSTAL);
		int limbo = resource.getLimboResources().size();
		ResourceBase wood = resource.createResourceInBuilding(ResourceType.WOOD, ResourceColorSet.DEFAULT, gate);
		gate.increaseStores(wood);
		cast(SpellType.GRAB, 40, gate.getInteractOnMapX(), gate.getInteractOnMapY());
		game.until(() -> influence.getResourceGrabbed() == wood, 30);
		assertEquals(limbo, resource.getLimboResources().size());
		cast(SpellType.DROP, 0, gate.getInteractOnMapX(), gate.getInteractOnMapY());
		game.until(() -> influence.getResourceGrabbed() == null, 30);
	}

	@Test
	public void sendToLimboTakesAGroundResourceOffTheMap() throws Exception {
		// On open ground: the map's trees and rocks take no resource.
		OrderedPair at = resource.findOpenSpace(cx + 40, cy);
		resource.createResourceOnGround(ResourceType.RAW_FOOD, ResourceColorSet.DEFAULT, at.getX(), at.getY());
		ResourceBase food = resource.getResourceOnGround(at.getX(), at.getY());
		// Costs 100; the food must reach limbo, leave its ground tile and be gone from the
		// resources master list.
		cast(SpellType.SEND_TO_LIMBO, 100, at.getX(), at.getY());
		game.until(() -> resource.getLimboResources().contains(food), 30);
		assertNull(resource.getResourceOnGround(at.getX(), at.getY()));
		assertFalse(resource.getResourcesMaster().contains(food));
	}

	@Test
	public void takeFromLimboPutsTheOfferedResourceOnTheMap() throws Exception {
		resource.createResourceLimbo(ResourceType.ROCK);
		// Waits until the limbo rotation offers a resource type of which limbo holds at least one;
		// the cast must then put a resource on the ground and shorten limbo by one.
		game.until(() -> influence.isLimboRotationModeResource() && resource.getLimboCount(influence.getLimboRotationResourceType()) > 0, 60);
		int limbo = resource.getLimboResources().size();
		cast(SpellType.TAKE_FROM_LIMBO, 100, cx + 60, cy);
		game.until(() -> resource.getResourceOnGround(cx + 60, cy) != null, 30);
		assertEquals(limbo - 1, resource.getLimboResources().size());
	}

	@Test
	public void fireBlastHurtsTheMobItFallsOn() throws Exception {
		MobBase villager = spawn(MobType.VILLAGER, cx, cy + 20);
		int hp = villager.getHitPoints();
		cast(SpellType.FIRE_BLAST, 200, villager.getTileX(), villager.getTileY());
		// Either outcome passes, since the blast may kill the villager outright.
		game.until(() -> villager.isDead() || villager.getHitPoints() < hp, 60);
	}

	@Test
	public void flameSetsMobsNearbyOnFire() throws Exception {
		MobBase villager = spawn(MobType.VILLAGER, cx + 20, cy + 20);
		cast(SpellType.FLAME, 100, villager.getTileX(), villager.getTileY());
		game.until(() -> villager.isOnFire(), 30);
	}

	@Test
	public void dissolveWearsAwayADeadBody() throws Exception {
		MobBase villager = spawn(MobType.VILLAGER, cx + 40, cy + 20);
		// Damage this large kills the villager, so its body is there for Dissolve.
		villager.takeDamage(100000, 0, 0, DamageType.FIRE);
		game.until(() -> villager.isDead(), 30);
		int decay = villager.getDecayTick();
		cast(SpellType.DISSOLVE, 200, villager.getTileX(), villager.getTileY());
		// Dissolve must raise the decay tick by at least 1000 within 90 frames.
		game.until(() -> villager.getDecayTick() >= decay + 1000, 90);
	}

	@Test
	public void healingAuraHealsAHurtVillager() throws Exception {
		MobBase villager = spawn(MobType.VILLAGER, cx + 60, cy + 20);
		// Half the maximum hit points of damage leaves room for the aura to heal.
		villager.takeDamage(villager.getHitPointsMax() / 2, 0, 0, DamageType.FIRE);
		int hp = villager.getHitPoints();
		cast(SpellType.HEALING_AURA, 400, villager.getTileX(), villager.getTileY());
		game.until(() -> villager.getHitPoints() > hp, 60);
	}

	@Test
	public void magicTorchLightsTheTileForLong() throws Exception {
		cast(SpellType.MAGIC_TORCH, 150, cx, cy - 20);
		game.frames(3);
		// Short-term lights are read by field name; the torch is found if one light sits on the
		// cast tile with radius 32.
		ArrayList<Light> lights = GameHarness.get(StateBase.getLightingModule(), "shortTermLights");
		boolean torch = false;
		for (Light l : lights) {
			// The |= keeps the flag set once any light has matched.
			torch |= (Integer) GameHarness.get(l, "lightX") == cx && (Integer) GameHarness.get(l, "lightY") == cy - 20 && (Byte) GameHarness.get(l, "lightRadius") == 32;
		}
		assertTrue(torch);
	}

	@Test
	public void distractPanicsOrConfusesMobsAround() throws Exception {
		MobBase villager = spawn(MobType.VILLAGER, cx + 20, cy - 20);
		// Cast three tiles east of the villager, so only the spell's reach around its point can
		// touch it.
		cast(SpellType.DISTRACT, 50, villager.getTileX() + 3, villager.getTileY());
		game.until(() -> villager.getActiveNode() == villager.getAIConfused() || villager.getActiveNode() == villager.getAIPanic(), 60);
	}

	@Test
	public void recallSendsAVillagerHomeToTheCamp() throws Exception {
		// Uses a camp already on the map, such as one from an earlier test, and builds one only if
		// there is none.
		ObjectBase camp = StateBase.getObjectModule().objectFindFirst(TileSet.CASTLE_1);
		if (camp == null) camp = build(TileSet.CASTLE_1, cx - 40, cy + 20);
		// A copy for the lambda below, which cannot capture camp because camp is reassigned.
		ObjectBase home = camp;
		MobBase villager = spawn(MobType.VILLAGER, camp.getInteractOnMapX() + 14, camp.getInteractOnMapY());
		cast(SpellType.RECALL, 200, villager.getTileX(), villager.getTileY());
		// A walk moves a villager one tile at a time; the recall moves it at once to the camp's side.
		int[] was = {villager.getTileX(), villager.getTileY()};
		game.until(() -> {
			// Each poll compares the position with the previous poll's; a move of more than two
			// tiles counts as a jump, and it must end within four tiles of the camp's bounds. For
			// example, a camp at x 50 that is 5 wide accepts x from 46 to 58.
			boolean jump = far(villager, was[0], was[1]) > 2;
			was[0] = villager.getTileX();
			was[1] = villager.getTileY();
			return jump && home.getObjectX() - 4 <= was[0] && was[0] < home.getObjectX() + home.getObjectWidth() + 4
					&& home.getObjectY() - 4 <= was[1] && was[1] < home.getObjectY() + home.getObjectHeight() + 4;
		}, 120);
	}

	@Test
	public void resurrectBringsAGhostBack() throws Exception {
		MobBase ghost = spawn(MobType.GHOST, cx + 60, cy - 20);
		game.until(() -> ghost.getAlpha() > 0f, 30);
		cast(SpellType.RESURRECT, 1000, ghost.getTileX(), ghost.getTileY());
		// Once the ghost leaves the mob array, a villager or zombie within one tile of its last
		// tile counts as its return.
		game.until(() -> !mob.getMobArray().contains(ghost), 30);
		boolean back = false;
		for (MobBase m : mob.getMobsNearby(ghost.getTileX(), ghost.getTileY(), 1)) {
			back |= m.getMobType() == MobType.VILLAGER || m.getMobType() == MobType.ZOMBIE;
		}
		assertTrue(back);
	}

	@Test
	public void banishSendsAMonsterSomewhereElse() throws Exception {
		MobBase skeleton = spawn(MobType.SKELETON, cx - 20, cy - 20);
		SpellBase banish = cast(SpellType.BANISH, 500, skeleton.getTileX(), skeleton.getTileY());
		// Banish fills randomCoordinates once it has chosen where to go; the skeleton must then
		// stand on that tile.
		game.until(() -> GameHarness.get(banish, "randomCoordinates") != null, 90);
		rpc.utilities.OrderedPair to = GameHarness.get(banish, "randomCoordinates");
		assertEquals(to.getX(), skeleton.getTileX());
		assertEquals(to.getY(), skeleton.getTileY());
	}

	@Test
	public void spotlightWidensTheLightAtTheHand() throws Exception {
		cast(SpellType.SPOTLIGHT, 300, cx, cy);
		game.frames(3);
		// The mouse light's radius, read through two fields, must be 16 after Spotlight.
		assertEquals((byte) 16, (byte) (Byte) GameHarness.get(GameHarness.get(StateBase.getLightingModule(), "mouseLight"), "lightRadius"));
	}

	@Test
	public void withoutEnoughInfluenceNothingIsCastAndTheFloaterSaysSo() throws Exception {
		// One short of Fire Blast's cost of 200, so the cast is refused: influence and the active
		// spells stay unchanged, and the newest floater carries the message.
		influence.setInfluenceAmount(199);
		influence.setSelectedSpell(SpellType.FIRE_BLAST);
		int spells = active().size();
		influence.castSelectedSpell(cx * w, cy * h);
		assertEquals(199, influence.getInfluenceAmount());
		assertEquals(spells, active().size());
		ArrayList<FloaterObject> floaters = GameHarness.get(StateBase.getFontModule(), "floaters");
		assertEquals("NOT ENOUGH INFLUENCE!", GameHarness.get(floaters.get(floaters.size() - 1), "text"));
	}

	@Test
	public void influenceRegeneratesUpToItsMaximum() throws Exception {
		influence.setInfluenceAmount(100);
		// From 100, influence must reach 102 within 30 frames; once set to the maximum, 60 more
		// frames must not raise it any further.
		game.until(() -> influence.getInfluenceAmount() >= 102, 30);
		influence.setInfluenceAmount(influence.getInfluenceAmountMax());
		game.frames(60);
		assertEquals(influence.getInfluenceAmountMax(), influence.getInfluenceAmount());
	}
}
