/*
 * Red crystal tile after collection, carrying no resource type or collision, regrowing into
 * CrystalsRed with essenceAmount 1.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalsRedCollected extends TileSetBase {

    public CrystalsRedCollected() {
        name = "Red Crystals";
        fileName = "crystalsRedCollected";
        systemName = TileSet.CRYSTAL_RED_COLLECTED;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff63241c);
        canRegrow = TileSet.CRYSTAL_RED;
        // This regrowRate of 100000 is the same as the blue and green collected crystals.
        regrowRate = 100000;
        essenceAmount = 1;
    }
}
