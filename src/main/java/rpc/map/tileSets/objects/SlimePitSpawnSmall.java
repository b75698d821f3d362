package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Slime Pit Spawn: a 1x1 object, since ObjectSlimePitSpawnSmall sets no interact or range tile.
 */
public class SlimePitSpawnSmall extends TileSetBase {

	public SlimePitSpawnSmall() {
		// The three slime pit sizes show this one name to players; fileName and systemName keep
		// them apart.
		name = "Slime Pit Spawn";
		fileName = "slimePitSpawnSmall";
		systemName = TileSet.SLIME_PIT_SPAWN_SMALL;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		hasShadow = true;
	}

}
