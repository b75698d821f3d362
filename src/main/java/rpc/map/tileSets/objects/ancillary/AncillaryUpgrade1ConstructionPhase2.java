/*
 * Configures phase 2 of the first upgrade's construction; only systemName differs from phase 1, so
 * collision, particles and shadow are set and hasDepth is left out as in the other phases.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1ConstructionPhase2 extends TileSetBase {

	public AncillaryUpgrade1ConstructionPhase2() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		systemName    = TileSet.ANCILLARY_UPGRADE_1_CONSTRUCTION_PHASE_2;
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
