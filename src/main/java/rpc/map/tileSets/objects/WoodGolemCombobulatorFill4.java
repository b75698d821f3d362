/*
 * Describes combobulator fill state 4, a four-by-four OBJECT on layer 5. It sets collision, depth,
 * particles and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodGolemCombobulatorFill4 extends TileSetBase {

	public WoodGolemCombobulatorFill4() {
		name = "Wood Golem Combobulator";
		fileName = "woodGolemCombobulator";
		// The fill tiles differ from one another only by this enum constant.
		systemName = TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR_FILL_4;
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
