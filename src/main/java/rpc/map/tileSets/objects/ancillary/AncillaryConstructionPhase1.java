/*
 * Fills inherited TileSetBase fields for construction phase 1 of the small ancillary, reusing the
 * "ancillary" file name and adding collision and shadow, which the plain construction set does not
 * assign.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryConstructionPhase1 extends TileSetBase {

	public AncillaryConstructionPhase1() {
		name          = "Small Ancillary";
		fileName      = "ancillary";
		systemName    = TileSet.ANCILLARY_CONSTRUCTION_PHASE_1;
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
