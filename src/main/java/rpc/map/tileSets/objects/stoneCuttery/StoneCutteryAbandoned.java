/*
 * Configures the abandoned Stone Cuttery tile set. It uses the same stoneCuttery file and 8 by 6
 * size as the working one but sets only collision and shadow, not particles.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryAbandoned extends TileSetBase {

    public StoneCutteryAbandoned() {
        name = "Stone Cuttery";
        fileName = "stoneCuttery";
        systemName = TileSetBase.TileSet.STONE_CUTTERY_ABANDONED;
        type = TileSetBase.TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        this.objectW = 8;
        this.objectH = 6;
        this.hasCollision = true;
        this.hasShadow = true;
    }
}
