/*
 * Describes the wood storage's construction tile, six by six on layer 5. It turns on only
 * particles, with collision and shadow left unset here.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodStorageConstruction extends TileSetBase {

	public WoodStorageConstruction() {
		name = "Wood Storage";
		fileName = "woodStorage";
		systemName = TileSetBase.TileSet.WOOD_STORAGE_CONSTRUCTION;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 6; objectH = 6;
		
		// The only flag this tile sets.
		hasParticles = true;
	}
	
}
