/*
 * Configures the first fill variant of the small ancillary; apart from its systemName constant it
 * assigns the same fields and values as the abandoned and phase sets.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryFill1 extends TileSetBase {

	public AncillaryFill1() {
		name          = "Small Ancillary";
		fileName      = "ancillary";
		systemName    = TileSet.ANCILLARY_FILL_1;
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
