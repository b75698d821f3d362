/*
 * Sets up Stone Wall build phase 1 as a 1 by 1 OBJECT with collision and shadow. It shares its
 * name, fileName and miniMapColor with the finished wall.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallStoneConstructionPhase1 extends TileSetBase {

    public WallStoneConstructionPhase1() {
        name = "Stone Wall";
        fileName = "stoneWall";
        systemName = TileSet.WALL_STONE_CONSTRUCTION_PHASE_1;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00ee00);
        objectW = 1;
        objectH = 1;
        hasCollision = true;
        hasShadow = true;
    }
}
