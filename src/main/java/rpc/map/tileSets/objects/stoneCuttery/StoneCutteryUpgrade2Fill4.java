/*
 * Sets inherited TileSetBase fields for the Upgrade2 Fill4 variant of the stone cuttery, with
 * collision, particles and shadow enabled and the stoneCutteryUpgrade2 image.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2Fill4 extends TileSetBase {

    public StoneCutteryUpgrade2Fill4() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        // Fill4's own TileSet key.
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_FILL_4;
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
