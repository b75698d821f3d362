/*
 * Defines the first Stone Cuttery fill tile set as an 8 by 6 OBJECT on layer 5. It shares the
 * stoneCuttery file and enables collision, particles and shadow.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryFill1 extends TileSetBase {

	public StoneCutteryFill1() {
		name = "Stone Cuttery";
		fileName = "stoneCuttery";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_FILL_1;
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
