/*
 * Configures the second construction phase of the Stone Cuttery with the same values as phase 1,
 * differing only in its enum constant: 8 by 6, layer 5, with collision, particles and shadow.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryConstructionPhase2 extends TileSetBase {

	public StoneCutteryConstructionPhase2() {
		name = "Stone Cuttery";
		fileName = "stoneCuttery";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_CONSTRUCTION_PHASE_2;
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
