/*
 * Sets up Stone Wall build phase 5 as a 1 by 1 OBJECT with collision and shadow. It differs from
 * the other Stone Wall phases only in systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallStoneConstructionPhase5 extends TileSetBase {

    public WallStoneConstructionPhase5() {
        name = "Stone Wall";
        fileName = "stoneWall";
        systemName = TileSet.WALL_STONE_CONSTRUCTION_PHASE_5;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00ee00);
        objectW = 1;
        objectH = 1;
        hasCollision = true;
        hasShadow = true;
    }
}
