/*
 * Configures the abandoned form of the first ancillary upgrade; it shares the "ancillaryUpgrade1"
 * file name and display name with the finished upgrade and still assigns collision, particles and
 * shadow.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1Abandoned extends TileSetBase {

	public AncillaryUpgrade1Abandoned() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		// Unlike the finished upgrade, hasDepth is left unset.
		systemName    = TileSet.ANCILLARY_UPGRADE_1_ABANDONED;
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
