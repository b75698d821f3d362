/*
 * Sets inherited TileSetBase fields for construction phase 3 of Ammo Storage; only systemName
 * differs from AmmoStorage, which keeps collision and shadow on.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AmmoStorageConstructionPhase3 extends TileSetBase{

	public AmmoStorageConstructionPhase3() {

		name = ("Ammo Storage");
		fileName = ("ammoStorage");
		systemName = (TileSet.AMMO_STORAGE_CONSTRUCTION_PHASE_3);
		type = (TileType.OBJECT);

		layer = (5);
		miniMapColor = new Color(0xff00e1e1);

		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;

	}
}
