/*
 * Sets the inherited fields so this path is a road type on layer 4, below the shack objects' layer
 * 5, with collision.
 */
package rpc.map.tileSets.roads;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LogPath extends TileSetBase {

    public LogPath() {
        name = "Log Path";
        fileName = "logPath";
        systemName = TileSet.LOG_PATH;
        type = TileType.ROAD;

        layer = 4;
        miniMapColor = new Color(0xffaaaaaa);
        hasCollision = true;
    }
}
