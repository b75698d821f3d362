/*
 * Purple flower terrain on layer 5 with a shadow, and no resource, spread, regrow or collision
 * settings.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersPurple extends TileSetBase {

    public FlowersPurple() {
        name = "Flowers";
        fileName = "flowersPurple";
        systemName = TileSet.FLOWERS_PURPLE;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff9200dd);
        hasShadow = true;
    }
}
