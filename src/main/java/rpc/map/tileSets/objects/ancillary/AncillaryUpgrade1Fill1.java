package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade1Fill1 extends TileSetBase {

	public AncillaryUpgrade1Fill1() {
		name          = "Ancillary";
		fileName      = "ancillaryUpgrade1";
		// Fill stages use the same constants as the small ancillary fills. Only fileName ties this
		// one to Upgrade1.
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
