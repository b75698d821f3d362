/*
 * Describes the finished wooden fence as a one-by-one WALL tile on layer 5 that blocks movement
 * and casts a shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallWoodBasic extends TileSetBase {
	
 	public WallWoodBasic() {
		name = "Wood Fence";
		fileName = "woodWall";
		systemName = TileSetBase.TileSet.WALL_WOOD_BASIC;
		type = TileType.WALL;
		layer = 5;
		miniMapColor = new Color(0xff00ee00);
		objectW = 1; objectH = 1;
		
		hasCollision = true;
		hasShadow = true;
		
	}
	
}
