/*
 * Green cactus after collection: it sets no resource type and no collision flag, and its regrow
 * target is CactusGreen.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CactusGreenCollected extends TileSetBase {

    public CactusGreenCollected() {
        name = "Cactus";
        fileName = "cactusGreenCollected";
        systemName = TileSet.CACTUS_GREEN_COLLECTED;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff14400e);
        // canRegrow and regrowRate are set as a pair, pointing back to TileSet.CACTUS_GREEN, which
        // CactusGreen uses as its systemName.
        canRegrow = TileSet.CACTUS_GREEN;
        regrowRate = 12000000;
        essenceAmount = 1;
    }
}
