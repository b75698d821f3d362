/*
 * Configures fill stage 4 of the Ancient Radiance Pool through inherited fields; only systemName
 * separates it from AncientRadiancePool and the other three fill stages.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientRadiancePoolFill4 extends TileSetBase {

	public AncientRadiancePoolFill4(){
		
		name = ("Ancient Radiance Pool");
		fileName = ("ancientRadiancePool");
		systemName = (TileSet.ANCIENT_RADIANCE_POOL_FILL_4);
		type = (TileType.OBJECT);
				
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		hasDepth = true;
		hasParticles = true;
	}
}
