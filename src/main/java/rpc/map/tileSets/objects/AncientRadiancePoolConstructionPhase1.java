/*
 * Sets inherited fields for construction phase 1 of the Ancient Radiance Pool; with the other
 * phase classes, it is the only Radiance Pool variant that sets collision without particles.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientRadiancePoolConstructionPhase1 extends TileSetBase{
	
	public AncientRadiancePoolConstructionPhase1(){
		
		name = ("Ancient Radiance Pool");
		fileName = ("ancientRadiancePool");
		systemName = (TileSet.ANCIENT_RADIANCE_POOL_CONSTRUCTION_PHASE_1);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 1;
		objectH = 1;

		hasCollision = true;
	}
}
