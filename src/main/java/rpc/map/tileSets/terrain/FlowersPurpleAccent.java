/*
 * Accent variant of the purple flowers, matching FlowersPurple in name, layer and shadow, and
 * differing in file name, system id and minimap color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersPurpleAccent extends TileSetBase {

    public FlowersPurpleAccent() {
        name = "Flowers";
        fileName = "flowersPurpleAccent";
        systemName = TileSet.FLOWERS_PURPLE_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffb96fde);
        hasShadow = true;
    }
}
