/*
 * Configures fill stage 2 of the Ancient Radiance Pool through inherited fields; only systemName
 * differs from AncientRadiancePool, so it shares the ancientRadiancePool file name and flags.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientRadiancePoolFill2 extends TileSetBase {

	public AncientRadiancePoolFill2(){
		
		name = ("Ancient Radiance Pool");
		fileName = ("ancientRadiancePool");
		systemName = (TileSet.ANCIENT_RADIANCE_POOL_FILL_2);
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
