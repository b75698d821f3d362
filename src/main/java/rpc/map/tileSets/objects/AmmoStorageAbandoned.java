/*
 * Configures the abandoned Ammo Storage variant through inherited TileSetBase fields; every value
 * set here matches AmmoStorage except systemName, which alone tells the two apart.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AmmoStorageAbandoned extends TileSetBase {
	
	public AmmoStorageAbandoned(){
		
		name = ("Ammo Storage");
		fileName = ("ammoStorage");
		systemName = (TileSet.AMMO_STORAGE_ABANDONED);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
		
		
	}
}
