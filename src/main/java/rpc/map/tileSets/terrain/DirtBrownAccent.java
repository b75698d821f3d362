/*
 * Accent variant of brown dirt, differing from DirtBrown only in file name, system id and minimap
 * color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class DirtBrownAccent extends TileSetBase {

    public DirtBrownAccent() {
        name = "Dirt";
        fileName = "dirtBrownAccent";
        systemName = TileSet.DIRT_BROWN_ACCENT;
        type = TileType.TERRAIN;
        layer = 2;
        miniMapColor = new Color(0xff6e5543);
    }
}
