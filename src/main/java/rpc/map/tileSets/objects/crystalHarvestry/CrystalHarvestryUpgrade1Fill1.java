/*
 * Describes a filled variant of the first-upgrade object by assigning inherited TileSetBase fields
 * in the constructor.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade1Fill1 extends TileSetBase {

	public CrystalHarvestryUpgrade1Fill1() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade1";
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_1_FILL_1;
		this.type = TileType.OBJECT;
		this.layer = 5;
		this.miniMapColor = new Color(0xFF00e1e1);
		this.objectW = 10;
		this.objectH = 10;
		// Collision, particles and shadow are all switched on for this variant.
		this.hasCollision = true;
		this.hasParticles = true;
		this.hasShadow = true;
	}

}
