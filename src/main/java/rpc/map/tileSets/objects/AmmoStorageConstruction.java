/*
 * Configures the Ammo Storage construction variant through inherited fields; unlike its siblings
 * it sets hasParticles, and it leaves hasCollision and hasShadow as TileSetBase gives them.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AmmoStorageConstruction extends TileSetBase{

	public AmmoStorageConstruction(){
		
		name = ("Ammo Storage");
		fileName = ("ammoStorage");
		systemName = (TileSet.AMMO_STORAGE_CONSTRUCTION);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 6;
		objectH = 6;
		hasParticles = true;
		
		
	}
}
