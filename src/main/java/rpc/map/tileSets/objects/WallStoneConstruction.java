/*
 * Sets up the Stone Wall construction site as a 1 by 1 OBJECT. No collision, particle or shadow
 * flag is set, so all of them keep their TileSetBase defaults.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallStoneConstruction extends TileSetBase {

    public WallStoneConstruction() {
        name = "Stone Wall";
        fileName = "stoneWall";
        systemName = TileSet.WALL_STONE_CONSTRUCTION;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00ee00);
        objectW = 1;
        objectH = 1;
    }
}
