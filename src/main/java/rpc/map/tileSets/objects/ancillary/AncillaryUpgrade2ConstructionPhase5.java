/*
 * Sets up construction phase 5 of the second ancillary upgrade, the last numbered phase, again
 * using "Large Ancillary" and "ancillaryUpgrade2" with collision, particles and shadow on and no
 * depth.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade2ConstructionPhase5 extends TileSetBase {

	public AncillaryUpgrade2ConstructionPhase5() {
		name          = "Large Ancillary";
		fileName      = "ancillaryUpgrade2";
		systemName    = TileSet.ANCILLARY_UPGRADE_2_CONSTRUCTION_PHASE_5;
		type          = TileType.OBJECT;
		layer         = 5;
		miniMapColor  = new Color(0xFF00E1E1);
		objectW       = 9;
		objectH       = 7;
		hasCollision  = true;
		hasParticles  = true;
		hasShadow     = true;
	}
}
