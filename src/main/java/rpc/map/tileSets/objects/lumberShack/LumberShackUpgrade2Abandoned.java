/*
 * Configures the abandoned upgrade-2 tile set by assigning inherited TileSetBase fields in its
 * constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2Abandoned extends TileSetBase {

    public LumberShackUpgrade2Abandoned() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade2";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_ABANDONED;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00E1E1);
        objectW = 8;
        objectH = 6;
        hasCollision = true;
        // Unlike its siblings it never assigns hasParticles, so that flag keeps whatever value
        // TileSetBase gives it.
        hasShadow = true;
    }
}
