/*
 * Describes construction phase 3 of Cullis Gate; like the other phases it keeps particles, which
 * the Crystal Storage phases drop, and sets collision and shadow without depth.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CullisGateConstructionPhase3 extends TileSetBase {

	public CullisGateConstructionPhase3() {
		name = "Cullis Gate";
		fileName = "cullisGate";
		systemName = TileSet.CULLIS_GATE_CONSTRUCTION_PHASE_3;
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
