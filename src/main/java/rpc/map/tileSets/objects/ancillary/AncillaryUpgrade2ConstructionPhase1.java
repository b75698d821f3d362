/*
 * Fills TileSetBase fields for construction phase 1 of the second ancillary upgrade, reading
 * "ancillaryUpgrade2" and adding collision to the particles and shadow that the upgrade 2
 * construction set already has.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade2ConstructionPhase1 extends TileSetBase {

	public AncillaryUpgrade2ConstructionPhase1() {
		name          = "Large Ancillary";
		fileName      = "ancillaryUpgrade2";
		systemName    = TileSet.ANCILLARY_UPGRADE_2_CONSTRUCTION_PHASE_1;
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
