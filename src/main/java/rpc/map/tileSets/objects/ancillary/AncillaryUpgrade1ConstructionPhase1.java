/*
 * Fills TileSetBase fields for construction phase 1 of the first ancillary upgrade, using the
 * "ancillaryUpgrade1" file name and adding collision to the particles and shadow the construction
 * set already has.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1ConstructionPhase1 extends TileSetBase {

	public AncillaryUpgrade1ConstructionPhase1() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		systemName    = TileSet.ANCILLARY_UPGRADE_1_CONSTRUCTION_PHASE_1;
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
