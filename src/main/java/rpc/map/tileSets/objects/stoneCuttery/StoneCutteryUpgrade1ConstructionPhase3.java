/*
 * Configures the third construction phase of Stone Cuttery upgrade 1. Only its TileSet enum
 * constant differs from the other phases: 8 by 6, layer 5, with collision, particles and shadow.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade1ConstructionPhase3 extends TileSetBase {

	public StoneCutteryUpgrade1ConstructionPhase3() {
		name = "Stone Cuttery";
		fileName = "stoneCutteryUpgrade1";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_UPGRADE_1_CONSTRUCTION_PHASE_3;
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
