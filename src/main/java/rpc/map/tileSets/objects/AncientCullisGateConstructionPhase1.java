/*
 * Sets inherited fields for construction phase 1 of the Ancient Cullis Gate; it matches
 * AncientCullisGateAbandoned field for field except systemName, so collision, shadow and particles
 * are on.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientCullisGateConstructionPhase1 extends TileSetBase{

	public AncientCullisGateConstructionPhase1(){
		
		name = ("Ancient Cullis Gate");
		fileName = ("ancientCullisGate");
		systemName = (TileSet.ANCIENT_CULLIS_GATE_CONSTRUCTION_PHASE_1);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
		
		hasParticles = true;
		
	}
}
