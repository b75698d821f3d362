/*
 * Fills inherited TileSetBase fields for the second-upgrade construction object tile set, and the
 * constructor is its only member.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade2Construction extends TileSetBase {

	public CrystalHarvestryUpgrade2Construction() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade2";
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_2_CONSTRUCTION;
		this.type = TileType.OBJECT;
		this.layer = 5;
		// Every variant uses the same opaque cyan, so the minimap colour alone cannot tell them
		// apart.
		this.miniMapColor = new Color(0xFF00e1e1);
		this.objectW = 10;
		this.objectH = 10;
		this.hasCollision = true;
		this.hasParticles = true;
		this.hasShadow = true;
	}

}
