/*
 * Green crystal tile after collection: no resource type or collision, a regrow target of
 * CrystalsGreen and essenceAmount 1.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalsGreenCollected extends TileSetBase {

    public CrystalsGreenCollected() {
        name = "Green Crystals";
        fileName = "crystalsGreenCollected";
        systemName = TileSet.CRYSTAL_GREEN_COLLECTED;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff2c641c);
        canRegrow = TileSet.CRYSTAL_GREEN;
        // The regrowRate matches the other collected crystal tiles at 100000.
        regrowRate = 100000;
        essenceAmount = 1;
    }
}
