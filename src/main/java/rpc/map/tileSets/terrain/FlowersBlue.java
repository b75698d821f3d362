/*
 * Blue flower terrain on layer 5 with a shadow, and no resource, spread, regrow or collision
 * settings.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersBlue extends TileSetBase {

    public FlowersBlue() {
        name = "Flowers";
        fileName = "flowersBlue";
        systemName = TileSet.FLOWERS_BLUE;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff0000dd);
        hasShadow = true;
    }
}
