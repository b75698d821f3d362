/*
 * Sets up the third fire bolt tower fill stage. Unlike the construction phases, it enables
 * particles alongside collision and shadow, keeping the same 3x3 footprint and art file.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTowerFill3 extends TileSetBase {

	public FireBoltTowerFill3() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER_FILL_3;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasParticles = true;
		hasShadow = true;
	}

}
