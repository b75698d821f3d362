/*
 * Configures the abandoned second ancillary upgrade, sharing the "ancillaryUpgrade2" file and the
 * display name with the finished set but not assigning hasDepth, while collision, particles and
 * shadow stay on.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade2Abandoned extends TileSetBase {

	public AncillaryUpgrade2Abandoned() {
		name          = "Large Ancillary";
		fileName      = "ancillaryUpgrade2";
		systemName    = TileSet.ANCILLARY_UPGRADE_2_ABANDONED;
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
