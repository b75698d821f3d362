/*
 * Configures fill stage 1 of Ammo Storage through inherited TileSetBase fields; apart from
 * systemName it repeats AmmoStorage's values, including collision and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AmmoStorageFill1 extends TileSetBase {
	
	public AmmoStorageFill1(){
		
		name = ("Ammo Storage");
		fileName = ("ammoStorage");
		systemName = (TileSet.AMMO_STORAGE_FILL_1);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
		
	}
}
