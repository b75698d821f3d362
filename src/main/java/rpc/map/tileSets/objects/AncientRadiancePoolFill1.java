/*
 * Configures fill stage 1 of the Ancient Radiance Pool through inherited fields; apart from
 * systemName it matches AncientRadiancePool, with collision, depth and particles all on.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientRadiancePoolFill1 extends TileSetBase {

	public AncientRadiancePoolFill1(){
		
		name = ("Ancient Radiance Pool");
		fileName = ("ancientRadiancePool");
		systemName = (TileSet.ANCIENT_RADIANCE_POOL_FILL_1);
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
