/*
 * Configures the Cullis Gate object tile set: a 7-by-7 footprint on layer 5 whose constructor sets
 * the collision, depth, particles and shadow flags.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CullisGate extends TileSetBase {

	public CullisGate() {
		name = "Cullis Gate";
		fileName = "cullisGate";
		systemName = TileSet.CULLIS_GATE;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 7;
		objectH = 7;
		hasCollision = true;
		hasDepth = true;
		hasParticles = true;
		hasShadow = true;
	}	

}
