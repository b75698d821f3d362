/*
 * Configures the fourth upgrade-2 fill tile set by assigning inherited TileSetBase fields in its
 * constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2Fill4 extends TileSetBase {

    public LumberShackUpgrade2Fill4() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade2";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_FILL_4;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00E1E1);
        // objectW and objectH match the other lumber-shack sets in this package, so every variant
        // reports the same size.
        objectW = 8;
        objectH = 6;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
