/*
 * Configures the brick terrain tile set by assigning inherited TileSetBase fields in its
 * constructor: display name, file name, system id, terrain type, layer 2, minimap color and
 * collision.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Bricks extends TileSetBase {

    public Bricks() {
        name = "Bricks";
        fileName = "bricks";
        systemName = TileSet.BRICKS;
        type = TileType.TERRAIN;
        layer = 2;
        miniMapColor = new Color(0xff505050);
        hasCollision = true;
    }
}
