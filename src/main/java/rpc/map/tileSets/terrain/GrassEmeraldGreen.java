/*
 * Emerald green grass terrain on layer 2, setting only names, ids and minimap color, with no
 * collision, shadow or resource fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GrassEmeraldGreen extends TileSetBase {

    public GrassEmeraldGreen() {
        name = "Grass";
        fileName = "grassEmeraldGreen";
        systemName = TileSet.GRASS_EMERALD_GREEN;
        type = TileType.TERRAIN;
        layer = 2;
        miniMapColor = new Color(0xff0e662c);
    }
}
