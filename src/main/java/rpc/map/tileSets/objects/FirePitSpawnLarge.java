package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Fire Pit Spawn: a 1x1 object, since ObjectFirePitSpawnLarge sets no interact or range tile.
 */
public class FirePitSpawnLarge extends TileSetBase {

	public FirePitSpawnLarge() {
		name = "Fire Pit Spawn";
		fileName = "firePitSpawnLarge";
		systemName = TileSet.FIRE_PIT_SPAWN_LARGE;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		// Among these object tile sets, only the fire pits set particles. The graveyard spawns,
		// also 1x1, do not.
		hasParticles = true;
		hasShadow = true;
	}

}
