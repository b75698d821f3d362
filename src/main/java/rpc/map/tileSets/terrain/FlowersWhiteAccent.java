/*
 * Accent variant of the white flowers, matching FlowersWhite in name, layer and shadow, and
 * differing in file name, system id and minimap color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersWhiteAccent extends TileSetBase {

    public FlowersWhiteAccent() {
        name = "Flowers";
        fileName = "flowersWhiteAccent";
        systemName = TileSet.FLOWERS_WHITE_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffdddddd);
        hasShadow = true;
    }
}
