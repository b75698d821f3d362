package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Slime Pit Spawn: a 1x1 object, since ObjectSlimePitSpawnMedium sets no interact or range tile.
 */
public class SlimePitSpawnMedium extends TileSetBase {

	public SlimePitSpawnMedium() {
		// Same display name as the small and large pits; fileName and systemName are what make
		// this tile set distinct.
		name = "Slime Pit Spawn";
		fileName = "slimePitSpawnMedium";
		systemName = TileSet.SLIME_PIT_SPAWN_MEDIUM;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		hasShadow = true;
	}

}
