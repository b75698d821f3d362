/*
 * Sets up the first fire bolt tower fill stage. Its flags are identical to FireBoltTower
 * (collision, particles and shadow), and it differs from the tower only in systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTowerFill1 extends TileSetBase {

	public FireBoltTowerFill1() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER_FILL_1;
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
