/*
 * Configures phase 2 of the second upgrade's construction; its values repeat phase 1 except for
 * systemName, with collision, particles and shadow set and hasDepth left unassigned.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade2ConstructionPhase2 extends TileSetBase {

	public AncillaryUpgrade2ConstructionPhase2() {
		name          = "Large Ancillary";
		fileName      = "ancillaryUpgrade2";
		systemName    = TileSet.ANCILLARY_UPGRADE_2_CONSTRUCTION_PHASE_2;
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
