package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Graveyard Spawn: a 1x1 object, since ObjectGraveyardSpawnSmall sets no interact or range tile.
 */
public class GraveyardSpawnSmall extends TileSetBase {

	public GraveyardSpawnSmall() {
		name = "Graveyard Spawn";
		fileName = "graveyardSpawnSmall";
		systemName = TileSet.GRAVEYARD_SPAWN_SMALL;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// With no interact or range tile to hold, the width and height stay at the minimum of one
		// tile each.
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		hasShadow = true;
	}

}
