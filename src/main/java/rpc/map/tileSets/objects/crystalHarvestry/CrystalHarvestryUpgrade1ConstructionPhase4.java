/*
 * Configures an object tile set purely through its constructor, and apart from systemName its
 * values match the phase three and phase five classes.
 */
package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalHarvestryUpgrade1ConstructionPhase4 extends TileSetBase {

	public CrystalHarvestryUpgrade1ConstructionPhase4() {
		this.name = "Crystal Harvestry";
		// Uses the same image file name as the other first-upgrade variants.
		this.fileName = "crystalHarvestryUpgrade1";
		this.systemName = TileSet.CRYSTAL_HARVESTRY_UPGRADE_1_CONSTRUCTION_PHASE_4;
		this.type = TileType.OBJECT;
		this.layer = 5;
		this.miniMapColor = new Color(0xFF00e1e1);
		// Width and height are equal, so the object footprint is square.
		this.objectW = 10;
		this.objectH = 10;
		this.hasCollision = true;
		this.hasParticles = true;
		this.hasShadow = true;
	}

}
