/*
 * Fills the inherited TileSetBase fields in its constructor to describe one map object tile set,
 * and has no other members.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade1ConstructionPhase3 extends TileSetBase {

	public CrystalHarvestryUpgrade1ConstructionPhase3() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade1";
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_1_CONSTRUCTION_PHASE_3;
		this.type = TileType.OBJECT;
		this.layer = 5;
		// Slick reads the int as packed ARGB, which gives opaque, red 0, green and blue 225.
		this.miniMapColor = new Color(0xFF00e1e1);
		this.objectW = 10;
		this.objectH = 10;
		this.hasCollision = true;
		this.hasParticles = true;
		this.hasShadow = true;
	}

}
