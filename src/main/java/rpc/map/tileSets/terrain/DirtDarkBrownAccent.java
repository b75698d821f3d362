/*
 * Accent variant of dark brown dirt, differing from DirtDarkBrown only in its file name, system id
 * and minimap color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class DirtDarkBrownAccent extends TileSetBase {

    public DirtDarkBrownAccent() {
        name = "Dirt";
        fileName = "dirtDarkBrownAccent";
        systemName = TileSet.DIRT_DARK_BROWN_ACCENT;
        type = TileType.TERRAIN;
        layer = 2;
        miniMapColor = new Color(0xff542e12);
    }
}
