/*
 * Black flower terrain on layer 5 with a shadow, and no resource, spread, regrow or collision
 * settings.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersBlack extends TileSetBase {

    public FlowersBlack() {
        name = "Flowers";
        fileName = "flowersBlack";
        systemName = TileSet.FLOWERS_BLACK;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff333333);
        hasShadow = true;
    }
}
