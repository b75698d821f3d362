/*
 * Sets up the Sturdy Wall construction site as a 1 by 1 OBJECT. Unlike the Stone Wall construction
 * site, it sets hasParticles, and it has no collision or shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WallStoneSturdyConstruction extends TileSetBase {

    public WallStoneSturdyConstruction() {
        name = "Sturdy Wall";
        fileName = "sturdyWall";
        systemName = TileSet.WALL_STONE_STURDY_CONSTRUCTION;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00ee00);
        objectW = 1;
        objectH = 1;
        hasParticles = true;
    }
}
