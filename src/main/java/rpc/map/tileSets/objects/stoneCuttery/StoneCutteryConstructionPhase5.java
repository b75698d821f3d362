/*
 * Configures the fifth construction phase of the Stone Cuttery as an 8 by 6 OBJECT on layer 5,
 * sharing the stoneCuttery file key, with collision, particles and shadow all set.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryConstructionPhase5 extends TileSetBase {

	public StoneCutteryConstructionPhase5() {
		name = "Stone Cuttery";
		fileName = "stoneCuttery";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_CONSTRUCTION_PHASE_5;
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
