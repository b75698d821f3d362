/*
 * Describes combobulator fill state 3, a four-by-four OBJECT on layer 5. It sets collision, depth,
 * particles and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodGolemCombobulatorFill3 extends TileSetBase {

	public WoodGolemCombobulatorFill3() {
		name = "Wood Golem Combobulator";
		fileName = "woodGolemCombobulator";
		// The fill tiles differ from one another only by this enum constant.
		systemName = TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR_FILL_3;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 4; objectH = 4;
		
		hasCollision = true;
		hasDepth = true;
		hasParticles = true;
		hasShadow = true;
	}
	
}
