/*
 * Sets up the 3x3 fire bolt tower tile set with collision, particles and shadow. Its name and
 * fileName are reused by every fire bolt tower variant here.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTower extends TileSetBase {

	public FireBoltTower() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER;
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
