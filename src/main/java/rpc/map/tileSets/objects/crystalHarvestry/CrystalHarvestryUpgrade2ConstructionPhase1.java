/*
 * The constructor sets the inherited fields for phase one of the second upgrade's construction, an
 * object tile set.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade2ConstructionPhase1 extends TileSetBase {

	public CrystalHarvestryUpgrade2ConstructionPhase1() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade2";
		// systemName is the only field that differs among the five phase classes.
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_2_CONSTRUCTION_PHASE_1;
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
