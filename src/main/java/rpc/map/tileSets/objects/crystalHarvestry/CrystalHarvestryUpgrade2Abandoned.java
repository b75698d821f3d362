/*
 * Describes the abandoned second-upgrade object tile set by setting inherited TileSetBase fields
 * in the constructor.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade2Abandoned extends TileSetBase {

	public CrystalHarvestryUpgrade2Abandoned() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade2";
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_2_ABANDONED;
		this.type = TileType.OBJECT;
		this.layer = 5;
		this.miniMapColor = new Color(0xFF00e1e1);
		this.objectW = 10;
		this.objectH = 10;
		this.hasCollision = true;
		// hasParticles is not assigned here, so it keeps the value TileSetBase gives it.
		this.hasShadow = true;
	}

}
