/*
 * Sets the inherited fields so this path debris is a road type on layer 4, below the shack
 * objects' layer 5, with collision enabled.
 */
package rpc.map.tileSets.roads;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CobbleAndLogPathDebris extends TileSetBase {

    public CobbleAndLogPathDebris() {
        name = "Cobble and Log Path Debris";
        fileName = "cobbleAndLogPathDebris";
        systemName = TileSet.COBBLE_AND_LOG_PATH_DEBRIS;
        type = TileType.ROAD;

        layer = 4;
        miniMapColor = new Color(0xffaaaaaa);
        hasCollision = true;
    }
}
