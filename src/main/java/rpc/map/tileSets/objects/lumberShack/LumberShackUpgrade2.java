/*
 * Configures the LumberShackUpgrade2 tile set by assigning inherited TileSetBase fields in its
 * constructor, with no logic of its own.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2 extends TileSetBase {

    public LumberShackUpgrade2() {

        name = "Lumber Shack";
        // Switches to the upgrade-2 file name, which every upgrade-2 variant below shares.
        fileName = "lumberShackUpgrade2";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2;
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
