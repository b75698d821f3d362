/*
 * Configures the Radiance Pool construction variant as a 1 by 1 object through inherited fields,
 * setting only hasParticles among the flags and leaving collision as TileSetBase sets it.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientRadiancePoolConstruction extends TileSetBase{

	public AncientRadiancePoolConstruction(){
		
		name = ("Ancient Radiance Pool");
		fileName = ("ancientRadiancePool");
		systemName = (TileSet.ANCIENT_RADIANCE_POOL_CONSTRUCTION);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 1;
		objectH = 1;
		hasParticles = true;
		
		
	}

}
