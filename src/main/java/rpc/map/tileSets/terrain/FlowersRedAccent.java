/*
 * Accent variant of the red flowers, matching FlowersRed in name, layer and shadow, and differing
 * in file name, system id and minimap color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersRedAccent extends TileSetBase {

    public FlowersRedAccent() {
        name = "Flowers";
        fileName = "flowersRedAccent";
        systemName = TileSet.FLOWERS_RED_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffdd8080);
        hasShadow = true;
    }
}
