/*
 * Describes the combobulator's construction tile, four by four on layer 5. It sets only the
 * particle flag, with collision and shadow left as TileSetBase leaves them.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodGolemCombobulatorConstruction extends TileSetBase {

	public WoodGolemCombobulatorConstruction() {
		name = "Wood Golem Combobulator";
		fileName = "woodGolemCombobulator";
		systemName = TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR_CONSTRUCTION;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 4; objectH = 4;
		
		// The only flag set, matching the construction tiles for the fence and wood storage.
		hasParticles = true;
	}
	
}
