/*
 * Configures the abandoned state of the reinforced object with the same fileName, size, layer and
 * colour as AncillaryUpgrade4.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade4Abandoned extends TileSetBase {

    public AncillaryUpgrade4Abandoned() {
        name = "Reinforced Ancillary";
        fileName = "ancillaryUpgrade4";
        systemName = TileSet.ANCILLARY_UPGRADE_4_ABANDONED;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        // Collision stays on here, but hasDepth is not set as it is in AncillaryUpgrade4.
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }

}
