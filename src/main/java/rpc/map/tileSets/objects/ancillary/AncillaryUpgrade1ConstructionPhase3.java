/*
 * Assigns the fields for construction phase 3 of the first ancillary upgrade, keeping layer 5, the
 * shared map colour and the 9 by 7 object size used by every ancillary set here.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1ConstructionPhase3 extends TileSetBase {

	public AncillaryUpgrade1ConstructionPhase3() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		systemName    = TileSet.ANCILLARY_UPGRADE_1_CONSTRUCTION_PHASE_3;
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
