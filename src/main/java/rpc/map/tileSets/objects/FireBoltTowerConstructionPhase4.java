/*
 * Sets up the fourth fire bolt tower construction phase. Its fields match the other phases except
 * for systemName, so a footprint change must be copied to each phase.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTowerConstructionPhase4 extends TileSetBase {

	public FireBoltTowerConstructionPhase4() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER_CONSTRUCTION_PHASE_4;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
