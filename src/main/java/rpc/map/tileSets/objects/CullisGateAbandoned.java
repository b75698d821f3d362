/*
 * Describes the abandoned Cullis Gate: same 7-by-7 footprint and fileName as CullisGate, with
 * collision, particles and shadow set but hasDepth left unassigned.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CullisGateAbandoned extends TileSetBase {

	public CullisGateAbandoned() {
		name = "Cullis Gate";
		fileName = "cullisGate";
		systemName = TileSet.CULLIS_GATE_ABANDONED;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 7;
		objectH = 7;
		hasCollision = true;
		hasParticles = true;
		hasShadow = true;
	}	

}
