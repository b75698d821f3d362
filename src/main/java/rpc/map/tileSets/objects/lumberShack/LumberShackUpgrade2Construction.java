/*
 * Configures the upgrade-2 construction tile set by assigning inherited TileSetBase fields in its
 * constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2Construction extends TileSetBase {

    public LumberShackUpgrade2Construction() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade2";
        // Only this constant distinguishes it from the numbered upgrade-2 construction phases and
        // fill sets, which share every other value.
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_CONSTRUCTION;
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
