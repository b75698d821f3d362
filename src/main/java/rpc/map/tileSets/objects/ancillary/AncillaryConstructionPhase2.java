/*
 * Configures construction phase 2 of the small ancillary; only the systemName constant differs
 * from phase 1, and collision, particles and shadow are all set while hasDepth is not.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryConstructionPhase2 extends TileSetBase {

	public AncillaryConstructionPhase2() {
		name          = "Small Ancillary";
		fileName      = "ancillary";
		systemName    = TileSet.ANCILLARY_CONSTRUCTION_PHASE_2;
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
