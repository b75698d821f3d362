/*
 * This is the second fill entry of the established object; every field except systemName matches
 * the other three fills.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/*
 * Ancillary at upgrade 3
 */
public class AncillaryUpgrade3Fill2 extends TileSetBase {

    public AncillaryUpgrade3Fill2() {
        name = "Established Ancillary";
        fileName = "ancillaryUpgrade3";
        // This system name is what separates fill 2 from fills 1, 3 and 4.
        systemName = TileSet.ANCILLARY_UPGRADE_3_FILL_2;
        type = TileSetBase.TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }

}
