/*
 * Sets the inherited fields so this debris tile set is a road type on layer 4, one below the shack
 * objects' layer 5, with collision enabled.
 */
package rpc.map.tileSets.roads;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CutStoneAndBoardRoadDebris extends TileSetBase {

    public CutStoneAndBoardRoadDebris() {
        name = "Cut Stone and Board Road Debris";
        fileName = "cutStoneAndBoardRoadDebris";
        systemName = TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS;
        type = TileType.ROAD;

        layer = 4;
        miniMapColor = new Color(0xffaaaaaa);
        hasCollision = true;
    }
}
