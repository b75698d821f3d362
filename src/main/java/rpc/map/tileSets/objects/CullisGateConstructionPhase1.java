/*
 * Describes construction phase 1 of Cullis Gate: a 7-by-7 object on layer 5 that sets collision,
 * particles and shadow, leaving hasDepth unassigned, unlike CullisGate itself.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CullisGateConstructionPhase1 extends TileSetBase {

	public CullisGateConstructionPhase1() {
		name = "Cullis Gate";
		fileName = "cullisGate";
		systemName = TileSet.CULLIS_GATE_CONSTRUCTION_PHASE_1;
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
