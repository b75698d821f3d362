/*
 * Configures a 1 by 1 object tile set through inherited fields, with collision, depth and
 * particles on; unlike the Ammo Storage classes, it makes no hasShadow assignment.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientRadiancePool extends TileSetBase{
	
	public AncientRadiancePool(){
		
		name = ("Ancient Radiance Pool");
		fileName = ("ancientRadiancePool");
		systemName = (TileSet.ANCIENT_RADIANCE_POOL);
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
