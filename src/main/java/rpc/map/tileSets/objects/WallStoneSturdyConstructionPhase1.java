/*
 * Sets up Sturdy Wall build phase 1 as a 1 by 1 OBJECT with collision and shadow. It differs from
 * the other Sturdy Wall phases only in systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallStoneSturdyConstructionPhase1 extends TileSetBase {

    public WallStoneSturdyConstructionPhase1() {
        name = "Sturdy Wall";
        fileName = "sturdyWall";
        systemName = TileSet.WALL_STONE_STURDY_CONSTRUCTION_PHASE_1;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00ee00);
        objectW = 1;
        objectH = 1;
        hasCollision = true;
        hasShadow = true;
    }
}
