/*
 * Defines the final listed construction phase, phase 5, of the small ancillary; like phases 1 to 4
 * it sets collision, particles and shadow but leaves hasDepth unassigned.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryConstructionPhase5 extends TileSetBase {

	public AncillaryConstructionPhase5() {
		name          = "Small Ancillary";
		fileName      = "ancillary";
		systemName    = TileSet.ANCILLARY_CONSTRUCTION_PHASE_5;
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
