/*
 * Accent variant of the brick tile set, set up through the same inherited fields as Bricks. It
 * keeps the display name "Bricks" but has its own file name, system id and minimap color.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class BricksAccent extends TileSetBase {

    public BricksAccent() {
        name = "Bricks";
        fileName = "bricksAccent";
        systemName = TileSet.BRICKS_ACCENT;
        type = TileType.TERRAIN;
        layer = 2;
        miniMapColor = new Color(0xff3e3e3e);
        hasCollision = true;
    }
}
