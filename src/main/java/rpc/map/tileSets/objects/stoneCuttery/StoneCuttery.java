/*
 * Configures the base Stone Cuttery tile set as an 8 by 6 OBJECT on layer 5 using the stoneCuttery
 * file key. It enables collision, particles and shadow through inherited TileSetBase fields.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCuttery extends TileSetBase {

    public StoneCuttery() {
        name = "Stone Cuttery";
        fileName = "stoneCuttery";
        systemName = TileSetBase.TileSet.STONE_CUTTERY;
        type = TileSetBase.TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        this.objectW = 8;
        this.objectH = 6;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
    }
}
