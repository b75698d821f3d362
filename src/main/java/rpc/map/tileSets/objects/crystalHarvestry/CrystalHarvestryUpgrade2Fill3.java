/*
 * A constructor-only definition of the third fill variant of the second-upgrade object tile set,
 * writing inherited TileSetBase fields.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade2Fill3 extends TileSetBase {

	public CrystalHarvestryUpgrade2Fill3() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade2";
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_2_FILL_3;
		this.type = TileType.OBJECT;
		this.layer = 5;
		this.miniMapColor = new Color(0xFF00e1e1);
		this.objectW = 10;
		this.objectH = 10;
		// Collision, particles and shadow are all on, matching the other fill variants.
		this.hasCollision = true;
		this.hasParticles = true;
		this.hasShadow = true;
	}

}
