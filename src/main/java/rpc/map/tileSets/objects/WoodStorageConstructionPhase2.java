/*
 * Describes wood storage construction phase 2. It keeps the storage's name, file, six-by-six size,
 * layer and colour, with collision and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodStorageConstructionPhase2 extends TileSetBase {

	public WoodStorageConstructionPhase2() {
		name = "Wood Storage";
		fileName = "woodStorage";
		// This enum constant is the only field that differs from the other storage phases.
		systemName = TileSetBase.TileSet.WOOD_STORAGE_CONSTRUCTION_PHASE_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 6; objectH = 6;
		
		hasCollision = true;
		hasShadow = true;
	}
	
}
