/*
 * Describes a 6 by 6 object tile set by filling fields inherited from TileSetBase in its
 * constructor, with collision and shadow turned on.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AmmoStorage extends TileSetBase{
	
	public AmmoStorage(){
	
		name = ("Ammo Storage");
		fileName = ("ammoStorage");
		systemName = (TileSet.AMMO_STORAGE);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	
	}
}
