/*
 * Computes, per mob, which tiles it can walk to, by flood-filling the tile grid outward from its
 * tile. The grid starts as a copy of the block map, so 0 marks open tiles, block values stay on
 * obstacles and 2 marks reached tiles. buildNewReachMap hands the finished array, by reference, to
 * every other mob found standing on a reached tile. findReachMap instead adopts the array of the
 * first mob it meets. The canReach methods then answer queries about tiles, mobs and objects
 * against that grid, optionally also requiring the object module's range map.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.font.FontModule;
import rpc.map.MapModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.OrderedPair;

public class MobReachMap {
	protected MapModule map = StateBase.getMapModule();
	protected FontModule font = StateBase.getFontModule();
	protected MobModule mob = StateBase.getMobModule();
	protected ObjectModule object = StateBase.getObjectModule();
	
	protected MobBase thisMob;
	
	/**
	 * Indexed [x][y] in tiles. It can be one array held by several mobs, so writes through one
	 * owner are seen by all of them.
	 */
	protected byte[][] reachMap;
	/**
	 * sweepList is the frontier being expanded this pass and setList collects the tiles newly
	 * reached in it. They are swapped after each pass, giving a breadth-first fill.
	 */
	protected ArrayList<OrderedPair> sweepList = new ArrayList<OrderedPair>();
	protected ArrayList<OrderedPair> setList = new ArrayList<OrderedPair>();
	protected ArrayList<MobBase> sharedMobs = new ArrayList<MobBase>();
	
	public MobReachMap(MobBase owner) throws SlickException {
		thisMob = owner;
	}
	
	/**
	 * Debug overlay that draws a marker on each tile whose value is 1 or 2. Tiles more than 10
	 * pixels beyond the visible area are skipped. It requires reachMap to be non-null.
	 */
	public void render() throws SlickException {
		int displayWidth = ScaleControl.getWorldWidth();
		int displayHeight = ScaleControl.getWorldHeight();
		int mapWidth = map.getMapWidth();
		int mapHeight = map.getMapHeight();
		float mapX = map.getMapX();
		float mapY = map.getMapY();
		
		for(int x = 0; x < mapWidth; x++) {
			for(int y = 0; y < mapHeight; y++) {
				if(x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10) {
					if(y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
						if(reachMap[x][y] == 1) font.drawString(x * map.getTileWidth() + mapX, y * map.getTileHeight() + mapY, "$RED1X", FontModule.FontType.BODY, 0);
						else if(reachMap[x][y] == 2) font.drawString(x * map.getTileWidth() + mapX, y * map.getTileHeight() + mapY, "$GRE1X", FontModule.FontType.BODY, 0);
					}
				}
			}
		}
	}
	
	public byte[][] getReachMap() {
		return reachMap;
	}
	
	/**
	 * Drops only this mob's reference. Mobs sharing the same array keep it.
	 */
	public void removeReachMap() {
		reachMap = null;
	}
	
	/**
	 * Does nothing while a map exists, so callers must remove it first to force a rebuild.
	 */
	public void buildNewReachMap() {
		if(reachMap != null) return;
		reachMap = new byte[map.getMapWidth()][map.getMapHeight()];
		byte[][] blockMap = map.getBlockMap();
		
		// If the mob stands on a blocked tile, this returns with the freshly allocated grid, which
		// is all zeros. No tile is then marked 2, so every canReach call is false. Later calls
		// also return early because the grid is no longer null.
		if(blockMap[thisMob.getTileX()][thisMob.getTileY()] > 0) return;
		
		sweepList.add(OrderedPair.getOrderedPair(thisMob.getTileX(), thisMob.getTileY()));
		
		for(int i = 0; i < blockMap.length; i++) {
			System.arraycopy(blockMap[i], 0, reachMap[i], 0, blockMap[i].length);
		}
		
		byte[][] mobPositionData = mob.getMobPositionData();
		
		// The start tile is marked reached, and mobs sharing it are collected, before the fill
		// begins, since the fill only marks neighbours.
		reachMap[thisMob.getTileX()][thisMob.getTileY()] = 2;
		if(mobPositionData[thisMob.getTileX()][thisMob.getTileY()] == 1) {
			sharedMobs.addAll(mob.getMobsAt(thisMob.getTileX(), thisMob.getTileY(), thisMob));
		}
							
		int thisX = 0, thisY = 0;
		boolean completedSearch = false;
		while(!completedSearch) {
			for(OrderedPair pair : sweepList) {
				thisX = pair.getX();
				thisY = pair.getY();	
				
				// Frontier tiles on the outer border are not expanded, which keeps the ±1
				// neighbour indices inside the array. Border tiles can still be marked reached
				// from inside.
				if(thisX >= map.getMapWidth() - 1 || thisX <= 0 || thisY >= map.getMapHeight() - 1 || thisY <= 0) continue;
				
				// Marking a tile 2 as soon as it is queued stops it from being queued twice.
				// Blocked tiles stay non-zero and are never entered.
				if(reachMap[thisX][thisY+1] == 0) {
					setList.add(OrderedPair.getOrderedPair(thisX, thisY+1));
					reachMap[thisX][thisY+1] = 2;
					
					if(mobPositionData[thisX][thisY+1] == 1) {
						sharedMobs.addAll(mob.getMobsAt(thisX, thisY+1, thisMob));
					}
				}
				if(reachMap[thisX][thisY-1] == 0) {
					setList.add(OrderedPair.getOrderedPair(thisX, thisY-1));
					reachMap[thisX][thisY-1] = 2;
					
					if(mobPositionData[thisX][thisY-1] == 1) {
						sharedMobs.addAll(mob.getMobsAt(thisX, thisY-1, thisMob));
					}
				}
				if(reachMap[thisX-1][thisY] == 0) {
					setList.add(OrderedPair.getOrderedPair(thisX-1, thisY));
					reachMap[thisX-1][thisY] = 2;
					
					if(mobPositionData[thisX-1][thisY] == 1) {
						sharedMobs.addAll(mob.getMobsAt(thisX-1, thisY, thisMob));
					}
				}
				if(reachMap[thisX+1][thisY] == 0) {
					setList.add(OrderedPair.getOrderedPair(thisX+1, thisY));
					reachMap[thisX+1][thisY] = 2;
					
					if(mobPositionData[thisX+1][thisY] == 1) {
						sharedMobs.addAll(mob.getMobsAt(thisX+1, thisY, thisMob));
					}
				}
			}
			
			sweepList.clear();
			// The fill ends after a pass that reaches no new tile. For a single open tile that is
			// one pass.
			if(setList.size() == 0) completedSearch = true;
			sweepList.addAll(setList);
			setList.clear();
		}	
		
		// Every collected mob receives this same array, so they all share one grid rather than
		// copies.
		for(int x = 0; x < sharedMobs.size(); x++) {
			sharedMobs.get(x).shareReachMap(reachMap);
		}
		sharedMobs.clear();
		sweepList.clear();
		setList.clear();
	}
	
	/**
	 * Always reallocates, unlike buildNewReachMap. It ignores the previous grid and collects no
	 * shared mobs.
	 */
	public void findReachMap() {
		reachMap = new byte[map.getMapWidth()][map.getMapHeight()];
		byte[][] blockMap = map.getBlockMap();
		
		if(blockMap[thisMob.getTileX()][thisMob.getTileY()] > 0) return;
		
		for(int i = 0; i < blockMap.length; i++) {
			System.arraycopy(blockMap[i], 0, reachMap[i], 0, blockMap[i].length);
		}
		
		sweepList.add(OrderedPair.getOrderedPair(thisMob.getTileX(), thisMob.getTileY()));
		
		byte[][] mobPositionData = mob.getMobPositionData();
		
		boolean completedSearch = false;
		while(!completedSearch) {
			for(OrderedPair pair : sweepList) {
				int thisX = pair.getX();
				int thisY = pair.getY();	
				
				if(thisX >= map.getMapWidth() - 1 || thisX <= 0 || thisY >= map.getMapHeight() - 1 || thisY <= 0) continue;
				
				// BOTTOM
				if(reachMap[thisX][thisY+1] == 0) {
					setList.add(OrderedPair.getOrderedPair(thisX, thisY+1));
					reachMap[thisX][thisY+1] = 2;
					
					if(mobPositionData[thisX][thisY+1] == 1) {
						MobBase mobAt = mob.getMobAt(thisX, thisY+1, thisMob);
						// On the first neighbouring mob found, this mob adopts that mob's grid.
						// The break leaves only the current pass. The outer loop then continues
						// with the tiles queued so far, now reading and writing the adopted array.
						if(mobAt != null) {
							shareReachMap(mobAt.getMobReachMap());
							break;
						}
					}
				}
				
				// TOP
				if(reachMap[thisX][thisY-1] == 0) {
					setList.add(OrderedPair.getOrderedPair(thisX, thisY-1));
					reachMap[thisX][thisY-1] = 2;
					
					if(mobPositionData[thisX][thisY-1] == 1) {
						MobBase mobAt = mob.getMobAt(thisX, thisY-1, thisMob);
						if(mobAt != null) {
							shareReachMap(mobAt.getMobReachMap());
							break;
						}
					}
				}
				
				// LEFT
				if(reachMap[thisX-1][thisY] == 0) {
					setList.add(OrderedPair.getOrderedPair(thisX-1, thisY));
					reachMap[thisX-1][thisY] = 2;
					
					if(mobPositionData[thisX-1][thisY] == 1) {
						MobBase mobAt = mob.getMobAt(thisX-1, thisY, thisMob);
						if(mobAt != null) {
							shareReachMap(mobAt.getMobReachMap());
							break;
						}
					}
				}
				
				// RIGHT
				if(reachMap[thisX+1][thisY] == 0) {
					setList.add(OrderedPair.getOrderedPair(thisX+1, thisY));
					reachMap[thisX+1][thisY] = 2;
					
					if(mobPositionData[thisX+1][thisY] == 1) {
						MobBase mobAt = mob.getMobAt(thisX+1, thisY, thisMob);
						if(mobAt != null) {
							shareReachMap(mobAt.getMobReachMap());
							break;
						}
					}
				}
			}
			
			sweepList.clear();
			if(setList.size() == 0) completedSearch = true;
			sweepList.addAll(setList);
			setList.clear();
		}	
		
		sharedMobs.clear();
		sweepList.clear();
		setList.clear();
	}
	
	public void shareReachMap(byte[][] reachMapCopy) {
		reachMap = reachMapCopy;
	}
	
	public boolean canReach(MobBase otherMob, boolean checkRangeMap) {
		return canReach(otherMob.getTileX(), otherMob.getTileY(), checkRangeMap);
	}
	
	/**
	 * Checks the object's footprint plus a one-tile ring around it. A 2x1 object scans 4x3 = 12
	 * tiles. Indices are not clamped, so the object must lie at least one tile inside the map
	 * edge.
	 */
	public boolean canReach(ObjectBase targetObject, boolean checkInRange) {
		int width = targetObject.getObjectWidth(); int height = targetObject.getObjectHeight();
		int objectX = targetObject.getObjectX(); int objectY = targetObject.getObjectY();
		
		for(int w = -1; w < width + 1; w++) {
			for(int h = -1; h < height + 1; h++) {
				if(reachMap[objectX + w][objectY + h] == 2) { // looking for reachable tile
					// A diagonal corner tile counts only if at least one of its two orthogonal
					// neighbours toward the object is open. Two blocked sides mean the corner
					// touches the object only diagonally past walls.
					if(w == -1 && h == -1) { // top left
						if(map.getBlockMap()[objectX + w + 1][objectY + h] > 0 && map.getBlockMap()[objectX + w][objectY + h + 1] > 0) continue;
					}
					
					else if(w == width && h == height) { // bottom right
						if(map.getBlockMap()[objectX + w - 1][objectY + h] > 0 && map.getBlockMap()[objectX + w][objectY + h - 1] > 0) continue;
					}
					
					else if(w == -1 && h == height) { // bottom left
						if(map.getBlockMap()[objectX + w + 1][objectY + h] > 0 && map.getBlockMap()[objectX + w][objectY + h - 1] > 0) continue;
					}
					
					else if(w == width && h == -1) { // top right
						if(map.getBlockMap()[objectX + w - 1][objectY + h] > 0 && map.getBlockMap()[objectX + w][objectY + h + 1] > 0) continue;
					}
										
					// With checkInRange true, a reached tile with no range-map coverage does not
					// end the search. The scan moves on to the next tile.
					if(checkInRange && object.getRangeMap()[objectX + w][objectY + h] > 0) return true; // checks both reach map and range map
					else if(!checkInRange) return true; // only checks reach
				}
			}
		}
		
		return false;
	}
	
	public boolean canReach(int tileX, int tileY, boolean checkInRange) {
		// Only 2 counts as reachable. Open but unreached tiles (0) and obstacles are false.
		if(reachMap[tileX][tileY] == 2) {
			if(checkInRange && object.getRangeMap()[tileX][tileY] > 0) return true; // checks both reach map and range map
			else if(!checkInRange) return true; // only checks reach
		}
		
		return false;
		
	}
}
