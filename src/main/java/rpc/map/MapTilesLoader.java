/*
 * Builds one shared data instance per TileSet slot in the constructor, so that every GID-based
 * query resolves to a TileSetBase with plain arithmetic and no images loaded. The first pass
 * places each class by its system name's ordinal. A second pass lends family data to sets that
 * have no class. A third pass gives each distinct instance a band row within its sheet. Later,
 * checkAndloadTileset slices one set's band into per-GID images and byte masks, and the map
 * modules read those through the live maps the getters return.
 */
package rpc.map;

import gnu.trove.map.hash.TIntByteHashMap;
import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

import rpc.ImageLoader;
import rpc.map.tileSets.TileSetBase;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.map.tileSets.TileSetBase.TileType;
import rpc.map.tileSets.objects.*;
import rpc.map.tileSets.objects.ancillary.*;
import rpc.map.tileSets.objects.crystalHarvestry.*;
import rpc.map.tileSets.objects.crystillery.*;
import rpc.map.tileSets.objects.forge.*;
import rpc.map.tileSets.objects.lumberShack.*;
import rpc.map.tileSets.objects.rockTumbler.*;
import rpc.map.tileSets.objects.stoneCuttery.*;
import rpc.map.tileSets.objects.wayMakerShack.*;
import rpc.map.tileSets.roads.*;
import rpc.map.tileSets.terrain.*;
import rpc.resources.ResourceModule.ResourceColorSet;
import rpc.resources.ResourceModule.ResourceType;

/**
 * Holds every tile set and hands out their tiles by GID. The tile set at position n of TileSet
 * owns GIDs 200n + 1 to 200n + 200, and GID 0 is an empty tile. The data queries need no images;
 * checkAndloadTileset loads a set's tiles and masks the first time the map needs them.
 * 
 * The tiles of a set come from res/tiles/<fileName>.png. Sets sharing a fileName are stacked in
 * it top to bottom in TileSet order, one band each. A band is five blocks side by side: the
 * tiles, then their shadow, collision, depth and particle masks, where a mask value is the red
 * channel of the pixel and 0 means none. A block is 5 x 20 tiles for terrain (each row one group
 * of five variants), 5 x 16 for roads and walls, 5 x 1 for wall phases and objectW x objectH for
 * other objects, read row by row.
 */
public class MapTilesLoader {
	
	/**
	 * Width of each set's GID range, so slot i owns GIDs 200i + 1 to 200i + 200; a terrain block
	 * of 5 x 20 fills only the first 100 of them.
	 */
	private static final int TILE_SET_SIZE = 200;
	/**
	 * Side of a tile in pixels; each mask read from a sheet is therefore a 16 x 16 byte array.
	 */
	private static final int TILE_SIZE = 16;
	/**
	 * Cached once so that an ordinal, a tileSets slot and a GID range always line up: index i of
	 * this array is the set that owns GIDs 200i + 1 and up.
	 */
	private static final TileSet[] TILE_SETS = TileSet.values();
	/**
	 * Each road tier takes 100 more off the movement cost of 1000. A path (900) and a log path
	 * (800) show yellow in the movement cost view, the stone roads green. Debris roads give
	 * nothing.
	 */
	private static final List<TileSet> ROAD_TIERS = Arrays.asList(TileSet.PATH,
			TileSet.LOG_PATH, TileSet.COBBLE_AND_LOG_PATH, TileSet.COBBLE_AND_BOARD_ROAD,
			TileSet.CUT_STONE_AND_BOARD_ROAD);
	/**
	 * Wading through water or tar costs 250 more, which the movement cost view shows red.
	 */
	private static final int DEPTH_MOVEMENT_COST = 250;
	/**
	 * A tile whose particle mask holds a fire emitter (ParticleModule codes 1 to 12 and 41 to 44)
	 * lights this many tiles around it, as far as a fire elemental.
	 */
	private static final byte FIRE_LIGHT_RADIUS = 5;
	/**
	 * Stands in for GID 0, so every query answers 0, false or null for an empty tile.
	 */
	private static final TileSetBase EMPTY = new TileSetBase() {};
	
	/**
	 * Indexed by TileSet ordinal; after the constructor, a set without a class of its own holds
	 * the same instance as its family, so one object can sit in several slots.
	 */
	private TileSetBase[] tileSets = new TileSetBase[TILE_SETS.length];
	/**
	 * The first tile row of each set's band in its image.
	 */
	private HashMap<TileSetBase, Integer> bandRows = new HashMap<>();
	/**
	 * Kept per slot rather than per data instance, so two sets sharing an instance each load the
	 * same band again, into their own GID range.
	 */
	private boolean[] loaded = new boolean[TILE_SETS.length];
	/**
	 * Tile images keyed by GID; they exist only for sets that checkAndloadTileset has already
	 * loaded.
	 */
	private TIntObjectHashMap<Image> tiles = new TIntObjectHashMap<>();
	/**
	 * Whole-object images by first GID, for the placement outline.
	 */
	private TIntObjectHashMap<Image> objectImages = new TIntObjectHashMap<>();
	// The modules keep these maps once fetched, so they are only ever added to.
	private TIntObjectHashMap<byte[][]> shadowTiles = new TIntObjectHashMap<>();
	/**
	 * Each mask is indexed [x][y] within its tile, holding the red channel of that pixel of the
	 * collision block.
	 */
	private TIntObjectHashMap<byte[][]> collisionTiles = new TIntObjectHashMap<>();
	/**
	 * Filled only for sets whose data reports hasDepth, from the fourth block of the band.
	 */
	private TIntObjectHashMap<byte[][]> depthTiles = new TIntObjectHashMap<>();
	/**
	 * Holds raw emitter codes, and feeds tileLights while it is filled.
	 */
	private TIntObjectHashMap<byte[][]> particleTiles = new TIntObjectHashMap<>();
	/**
	 * Only GIDs whose particle mask holds a fire code get an entry; any other GID reads back as
	 * the map's no-entry value.
	 */
	private TIntByteHashMap tileLights = new TIntByteHashMap();
	
	/**
	 * Wires the GID lookup in three passes; the queries depend on every slot being filled and
	 * every instance having a band before any tile is loaded.
	 */
	public MapTilesLoader() {
		// The order of this list does not matter, because each instance is placed by its own
		// system name's ordinal; if two classes reported the same system name, the later one in
		// the list would win.
		TileSetBase[] created = {
			// Terrain
			new Bricks(), new BricksAccent(), new DirtBrown(), new DirtBrownAccent(),
			new DirtDarkBrown(), new DirtDarkBrownAccent(), new DirtLightBrown(),
			new DirtLightBrownAccent(), new GrassEmeraldGreen(), new GrassEmeraldGreenAccent(),
			new GrassGreen(), new GrassGreenAccent(), new GrassYellowBrown(),
			new GrassYellowBrownAccent(), new GravelBlue(), new GravelBlueAccent(),
			new GravelGray(), new GravelGrayAccent(), new GravelRed(), new GravelRedAccent(),
			new SandBlack(), new SandBlackAccent(), new SandRed(), new SandRedAccent(),
			new SandTan(), new SandTanAccent(), new Tiles(), new TilesAccent(), new CactusGreen(),
			new CactusGreenAccent(), new CactusGreenCollected(), new Carrots(), new CarrotsAccent(),
			new CarrotsCollected(), new CrystalsBlue(), new CrystalsBlueAccent(),
			new CrystalsBlueCollected(), new CrystalsGreen(), new CrystalsGreenAccent(),
			new CrystalsGreenCollected(), new CrystalsRed(), new CrystalsRedAccent(),
			new CrystalsRedCollected(), new FlowersBlack(), new FlowersBlackAccent(),
			new FlowersBlue(), new FlowersBlueAccent(), new FlowersPurple(),
			new FlowersPurpleAccent(), new FlowersRed(), new FlowersRedAccent(), new FlowersWhite(),
			new FlowersWhiteAccent(), new FlowersYellow(), new FlowersYellowAccent(), new Lava(),
			new LavaAccent(), new Potatoes(), new PotatoesAccent(), new PotatoesCollected(),
			new RockBlack(), new RockBlackAccent(), new RockBlackCollected(), new RockBrown(),
			new RockBrownAccent(), new RockBrownCollected(), new RockGray(), new RockGrayAccent(),
			new RockGrayCollected(), new RockRed(), new RockRedAccent(), new RockRedCollected(),
			new RockWhite(), new RockWhiteAccent(), new RockWhiteCollected(), new SandstoneBlack(),
			new SandstoneBlackAccent(), new SandstoneBlackCollected(), new SandstoneRed(),
			new SandstoneRedAccent(), new SandstoneRedCollected(), new SandstoneTan(),
			new SandstoneTanAccent(), new SandstoneTanCollected(), new Tar(), new TarAccent(),
			new TreesBlue(), new TreesBlueAccent(), new TreesBlueCollected(), new TreesBlueDead(),
			new TreesBrown(), new TreesBrownAccent(), new TreesBrownCollected(),
			new TreesBrownDead(), new TreesDarkGreen(), new TreesDarkGreenAccent(),
			new TreesDarkGreenCollected(), new TreesDarkGreenDead(), new TreesGreen(),
			new TreesGreenAccent(), new TreesGreenCollected(), new TreesGreenDead(), new TreesRed(),
			new TreesRedAccent(), new TreesRedCollected(), new TreesRedDead(), new Turnips(),
			new TurnipsAccent(), new TurnipsCollected(), new Water(), new WaterAccent(),
			// Roads
			new Path(), new LogPath(), new LogPathDebris(), new CobbleAndLogPath(),
			new CobbleAndLogPathDebris(), new CobbleAndBoardRoad(), new CobbleAndBoardRoadDebris(),
			new CutStoneAndBoardRoad(), new CutStoneAndBoardRoadDebris(),
			// Objects and walls
			new AmmoStorage(), new AmmoStorageAbandoned(), new AmmoStorageConstruction(),
			new AmmoStorageConstructionPhase1(), new AmmoStorageConstructionPhase2(),
			new AmmoStorageConstructionPhase3(), new AmmoStorageConstructionPhase4(),
			new AmmoStorageConstructionPhase5(), new AmmoStorageFill1(), new AmmoStorageFill2(),
			new AmmoStorageFill3(), new AmmoStorageFill4(), new AncientCullisGate(),
			new AncientCullisGateAbandoned(), new AncientCullisGateConstruction(),
			new AncientCullisGateConstructionPhase1(), new AncientCullisGateConstructionPhase2(),
			new AncientCullisGateConstructionPhase3(), new AncientCullisGateConstructionPhase4(),
			new AncientCullisGateConstructionPhase5(), new AncientRadiancePool(),
			new AncientRadiancePoolAbandoned(), new AncientRadiancePoolConstruction(),
			new AncientRadiancePoolConstructionPhase1(),
			new AncientRadiancePoolConstructionPhase2(),
			new AncientRadiancePoolConstructionPhase3(),
			new AncientRadiancePoolConstructionPhase4(),
			new AncientRadiancePoolConstructionPhase5(), new AncientRadiancePoolFill1(),
			new AncientRadiancePoolFill2(), new AncientRadiancePoolFill3(),
			new AncientRadiancePoolFill4(), new Ancillary(), new AncillaryAbandoned(),
			new AncillaryConstruction(), new AncillaryConstructionPhase1(),
			new AncillaryConstructionPhase2(), new AncillaryConstructionPhase3(),
			new AncillaryConstructionPhase4(), new AncillaryConstructionPhase5(),
			new AncillaryFill1(), new AncillaryFill2(), new AncillaryFill3(), new AncillaryFill4(),
			new AncillaryUpgrade1(), new AncillaryUpgrade2(), new AncillaryUpgrade3(),
			new AncillaryUpgrade4(), new Armorsmithy(), new ArmorsmithyUpgrade1(),
			new ArmorsmithyUpgrade2(), new Bowyer(), new BowyerUpgrade1(), new BowyerUpgrade2(),
			new BowTower(), new BulletTower(), new Castle1(), new Castle10(), new Castle11(),
			new Castle12(), new Castle13(), new Castle14(), new Castle15(), new Castle2(),
			new Castle3(), new Castle4(), new Castle5(), new Castle6(), new Castle7(),
			new Castle8(), new Castle9(), new Clinic(), new CrystalHarvestry(),
			new CrystalHarvestryUpgrade1ConstructionPhase3(),
			new CrystalHarvestryUpgrade1ConstructionPhase4(),
			new CrystalHarvestryUpgrade1ConstructionPhase5(), new CrystalHarvestryUpgrade1Fill1(),
			new CrystalHarvestryUpgrade1Fill2(), new CrystalHarvestryUpgrade1Fill3(),
			new CrystalHarvestryUpgrade1Fill4(), new CrystalHarvestryUpgrade2(),
			new CrystalHarvestryUpgrade2Abandoned(), new CrystalHarvestryUpgrade2Construction(),
			new CrystalHarvestryUpgrade2ConstructionPhase1(),
			new CrystalHarvestryUpgrade2ConstructionPhase2(),
			new CrystalHarvestryUpgrade2ConstructionPhase3(),
			new CrystalHarvestryUpgrade2ConstructionPhase4(),
			new CrystalHarvestryUpgrade2ConstructionPhase5(), new CrystalHarvestryUpgrade2Fill1(),
			new CrystalHarvestryUpgrade2Fill2(), new CrystalHarvestryUpgrade2Fill3(),
			new CrystalHarvestryUpgrade2Fill4(), new CrystalMotivator(), new CrystalStorage(),
			new CrystalStorageAbandoned(), new CrystalStorageConstruction(),
			new CrystalStorageConstructionPhase1(), new CrystalStorageConstructionPhase2(),
			new CrystalStorageConstructionPhase3(), new CrystalStorageConstructionPhase4(),
			new CrystalStorageConstructionPhase5(), new CrystalStorageFill1(),
			new CrystalStorageFill2(), new CrystalStorageFill3(), new CrystalStorageFill4(),
			new Crystillery(), new CrystilleryUpgrade1(),
			new CrystilleryUpgrade2ConstructionPhase5(), new CrystilleryUpgrade2Fill1(),
			new CrystilleryUpgrade2Fill2(), new CrystilleryUpgrade2Fill3(),
			new CrystilleryUpgrade2Fill4(), new CullisGate(), new CullisGateAbandoned(),
			new CullisGateConstruction(), new CullisGateConstructionPhase1(),
			new CullisGateConstructionPhase2(), new CullisGateConstructionPhase3(),
			new CullisGateConstructionPhase4(), new CullisGateConstructionPhase5(),
			new EquipmentStorage(), new EquipmentStorageAbandoned(),
			new EquipmentStorageConstruction(), new EquipmentStorageConstructionPhase1(),
			new EquipmentStorageConstructionPhase2(), new EquipmentStorageConstructionPhase3(),
			new EquipmentStorageConstructionPhase4(), new EquipmentStorageConstructionPhase5(),
			new EquipmentStorageFill1(), new EquipmentStorageFill2(), new EquipmentStorageFill3(),
			new EquipmentStorageFill4(), new EssenceCollector(), new EssenceCollectorAbandoned(),
			new EssenceCollectorConstruction(), new EssenceCollectorConstructionPhase1(),
			new EssenceCollectorConstructionPhase2(), new EssenceCollectorConstructionPhase3(),
			new EssenceCollectorConstructionPhase4(), new EssenceCollectorConstructionPhase5(),
			new EssenceCollectorFill1(), new EssenceCollectorFill2(), new EssenceCollectorFill3(),
			new EssenceCollectorFill4(), new Farm(), new FarmAbandoned(), new FarmConstruction(),
			new FarmConstructionPhase1(), new FarmConstructionPhase2(),
			new FarmConstructionPhase3(), new FarmConstructionPhase4(),
			new FarmConstructionPhase5(), new FarmFill1(), new FarmFill2(), new FarmFill3(),
			new FarmFill4(), new FireBoltTower(), new FireBoltTowerAbandoned(),
			new FireBoltTowerConstruction(), new FireBoltTowerConstructionPhase1(),
			new FireBoltTowerConstructionPhase2(), new FireBoltTowerConstructionPhase3(),
			new FireBoltTowerConstructionPhase4(), new FireBoltTowerConstructionPhase5(),
			new FireBoltTowerFill1(), new FireBoltTowerFill2(), new FireBoltTowerFill3(),
			new FireBoltTowerFill4(), new FirePit(), new FirePitSpawnLarge(),
			new FirePitSpawnMedium(), new FirePitSpawnSmall(), new FoodStorage(), new Forge(),
			new ForgeAbandoned(), new ForgeConstruction(), new ForgeConstructionPhase1(),
			new ForgeConstructionPhase2(), new ForgeConstructionPhase3(),
			new ForgeConstructionPhase4(), new ForgeConstructionPhase5(), new ForgeFill1(),
			new ForgeFill2(), new ForgeFill3(), new ForgeFill4(), new ForgeUpgrade1(),
			new ForgeUpgrade1Abandoned(), new ForgeUpgrade1Construction(),
			new ForgeUpgrade1ConstructionPhase1(), new ForgeUpgrade1ConstructionPhase2(),
			new ForgeUpgrade1ConstructionPhase3(), new ForgeUpgrade1ConstructionPhase4(),
			new ForgeUpgrade1ConstructionPhase5(), new ForgeUpgrade1Fill1(),
			new ForgeUpgrade1Fill2(), new ForgeUpgrade1Fill3(), new ForgeUpgrade1Fill4(),
			new ForgeUpgrade2(), new ForgeUpgrade2Abandoned(), new ForgeUpgrade2Construction(),
			new ForgeUpgrade2ConstructionPhase1(), new GraveyardSpawnLarge(),
			new GraveyardSpawnMedium(), new GraveyardSpawnSmall(), new Kitchen(),
			new LargeFirePit(), new LargeStorage(), new LumberMill(), new LumberMillUpgrade1(),
			new LumberMillUpgrade2(), new LumberShack(),
			new LumberShackUpgrade1ConstructionPhase4(),
			new LumberShackUpgrade1ConstructionPhase5(), new LumberShackUpgrade1Fill1(),
			new LumberShackUpgrade1Fill2(), new LumberShackUpgrade1Fill3(),
			new LumberShackUpgrade1Fill4(), new LumberShackUpgrade2(),
			new LumberShackUpgrade2Abandoned(), new LumberShackUpgrade2Construction(),
			new LumberShackUpgrade2ConstructionPhase1(),
			new LumberShackUpgrade2ConstructionPhase2(),
			new LumberShackUpgrade2ConstructionPhase3(),
			new LumberShackUpgrade2ConstructionPhase4(),
			new LumberShackUpgrade2ConstructionPhase5(), new LumberShackUpgrade2Fill1(),
			new LumberShackUpgrade2Fill2(), new LumberShackUpgrade2Fill3(),
			new LumberShackUpgrade2Fill4(), new MineralStorage(), new MiningFacility(),
			new MiningFacilityUpgrade1(), new MiningFacilityUpgrade2(), new RockStorage(),
			new RockTumbler(), new RockTumblerUpgrade1(), new RockTumblerUpgrade2Abandoned(),
			new RockTumblerUpgrade2Construction(), new RockTumblerUpgrade2ConstructionPhase1(),
			new RockTumblerUpgrade2ConstructionPhase2(),
			new RockTumblerUpgrade2ConstructionPhase3(),
			new RockTumblerUpgrade2ConstructionPhase4(),
			new RockTumblerUpgrade2ConstructionPhase5(), new RockTumblerUpgrade2Fill1(),
			new RockTumblerUpgrade2Fill2(), new RockTumblerUpgrade2Fill3(),
			new RockTumblerUpgrade2Fill4(), new SlimePitSpawnLarge(), new SlimePitSpawnMedium(),
			new SlimePitSpawnSmall(), new SlingTower(), new SmallAmmoStorage(),
			new SmallCrystalStorage(), new SmallEquipmentStorage(), new SmallFarm(),
			new SmallFoodStorage(), new SmallHovel(), new SmallMineralStorage(),
			new SmallRockStorage(), new SmallShack(), new SmallWoodStorage(), new StoneCuttery(),
			new StoneCutteryAbandoned(), new StoneCutteryConstruction(),
			new StoneCutteryConstructionPhase1(), new StoneCutteryConstructionPhase2(),
			new StoneCutteryConstructionPhase3(), new StoneCutteryConstructionPhase4(),
			new StoneCutteryConstructionPhase5(), new StoneCutteryFill1(), new StoneCutteryFill2(),
			new StoneCutteryFill3(), new StoneCutteryFill4(), new StoneCutteryUpgrade1(),
			new StoneCutteryUpgrade1Abandoned(), new StoneCutteryUpgrade1Construction(),
			new StoneCutteryUpgrade1ConstructionPhase1(),
			new StoneCutteryUpgrade1ConstructionPhase2(),
			new StoneCutteryUpgrade1ConstructionPhase3(),
			new StoneCutteryUpgrade1ConstructionPhase4(),
			new StoneCutteryUpgrade1ConstructionPhase5(), new StoneCutteryUpgrade1Fill1(),
			new StoneCutteryUpgrade1Fill2(), new StoneCutteryUpgrade1Fill3(),
			new StoneCutteryUpgrade1Fill4(), new StoneCutteryUpgrade2(),
			new StoneCutteryUpgrade2Abandoned(), new StoneCutteryUpgrade2Construction(),
			new StoneCutteryUpgrade2ConstructionPhase1(),
			new StoneCutteryUpgrade2ConstructionPhase2(),
			new StoneCutteryUpgrade2ConstructionPhase3(),
			new StoneCutteryUpgrade2ConstructionPhase4(),
			new StoneCutteryUpgrade2ConstructionPhase5(), new StoneCutteryUpgrade2Fill1(),
			new StoneCutteryUpgrade2Fill2(), new StoneCutteryUpgrade2Fill3(),
			new StoneCutteryUpgrade2Fill4(), new StoneGolemCombobulator(),
			new StoneGolemCombobulatorAbandoned(), new StoneGolemCombobulatorConstruction(),
			new StoneGolemCombobulatorConstructionPhase1(),
			new StoneGolemCombobulatorConstructionPhase2(),
			new StoneGolemCombobulatorConstructionPhase3(),
			new StoneGolemCombobulatorConstructionPhase4(),
			new StoneGolemCombobulatorConstructionPhase5(), new StoneGolemCombobulatorFill1(),
			new StoneGolemCombobulatorFill2(), new StoneGolemCombobulatorFill3(),
			new StoneGolemCombobulatorFill4(), new Tent(), new TentAbandoned(),
			new TentConstruction(), new TentConstructionPhase1(), new TentConstructionPhase2(),
			new TentConstructionPhase3(), new TentConstructionPhase4(),
			new TentConstructionPhase5(), new Toolsmithy(), new ToolsmithyUpgrade1(),
			new ToolsmithyUpgrade2(), new WallStone(), new WallStoneConstruction(),
			new WallStoneConstructionPhase1(), new WallStoneConstructionPhase2(),
			new WallStoneConstructionPhase3(), new WallStoneConstructionPhase4(),
			new WallStoneConstructionPhase5(), new WallStoneSturdy(),
			new WallStoneSturdyConstruction(), new WallStoneSturdyConstructionPhase1(),
			new WallStoneSturdyConstructionPhase2(), new WallStoneSturdyConstructionPhase3(),
			new WallStoneSturdyConstructionPhase4(), new WallStoneSturdyConstructionPhase5(),
			new WallWoodBasic(), new WallWoodBasicConstruction(),
			new WallWoodBasicConstructionPhase1(), new WallWoodBasicConstructionPhase2(),
			new WallWoodBasicConstructionPhase3(), new WallWoodBasicConstructionPhase4(),
			new WallWoodBasicConstructionPhase5(), new WayMakerShack(), new WayMakerShackUpgrade1(),
			new WayMakerShackUpgrade2(), new WayMakerShackUpgrade2Abandoned(),
			new WayMakerShackUpgrade2Construction(), new WayMakerShackUpgrade2ConstructionPhase1(),
			new WayMakerShackUpgrade2ConstructionPhase2(),
			new WayMakerShackUpgrade2ConstructionPhase3(),
			new WayMakerShackUpgrade2ConstructionPhase4(),
			new WayMakerShackUpgrade2ConstructionPhase5(), new WayMakerShackUpgrade2Fill1(),
			new WayMakerShackUpgrade2Fill2(), new WayMakerShackUpgrade2Fill3(),
			new WayMakerShackUpgrade2Fill4(), new WoodGolemCombobulator(),
			new WoodGolemCombobulatorAbandoned(), new WoodGolemCombobulatorConstruction(),
			new WoodGolemCombobulatorConstructionPhase1(),
			new WoodGolemCombobulatorConstructionPhase2(),
			new WoodGolemCombobulatorConstructionPhase3(),
			new WoodGolemCombobulatorConstructionPhase4(),
			new WoodGolemCombobulatorConstructionPhase5(), new WoodGolemCombobulatorFill1(),
			new WoodGolemCombobulatorFill2(), new WoodGolemCombobulatorFill3(),
			new WoodGolemCombobulatorFill4(), new WoodStorage(), new WoodStorageAbandoned(),
			new WoodStorageConstruction(), new WoodStorageConstructionPhase1(),
			new WoodStorageConstructionPhase2(), new WoodStorageConstructionPhase3(),
			new WoodStorageConstructionPhase4(), new WoodStorageConstructionPhase5(),
			new WoodStorageFill1(), new WoodStorageFill2(), new WoodStorageFill3(),
			new WoodStorageFill4(), new AncillaryUpgrade1Construction(),
			new AncillaryUpgrade1ConstructionPhase5(), new AncillaryUpgrade1Abandoned(),
			new AncillaryUpgrade2Construction(), new AncillaryUpgrade2ConstructionPhase5(),
			new AncillaryUpgrade2Abandoned(), new AncillaryUpgrade3Construction(),
			new AncillaryUpgrade3ConstructionPhase5(), new AncillaryUpgrade3Abandoned(),
			new AncillaryUpgrade4Construction(), new AncillaryUpgrade4ConstructionPhase5(),
			new AncillaryUpgrade4Abandoned(), new AncillaryUpgrade1ConstructionPhase1(),
			new AncillaryUpgrade1ConstructionPhase2(), new AncillaryUpgrade1ConstructionPhase3(),
			new AncillaryUpgrade1ConstructionPhase4(), new AncillaryUpgrade1Fill1(),
			new AncillaryUpgrade1Fill2(), new AncillaryUpgrade1Fill3(),
			new AncillaryUpgrade1Fill4(), new AncillaryUpgrade2ConstructionPhase1(),
			new AncillaryUpgrade2ConstructionPhase2(), new AncillaryUpgrade2ConstructionPhase3(),
			new AncillaryUpgrade2ConstructionPhase4(), new AncillaryUpgrade2Fill1(),
			new AncillaryUpgrade2Fill2(), new AncillaryUpgrade2Fill3(),
			new AncillaryUpgrade2Fill4(), new AncillaryUpgrade3ConstructionPhase1(),
			new AncillaryUpgrade3ConstructionPhase2(), new AncillaryUpgrade3ConstructionPhase3(),
			new AncillaryUpgrade3ConstructionPhase4(), new AncillaryUpgrade3Fill1(),
			new AncillaryUpgrade3Fill2(), new AncillaryUpgrade3Fill3(),
			new AncillaryUpgrade3Fill4(), new AncillaryUpgrade4ConstructionPhase1(),
			new AncillaryUpgrade4ConstructionPhase2(), new AncillaryUpgrade4ConstructionPhase3(),
			new AncillaryUpgrade4ConstructionPhase4(), new AncillaryUpgrade4Fill1(),
			new AncillaryUpgrade4Fill2(), new AncillaryUpgrade4Fill3(),
			new AncillaryUpgrade4Fill4()
		};
		// First pass: only sets with a class of their own are filled here, and every other slot is
		// still null.
		for (TileSetBase tileSet : created) {
			// getSystemName must match the TileSet that the class stands for, or its data and band
			// land in another set's GID range.
			tileSets[tileSet.getSystemName().ordinal()] = tileSet;
		}
		// A set without a class takes its family's data: X_ABANDONED, X_CONSTRUCTION, its phases
		// and fills take those of X, and an X without a class those of its first variant with one.
		for (TileSet tileSet : TILE_SETS) {
			// Runs in TileSet order, so the first variant met fills an empty family slot and later
			// variants leave it alone; for a family itself, getFamily returns the same set and the
			// step changes nothing.
			if (tileSets[getFamily(tileSet).ordinal()] == null) {
				// Copies the reference, not the data, so the family and the variant share one
				// instance and one band.
				tileSets[getFamily(tileSet).ordinal()] = tileSets[tileSet.ordinal()];
			}
		}
		// Next free tile row in each sheet, keyed by file name; a file not yet seen starts at row
		// 0.
		HashMap<String, Integer> fileRows = new HashMap<>();
		// Third pass, again in TileSet order, which fixes the top-to-bottom order of the bands in
		// each sheet.
		for (TileSet tileSet : TILE_SETS) {
			// Fills the slots the first pass left empty, now that families have data, so a
			// class-less phase or fill answers every query as its family.
			if (tileSets[tileSet.ordinal()] == null) {
				tileSets[tileSet.ordinal()] = tileSets[getFamily(tileSet).ordinal()];
			}
			// For a set that borrowed its data, this is the family's instance, so the band lookup
			// below finds the family's band.
			TileSetBase data = tileSets[tileSet.ordinal()];
			// Only the first slot to reach a shared instance places its band; the others reuse the
			// same rows.
			if (!bandRows.containsKey(data)) {
				// Two terrain sets sharing a file: the first gets row 0 and moves the file's next
				// row to 20, so the second starts at row 20, which is pixel 320 once
				// checkAndloadTileset multiplies by 16.
				bandRows.put(data, fileRows.getOrDefault(data.getFileName(), 0));
				// Advances the file's cursor by the band height that checkAndloadTileset will
				// read, so the layout computed here and the reads later must use the same getRows.
				fileRows.put(data.getFileName(), bandRows.get(data) + getRows(data));
			}
		}
	}
	
	/**
	 * Strips a single trailing suffix: X_CONSTRUCTION_PHASE_3 and X_UPGRADE_1_FILL_2 become X and
	 * X_UPGRADE_1, while X_FILL_5 is left as it is. The stripped name must be a TileSet constant,
	 * or valueOf throws IllegalArgumentException.
	 */
	private static TileSet getFamily(TileSet tileSet) {
		return TileSet.valueOf(tileSet.name()
				.replaceAll("_(ABANDONED|CONSTRUCTION(_PHASE_[1-5])?|FILL_[1-4])$", ""));
	}
	
	/**
	 * Width of one block in tiles; the band is five such blocks wide, so this also sets the offset
	 * from the tiles to each mask.
	 */
	private static int getColumns(TileSetBase tileSet) {
		// Walls are excluded even when typed as objects, because their blocks use the fixed
		// five-wide layout.
		if (tileSet.getType() == TileType.OBJECT && !tileSet.getSystemName().isWall()) {
			return tileSet.getObjectW();
		}
		return 5;
	}
	
	/**
	 * Terrain has 100 tiles, roads and walls 80 and wall phases 5 random variants.
	 */
	private static int getRows(TileSetBase tileSet) {
		// The checks run in order, so a set is matched by type first and only objects reach the
		// wall and height tests.
		if (tileSet.getType() == TileType.TERRAIN) {
			return 20;
		} else if (tileSet.getType() != TileType.OBJECT) {
			// Catches roads, walls and any other type that is neither terrain nor object.
			return 16;
		} else if (tileSet.getSystemName().isWall()) {
			return 1;
		}
		// A non-wall object's block is exactly its footprint, one tile per cell.
		return tileSet.getObjectH();
	}
	
	/**
	 * A non-positive GID maps to EMPTY; any other GID must fall inside the 200-wide ranges of
	 * TILE_SETS, or the array index throws. For example, GID 200 gives slot 0 and GID 201 gives
	 * slot 1.
	 */
	private TileSetBase get(int gid) {
		return gid <= 0 ? EMPTY : tileSets[(gid - 1) / TILE_SET_SIZE];
	}
	
	/**
	 * Must run before tiles, masks or lights exist for a GID; the other queries do not need it,
	 * but isTileShadow and the matching checks report false until it has run.
	 */
	public void checkAndloadTileset(int gid) throws SlickException {
		// Returns at once for the empty GID or for a slot that has already been loaded, so a
		// repeat call costs one array read.
		if (gid <= 0 || loaded[(gid - 1) / TILE_SET_SIZE]) {
			return;
		}
		// The slot is marked before the sheet is read.
		loaded[(gid - 1) / TILE_SET_SIZE] = true;
		TileSetBase tileSet = get(gid);
		// Every tile of the set is keyed from this first GID, whichever GID in the range triggered
		// the load.
		int first = getTileSetGID(gid);
		// Sets that share a file name share one sheet, told apart only by their band row.
		Image sheet = ImageLoader.getImage("res/tiles/" + tileSet.getFileName() + ".png");
		int columns = getColumns(tileSet);
		int blockWidth = columns * TILE_SIZE;
		// Converts the band's tile row to pixels; a band at row 20 starts at y = 320.
		int top = bandRows.get(tileSet) * TILE_SIZE;
		// Loads columns times rows tiles: 100 for terrain, 80 for roads and walls, 5 for wall
		// phases and objectW x objectH for other objects.
		for (int i = 0; i < columns * getRows(tileSet); i++) {
			// Tiles are read row by row across the block; with 5 columns, i = 7 gives x = 32, and
			// the next line gives y = top + 16, stored at first + 7.
			int x = (i % columns) * TILE_SIZE;
			int y = top + (i / columns) * TILE_SIZE;
			// getSubImage shares the sheet's texture, so the tile is a region of it rather than a
			// new image.
			tiles.put(first + i, sheet.getSubImage(x, y, TILE_SIZE, TILE_SIZE));
			if (tileSet.hasShadow()) {
				// Each mask sits at the same spot in the next block to the right; for a 3-wide
				// object the block is 48 px, so its collision mask is read at x + 96.
				shadowTiles.put(first + i, readMask(sheet, x + blockWidth, y));
			}
			if (tileSet.hasCollision()) {
				collisionTiles.put(first + i, readMask(sheet, x + 2 * blockWidth, y));
			}
			if (tileSet.hasDepth()) {
				depthTiles.put(first + i, readMask(sheet, x + 3 * blockWidth, y));
			}
			if (tileSet.hasParticles()) {
				// The fifth block holds the emitter codes.
				byte[][] mask = readMask(sheet, x + 4 * blockWidth, y);
				particleTiles.put(first + i, mask);
				// Scans the whole tile, so a single fire pixel anywhere in it is enough to light
				// the GID.
				for (byte[] column : mask) {
					for (byte code : column) {
						// Bytes are signed, so a red value above 127 arrives negative and can
						// never match these ranges.
						if ((code >= 1 && code <= 12) || (code >= 41 && code <= 44)) {
							// Repeated hits overwrite the same entry with the same radius, so the
							// result stays one radius per GID.
							tileLights.put(first + i, FIRE_LIGHT_RADIUS);
						}
					}
				}
			}
		}
		// Keyed by the first GID only, which is why getObjectImage rounds its argument down to
		// that GID.
		if (tileSet.getType() == TileType.OBJECT) {
			// Spans the whole tile block from column 0 of the band, for example 48 x 32 px for a 3
			// x 2 object.
			objectImages.put(first,
					sheet.getSubImage(0, top, blockWidth, getRows(tileSet) * TILE_SIZE));
		}
		// The masks are read; drop the copy of the pixels that reading them made.
		sheet.flushPixelData();
	}
	
	/**
	 * Reads one tile-sized mask.
	 */
	private byte[][] readMask(Image image, int left, int top) {
		return readMask(image, left, top, TILE_SIZE, TILE_SIZE);
	}
	
	/**
	 * Fills a [width][height] array, so callers index it x first; each cell is the pixel's red
	 * value from 0 to 255, cast to a byte.
	 */
	private byte[][] readMask(Image image, int left, int top, int width, int height) {
		byte[][] mask = new byte[width][height];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// The cast wraps values above 127, so a red of 200 is stored as -56.
				mask[x][y] = (byte) image.getColor(left + x, top + y).getRed();
			}
		}
		return mask;
	}
	
	/**
	 * Emitter codes for the world map, the red channel of each pixel as in the particle masks.
	 */
	public byte[][] generateWorldMapParticleData() throws SlickException {
		// Reads a full-size image rather than a tile band, so the result has one byte per pixel of
		// that image.
		Image worldMap = ImageLoader.getImage("res/GUI/worldMap/worldMapParticles.png");
		// Returned as [width][height], matching the orientation of the tile masks.
		return readMask(worldMap, 0, 0, worldMap.getWidth(), worldMap.getHeight());
	}
	
	/**
	 * The live map: it grows as further sets are loaded, and it holds nothing for sets that have
	 * not been loaded.
	 */
	public TIntObjectHashMap<Image> getTiles() {
		return tiles;
	}
	
	/**
	 * Loads the set if needed, then looks up the whole-object image under the set's first GID; a
	 * set that is not of object type has no entry there.
	 */
	public Image getObjectImage(int gid) throws SlickException {
		checkAndloadTileset(gid);
		// Any GID inside the object's range gives the same image.
		return objectImages.get(getTileSetGID(gid));
	}
	
	/**
	 * The tile of a wall with no neighbours, the band updateWall gives a lone wall.
	 */
	public Image getWallImage(int gid) throws SlickException {
		// Loads the set first, so the tile is always present for a valid wall GID.
		checkAndloadTileset(gid);
		// Offset 75 in a 5-column block is row 15, column 0, the first tile of the last of the 16
		// rows.
		return tiles.get(getTileSetGID(gid) + 75);
	}
	
	/**
	 * Inverse of getTileSetByGID: ordinal 3 gives 601, and a null set gives the empty GID 0.
	 */
	public int getTileSetGID(TileSet tileSet) {
		return tileSet == null ? 0 : tileSet.ordinal() * TILE_SET_SIZE + 1;
	}
	
	/**
	 * The first GID of the set that gid belongs to.
	 */
	public int getTileSetGID(int gid) {
		// Rounds down to the range start: GID 650 gives (649 / 200) = 3, then 3 * 200 + 1 = 601.
		return gid <= 0 ? 0 : (gid - 1) / TILE_SET_SIZE * TILE_SET_SIZE + 1;
	}
	
	/**
	 * Answers the actual set that owns the range, even when its data instance is borrowed from its
	 * family.
	 */
	public TileSet getTileSetByGID(int gid) {
		return gid <= 0 ? null : TILE_SETS[(gid - 1) / TILE_SET_SIZE];
	}
	
	/**
	 * Goes through the slot's data instance, so a set without a class of its own reports its
	 * family's name.
	 */
	public String getTileName(int gid) {
		return get(gid).getName();
	}
	
	public TileType getTileType(int gid) {
		return get(gid).getType();
	}
	
	public int getTileLayer(int gid) {
		return get(gid).getLayer();
	}
	
	public int getTileWidth(int gid) {
		return get(gid).getObjectW();
	}
	
	public int getTileHeight(int gid) {
		return get(gid).getObjectH();
	}
	
	public Color getTileMiniMapColor(int gid) {
		return get(gid).getMiniMapColor();
	}
	
	/**
	 * Topography and walls that collide block movement. Buildings do not: villagers and monsters
	 * walk onto their tiles to enter homes, spawns and stores. Roads and paved ground collide only
	 * with particles.
	 */
	public boolean isTileBlock(int gid) {
		// Requires all three conditions: a collision mask, a layer of 5 or more, and a type other
		// than object.
		return get(gid).hasCollision() && get(gid).getLayer() >= 5 && get(gid).getType() != TileType.OBJECT;
	}
	
	/**
	 * Topography and objects that cast a shadow stop light.
	 */
	public boolean isTileBlockLight(int gid) {
		// Unlike isTileBlock, this does not exclude objects, so an object with a shadow on layer 5
		// or higher blocks light.
		return get(gid).hasShadow() && get(gid).getLayer() >= 5;
	}
	
	/**
	 * Anything on the topography layers lying on a road is debris on it.
	 */
	public boolean isTileBlockRoad(int gid) {
		// Decided by layer alone, whatever the set's type or masks.
		return get(gid).getLayer() >= 5;
	}
	
	/**
	 * Object tiles are removed only with their object, never by paths or by clearing.
	 */
	public boolean isTileInvulnerable(int gid) {
		// Walls count as well as objects, so neither can be removed by paths or by clearing.
		return get(gid).getType() == TileType.OBJECT || get(gid).getType() == TileType.WALL;
	}
	
	/**
	 * Topography can be cleared.
	 */
	public boolean canClear(int gid) {
		// Only terrain on layer 5 or higher qualifies; lower terrain layers and roads cannot be
		// cleared.
		return get(gid).getType() == TileType.TERRAIN && get(gid).getLayer() >= 5;
	}
	
	/**
	 * Returns an offset from the base movement cost, not the cost itself: negative for roads,
	 * positive for deep terrain and 0 otherwise.
	 */
	public int getMovementCost(int gid) {
		if (get(gid).getType() == TileType.ROAD) {
			// COBBLE_AND_LOG_PATH sits at index 2, giving -300; a debris road is not in the list,
			// so indexOf gives -1 and the result is -100 * 0 = 0.
			return -100 * (ROAD_TIERS.indexOf(get(gid).getSystemName()) + 1);
		}
		// Only terrain is checked, so an object or wall with a depth mask adds nothing.
		if (get(gid).getType() == TileType.TERRAIN && get(gid).hasDepth()) {
			return DEPTH_MOVEMENT_COST;
		}
		return 0;
	}
	
	/**
	 * Non-zero only for GIDs found to hold fire codes when their set was loaded, so the answer
	 * depends on the set having been loaded first.
	 */
	public byte getTileLight(int gid) {
		return tileLights.get(gid);
	}
	
	/**
	 * Taken from the slot's data instance, so a class-less variant reports its family's resource.
	 */
	public ResourceType getTileResourceType(int gid) {
		return get(gid).getResourceType();
	}
	
	public ResourceColorSet getTileResourceColorSet(int gid) {
		return get(gid).getResourceColorSet();
	}
	
	public int getTileEssenceAmount(int gid) {
		return get(gid).getEssenceAmount();
	}
	
	/**
	 * Returns the set that this tile can spread into rather than a flag; its meaning when no set
	 * is returned is left to the data classes.
	 */
	public TileSet canTileSpread(int gid) {
		return get(gid).getCanSpread();
	}
	
	public int getSpreadRate(int gid) {
		return get(gid).getSpreadRate();
	}
	
	/**
	 * Like canTileSpread, answers with the TileSet to regrow as.
	 */
	public TileSet canTileRegrow(int gid) {
		return get(gid).getCanRegrow();
	}
	
	public int getRegrowRate(int gid) {
		return get(gid).getRegrowRate();
	}
	
	/**
	 * Checks the map of loaded masks, not the data's hasShadow, so it is false until the set is
	 * loaded.
	 */
	public boolean isTileShadow(int gid) {
		return shadowTiles.containsKey(gid);
	}
	
	/**
	 * Returns the live map, which keeps growing as further sets are loaded.
	 */
	public TIntObjectHashMap<byte[][]> getShadowTiles() {
		return shadowTiles;
	}
	
	/**
	 * False for any GID whose set has not been loaded yet, even if the set has collision.
	 */
	public boolean isTileCollision(int gid) {
		return collisionTiles.containsKey(gid);
	}
	
	public TIntObjectHashMap<byte[][]> getCollisionTiles() {
		return collisionTiles;
	}
	
	/**
	 * Depends on loading, like the other mask checks, whereas getMovementCost reads hasDepth from
	 * the data directly.
	 */
	public boolean isTileDepth(int gid) {
		return depthTiles.containsKey(gid);
	}
	
	public TIntObjectHashMap<byte[][]> getDepthTiles() {
		return depthTiles;
	}
	
	/**
	 * A tile counts as having particles once its mask is read, even if every byte of that mask is
	 * 0.
	 */
	public boolean isTileParticles(int gid) {
		return particleTiles.containsKey(gid);
	}
	
	public TIntObjectHashMap<byte[][]> getParticleTiles() {
		return particleTiles;
	}
}
