/*
 * Blue crystal tile after collection, with no resource type or collision set and a regrow target
 * of CrystalsBlue.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalsBlueCollected extends TileSetBase {

    public CrystalsBlueCollected() {
        name = "Blue Crystals";
        fileName = "crystalsBlueCollected";
        systemName = TileSet.CRYSTAL_BLUE_COLLECTED;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff1c4363);
        canRegrow = TileSet.CRYSTAL_BLUE;
        // A regrowRate of 100000 is far below the 12000000 used by the collected cactus and
        // carrots.
        regrowRate = 100000;
    }
}
