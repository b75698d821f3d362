/*
 * Configures the fourth fill variant of the first ancillary upgrade; only systemName separates it
 * from fills 1 to 3, and hasDepth stays unassigned as in each fill.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1Fill4 extends TileSetBase {

	public AncillaryUpgrade1Fill4() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		systemName    = TileSet.ANCILLARY_UPGRADE_1_FILL_4;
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
