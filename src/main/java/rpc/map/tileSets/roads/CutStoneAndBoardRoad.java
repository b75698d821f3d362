/*
 * Sets the inherited fields so this tile set is a road type on layer 4, one below the shack
 * objects' layer 5, with collision enabled.
 */
package rpc.map.tileSets.roads;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CutStoneAndBoardRoad extends TileSetBase {

    public CutStoneAndBoardRoad() {
        name = "Cut Stone and Board Road";
        fileName = "cutStoneAndBoardRoad";
        systemName = TileSet.CUT_STONE_AND_BOARD_ROAD;
        type = TileType.ROAD;

        layer = 4;
        miniMapColor = new Color(0xffaaaaaa);
        hasCollision = true;
    }
}
