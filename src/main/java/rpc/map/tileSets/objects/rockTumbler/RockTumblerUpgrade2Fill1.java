/*
 * Defines the first fill tile set of Rock Tumbler upgrade 2, sharing the rockTumblerUpgrade2 file
 * key. It is a 7 by 8 OBJECT on layer 5 with collision, particles and shadow.
 */
package rpc.map.tileSets.objects.rockTumbler;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockTumblerUpgrade2Fill1 extends TileSetBase {

	public RockTumblerUpgrade2Fill1() {
		name = "Rock Tumbler";
		fileName = "rockTumblerUpgrade2";
		systemName = TileSetBase.TileSet.ROCK_TUMBLER_UPGRADE_2_FILL_1;
		type = TileSetBase.TileType.OBJECT;
		layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        this.objectW = 7;
        this.objectH = 8;
		this.hasCollision = true;
		this.hasParticles = true;
		this.hasShadow = true;
	}
	
}
