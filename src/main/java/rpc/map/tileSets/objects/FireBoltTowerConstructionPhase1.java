/*
 * Sets up the first fire bolt tower construction phase. It is a 3x3 object on layer 5 with
 * collision and shadow and no particles, sharing name and fileName with the tower.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTowerConstructionPhase1 extends TileSetBase {

	public FireBoltTowerConstructionPhase1() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER_CONSTRUCTION_PHASE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
