/*
 * Defines the fourth fill tile set of Rock Tumbler upgrade 2. It has the same 7 by 8 size, layer 5
 * and minimap colour as the other fills, plus collision, particles and shadow.
 */
package rpc.map.tileSets.objects.rockTumbler;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockTumblerUpgrade2Fill4 extends TileSetBase {

	public RockTumblerUpgrade2Fill4() {
		name = "Rock Tumbler";
		fileName = "rockTumblerUpgrade2";
		systemName = TileSetBase.TileSet.ROCK_TUMBLER_UPGRADE_2_FILL_4;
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
