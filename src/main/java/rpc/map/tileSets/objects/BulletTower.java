package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Bullet Tower: a 3x3 object like the bow tower. ObjectBulletTower puts its tower one tile in from
 * the corner, the footprint's inner tile.
 */
public class BulletTower extends TileSetBase {

	public BulletTower() {
		name = "Bullet Tower";
		fileName = "bulletTower";
		systemName = TileSet.BULLET_TOWER;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// A 3x3 footprint leaves one tile around the inner tile (1, 1) on every side.
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
