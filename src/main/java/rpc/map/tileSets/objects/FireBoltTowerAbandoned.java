/*
 * Sets up the abandoned fire bolt tower with the same 3x3 footprint and art file as FireBoltTower.
 * It keeps collision and shadow but drops the particles flag.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTowerAbandoned extends TileSetBase {

	public FireBoltTowerAbandoned() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER_ABANDONED;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
