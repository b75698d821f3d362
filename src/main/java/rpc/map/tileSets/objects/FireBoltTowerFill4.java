/*
 * Sets up the fourth fire bolt tower fill stage. It matches the other fills and FireBoltTower in
 * every field except systemName, including the particles, collision and shadow flags.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTowerFill4 extends TileSetBase {

	public FireBoltTowerFill4() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER_FILL_4;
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
