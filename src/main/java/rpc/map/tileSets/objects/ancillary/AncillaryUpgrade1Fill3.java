/*
 * Defines the third fill variant of the first ancillary upgrade, with the shared upgrade 1 name
 * and file name and with collision, particles and shadow turned on.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1Fill3 extends TileSetBase {

	public AncillaryUpgrade1Fill3() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		systemName    = TileSet.ANCILLARY_UPGRADE_1_FILL_3;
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
