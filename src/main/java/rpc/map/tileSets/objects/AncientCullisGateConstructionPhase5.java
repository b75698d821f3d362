/*
 * Sets inherited fields for construction phase 5 of the Ancient Cullis Gate; only systemName
 * separates it from AncientCullisGateAbandoned and the earlier phases.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientCullisGateConstructionPhase5 extends TileSetBase{

	public AncientCullisGateConstructionPhase5(){
		
		name = ("Ancient Cullis Gate");
		fileName = ("ancientCullisGate");
		systemName = (TileSet.ANCIENT_CULLIS_GATE_CONSTRUCTION_PHASE_5);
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
