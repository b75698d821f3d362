/*
 * Sets inherited fields for construction phase 5 of the Ancient Radiance Pool; like phases 1 to 4,
 * it sets collision but makes no hasDepth or hasParticles assignment.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientRadiancePoolConstructionPhase5 extends TileSetBase{
	
	public AncientRadiancePoolConstructionPhase5(){
		
		name = ("Ancient Radiance Pool");
		fileName = ("ancientRadiancePool");
		systemName = (TileSet.ANCIENT_RADIANCE_POOL_CONSTRUCTION_PHASE_5);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 1;
		objectH = 1;

		hasCollision = true;
	}
}
