/*
 * Sets the inherited fields so this path is a road type on layer 4, one below the shack objects'
 * layer 5, with collision enabled.
 */
package rpc.map.tileSets.roads;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CobbleAndLogPath extends TileSetBase {

    public CobbleAndLogPath() {
        name = "Cobble and Log Path";
        fileName = "cobbleAndLogPath";
        systemName = TileSet.COBBLE_AND_LOG_PATH;
        type = TileType.ROAD;

        layer = 4;
        miniMapColor = new Color(0xffaaaaaa);
        hasCollision = true;
    }
}
