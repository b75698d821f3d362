/*
 * Sets up a single-tile 1x1 fire pit object with collision, particles and shadow. It uses the same
 * layer and minimap color as the building tile sets here.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FirePit extends TileSetBase {

	public FirePit() {
		name = "Fire Pit";
		fileName = "firePit";
		systemName = TileSet.FIRE_PIT;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		hasParticles = true;
		hasShadow = true;
	}

}
