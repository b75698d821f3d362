/*
 * Sets inherited TileSetBase fields for construction phase 1 of Ammo Storage; apart from
 * systemName, the values match AmmoStorage, including the 6 by 6 footprint.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AmmoStorageConstructionPhase1 extends TileSetBase{

	public AmmoStorageConstructionPhase1() {

		name = ("Ammo Storage");
		fileName = ("ammoStorage");
		systemName = (TileSet.AMMO_STORAGE_CONSTRUCTION_PHASE_1);
		type = (TileType.OBJECT);

		layer = (5);
		miniMapColor = new Color(0xff00e1e1);

		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;

	}
}
