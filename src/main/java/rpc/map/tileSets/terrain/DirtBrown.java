/*
 * Plain brown dirt terrain on layer 2. It sets no collision, shadow or resource fields, so those
 * keep TileSetBase's values.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class DirtBrown extends TileSetBase {

    public DirtBrown() {
        name = "Dirt";
        fileName = "dirtBrown";
        systemName = TileSet.DIRT_BROWN;
        type = TileType.TERRAIN;
        layer = 2;
        miniMapColor = new Color(0xff876952);
    }
}
