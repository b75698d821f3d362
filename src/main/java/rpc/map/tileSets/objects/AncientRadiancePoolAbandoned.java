/*
 * Configures the abandoned Ancient Radiance Pool through inherited TileSetBase fields; it matches
 * AncientRadiancePool except for systemName and for leaving hasDepth unset.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientRadiancePoolAbandoned extends TileSetBase{

	public AncientRadiancePoolAbandoned(){
		
		name = ("Ancient Radiance Pool");
		fileName = ("ancientRadiancePool");
		systemName = (TileSet.ANCIENT_RADIANCE_POOL_ABANDONED);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		
		hasParticles = true;
		
	}

}
