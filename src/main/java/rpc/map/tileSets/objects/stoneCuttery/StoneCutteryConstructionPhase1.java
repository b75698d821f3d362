/*
 * Fills inherited fields for the first construction phase of the Stone Cuttery: an 8 by 6 OBJECT
 * on layer 5, reusing the stoneCuttery file, with collision, particles and shadow all set.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryConstructionPhase1 extends TileSetBase {

	public StoneCutteryConstructionPhase1() {
		name = "Stone Cuttery";
		fileName = "stoneCuttery";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_CONSTRUCTION_PHASE_1;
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
