package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Graveyard Spawn: a 1x1 object, since ObjectGraveyardSpawnLarge sets no interact or range tile.
 */
public class GraveyardSpawnLarge extends TileSetBase {

	public GraveyardSpawnLarge() {
		// All three graveyard spawn sizes share this name. Only fileName and systemName differ
		// between them.
		name = "Graveyard Spawn";
		fileName = "graveyardSpawnLarge";
		systemName = TileSet.GRAVEYARD_SPAWN_LARGE;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		hasShadow = true;
	}

}
