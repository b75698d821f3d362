/*
 * Sets up the finished Sturdy Wall as a single-cell WALL tile with collision and shadow. It uses
 * the same miniMapColor as the Stone Wall but its own name and fileName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallStoneSturdy extends TileSetBase {

    public WallStoneSturdy() {
        name = "Sturdy Wall";
        fileName = "sturdyWall";
        systemName = TileSet.WALL_STONE_STURDY;
        type = TileType.WALL;
        layer = 5;
        miniMapColor = new Color(0xff00ee00);
        objectW = 1;
        objectH = 1;
        hasCollision = true;
        hasShadow = true;
    }
}
