/*
 * Defines construction phase 4 of the first ancillary upgrade; its values repeat the other upgrade
 * 1 phases apart from systemName, so edits to one phase likely apply to all five.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1ConstructionPhase4 extends TileSetBase {

	public AncillaryUpgrade1ConstructionPhase4() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		systemName    = TileSet.ANCILLARY_UPGRADE_1_CONSTRUCTION_PHASE_4;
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
