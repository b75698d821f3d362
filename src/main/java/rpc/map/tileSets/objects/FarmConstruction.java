/*
 * Sets up the 9x7 farm construction tile set. It sets hasParticles and no other flag, unlike its
 * numbered phases, which use collision and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmConstruction extends TileSetBase {

	public FarmConstruction() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_CONSTRUCTION;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasParticles = true;
	}

}
