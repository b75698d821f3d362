/*
 * Configures the upgrade-1 Stone Cuttery tile set. It switches to the stoneCutteryUpgrade1 file
 * key but keeps the base 8 by 6 footprint and layer 5, with collision, particles and shadow.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade1 extends TileSetBase {

	public StoneCutteryUpgrade1() {
		name = "Stone Cuttery";
		fileName = "stoneCutteryUpgrade1";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_UPGRADE_1;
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
