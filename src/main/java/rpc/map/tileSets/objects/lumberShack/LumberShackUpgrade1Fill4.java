/*
 * Configures the fourth upgrade-1 fill tile set; the constructor only assigns fields inherited
 * from TileSetBase.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade1Fill4 extends TileSetBase {

    public LumberShackUpgrade1Fill4() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade1";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_1_FILL_4;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00E1E1);
        // These width and height values match all the other lumber-shack sets in this package, so
        // every variant reports the same size.
        objectW = 8;
        objectH = 6;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
