/*
 * Defines the second Stone Cuttery fill tile set. It is identical to Fill1 except for the enum
 * constant: 8 by 6, layer 5, with collision, particles and shadow.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryFill2 extends TileSetBase {

	public StoneCutteryFill2() {
		name = "Stone Cuttery";
		fileName = "stoneCuttery";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_FILL_2;
		type = TileSetBase.TileType.OBJECT;
		layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        this.objectW = 8;
        this.objectH = 6;
		this.hasCollision = true;
        this.hasParticles = true;
		this.hasShadow = true;
	}
}
