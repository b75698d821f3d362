/*
 * Assigns the fields for construction phase 3 of the second ancillary upgrade, keeping layer 5,
 * the shared map colour and the 9 by 7 object size that every ancillary set here uses.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade2ConstructionPhase3 extends TileSetBase {

	public AncillaryUpgrade2ConstructionPhase3() {
		name          = "Large Ancillary";
		fileName      = "ancillaryUpgrade2";
		systemName    = TileSet.ANCILLARY_UPGRADE_2_CONSTRUCTION_PHASE_3;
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
