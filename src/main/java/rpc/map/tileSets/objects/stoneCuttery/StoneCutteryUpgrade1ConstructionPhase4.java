/*
 * Configures the fourth construction phase of Stone Cuttery upgrade 1 as an 8 by 6 OBJECT on layer
 * 5. It reads from the stoneCutteryUpgrade1 file and enables collision, particles and shadow.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade1ConstructionPhase4 extends TileSetBase {

	public StoneCutteryUpgrade1ConstructionPhase4() {
		name = "Stone Cuttery";
		fileName = "stoneCutteryUpgrade1";
		systemName = TileSetBase.TileSet.STONE_CUTTERY_UPGRADE_1_CONSTRUCTION_PHASE_4;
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
