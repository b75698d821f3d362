/*
 * Sets inherited TileSetBase fields for the Upgrade2 Fill1 variant, which shares image, layer,
 * color, size and flags with Fill2 to Fill4.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2Fill1 extends TileSetBase {

    public StoneCutteryUpgrade2Fill1() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        // Only this key sets Fill1 apart.
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_FILL_1;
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
