/*
 * Defines the first ancillary upgrade, named "Ancillary" and loaded from "ancillaryUpgrade1",
 * keeping the layer, object size and map colour of the small sets and also setting hasDepth.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1 extends TileSetBase {

	public AncillaryUpgrade1() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		systemName    = TileSet.ANCILLARY_UPGRADE_1;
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
