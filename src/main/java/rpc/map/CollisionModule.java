/*
 * Builds and queries a per-pixel grid of collision codes for the whole map. initModule allocates
 * the grid once, fetches the per-tile collision masks from the map's tile loader, and then builds
 * the grid by stamping each collision tile's mask onto its pixel block, layer by layer, so a
 * higher layer's nonzero mask pixels overwrite lower ones. updateCollisionMap redoes this for a
 * single tile after it changes. Queries read one pixel, optionally filtered by height, or walk a
 * straight line pixel by pixel. tileGlobalX and tileGlobalY are scratch fields that builder and
 * resetCollision overwrite on every call.
 */
package rpc.map;

import gnu.trove.map.hash.TIntObjectHashMap;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.states.StateBase;
import rpc.utilities.Utilities;

public class CollisionModule extends ModuleBase {
	
	/**
	 * Codes 1 to 15 combine a direction (north, east, south, west, all) with a height (low,
	 * medium, high) as 3 * directionIndex + heightIndex, with low = 1 and high = 3; for example
	 * west (index 3) medium gives 3 * 3 + 2 = 11.
	 */
	private static final byte COLLISION_NONE = 0;
	private static final byte COLLISION_NORTH_LOW = 1;
	private static final byte COLLISION_NORTH_MEDIUM = 2;
	private static final byte COLLISION_NORTH_HIGH = 3;
	private static final byte COLLISION_EAST_LOW = 4;
	private static final byte COLLISION_EAST_MEDIUM = 5;
	private static final byte COLLISION_EAST_HIGH = 6;
	private static final byte COLLISION_SOUTH_LOW = 7;
	private static final byte COLLISION_SOUTH_MEDIUM = 8;
	private static final byte COLLISION_SOUTH_HIGH = 9;
	private static final byte COLLISION_WEST_LOW = 10;
	private static final byte COLLISION_WEST_MEDIUM = 11;
	private static final byte COLLISION_WEST_HIGH = 12;
	private static final byte COLLISION_ALL_LOW = 13;
	private static final byte COLLISION_ALL_MEDIUM = 14;
	private static final byte COLLISION_ALL_HIGH = 15;
	public enum CollisionHeight{
		ANY, LOW, MEDIUM, HIGH
	}
	public byte getCollisionNone(){return COLLISION_NONE;}
	public byte getCollisionNorthLow(){return COLLISION_NORTH_LOW;}
	public byte getCollisionNorthMedium(){return COLLISION_NORTH_MEDIUM;}
	public byte getCollisionNorthHigh(){return COLLISION_NORTH_HIGH;}
	public byte getCollisionEastLow(){return COLLISION_EAST_LOW;}
	public byte getCollisionEastMedium(){return COLLISION_EAST_MEDIUM;}
	public byte getCollisionEastHigh(){return COLLISION_EAST_HIGH;}
	public byte getCollisionSouthLow(){return COLLISION_SOUTH_LOW;}
	public byte getCollisionSouthMedium(){return COLLISION_SOUTH_MEDIUM;}
	public byte getCollisionSouthHigh(){return COLLISION_SOUTH_HIGH;}
	public byte getCollisionWestLow(){return COLLISION_WEST_LOW;}
	public byte getCollisionWestMedium(){return COLLISION_WEST_MEDIUM;}
	public byte getCollisionWestHigh(){return COLLISION_WEST_HIGH;}
	public byte getCollisionAllLow(){return COLLISION_ALL_LOW;}
	public byte getCollisionAllMedium(){return COLLISION_ALL_MEDIUM;}
	public byte getCollisionAllHigh(){return COLLISION_ALL_HIGH;}
	private int tileGlobalX;
	private int tileGlobalY;
	/**
	 * Indexed [pixelX][pixelY] over the full map size in pixels; 0 means no collision at that
	 * pixel.
	 */
	private byte[][] collisionMap;
	/**
	 * Keyed by tile id; each mask is indexed [x][y] within one tile and holds the same codes as
	 * collisionMap.
	 */
	private TIntObjectHashMap<byte[][]> collisionMasks;
	private Color[] colorNorth;
	private Color[] colorEast;
	private Color[] colorSouth;
	private Color[] colorWest;
	private Color[] colorAll;
	
	public CollisionModule(){
		super();
	}
	
	@Override
	public void initModule(StateBase state) throws SlickException{
		super.initModule(state);
		if(colorNorth==null){
			colorNorth = new Color[3];
			colorNorth[0] = new Color(50,0,0,255);
			colorNorth[1] = new Color(150,0,0,255);
			colorNorth[2] = new Color(250,0,0,255);
		}
		if(colorEast==null){
			colorEast = new Color[3];
			colorEast[0] = new Color(50,50,0,255);
			colorEast[1] = new Color(150,150,0,255);
			colorEast[2] = new Color(250,250,0,255);
		}
		if(colorSouth==null){
			colorSouth = new Color[3];
			colorSouth[0] = new Color(0,50,0,255);
			colorSouth[1] = new Color(0,150,0,255);
			colorSouth[2] = new Color(0,250,0,255);
		}
		if(colorWest==null){
			colorWest = new Color[3];
			colorWest[0] = new Color(0,0,50,255);
			colorWest[1] = new Color(0,0,150,255);
			colorWest[2] = new Color(0,0,250,255);
		}
		if(colorAll==null){
			colorAll = new Color[3];
			colorAll[0] = new Color(50,50,50, 255);
			colorAll[1] = new Color(150,150,150, 255);
			colorAll[2] = new Color(250,250,250, 255);
		}
		// The null checks make a later initModule reuse the existing grid and masks, which
		// resetModule only clears, so their sizes and contents stay those of the first init.
		if(collisionMap==null)
			collisionMap = new byte[map.getMapFullWidth()][map.getMapFullHeight()];
		if(collisionMasks==null)
			collisionMasks = map.getMapTileLoader().getCollisionTiles();
		buildMap();
	}
	
	@Override
	public void resetModule() throws SlickException{
		super.resetModule();
		tileGlobalX = 0;
		tileGlobalY = 0;
		// Only clears the grid; it stays allocated so the next initModule can rebuild into it.
		for(int x = 0;x<collisionMap.length;x++){
			for(int y=0;y<collisionMap[x].length;y++){
				collisionMap[x][y] = COLLISION_NONE;
			}
		}
	}
	
	/**
	 * Generates the collisionMap
	 */
	private void buildMap() throws SlickException{
		// tileID is only scratch; each id is passed straight to builder. Layers run from index 0
		// upward, so later layers win wherever their masks are nonzero. Id 0 is skipped as an
		// empty cell.
		int[] tileID = new int[map.getMapLayers()];
		int mapWidth = map.getMapWidth();
		int mapHeight = map.getMapHeight();
		for(int x = 0; x<mapWidth;x++){
			for(int y = 0; y<mapHeight;y++){
				for(int l = 0;l<tileID.length;l++){
					tileID[l]=map.getTileId(x, y, l);
					if(tileID[l]!=0){
						builder(x,y,l,tileID[l]);
					}
				}
			}
		}
	}
	
	private void builder(int tX, int tY, int tL, int tileID) throws SlickException{
		if(!map.getMapTileLoader().isTileCollision(tileID))
			return;
		
		// Converts tile coordinates to the pixel origin of the tile; for example, with 32 x 32
		// tiles, tile (2, 1) starts at pixel (64, 32), so its mask pixel (5, 7) lands on (69, 39).
		tileGlobalX = tX*map.getTileWidth();
		tileGlobalY = tY*map.getTileHeight();
		
		byte[][] collisionArrayBuilder = collisionMasks.get(tileID);
		for(int x=0;x<map.getTileWidth();x++){
			for(int y=0;y<map.getTileHeight();y++){
				int pixelX = tileGlobalX+x;
				int pixelY = tileGlobalY+y;
				// Zero mask pixels are skipped rather than written, so collision from a lower
				// layer shows through the transparent parts of a higher one.
				if(collisionArrayBuilder[x][y]!=COLLISION_NONE){
					collisionMap[pixelX][pixelY] = collisionArrayBuilder[x][y];
				}
			}
		}
		collisionArrayBuilder = null;
	}
	
	public void updateCollisionMap(int x, int y) throws SlickException{
		int[] tileID = new int[map.getMapLayers()];
		// The tile's block must be cleared first, because builder never writes zeros and collision
		// from a removed tile would otherwise remain. x and y are tile coordinates, not pixels.
		resetCollision(x, y);
		for(int l = 0;l<tileID.length;l++){
			tileID[l]=map.getTileId(x, y, l);
			if(tileID[l]!=0){
				builder(x,y,l,tileID[l]);
			}
		}
	}
	
	private void resetCollision(int tX, int tY) throws SlickException{
		tileGlobalX = tX*map.getTileWidth();
		tileGlobalY = tY*map.getTileHeight();
		
		for(int x=0;x<map.getTileWidth();x++){
			for(int y=0;y<map.getTileHeight();y++){
				int pixelX = tileGlobalX+x;
				int pixelY = tileGlobalY+y;
				collisionMap[pixelX][pixelY] = COLLISION_NONE;
			}
		}
	}
	
	public byte checkParticleCollision(int x, int y, CollisionHeight h){
		// Points outside the grid count as free space rather than as walls.
		if(Utilities.isOutOfBounds(map.getMapFullWidth()-1, map.getMapFullHeight()-1, x, y)){
			return COLLISION_NONE;
		}else{
			byte collisionType = collisionMap[x][y];
			// Each height also accepts every code above it: HIGH matches only high codes, MEDIUM
			// matches medium or high codes, and LOW matches any code from 1 to 15. For example, a
			// LOW query on pixel code 11 (west medium) returns 11, while a HIGH query returns
			// COLLISION_NONE.
			if(h == CollisionHeight.ANY)
				return collisionType;
			else if(h == CollisionHeight.HIGH && (collisionType == COLLISION_NORTH_HIGH || collisionType == COLLISION_EAST_HIGH || collisionType == COLLISION_SOUTH_HIGH || collisionType == COLLISION_WEST_HIGH || collisionType == COLLISION_ALL_HIGH))
				return collisionType;
			else if(h == CollisionHeight.MEDIUM && (collisionType == COLLISION_NORTH_HIGH || collisionType == COLLISION_EAST_HIGH || collisionType == COLLISION_SOUTH_HIGH || collisionType == COLLISION_WEST_HIGH || collisionType == COLLISION_ALL_HIGH
					|| collisionType == COLLISION_NORTH_MEDIUM || collisionType == COLLISION_EAST_MEDIUM || collisionType == COLLISION_SOUTH_MEDIUM || collisionType == COLLISION_WEST_MEDIUM || collisionType == COLLISION_ALL_MEDIUM))
				return collisionType;
			else if(h == CollisionHeight.LOW && (collisionType == COLLISION_NORTH_HIGH || collisionType == COLLISION_EAST_HIGH || collisionType == COLLISION_SOUTH_HIGH || collisionType == COLLISION_WEST_HIGH || collisionType == COLLISION_ALL_HIGH
					|| collisionType == COLLISION_NORTH_MEDIUM || collisionType == COLLISION_EAST_MEDIUM || collisionType == COLLISION_SOUTH_MEDIUM || collisionType == COLLISION_WEST_MEDIUM || collisionType == COLLISION_ALL_MEDIUM
					|| collisionType == COLLISION_NORTH_LOW || collisionType == COLLISION_EAST_LOW || collisionType == COLLISION_SOUTH_LOW || collisionType == COLLISION_WEST_LOW || collisionType == COLLISION_ALL_LOW))
				return collisionType;
			else return COLLISION_NONE;
		}
	}
	
	/**
	 * Makes repeated checks until it determines the particle is not in the bounds of a current angle, or if it collides with an object between the given 2 points.
	 * @param startX Starting X position
	 * @param startY Starting Y position
	 * @param endX Ending X Position
	 * @param endY Ending Y Position
	 * @return Whether it experiences collision between the given 2 points
	 */
	public boolean checkParticleCollisionBetween(float startX, float startY, float endX, float endY, CollisionHeight h){
		// Each step adds cos and sin of the angle, moving about one pixel, and the position
		// advances before each check, so the start pixel itself is never tested. The walk stops
		// once both coordinates are within 2 of the end point, and a float position is truncated
		// to an int pixel for each lookup.
		float angle = Utilities.calculateAngle(startX, startY, endX, endY);
		while(Math.abs(startX - endX) >= 2 || Math.abs(startY - endY) >= 2){
			startX += Math.cos(angle);
			startY += Math.sin(angle);
			if(checkParticleCollision((int)startX, (int)startY, h) != COLLISION_NONE){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the live grid, not a copy, so writes through it change later collision checks.
	 */
	public byte[][] getCollisionMap(){
		return collisionMap;
	}
}
