/*
 * Configures the first upgrade-1 fill tile set by assigning inherited TileSetBase fields in its
 * constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade1Fill1 extends TileSetBase {

    public LumberShackUpgrade1Fill1() {

        name = "Lumber Shack";
        // Uses the same file name as the upgrade-1 construction phases, so only systemName tells
        // them apart.
        fileName = "lumberShackUpgrade1";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_1_FILL_1;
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
