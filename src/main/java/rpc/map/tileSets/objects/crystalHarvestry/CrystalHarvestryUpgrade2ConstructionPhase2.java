/*
 * Describes phase two of the second upgrade's construction as an object tile set, with every value
 * assigned in the constructor.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade2ConstructionPhase2 extends TileSetBase {

	public CrystalHarvestryUpgrade2ConstructionPhase2() {
		this.name = "Crystal Harvestry";
		this.fileName = "crystalHarvestryUpgrade2";
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_2_CONSTRUCTION_PHASE_2;
		this.type = TileType.OBJECT;
		this.layer = 5;
		this.miniMapColor = new Color(0xFF00e1e1);
		this.objectW = 10;
		this.objectH = 10;
		// Collision stays on through every construction phase.
		this.hasCollision = true;
		this.hasParticles = true;
		this.hasShadow = true;
	}

}
