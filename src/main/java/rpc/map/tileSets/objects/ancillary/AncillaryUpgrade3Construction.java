/*
 * Configures the construction entry for the established object, reusing the ancillaryUpgrade3
 * file, layer 5 and the 9 by 7 size.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade3Construction extends TileSetBase {

    public AncillaryUpgrade3Construction() {
        name = "Established Ancillary";
        fileName = "ancillaryUpgrade3";
        systemName = TileSet.ANCILLARY_UPGRADE_3_CONSTRUCTION;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        // No hasCollision is set here, unlike the five construction phases and the finished entry.
        hasParticles = true;
        hasShadow = true;
    }

}
