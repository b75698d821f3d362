/*
 * Configures the abandoned upgrade-1 Stone Cuttery tile set using the stoneCutteryUpgrade1 file.
 * It is 8 by 6 on layer 5 with collision and shadow, leaving hasParticles unassigned.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade1Abandoned extends TileSetBase {

	public StoneCutteryUpgrade1Abandoned() {
		name = "Stone Cuttery";
		fileName = "stoneCutteryUpgrade1";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_UPGRADE_1_ABANDONED;
		type = TileSetBase.TileType.OBJECT;
		layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        this.objectW = 8;
        this.objectH = 6;
		this.hasCollision = true;
		this.hasShadow = true;
	}
}
