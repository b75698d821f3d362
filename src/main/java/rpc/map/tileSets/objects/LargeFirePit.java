package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Large Fire Pit: a 1x1 object, since ObjectLargeFirePit sets no interact or range tile.
 */
public class LargeFirePit extends TileSetBase {

	public LargeFirePit() {
		name = "Large Fire Pit";
		fileName = "largeFirePit";
		systemName = TileSet.LARGE_FIRE_PIT;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// This has the same single tile and particle setting as the fire pit spawns. Only the
		// names and systemName differ.
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		hasParticles = true;
		hasShadow = true;
	}

}
