/*
 * Fills in a tile set entry for an object on layer 5 that collides and has particles and a shadow.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/*
 * Large Ancillary at upgrade 2
 */
public class AncillaryUpgrade2Fill2 extends TileSetBase {

    public AncillaryUpgrade2Fill2() {
        name = "Large Ancillary";
        fileName = "ancillaryUpgrade2";
        // The fill 2 variant shares fileName ancillaryUpgrade2 and all sizes with the other fills.
        systemName = TileSet.ANCILLARY_UPGRADE_2_FILL_2;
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
