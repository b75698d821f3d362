/*
 * Sets up the upgrade-1 Stone Cuttery construction tile set. Unlike the base
 * StoneCutteryConstruction, it sets collision and shadow as well as particles, on the
 * stoneCutteryUpgrade1 file at 8 by 6.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade1Construction extends TileSetBase {

	public StoneCutteryUpgrade1Construction() {
		name = "Stone Cuttery";
		fileName = "stoneCutteryUpgrade1";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_UPGRADE_1_CONSTRUCTION;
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
