/*
 * Assigns the TileSetBase fields for small ancillary construction phase 3; the values match the
 * other phases except systemName, so any change to one phase usually belongs in all five.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryConstructionPhase3 extends TileSetBase {

	public AncillaryConstructionPhase3() {
		name          = "Small Ancillary";
		fileName      = "ancillary";
		systemName    = TileSet.ANCILLARY_CONSTRUCTION_PHASE_3;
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
