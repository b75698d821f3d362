/*
 * Configures the upgrade 2 stone cuttery object tile set by assigning inherited TileSetBase
 * fields, with collision, particles and shadow enabled.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2 extends TileSetBase {

    public StoneCutteryUpgrade2() {
        name = "Stone Cuttery";
        // Every Upgrade2 class uses this same image file name.
        fileName = "stoneCutteryUpgrade2";
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);

        objectW = 8;
        objectH = 6;

        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
