/*
 * Assigns inherited TileSetBase fields for the first fill variant of the second-upgrade object
 * tile set.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade2Fill1 extends TileSetBase {

	public CrystalHarvestryUpgrade2Fill1() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade2";
		// Only this constant separates it from Fill2, Fill3 and Fill4.
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_2_FILL_1;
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
