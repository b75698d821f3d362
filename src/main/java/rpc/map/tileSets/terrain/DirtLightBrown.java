/*
 * Light brown dirt terrain on layer 2, setting only names, ids and minimap color, with no
 * collision, shadow or resource fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class DirtLightBrown extends TileSetBase {

    public DirtLightBrown() {
        name = "Dirt";
        fileName = "dirtLightBrown";
        systemName = TileSet.DIRT_LIGHT_BROWN;
        type = TileType.TERRAIN;
        layer = 2;
        miniMapColor = new Color(0xff86522a);
    }
}
