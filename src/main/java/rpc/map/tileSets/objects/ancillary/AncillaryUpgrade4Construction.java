/*
 * Configures the construction entry for the reinforced object, reusing ancillaryUpgrade4, layer 5
 * and the 9 by 7 size.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade4Construction extends TileSetBase {

    public AncillaryUpgrade4Construction() {
        name = "Reinforced Ancillary";
        fileName = "ancillaryUpgrade4";
        systemName = TileSet.ANCILLARY_UPGRADE_4_CONSTRUCTION;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        // This entry never sets hasCollision, while every construction phase sets it.
        hasParticles = true;
        hasShadow = true;
    }

}
