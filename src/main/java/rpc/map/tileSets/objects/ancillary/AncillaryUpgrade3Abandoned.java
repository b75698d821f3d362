/*
 * Configures the abandoned state of the established object, sharing its fileName, size, layer and
 * colour with AncillaryUpgrade3.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade3Abandoned extends TileSetBase {

    public AncillaryUpgrade3Abandoned() {
        name = "Established Ancillary";
        fileName = "ancillaryUpgrade3";
        systemName = TileSet.ANCILLARY_UPGRADE_3_ABANDONED;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        // Unlike AncillaryUpgrade3, this entry sets no hasDepth flag, though collision stays on.
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }

}
