/*
 * Configures the base small ancillary object tile set by assigning inherited TileSetBase fields in
 * the constructor; among the small variants here it alone also sets hasDepth.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Ancillary extends TileSetBase {

	public Ancillary() {
		name          = "Small Ancillary";
		fileName      = "ancillary";
		systemName    = TileSet.ANCILLARY;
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
