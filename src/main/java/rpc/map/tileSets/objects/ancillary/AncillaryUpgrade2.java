/*
 * Defines the second ancillary upgrade, named "Large Ancillary" with file name
 * "ancillaryUpgrade2"; like the other finished sets it sets hasDepth alongside collision,
 * particles and shadow.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade2 extends TileSetBase {

	public AncillaryUpgrade2() {
		name          = "Large Ancillary";
		fileName      = "ancillaryUpgrade2";
		systemName    = TileSet.ANCILLARY_UPGRADE_2;
		type          = TileType.OBJECT;
		layer         = 5;
		miniMapColor  = new Color(0xFF00E1E1);
		objectW       = 9;
		objectH       = 7;
		hasCollision  = true;
		hasDepth      = true;
		hasParticles  = true;
		hasShadow     = true;
	}
}
