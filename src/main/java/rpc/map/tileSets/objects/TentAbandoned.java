/*
 * Sets up the abandoned Tent. It matches the finished Tent's fields except that hasParticles is
 * left unset, so only collision and shadow are enabled.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TentAbandoned extends TileSetBase {

    public TentAbandoned() {
        name = "Tent";
        fileName = "tent";
        systemName = TileSet.TENT_ABANDONED;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasShadow = true;
    }
}
