/*
 * Sets up the 3x3 fire bolt tower construction tile set. It sets only hasParticles among the
 * flags, while its numbered phases use collision and shadow instead.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FireBoltTowerConstruction extends TileSetBase {

	public FireBoltTowerConstruction() {
		name = "Fire Bolt Tower";
		fileName = "fireBoltTower";
		systemName = TileSet.FIRE_BOLT_TOWER_CONSTRUCTION;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasParticles = true;
	}

}
