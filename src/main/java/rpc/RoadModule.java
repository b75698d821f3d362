/*
 * Tracks foot traffic and durability for every map tile and uses them to build, wear, break and
 * repair tiles on the road layer. Walking through walkOnRoads raises traffic, and enough traffic
 * on an empty tile paints a path with upgradeRoad. Every 2001 calls, update runs a pass that
 * lowers traffic, wears durability and rebuilds roadRepairList. When decreaseRoadDurability brings
 * a tile to zero, degradeRoad turns the road into its debris set or erases a path. Both grids are
 * saved with one property per x column and are sized in initModule before any load.
 */
package rpc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.BrushLoader.BrushType;
import rpc.console.Console;
import rpc.map.MapModule.EraseMode;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.utilities.ArrayFillUtil;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;
import rpc.utilities.Utilities;

public class RoadModule extends ModuleBase {

	/**
	 * Traffic at which walkOnRoads stops adding traffic and turns an empty, unblocked tile into a
	 * path: 8000 dry steps at 1 each, or 2667 rainy steps at 3 each.
	 */
	private static final int ROAD_TRAFFIC_TO_CREATE_PATH = 8000;
	/**
	 * Full durability. Repairs, upgrades and degrading reset a tile to this value,
	 * increaseRoadDurability caps at it, and a tile at half of it (1000) or below is queued for
	 * repair.
	 */
	private static final int ROAD_BASE_DURABILITY = 2000;
	/** Map data showing how much the roads are used. */
	private int[][] trafficAmount;
	/** Dictates how long a road has before it needs to be fixed or degrade. */
	private int[][] roadDurability;
	/**
	 * Filled at load or new game, rebuilt from scratch on each decay pass in update, and shrunk by
	 * repairRoad. getRoadRepairList hands out this same list.
	 */
	private ArrayList<OrderedPair> roadRepairList = new ArrayList<OrderedPair>();
	/**
	 * Counts update calls. The decay pass runs when the count passes 2000 and then resets it, so
	 * the pass runs once every 2001 calls.
	 */
	private int decayTick = 0;

	@Override
	public void initModule(StateBase cS) throws SlickException {
		super.initModule(cS);

		int mapHeight = map.getMapHeight();
		int mapWidth = map.getMapWidth();

		// Arrays are only created when absent, so re-initialising keeps existing data; they are
		// indexed [x][y] by map width then height.
		if (trafficAmount == null) {
			trafficAmount = new int[mapWidth][mapHeight];
		}
		if (roadDurability == null) {
			roadDurability = new int[mapWidth][mapHeight];
		}
		
		// Both arrays exist by this point, which loadPlaySurvival and newPlaySurvival need because
		// they index them without null checks.
		initLoad();
	}

	@Override
	protected void loadPlaySurvival() {
		try {
			// A NullPointerException raised anywhere in this block jumps to the default setup in
			// the catch below.
			Properties properties = save.getActiveSave().getRoadProperties();
			for (int x = 0; x < trafficAmount.length; x++) {
				// Replaces the whole column with the parsed array, so a column's length follows
				// the save data, while the column count stays at the map width.
				trafficAmount[x] = SaveUtilities.toIntArray(properties.getProperty("trafficAmount" + x));
			}
			for (int x = 0; x < roadDurability.length; x++) {
				roadDurability[x] = SaveUtilities.toIntArray(properties.getProperty("roadDurability" + x));
			}

			// generate repair list
			for (int x = 0; x < roadDurability.length; x++) {
				for (int y = 0; y < roadDurability[x].length; y++) {
					// Only tiles with a road-layer tile and a zero road block entry are
					// considered. Blocked tiles stay off the list.
					if (map.getTileId(x, y, map.getLayerRoads()) != 0 && map.getRoadBlockMap()[x][y] == 0) {
						TileSet roadType = getRoadType(x, y);
						// if road is not a path AND ...
						if (roadType != TileSet.PATH) {
							// Queues a tile at durability 1000 or below, or any debris set at any
							// durability. For example, a log path at 1200 is skipped, but log path
							// debris at 2000 is queued.
							if ((	(roadDurability[x][y] <= (ROAD_BASE_DURABILITY / 2))
									// OR it's a log path debris tile
								||	roadType == TileSet.LOG_PATH_DEBRIS
									// OR it's a cobble and log path debris tile
								||	roadType == TileSet.COBBLE_AND_LOG_PATH_DEBRIS
									// OR it's a cobble and board path debris tile
								||	roadType == TileSet.COBBLE_AND_BOARD_ROAD_DEBRIS
									// OR it's a cut stone and board path debris tile
								||	roadType == TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS)) {
								roadRepairList.add(OrderedPair.getOrderedPair(x, y));
							}
						}
					}
				}
			}
		} catch (NullPointerException npe) {
			Console.out("Road data failed to load, loading defaults!", true);
			// Falls back to a new-game setup. Repair entries already added stay, and
			// newPlaySurvival then gives every road tile full durability.
			newPlaySurvival();
		}
	}

	@Override
	protected void newPlaySurvival() {
		// Loops over traffic's bounds while writing roadDurability, which relies on both grids
		// having the shape set in initModule.
		for (int x = 0; x < trafficAmount.length; x++) {
			for (int y = 0; y < trafficAmount[x].length; y++) {
				if (map.getTileId(x, y, map.getLayerRoads()) != 0) {
					// Every road tile starts at full durability, blocked ones included. Only
					// unblocked debris tiles are queued, because nothing is worn yet.
					roadDurability[x][y] = ROAD_BASE_DURABILITY;
					if (map.getRoadBlockMap()[x][y] == 0) {
						TileSet roadType = getRoadType(x, y);
						if ((	roadType == TileSet.LOG_PATH_DEBRIS ||
								roadType == TileSet.COBBLE_AND_LOG_PATH_DEBRIS ||
								roadType == TileSet.COBBLE_AND_BOARD_ROAD_DEBRIS ||
								roadType == TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS)) {
							roadRepairList.add(OrderedPair.getOrderedPair(x, y));
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the save format that loadPlaySurvival reads. It holds the version plus one entry per
	 * column for each grid, written as Arrays.toString text such as "[0, 12, 8000]", which
	 * SaveUtilities.toIntArray must parse back.
	 */
	public Properties getPlayProperties() {
		Properties properties = new Properties();
		properties.setProperty("version", Game.getVersion());

		String[] trafficAmountStringArray = new String[trafficAmount.length];
		for (int x = 0; x < trafficAmount.length; x++) {
			trafficAmountStringArray[x] = Arrays.toString(trafficAmount[x]);
			properties.setProperty("trafficAmount" + x, trafficAmountStringArray[x]);
		}
		String[] roadDurabilityStringArray = new String[roadDurability.length];
		for (int x = 0; x < roadDurability.length; x++) {
			roadDurabilityStringArray[x] = Arrays.toString(roadDurability[x]);
			properties.setProperty("roadDurability" + x, roadDurabilityStringArray[x]);
		}
		return properties;
	}

	@Override
	public void resetModule() throws SlickException {
		super.resetModule();
		// Zeroes both grids in place, so initModule keeps them instead of reallocating. The repair
		// list is not cleared here.
		ArrayFillUtil.fill(trafficAmount, 0);
		ArrayFillUtil.fill(roadDurability, 0);
        decayTick = 0;
	}

	public void update() throws SlickException {
        decayTick++;
 
        if (decayTick > 2000) {
        	// The list is rebuilt from the grids on every pass, so entries added or removed since
        	// the last pass are replaced.
        	roadRepairList.clear();
    		for (int x = 0; x < trafficAmount.length; x++) {
    			for (int y = 0; y < trafficAmount[x].length; y++) {
    				// decay traffic
    				if (trafficAmount[x][y] > 0) {
    					// Traffic drops by 100 in rain or by 25 when dry, then is clamped at 0.
    					// For example, 60 in rain becomes -40 and then 0.
    					if (weather.isRaining()) {
    						trafficAmount[x][y] -= 100;
    					}
    					else {
    						trafficAmount[x][y] -= 25;
    					}
    				}
    				if (trafficAmount[x][y] <= 0) {
    					trafficAmount[x][y] = 0;
    				}
    				// wear down roads
    				if (map.getTileId(x, y, map.getLayerRoads()) != 0) {
    					TileSet roadType = getRoadType(x, y);
    					// Built roads take random wear in rain, and take a larger random amount
    					// when the road block map holds a value above 0.
    					if (roadType != TileSet.PATH) {
    						// rain wears roads down
    						if (weather.isRaining()) {
    							decreaseRoadDurability(x, y, Utilities.randomInt(11) + 10);
    						}
    						// debris degrade roads
    						if (map.getRoadBlockMap()[x][y] > 0) {
    							decreaseRoadDurability(x, y, Utilities.randomInt(101) + 100);
    						}
    						// build up repair list
    						if (map.getRoadBlockMap()[x][y] == 0 && (
    								(roadDurability[x][y] <= (ROAD_BASE_DURABILITY / 2))
    							||	roadType == TileSet.LOG_PATH_DEBRIS ||
    								roadType == TileSet.COBBLE_AND_LOG_PATH_DEBRIS ||
    								roadType == TileSet.COBBLE_AND_BOARD_ROAD_DEBRIS ||
    								roadType == TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS)) {
    							roadRepairList.add(OrderedPair.getOrderedPair(x, y));
    						}
    					}
    					else if (trafficAmount[x][y] == 0){
    						// rain wears unused paths down faster
    						if (weather.isRaining()) {
    							// This path branch runs only when the path's traffic is 0 after
    							// this pass's decay, so paths still in use skip it. Rain uses the
    							// larger random wear.
    							decreaseRoadDurability(x, y, Utilities.randomInt(26) + 25);
    						}
    						else {
    							decreaseRoadDurability(x, y, Utilities.randomInt(11) + 10);
    						}
    						// debris degrade roads
    						if (map.getRoadBlockMap()[x][y] > 0) {
    							decreaseRoadDurability(x, y, Utilities.randomInt(101) + 100);
    						}
    					}
    				}
    			}
    		}
    		// Resets the count, so the next pass runs 2001 calls later.
    		decayTick = 0;
        }
	}
	
	/**
	 * Called for each step onto a tile. Traffic grows by 3 in rain or 1 when dry only while below
	 * 8000, so it can overshoot to 8002 (for example, 7999 + 3).
	 */
	public void walkOnRoads(int tileX, int tileY) throws SlickException {
		if (trafficAmount[tileX][tileY] < ROAD_TRAFFIC_TO_CREATE_PATH) {
			if (weather.isRaining()) {
				trafficAmount[tileX][tileY] += 3;
			}
			else {
				trafficAmount[tileX][tileY]++;
			}
		}
		// Blocked tiles still gain traffic but neither become paths nor wear.
		if (map.getRoadBlockMap()[tileX][tileY] == 0) {
			// if there is a lot of traffic on an empty tile
			if (trafficAmount[tileX][tileY] >= ROAD_TRAFFIC_TO_CREATE_PATH && getRoadType(tileX, tileY) == null) {
				// convert that tile to a path
				upgradeRoad(tileX, tileY);
			}

			// wear and tare of walking on it
			if (getRoadType(tileX, tileY) != null) {
				// Runs only when randomInt(20) returns 0. Walking then strengthens a path but
				// wears a built road, and that wear can reach zero and break the road through
				// decreaseRoadDurability.
				if (Utilities.randomInt(20) == 0) {
					if (getRoadType(tileX, tileY) == TileSet.PATH) {
						if (weather.isRaining()) {
							increaseRoadDurability(tileX, tileY, 3);
						}
						else {
							increaseRoadDurability(tileX, tileY, 1);
						}
					}
					else {
						if (weather.isRaining()) {
							decreaseRoadDurability(tileX, tileY, 3);
						}
						else {
							decreaseRoadDurability(tileX, tileY, 1);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Moves a tile one step up the chain: empty, PATH, LOG_PATH, COBBLE_AND_LOG_PATH,
	 * COBBLE_AND_BOARD_ROAD, CUT_STONE_AND_BOARD_ROAD. Each debris set is restored to its intact
	 * form.
	 */
	public void upgradeRoad(int x, int y) throws SlickException {
		TileSet roadType = getRoadType(x, y);
		// reset durability
		roadDurability[x][y] = ROAD_BASE_DURABILITY;
		if (roadType == null) {
			map.drawRoad(x, y, TileSet.PATH);
		} else if (roadType == TileSet.PATH || roadType == TileSet.LOG_PATH_DEBRIS) {
			map.drawRoad(x, y, TileSet.LOG_PATH);
		} else if (roadType == TileSet.LOG_PATH || roadType == TileSet.COBBLE_AND_LOG_PATH_DEBRIS) {
			map.drawRoad(x, y, TileSet.COBBLE_AND_LOG_PATH);
		} else if (roadType == TileSet.COBBLE_AND_LOG_PATH || roadType == TileSet.COBBLE_AND_BOARD_ROAD_DEBRIS) {
			map.drawRoad(x, y, TileSet.COBBLE_AND_BOARD_ROAD);
		} else if (roadType == TileSet.COBBLE_AND_BOARD_ROAD || roadType == TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS) {
			map.drawRoad(x, y, TileSet.CUT_STONE_AND_BOARD_ROAD);
		}
	}

	private void degradeRoad(int x, int y) throws SlickException {
		TileSet roadType = getRoadType(x, y);
		// A path is erased and left at 0. Any other road is reset to full durability and redrawn.
		if (roadType == TileSet.PATH) {
			map.erase(x, y, EraseMode.ROADS, 1, BrushType.ROUND);
			roadDurability[x][y] = 0;
		} else if (roadType != null) {
			roadDurability[x][y] = ROAD_BASE_DURABILITY;
			// Debris becomes a plain path, and an intact road becomes its own debris set. The sets
			// in the two chains never overlap, so at most one draw happens.
			if (roadType == TileSet.LOG_PATH_DEBRIS ||
				roadType == TileSet.COBBLE_AND_LOG_PATH_DEBRIS ||
				roadType == TileSet.COBBLE_AND_BOARD_ROAD_DEBRIS ||
				roadType == TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS) {
				map.drawRoad(x, y, TileSet.PATH);
			}
			if (roadType == TileSet.LOG_PATH) {
				map.drawRoad(x, y, TileSet.LOG_PATH_DEBRIS);
			} else if (roadType == TileSet.COBBLE_AND_LOG_PATH) {
				map.drawRoad(x, y, TileSet.COBBLE_AND_LOG_PATH_DEBRIS);
			} else if (roadType == TileSet.COBBLE_AND_BOARD_ROAD) {
				map.drawRoad(x, y, TileSet.COBBLE_AND_BOARD_ROAD_DEBRIS);
			} else if (roadType == TileSet.CUT_STONE_AND_BOARD_ROAD) {
				map.drawRoad(x, y, TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS);
			}
		}
	}

	public int[][] getTrafficAmount() {
		return trafficAmount;
	}
	
	public TileSet getRoadType(int tileX, int tileY) {
		// Looks up the road-layer tile's set by its GID. Callers treat null as no road.
		return map.getMapTileLoader().getTileSetByGID(map.getMapTileLoader().getTileSetGID(map.getTileId(tileX, tileY, map.getLayerRoads())));
	}

	public String getNextRoadName(int tileX, int tileY) {
		// Uses the same lookup as getRoadType and must keep matching upgradeRoad's chain. It names
		// what upgradeRoad would draw and returns null for the top tier.
		TileSet currentRoadType = map.getMapTileLoader().getTileSetByGID(map.getMapTileLoader().getTileSetGID(map.getTileId(tileX, tileY, map.getLayerRoads())));
		if (currentRoadType == null) {
			return "Path";
		} else if (currentRoadType == TileSet.PATH || currentRoadType == TileSet.LOG_PATH_DEBRIS) {
			return "Log Path";
		} else if (currentRoadType == TileSet.LOG_PATH || currentRoadType == TileSet.COBBLE_AND_LOG_PATH_DEBRIS) {
			return "Cobble and Log Path";
		} else if (currentRoadType == TileSet.COBBLE_AND_LOG_PATH || currentRoadType == TileSet.COBBLE_AND_BOARD_ROAD_DEBRIS) {
			return "Cobble and Board Road";
		} else if (currentRoadType == TileSet.COBBLE_AND_BOARD_ROAD || currentRoadType == TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS) {
			return "Cut Stone and Board Road";
		}
		return null;
	}

	public ResourceType getRequiredResource(int x, int y) {
		// Gives the resource needed to upgrade an intact tier. Debris, an empty tile and the top
		// tier return null.
		TileSet roadType = getRoadType(x, y);
		if (roadType == TileSet.PATH) {
			return ResourceType.WOOD;
		} else if (roadType == TileSet.LOG_PATH) {
			return ResourceType.ROCK;
		} else if (roadType == TileSet.COBBLE_AND_LOG_PATH) {
			return ResourceType.BOARD;
		} else if (roadType == TileSet.COBBLE_AND_BOARD_ROAD) {
			return ResourceType.STONE;
		}
		return null;
	}
	
	public ArrayList<OrderedPair> getRoadRepairList() {
		return roadRepairList;
	}

	public void repairRoad(int x, int y) throws SlickException {
		// Debris goes through upgradeRoad back to its intact set. Any other tile only has its
		// durability restored. In both cases the tile's entry is removed from the list.
		TileSet roadType = getRoadType(x, y);
		if (roadType == TileSet.LOG_PATH_DEBRIS ||
			roadType == TileSet.COBBLE_AND_LOG_PATH_DEBRIS ||
			roadType == TileSet.COBBLE_AND_BOARD_ROAD_DEBRIS ||
			roadType == TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS) {
			upgradeRoad(x, y);
		}
		else {
			roadDurability[x][y] = ROAD_BASE_DURABILITY;
		}
		roadRepairList.remove(OrderedPair.getOrderedPair(x, y));
	}

	public void increaseRoadDurability(int x, int y, int i) throws SlickException {
		// Capped at full durability. For example, 1999 + 3 becomes 2000.
		roadDurability[x][y] += i;
		if (roadDurability[x][y] > ROAD_BASE_DURABILITY) {
			roadDurability[x][y] = ROAD_BASE_DURABILITY;
		}
	}
	
	public void decreaseRoadDurability(int x, int y, int i) throws SlickException {
		// Clamped at 0. Reaching 0 calls degradeRoad, which resets the tile to full or leaves an
		// erased path at 0. For example, 150 - 180 gives 0, and a log path becomes debris at 2000.
		roadDurability[x][y] -= i;
		if (roadDurability[x][y] < 0) {
			roadDurability[x][y] = 0;
		}
		if (roadDurability[x][y] == 0) {
			degradeRoad(x, y);
		}
	}

	public int[][] getRoadDurability() {
		// Returns the live grid. As with getTrafficAmount, any writes to it change this module's
		// state.
		return roadDurability;
	}

}
