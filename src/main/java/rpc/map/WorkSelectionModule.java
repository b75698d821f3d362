/*
 * Keeps the player's work orders on the tile map: which tiles are marked for harvesting, regrowth,
 * terrain clearing, road building or road clearing. Each order is stored twice: as a SelectionType
 * ordinal per tile in selectionMap, and as a coordinate in one list per type. Every select method
 * calls deselectAll before writing, so a tile sits in at most one list and its byte matches that
 * list. update runs each tick to drop orders that can no longer be done and to switch finished
 * harvests to regrowth and back. The harvest list is then regrouped by resource type. render draws
 * one marker per order, chosen by whether a mob is assigned to it or whether it is blocked.
 */
package rpc.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.BrushLoader.BrushType;
import rpc.ModuleBase;
import rpc.console.Console;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.utilities.ArrayFillUtil;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;

public class WorkSelectionModule extends ModuleBase {
	// selection spritesheet
	private SpriteSheet selectionDots;
	/**
	 * Indexed [x][y] over the whole map. Each cell holds the ordinal of a SelectionType, and 0
	 * (NONE) means no order.
	 */
	private byte[][] selectionMap;

	// selection types
	public enum SelectionType {
		/**
		 * The ordinals are stored as bytes in selectionMap and in saved games, so reordering these
		 * constants changes what saved data means. NONE must stay first because a new byte array
		 * is filled with 0.
		 */
		NONE, HARVEST_TERRAIN, REGROW, CLEAR_TERRAIN, BUILD_ROAD, CLEAR_ROAD
	};

	// array list of selected tiles
	private ArrayList<OrderedPair> harvestSelectionArray = new ArrayList<OrderedPair>();
	/**
	 * Regroups the harvest list by the resource currently on each tile.
	 * updateHarvestSelectionTypeArray rebuilds it, so it can lag behind the main list between
	 * rebuilds.
	 */
	private HashMap<ResourceType, ArrayList<OrderedPair>> harvestSelectionTypeArray = new HashMap<ResourceType, ArrayList<OrderedPair>>();
	private ArrayList<OrderedPair> regrowSelectionArray = new ArrayList<OrderedPair>();
	private ArrayList<OrderedPair> clearSelectionArray = new ArrayList<OrderedPair>();
	private ArrayList<OrderedPair> clearRoadSelectionArray = new ArrayList<OrderedPair>();
	private ArrayList<OrderedPair> roadSelectionArray = new ArrayList<OrderedPair>();

	private boolean debug = false;

	/**
	 * The sprite sheet and the map are built only once, on the first init, so a re-init keeps the
	 * existing orders. The per-type buckets are replaced with fresh empty lists before the
	 * rebuild, because the rebuild calls get(t).clear() on every resource type.
	 */
	public void initModule(StateBase newState) throws SlickException {
		super.initModule(newState);

		if (selectionDots == null)
			selectionDots = new SpriteSheet("res/GUI/selectionDots.png",
					map.getTileWidth(), map.getTileHeight());

		if (selectionMap == null)
			selectionMap = new byte[map.getMapWidth()][map.getMapHeight()];

		for (ResourceType t : ResourceType.values()) {
			harvestSelectionTypeArray.put(t, new ArrayList<OrderedPair>());
		}

		updateHarvestSelectionTypeArray();

		// load game that's active
		initLoad();
	}

	/**
	 * Every tile goes back to NONE and every list is emptied. The per-type map also loses its keys
	 * here, so initModule must run again to restore them before update or a rebuild uses it.
	 */
	public void resetModule() throws SlickException {
		super.resetModule();

		// set selection array to 0
		ArrayFillUtil.fill(selectionMap, (byte) SelectionType.NONE.ordinal());

		// clear list of selected tiles
		harvestSelectionArray.clear();
		harvestSelectionTypeArray.clear();
		regrowSelectionArray.clear();
		clearSelectionArray.clear();
		clearRoadSelectionArray.clear();
		roadSelectionArray.clear();
	}

	/**
	 * Restores selectionMap one column at a time from the properties "selectionMap0",
	 * "selectionMap1" and so on, which getPlayProperties writes. It then scans every tile and adds
	 * each one to the list that matches its byte. Any NullPointerException while reading makes it
	 * log the failure and fall back to a fresh game.
	 */
	protected void loadPlaySurvival() throws SlickException {
		try {
			Properties properties = save.getActiveSave()
					.getWorkSelectionProperties();

			for (int x = 0; x < selectionMap.length; x++) {
				selectionMap[x] = SaveUtilities.toByteArray(properties
						.getProperty("selectionMap" + x));
			}

			// create selection lists
			for (int x = 0; x < selectionMap.length; x++) {
				for (int y = 0; y < selectionMap[x].length; y++) {
					if (selectionMap[x][y] == SelectionType.HARVEST_TERRAIN
							.ordinal()) {
						harvestSelectionArray.add(OrderedPair.getOrderedPair(
								x, y));
					}
					if (selectionMap[x][y] == SelectionType.REGROW.ordinal()) {
						regrowSelectionArray.add(OrderedPair.getOrderedPair(x,
								y));
					}
					if (selectionMap[x][y] == SelectionType.CLEAR_TERRAIN
							.ordinal()) {
						clearSelectionArray.add(OrderedPair.getOrderedPair(x,
								y));
					}
					if (selectionMap[x][y] == SelectionType.BUILD_ROAD
							.ordinal()) {
						roadSelectionArray.add(OrderedPair.getOrderedPair(x, y));
					}
					if (selectionMap[x][y] == SelectionType.CLEAR_ROAD.ordinal()) {
						clearRoadSelectionArray.add(OrderedPair.getOrderedPair(x, y));
					}
				}
			}

			updateHarvestSelectionTypeArray();
		} catch (NullPointerException npe) {
			Console.out(
					"Work selection save data failed to load, loading defaults!",
					true);
			newPlaySurvival();
		}
	}

	/**
	 * Writes one property per map column. Its value is Arrays.toString of that column, so a column
	 * with bytes 0, 1, 0 is saved as "[0, 1, 0]". The save version is written as well.
	 */
	public Properties getPlayProperties() {
		Properties properties = new Properties();

		properties.setProperty("version", Game.getVersion());

		// save selection map
		String[] selectionMapString = new String[selectionMap.length];
		for (int x = 0; x < selectionMap.length; x++) {
			selectionMapString[x] = Arrays.toString(selectionMap[x]);
			properties.setProperty("selectionMap" + x, selectionMapString[x]);
		}

		return properties;
	}

	public void render(Graphics g) throws SlickException {
		// The range is the visible tile window widened by 4 tiles on every side. The bounds check
		// inside the loop skips cells that fall off the map.
		int startX = map.getMapRenderTileTopLeftX() - 4;
		int startY = map.getMapRenderTileTopLeftY() - 4;
		int endX = map.getMapRenderTileBottomRightX() + 4;
		int endY = map.getMapRenderTileBottomRightY() + 4;

		byte[][] blockMap = map.getBlockMap();

		ArrayList<MobBase> mobArray = mob.getMobArray();
		// Holds the primary and secondary coordinates of every mob's current assignment. A tile
		// found here is drawn with the "assigned" marker, and lookup uses OrderedPair equality
		// through ArrayList.contains.
		ArrayList<OrderedPair> assignedList = new ArrayList<OrderedPair>();
		for (MobBase m : mobArray) {
			if (m.getAssignment() == null)
				continue;

			assignedList.add(m.getAssignment().getPrimaryCoordinates());
			assignedList.add(m.getAssignment().getSecondaryCoordinates());
		}

		// In Slick, drawEmbedded only works between startUse and endUse on the same sheet, so all
		// markers are drawn in one batch.
		selectionDots.startUse();

		for (int x = startX; x < endX; x++) {
			for (int y = startY; y < endY; y++) {
				if (x < 0 || x > map.getMapWidth() - 1 || y < 0
						|| y > map.getMapHeight() - 1)
					continue;
				// Sprite rows match the order type: row 0 for harvest, 2 for both kinds of
				// clearing, 3 for road building, and row 1 column 1 for regrow. The column gives
				// the state: 2 when the tile is enclosed by blocked tiles on all four sides, 0
				// when a mob is assigned, 1 otherwise.
				if (selectionMap[x][y] == SelectionType.HARVEST_TERRAIN
						.ordinal()) {
					if (blockMap[x + 1][y] > 0 && blockMap[x - 1][y] > 0
							&& blockMap[x][y + 1] > 0 && blockMap[x][y - 1] > 0) {
						selectionDots
								.getSprite(2, 0)
								.drawEmbedded(
										map.getMapX() + x * map.getTileWidth(),
										map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
					} else if (assignedList.contains(OrderedPair.getOrderedPair(x, y))) {
						selectionDots
								.getSprite(0, 0)
								.drawEmbedded(
										map.getMapX() + x * map.getTileWidth(),
										map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
					}
					else {
						selectionDots
						.getSprite(1, 0)
						.drawEmbedded(
								map.getMapX() + x * map.getTileWidth(),
								map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
					}
				}
				if (selectionMap[x][y] == SelectionType.REGROW.ordinal()) {
					selectionDots
							.getSprite(1, 1)
							.drawEmbedded(map.getMapX() + x * map.getTileWidth(),
									map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
				}
				if (selectionMap[x][y] == SelectionType.CLEAR_TERRAIN.ordinal() || selectionMap[x][y] == SelectionType.CLEAR_ROAD.ordinal()) {
					if (blockMap[x + 1][y] > 0 && blockMap[x - 1][y] > 0
							&& blockMap[x][y + 1] > 0 && blockMap[x][y - 1] > 0) {
						selectionDots
								.getSprite(2, 2)
								.drawEmbedded(
										map.getMapX() + x * map.getTileWidth(),
										map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
					} else if (assignedList.contains(OrderedPair.getOrderedPair(x, y))) {
						selectionDots
								.getSprite(0, 2)
								.drawEmbedded(
										map.getMapX() + x * map.getTileWidth(),
										map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
					}
					else {
						selectionDots
						.getSprite(1, 2)
						.drawEmbedded(
								map.getMapX() + x * map.getTileWidth(),
								map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
					}
				}
				// Column 2 marks a road that needs a resource the stock has run out of. A null
				// required resource never shows this marker.
				if (selectionMap[x][y] == SelectionType.BUILD_ROAD.ordinal()) {
					ResourceType resourceRequired = road.getRequiredResource(x, y);
					if (resourceRequired != null && resource.getResourceTotal(resourceRequired) <= 0) {
						selectionDots
						.getSprite(2, 3)
						.drawEmbedded(
								map.getMapX() + x * map.getTileWidth(),
								map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
					} else if (assignedList.contains(OrderedPair.getOrderedPair(x, y))) {
						selectionDots
								.getSprite(0, 3)
								.drawEmbedded(
										map.getMapX() + x * map.getTileWidth(),
										map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
					}
					else {
						selectionDots
						.getSprite(1, 3)
						.drawEmbedded(
								map.getMapX() + x * map.getTileWidth(),
								map.getMapY() + y * map.getTileHeight(), map.getTileWidth(), map.getTileHeight());
					}
				}
			}
		}
		selectionDots.endUse();

	}

	/**
	 * Orders that no longer fit the tile are only collected during the loops. The changes happen
	 * afterwards, because deselectAll and the select methods change the very lists being iterated,
	 * and doing that inside the loop would throw ConcurrentModificationException.
	 */
	public void update() throws SlickException {
		// check to make sure there are still resources available in underlying
		// tiles

		ArrayList<OrderedPair> removalList = new ArrayList<OrderedPair>();
		ArrayList<OrderedPair> addRegrow = new ArrayList<OrderedPair>();
		ArrayList<OrderedPair> addHarvest = new ArrayList<OrderedPair>();
		if (harvestSelectionArray.size() > 0) {
			for (OrderedPair o : harvestSelectionArray) {
				// The harvest is done once the tile has no resource. If the map AI has a regrow
				// entry for the tile, the order turns into a regrow order.
				if (map.getTileResourceAtCoord(o.getX(), o.getY()) == null) {
					removalList.add(o);
					if (mapAI.getRegrowMap()[o.getX()][o.getY()] != null) {
						addRegrow.add(o);
					}
				}
			}
		}
		if (regrowSelectionArray.size() > 0) {
			for (OrderedPair o : regrowSelectionArray) {
				// A regrow order is dropped once its regrow entry is gone. If a resource is back
				// on the tile, the tile is queued to be marked for harvest again.
				if (mapAI.getRegrowMap()[o.getX()][o.getY()] == null) {
					removalList.add(o);
				}
				if (map.getTileResourceAtCoord(o.getX(), o.getY()) != null) {
					addHarvest.add(o);
				}
			}
		}
		if (clearSelectionArray.size() > 0) {
			for (OrderedPair o : clearSelectionArray) {
				if (map.canClearAtCoord(o.getX(), o.getY()) == false) {
					removalList.add(o);
				}
			}
		}
		
		if (clearRoadSelectionArray.size() > 0) {
			for (OrderedPair o : clearRoadSelectionArray) {
				if (map.getTileId(o.getX(), o.getY(), map.getLayerRoads()) == 0) {
					removalList.add(o);
				}
			}
		}
		
		if (roadSelectionArray.size() > 0) {
			for (OrderedPair o : roadSelectionArray)  {
				// A road order is dropped when the tile leaves the range map (value 0) or when the
				// road block map marks it.
				if (object.getRangeMap()[o.getX()][o.getY()] == 0 || map.getRoadBlockMap()[o.getX()][o.getY()] > 0) {
					removalList.add(o);
				}
			}
		}

		// Removals go first so that the tiles are back to NONE, which selectRegrow and
		// selectHarvestResources require before they will mark a tile.
		for (OrderedPair o : removalList) {
			deselectAll(o.getX(), o.getY());
		}
		
		for (OrderedPair o : addRegrow) {
			selectRegrow(o.getX(), o.getY());
		}
		
		for (OrderedPair o : addHarvest) {
			selectHarvestResources(o.getX(), o.getY());
		}
		
		// update selections by type hashmap
		updateHarvestSelectionTypeArray();
	}
	
	/**
	 * Empties each resource bucket and refills it from the harvest list. A tile whose resource is
	 * gone is left out of every bucket.
	 */
	private void updateHarvestSelectionTypeArray() {
		// clear array
		for (ResourceType t : ResourceType.values()) {
			harvestSelectionTypeArray.get(t).clear();
		}
		
		// add items
		ResourceType type;
		for (OrderedPair o : harvestSelectionArray) {
			type = map.getTileResourceAtCoord(o.getX(), o.getY());
			if (type != null)
				harvestSelectionTypeArray.get(type).add(o);
		}
	}

	/*
	 * add tile to selection array
	 */
	public void selectHarvestResources(int tileX, int tileY,
			ResourceType type, int brushSize, BrushType brushType) {
		// The brush is centred on the clicked tile. With a 3-wide brush and tileX 10, brush
		// columns 0 to 2 map to tiles 9 to 11, and only cells with a value of 1 or more are
		// applied.
		byte[][] currentBrush = Game.getCS().getBrushes()
				.getBrush(brushSize, brushType);

		for (int x = 0; x < currentBrush.length; x++) {
			for (int y = 0; y < currentBrush[x].length; y++) {
				if (currentBrush[x][y] < 1)
					continue;

				int brushX = x + tileX - currentBrush.length / 2;
				int brushY = y + tileY - currentBrush[x].length / 2;

				// The outer ring of the map is never selectable, so brushX ranges from 1 to
				// width-2. That keeps the x±1 and y±1 neighbour reads in render inside the array
				// for brush-made selections.
				if (brushX < 1 || brushX > map.getMapWidth() - 2
						|| brushY < 1 || brushY > map.getMapHeight() - 2)
					continue;

				if (selectionMap[brushX][brushY] != SelectionType.NONE
						.ordinal())
					continue;

				// A tile qualifies if it has a resource value above 0 and its current resource is
				// the requested type. Failing that, it qualifies if its pending regrow tile yields
				// that type. Otherwise it is skipped.
				if ((resource.getResourceValues()[brushX][brushY] <= 0 || map
						.getTileResourceAtCoord(brushX, brushY) != type)
						&& (mapAI.getRegrowMap()[brushX][brushY] == null || map
								.getMapTileLoader().getTileResourceType(
										map.getMapTileLoader().getTileSetGID(
												mapAI.getRegrowMap()[brushX][brushY].getTileType())) != type))
					continue;

				// deselect if it's selected
				deselectAll(brushX, brushY);

				selectionMap[brushX][brushY] = (byte) SelectionType.HARVEST_TERRAIN
						.ordinal();
				harvestSelectionArray.add(OrderedPair.getOrderedPair(brushX, brushY));
			}
		}
	}

	/**
	 * Marks a single tile for harvest, used by update when a regrow tile has its resource again.
	 * There is no type filter and no border check. The tile must be unselected and have a resource
	 * value above 0 and a resource type.
	 */
	private void selectHarvestResources(int tileX, int tileY) {

		if (selectionMap[tileX][tileY] != SelectionType.NONE.ordinal())
			return;

		if (resource.getResourceValues()[tileX][tileY] <= 0) {
			return;
		}

		if (map.getTileResourceAtCoord(tileX, tileY) == null) {
			return;
		}

		// deselect if it's selected
		deselectAll(tileX, tileY);

		selectionMap[tileX][tileY] = (byte) SelectionType.HARVEST_TERRAIN
				.ordinal();
		harvestSelectionArray.add(OrderedPair.getOrderedPair(tileX, tileY));
	}

	/**
	 * Marks a single tile for regrowth, used by update when a harvested tile has a regrow entry.
	 * The tile must be unselected.
	 */
	private void selectRegrow(int tileX, int tileY) {

		if (selectionMap[tileX][tileY] != SelectionType.NONE.ordinal())
			return;

		if (mapAI.getRegrowMap()[tileX][tileY] == null) {
			return;
		}

		// deselect if it's selected
		deselectAll(tileX, tileY);

		selectionMap[tileX][tileY] = (byte) SelectionType.REGROW.ordinal();
		regrowSelectionArray.add(OrderedPair.getOrderedPair(tileX, tileY));
	}

	/**
	 * Unlike the other select methods, this one has no NONE check. It replaces whatever order a
	 * clearable tile already has, and deselectAll first removes the tile from its old list.
	 */
	public void selectClearResources(int tileX, int tileY, int brushSize,
			BrushType brushType) {
		byte[][] currentBrush = Game.getCS().getBrushes()
				.getBrush(brushSize, brushType);

		for (int x = 0; x < currentBrush.length; x++) {
			for (int y = 0; y < currentBrush[x].length; y++) {
				if (currentBrush[x][y] < 1)
					continue;

				int brushX = x + tileX - currentBrush.length / 2;
				int brushY = y + tileY - currentBrush[x].length / 2;

				if (brushX < 1 || brushX > map.getMapWidth() - 2
						|| brushY < 1 || brushY > map.getMapHeight() - 2)
					continue;

				if (map.canClearAtCoord(brushX, brushY) == false)
					continue;

				// deselect if it's selected
				deselectAll(brushX, brushY);

				selectionMap[brushX][brushY] = (byte) SelectionType.CLEAR_TERRAIN
						.ordinal();

				clearSelectionArray.add(OrderedPair.getOrderedPair(brushX, brushY));
			}
		}
	}

	/**
	 * A road tile can be marked for removal only inside the range map and only while it carries no
	 * other order. A road-layer tile id of 0 means there is no road there.
	 */
	public void selectClearRoad(int tileX, int tileY) {
		// make sure valid terrain
		if (object.getRangeMap()[tileX][tileY] <= 0)
			return;

		// make sure nothing else is assigned to selection
		if (selectionMap[tileX][tileY] != SelectionType.NONE.ordinal())
			return;

		if (map.getTileId(tileX, tileY, map.getLayerRoads()) == 0)
			return;
		
		// remove from other lists
		deselectAll(tileX, tileY);
		
		selectionMap[tileX][tileY] = (byte) SelectionType.CLEAR_ROAD
				.ordinal();

		clearRoadSelectionArray.add(OrderedPair.getOrderedPair(tileX, tileY));
	}
	
	/**
	 * Takes a single tile, with no brush. The tile must be in range, unselected and free in the
	 * road block map.
	 */
	public void selectRoadConstruction(int tileX, int tileY) {
		// make sure valid terrain
		if (object.getRangeMap()[tileX][tileY] <= 0)
			return;

		// make sure nothing else is assigned to selection
		if (selectionMap[tileX][tileY] != SelectionType.NONE.ordinal())
			return;
		
		// make sure nothing else is assigned in road map
		if (map.getRoadBlockMap()[tileX][tileY] != 0)
			return;
		
		// remove from other lists
		deselectAll(tileX, tileY);

		selectionMap[tileX][tileY] = (byte) SelectionType.BUILD_ROAD
				.ordinal();

		roadSelectionArray.add(OrderedPair.getOrderedPair(tileX, tileY));

	}

	/**
	 * Uses the same brush footprint, border ring and resource-type filter as the select method.
	 * Only tiles found in the harvest or regrow list are cleared, so clearing or road orders under
	 * the brush stay.
	 */
	public void deselectHarvestResources(int tileX, int tileY,
			ResourceType type, int brushSize, BrushType brushType) {
		byte[][] currentBrush = Game.getCS().getBrushes()
				.getBrush(brushSize, brushType);

		for (int x = 0; x < currentBrush.length; x++) {
			for (int y = 0; y < currentBrush[x].length; y++) {
				if (currentBrush[x][y] < 1)
					continue;

				int brushX = x + tileX - currentBrush.length / 2;
				int brushY = y + tileY - currentBrush[x].length / 2;

				if (brushX < 1 || brushX > map.getMapWidth() - 2
						|| brushY < 1 || brushY > map.getMapHeight() - 2)
					continue;

				if (selectionMap[brushX][brushY] <= SelectionType.NONE
						.ordinal())
					continue;

				if ((resource.getResourceValues()[brushX][brushY] <= 0 || map
						.getTileResourceAtCoord(brushX, brushY) != type)
						&& (mapAI.getRegrowMap()[brushX][brushY] == null || map
								.getMapTileLoader().getTileResourceType(
										map.getMapTileLoader().getTileSetGID(
												mapAI.getRegrowMap()[brushX][brushY].getTileType())) != type))
					continue;

				// find corresponding reference in harvest array
				for (int i = 0; i < harvestSelectionArray.size(); i++) {
					OrderedPair check = harvestSelectionArray.get(i);
					if (check.getX() == brushX && check.getY() == brushY) {
						deselectAll(brushX, brushY);

						// clear reference
						check = null;
						break;
					}
				}

				// find corresponding reference in regrow array
				for (int i = 0; i < regrowSelectionArray.size(); i++) {
					OrderedPair check = regrowSelectionArray.get(i);
					if (check.getX() == brushX && check.getY() == brushY) {
						deselectAll(brushX, brushY);

						// clear reference
						check = null;
						break;
					}
				}
			}

		}
	}

	/**
	 * Sets the tile to NONE whatever its current type, but removes it from the regrow list only.
	 * Use it only on regrow tiles, and use deselectAll when the type is unknown.
	 */
	public void deselectRegrow(int tileX, int tileY) {
		// set selection map value to no selection
		selectionMap[tileX][tileY] = (byte) SelectionType.NONE.ordinal();

		// remove reference from selection list
		regrowSelectionArray.remove(OrderedPair.getOrderedPair(tileX, tileY));
	}

	/**
	 * Clears only tiles found in the clear-terrain list. Other orders under the brush are left
	 * alone.
	 */
	public void deselectClearResources(int tileX, int tileY, int brushSize,
			BrushType brushType) {
		byte[][] currentBrush = Game.getCS().getBrushes()
				.getBrush(brushSize, brushType);

		for (int x = 0; x < currentBrush.length; x++) {
			for (int y = 0; y < currentBrush[x].length; y++) {
				if (currentBrush[x][y] < 1)
					continue;

				int brushX = x + tileX - currentBrush.length / 2;
				int brushY = y + tileY - currentBrush[x].length / 2;

				if (brushX < 1 || brushX > map.getMapWidth() - 2
						|| brushY < 1 || brushY > map.getMapHeight() - 2)
					continue;

				if (selectionMap[brushX][brushY] <= SelectionType.NONE
						.ordinal())
					continue;

				// find corresponding reference in array
				for (int i = 0; i < clearSelectionArray.size(); i++) {
					OrderedPair check = clearSelectionArray.get(i);
					if (check.getX() == brushX && check.getY() == brushY) {
						deselectAll(brushX, brushY);

						// clear reference
						check = null;
						break;
					}
				}
			}
		}
	}

	/**
	 * Like deselectRegrow, this touches only the clear-road list, so it belongs on tiles holding
	 * that order.
	 */
	public void deselectClearRoad(int tileX, int tileY) {
		// set selection map value to no selection
		selectionMap[tileX][tileY] = (byte) SelectionType.NONE.ordinal();

		// remove reference from selection list
		clearRoadSelectionArray.remove(OrderedPair.getOrderedPair(tileX, tileY));
	}
	
	/**
	 * Touches only the road-building list, so the tile should hold a BUILD_ROAD order.
	 */
	public void deselectRoadConstruction(int tileX, int tileY) {
		// set selection map value to no selection
		selectionMap[tileX][tileY] = (byte) SelectionType.NONE.ordinal();

		// remove reference from selection list
		roadSelectionArray.remove(OrderedPair.getOrderedPair(tileX, tileY));
	}

	/**
	 * Resets the tile and removes it from every list. Removal matches by OrderedPair equality and
	 * drops the first match, which is enough while the select methods keep each coordinate in at
	 * most one list.
	 */
	public void deselectAll(int tileX, int tileY) {
		selectionMap[tileX][tileY] = (byte) SelectionType.NONE.ordinal();
		harvestSelectionArray.remove(OrderedPair.getOrderedPair(tileX, tileY));
		regrowSelectionArray.remove(OrderedPair.getOrderedPair(tileX, tileY));
		clearSelectionArray.remove(OrderedPair.getOrderedPair(tileX, tileY));
		clearRoadSelectionArray.remove(OrderedPair.getOrderedPair(tileX, tileY));
		roadSelectionArray.remove(OrderedPair.getOrderedPair(tileX, tileY));
	}

	/*
	 * getters
	 */
	public ArrayList<OrderedPair> getHarvestSelectionMapArray(ResourceType t) {
		// Returns the bucket as of the last rebuild, or null for a type with no bucket, for
		// example after resetModule.
		return harvestSelectionTypeArray.get(t);
	}
	
	public ArrayList<OrderedPair> getHarvestSelectionMapArray() {
		// This and the getters below return the live internal lists, not copies. Changing them
		// bypasses selectionMap and breaks the sync between the two.
		return harvestSelectionArray;
	}

	public ArrayList<OrderedPair> getClearSelectionMapArray() {
		return clearSelectionArray;
	}

	public ArrayList<OrderedPair> getClearRoadSelectionMapArray() {
		return clearRoadSelectionArray;
	}
	
	public ArrayList<OrderedPair> getRoadSelectionMapArray() {
		return roadSelectionArray;
	}

	public byte[][] getSelectionMap() {
		// Returns the live array, so writes to it change the stored orders without updating the
		// lists.
		return selectionMap;
	}
}
