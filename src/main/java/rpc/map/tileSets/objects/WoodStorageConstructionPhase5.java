/*
 * Describes wood storage construction phase 5. It keeps the storage's name, file, six-by-six size,
 * layer and colour, with collision and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodStorageConstructionPhase5 extends TileSetBase {

	public WoodStorageConstructionPhase5() {
		name = "Wood Storage";
		fileName = "woodStorage";
		// This enum constant is the only field that differs from phases 1 to 4.
		systemName = TileSetBase.TileSet.WOOD_STORAGE_CONSTRUCTION_PHASE_5;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 6; objectH = 6;
		
		hasCollision = true;
		hasShadow = true;
	}
	
}
