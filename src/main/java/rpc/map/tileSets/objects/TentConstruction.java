/*
 * Sets up the Tent construction site. Its only flag is hasParticles, so collision and shadow stay
 * at their TileSetBase defaults.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TentConstruction extends TileSetBase {

    public TentConstruction() {
        name = "Tent";
        fileName = "tent";
        systemName = TileSet.TENT_CONSTRUCTION;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasParticles = true;
    }
}
