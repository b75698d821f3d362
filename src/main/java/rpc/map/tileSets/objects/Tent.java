/*
 * Sets up the finished Tent as a 4 by 4 object on layer 5 with collision, particles and shadow.
 * Its name and fileName are shared with every Tent variant.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Tent extends TileSetBase {

    public Tent() {
        name = "Tent";
        fileName = "tent";
        systemName = TileSet.TENT;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
