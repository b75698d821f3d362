/*
 * Describes combobulator fill state 1, a four-by-four OBJECT on layer 5. It sets collision, depth,
 * particles and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodGolemCombobulatorFill1 extends TileSetBase {

	public WoodGolemCombobulatorFill1() {
		name = "Wood Golem Combobulator";
		fileName = "woodGolemCombobulator";
		systemName = TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR_FILL_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 4; objectH = 4;
		
		hasCollision = true;
		// The four fill tiles are the only tiles in this package that set hasDepth.
		hasDepth = true;
		hasParticles = true;
		hasShadow = true;
	}
	
}
