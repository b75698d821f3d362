/*
 * Sets the inherited fields so this path is a road type on layer 4, below the shack objects, with
 * collision enabled.
 */
package rpc.map.tileSets.roads;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Path extends TileSetBase {

    public Path() {
        name = "Path";
        fileName = "path";
        systemName = TileSet.PATH;
        type = TileType.ROAD;

        layer = 4;
        miniMapColor = new Color(0xffaaaaaa);
        hasCollision = true;
    }
}
