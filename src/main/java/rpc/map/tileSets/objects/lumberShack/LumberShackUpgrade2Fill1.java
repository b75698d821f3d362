/*
 * Configures the first upgrade-2 fill tile set by assigning inherited TileSetBase fields in its
 * constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2Fill1 extends TileSetBase {

    public LumberShackUpgrade2Fill1() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade2";
        // Only this constant differs from the other upgrade-2 fill sets.
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_FILL_1;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00E1E1);
        objectW = 8;
        objectH = 6;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
