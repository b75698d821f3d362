/*
 * Defines construction phase 4 of the second ancillary upgrade; apart from systemName it matches
 * the other upgrade 2 phases, so a change to one phase generally belongs in all of them.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade2ConstructionPhase4 extends TileSetBase {

	public AncillaryUpgrade2ConstructionPhase4() {
		name          = "Large Ancillary";
		fileName      = "ancillaryUpgrade2";
		systemName    = TileSet.ANCILLARY_UPGRADE_2_CONSTRUCTION_PHASE_4;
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
