/*
 * Defines the abandoned small ancillary by filling inherited TileSetBase fields; it matches the
 * base set except that hasDepth is not assigned, while collision, particles and shadow stay on.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryAbandoned extends TileSetBase {

	public AncillaryAbandoned() {
		name          = "Small Ancillary";
		fileName      = "ancillary";
		systemName    = TileSet.ANCILLARY_ABANDONED;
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
