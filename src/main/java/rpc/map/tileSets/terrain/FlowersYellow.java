/*
 * Yellow flower terrain on layer 5 with a shadow, and no resource, spread, regrow or collision
 * settings.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersYellow extends TileSetBase {

    public FlowersYellow() {
        name = "Flowers";
        fileName = "flowersYellow";
        systemName = TileSet.FLOWERS_YELLOW;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffddc000);
        hasShadow = true;
    }
}
