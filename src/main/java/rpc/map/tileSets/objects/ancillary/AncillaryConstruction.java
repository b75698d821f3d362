/*
 * Sets up the small ancillary construction tile set; of all sets here it assigns the fewest flags,
 * only hasParticles, so collision, depth and shadow are not set.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryConstruction extends TileSetBase {

	public AncillaryConstruction() {
		name          = "Small Ancillary";
		fileName      = "ancillary";
		systemName    = TileSet.ANCILLARY_CONSTRUCTION;
		type          = TileType.OBJECT;
		layer         = 5;
		miniMapColor  = new Color(0xFF00E1E1);
		objectW       = 9;
		objectH       = 7;
		hasParticles  = true;
	}
}
