/*
 * Accent variant of light brown dirt, differing from DirtLightBrown only in its file name, system
 * id and minimap color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class DirtLightBrownAccent extends TileSetBase {

    public DirtLightBrownAccent() {
        name = "Dirt";
        fileName = "dirtLightBrownAccent";
        systemName = TileSet.DIRT_LIGHT_BROWN_ACCENT;
        type = TileType.TERRAIN;
        layer = 2;
        miniMapColor = new Color(0xff6e4322);
    }
}
