/*
 * Assigns the inherited tile set fields for the second fill variant of the first upgrade, with no
 * logic beyond the constructor.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade1Fill2 extends TileSetBase {

	public CrystalHarvestryUpgrade1Fill2() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade1";
		// This constant is the only value that differs from Fill1.
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_1_FILL_2;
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
