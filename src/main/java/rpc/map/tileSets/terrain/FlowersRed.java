/*
 * Red flower terrain on layer 5 with a shadow, and no resource, spread, regrow or collision
 * settings.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersRed extends TileSetBase {

    public FlowersRed() {
        name = "Flowers";
        fileName = "flowersRed";
        systemName = TileSet.FLOWERS_RED;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffdd0000);
        hasShadow = true;
    }
}
