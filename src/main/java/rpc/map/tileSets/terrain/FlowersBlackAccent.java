/*
 * Accent variant of the black flowers, matching FlowersBlack in name, layer and shadow, and
 * differing in file name, system id and minimap color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersBlackAccent extends TileSetBase {

    public FlowersBlackAccent() {
        name = "Flowers";
        fileName = "flowersBlackAccent";
        systemName = TileSet.FLOWERS_BLACK_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff555555);
        hasShadow = true;
    }
}
