/*
 * Sets up the finished Stone Wall as a single-cell tile with collision and shadow. It is typed as
 * WALL rather than OBJECT, unlike its construction variants.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallStone extends TileSetBase {

    public WallStone() {
        name = "Stone Wall";
        fileName = "stoneWall";
        systemName = TileSet.WALL_STONE;
        type = TileType.WALL;
        layer = 5;
        miniMapColor = new Color(0xff00ee00);
        objectW = 1;
        objectH = 1;
        hasCollision = true;
        hasShadow = true;
    }
}
