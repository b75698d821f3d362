/*
 * Configures the fourth construction phase of the Stone Cuttery. It matches the other phases, an 8
 * by 6 OBJECT on layer 5 with collision, particles and shadow, apart from its TileSet enum
 * constant.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryConstructionPhase4 extends TileSetBase {

	public StoneCutteryConstructionPhase4() {
		name = "Stone Cuttery";
		fileName = "stoneCuttery";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_CONSTRUCTION_PHASE_4;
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
