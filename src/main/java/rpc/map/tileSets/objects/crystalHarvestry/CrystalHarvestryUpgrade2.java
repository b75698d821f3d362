/*
 * Describes the second-upgrade object tile set through constructor assignments to inherited
 * TileSetBase fields.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade2 extends TileSetBase {

	public CrystalHarvestryUpgrade2() {
		this.name = "Crystal Harvestry";
		// Switches the image name to crystalHarvestryUpgrade2, which each second-upgrade class
		// here reuses.
		this.fileName = "crystalHarvestryUpgrade2";
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_2;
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
