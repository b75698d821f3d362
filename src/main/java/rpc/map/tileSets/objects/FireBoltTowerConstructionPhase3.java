/*
 * Sets up the third fire bolt tower construction phase. Apart from systemName, it matches the
 * other phases in size, layer, minimap color and collision and shadow flags.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTowerConstructionPhase3 extends TileSetBase {

	public FireBoltTowerConstructionPhase3() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER_CONSTRUCTION_PHASE_3;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
