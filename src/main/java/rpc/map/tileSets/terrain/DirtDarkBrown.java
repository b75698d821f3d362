/*
 * Dark brown dirt terrain on layer 2, setting only names, ids and minimap color, with no
 * collision, shadow or resource fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class DirtDarkBrown extends TileSetBase {

    public DirtDarkBrown() {
        name = "Dirt";
        fileName = "dirtDarkBrown";
        systemName = TileSet.DIRT_DARK_BROWN;
        type = TileType.TERRAIN;
        layer = 2;
        miniMapColor = new Color(0xff6e3d17);
    }
}
