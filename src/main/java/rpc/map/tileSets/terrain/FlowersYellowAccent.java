/*
 * Accent variant of the yellow flowers, matching FlowersYellow in name, layer and shadow, and
 * differing in file name, system id and minimap color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersYellowAccent extends TileSetBase {

    public FlowersYellowAccent() {
        name = "Flowers";
        fileName = "flowersYellowAccent";
        systemName = TileSet.FLOWERS_YELLOW_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffdecf6f);
        hasShadow = true;
    }
}
