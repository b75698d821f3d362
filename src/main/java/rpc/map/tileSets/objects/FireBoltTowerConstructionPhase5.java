/*
 * Sets up the fifth fire bolt tower construction phase. It keeps the shared 3x3 size and the
 * collision and shadow flags, and is told apart only by systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTowerConstructionPhase5 extends TileSetBase {

	public FireBoltTowerConstructionPhase5() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER_CONSTRUCTION_PHASE_5;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
