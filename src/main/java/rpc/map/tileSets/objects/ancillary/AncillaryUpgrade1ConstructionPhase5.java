/*
 * Sets up construction phase 5 of the first ancillary upgrade, the last numbered phase for it,
 * with collision, particles and shadow on and hasDepth not assigned, like phases 1 to 4.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1ConstructionPhase5 extends TileSetBase {

	public AncillaryUpgrade1ConstructionPhase5() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		systemName    = TileSet.ANCILLARY_UPGRADE_1_CONSTRUCTION_PHASE_5;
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
