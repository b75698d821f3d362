/*
 * Sets the fields of one tile set entry for a collidable object on layer 5, with particles and
 * shadow.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/*
 * Large Ancillary at upgrade 2
 */
public class AncillaryUpgrade2Fill1 extends TileSetBase {

    public AncillaryUpgrade2Fill1() {
        name = "Large Ancillary";
        fileName = "ancillaryUpgrade2";
        // This is the only value that differs among the four upgrade-2 fill classes.
        systemName = TileSet.ANCILLARY_UPGRADE_2_FILL_1;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }

}
