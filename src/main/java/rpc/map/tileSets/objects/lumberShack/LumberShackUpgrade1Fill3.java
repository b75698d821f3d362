/*
 * Configures the third upgrade-1 fill tile set by assigning inherited TileSetBase fields in the
 * constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade1Fill3 extends TileSetBase {

    public LumberShackUpgrade1Fill3() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade1";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_1_FILL_3;
        type = TileType.OBJECT;
        layer = 5;
        // Same minimap colour as every lumber-shack set in this package, so the variants look
        // identical on the minimap.
        miniMapColor = new Color(0xff00E1E1);
        objectW = 8;
        objectH = 6;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
