/*
 * Describes the working combobulator as a four-by-four OBJECT on layer 5 with collision, particles
 * and shadow all turned on.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodGolemCombobulator extends TileSetBase {

	public WoodGolemCombobulator() {
		name = "Wood Golem Combobulator";
		fileName = "woodGolemCombobulator";
		systemName = TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 4; objectH = 4;
		
		hasCollision = true;
		// Particles are what set this tile apart from the abandoned variant, which is otherwise
		// the same.
		hasParticles = true;
		hasShadow = true;
	}
	
}
