/*
 * Sets up construction phase 4 of the small ancillary with the shared "ancillary" file name, layer
 * 5 and 9 by 7 object size, turning on collision, particles and shadow.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryConstructionPhase4 extends TileSetBase {

	public AncillaryConstructionPhase4() {
		name          = "Small Ancillary";
		fileName      = "ancillary";
		systemName    = TileSet.ANCILLARY_CONSTRUCTION_PHASE_4;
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
