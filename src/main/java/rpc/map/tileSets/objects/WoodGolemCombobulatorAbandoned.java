/*
 * Describes the abandoned combobulator. It matches the working one in name, file, size, layer and
 * colour but leaves particles unset.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodGolemCombobulatorAbandoned extends TileSetBase {

	public WoodGolemCombobulatorAbandoned() {
		name = "Wood Golem Combobulator";
		fileName = "woodGolemCombobulator";
		systemName = TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR_ABANDONED;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 4; objectH = 4;
		
		// Only collision and shadow are set here, the same flags as the construction phases.
		hasCollision = true;
		hasShadow = true;
	}
	
}
