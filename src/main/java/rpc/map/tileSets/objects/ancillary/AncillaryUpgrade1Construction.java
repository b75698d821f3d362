/*
 * Sets up the first upgrade's construction tile set which, unlike the small construction set, also
 * assigns hasShadow, yet still leaves hasCollision and hasDepth unassigned.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1Construction extends TileSetBase {

	public AncillaryUpgrade1Construction() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		systemName    = TileSet.ANCILLARY_UPGRADE_1_CONSTRUCTION;
		type          = TileType.OBJECT;
		layer         = 5;
		miniMapColor  = new Color(0xFF00E1E1);
		objectW       = 9;
		objectH       = 7;
		hasParticles  = true;
		hasShadow     = true;
	}
}
