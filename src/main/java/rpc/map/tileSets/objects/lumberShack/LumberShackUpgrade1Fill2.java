/*
 * Configures the second upgrade-1 fill tile set through inherited TileSetBase fields, all set in
 * the constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade1Fill2 extends TileSetBase {

    public LumberShackUpgrade1Fill2() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade1";
        // Apart from this constant, every value matches the other upgrade-1 fill sets.
        systemName = TileSet.LUMBER_SHACK_UPGRADE_1_FILL_2;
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
