/*
 * Describes construction phase 1 of the wooden fence. It reuses the fence's name, file, layer and
 * colour as an OBJECT tile with collision and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallWoodBasicConstructionPhase1 extends TileSetBase {
	
	public WallWoodBasicConstructionPhase1() {
		name = "Wood Fence";
		fileName = "woodWall";
		// This enum constant is the only field that sets this tile apart from phases 2 to 5.
		systemName = TileSetBase.TileSet.WALL_WOOD_BASIC_CONSTRUCTION_PHASE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00ee00);
		objectW = 1; objectH = 1;
		
		hasCollision = true;
		hasShadow = true;	
		
	}
	
}
