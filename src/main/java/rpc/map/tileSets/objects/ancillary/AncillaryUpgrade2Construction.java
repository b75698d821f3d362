/*
 * Sets up the construction tile set for the second ancillary upgrade, which assigns particles and
 * shadow but neither hasCollision nor hasDepth, mirroring the first upgrade's construction set.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade2Construction extends TileSetBase {

	public AncillaryUpgrade2Construction() {
		name          = "Large Ancillary";
		fileName      = "ancillaryUpgrade2";
		systemName    = TileSet.ANCILLARY_UPGRADE_2_CONSTRUCTION;
		type          = TileType.OBJECT;
		layer         = 5;
		miniMapColor  = new Color(0xFF00E1E1);
		objectW       = 9;
		objectH       = 7;
		hasParticles  = true;
		hasShadow     = true;
	}
}
