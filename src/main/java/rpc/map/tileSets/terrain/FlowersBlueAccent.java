/*
 * Accent variant of the blue flowers, matching FlowersBlue in name, layer and shadow, and
 * differing in file name, system id and minimap color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersBlueAccent extends TileSetBase {

    public FlowersBlueAccent() {
        name = "Flowers";
        fileName = "flowersBlueAccent";
        systemName = TileSet.FLOWERS_BLUE_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff8080dd);
        hasShadow = true;
    }
}
