/*
 * Configures the third upgrade-2 fill tile set, with every value assigned to inherited fields in
 * the constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2Fill3 extends TileSetBase {

    public LumberShackUpgrade2Fill3() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade2";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_FILL_3;
        type = TileType.OBJECT;
        layer = 5;
        // Same minimap colour as all the lumber-shack sets in this package, so the variants look
        // identical on the minimap.
        miniMapColor = new Color(0xff00E1E1);
        objectW = 8;
        objectH = 6;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
