/*
 * White flower terrain on layer 5 with a shadow, and no resource, spread, regrow or collision
 * settings.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FlowersWhite extends TileSetBase {

    public FlowersWhite() {
        name = "Flowers";
        fileName = "flowersWhite";
        systemName = TileSet.FLOWERS_WHITE;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff808080);
        hasShadow = true;
    }
}
