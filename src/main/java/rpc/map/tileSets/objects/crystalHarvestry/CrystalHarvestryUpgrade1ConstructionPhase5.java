/*
 * Describes the fifth construction phase of the first upgrade through constructor assignments to
 * inherited TileSetBase fields.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade1ConstructionPhase5 extends TileSetBase {

	public CrystalHarvestryUpgrade1ConstructionPhase5() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade1";
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_1_CONSTRUCTION_PHASE_5;
		this.type = TileType.OBJECT;
		this.layer = 5;
		this.miniMapColor = new Color(0xFF00e1e1);
		this.objectW = 10;
		this.objectH = 10;
		this.hasCollision = true;
		this.hasParticles = true;
		this.hasShadow = true;
	}

}
