/*
 * Shares the fence's name, file name and colour, but is an OBJECT tile that turns on only
 * particles. Collision and shadow stay as TileSetBase leaves them.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallWoodBasicConstruction extends TileSetBase {
	
	public WallWoodBasicConstruction() {
		name = "Wood Fence";
		fileName = "woodWall";
		systemName = TileSetBase.TileSet.WALL_WOOD_BASIC_CONSTRUCTION;
		// OBJECT rather than WALL, unlike the finished fence.
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00ee00);
		objectW = 1; objectH = 1;
		
		hasParticles = true;
		
	}
	
}
