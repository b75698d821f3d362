package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Slime Pit Spawn: a 1x1 object, since ObjectSlimePitSpawnLarge sets no interact or range tile.
 */
public class SlimePitSpawnLarge extends TileSetBase {

	public SlimePitSpawnLarge() {
		// All three slime pit sizes share this display name; only fileName and systemName tell
		// them apart.
		name = "Slime Pit Spawn";
		fileName = "slimePitSpawnLarge";
		systemName = TileSet.SLIME_PIT_SPAWN_LARGE;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		hasShadow = true;
	}

}
