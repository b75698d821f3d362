/*
 * Constructor-only setup of the Fill2 object tile set: all inherited TileSetBase fields match
 * Fill1, Fill3 and Fill4 except the systemName key.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade1Fill2 extends TileSetBase {

    public StoneCutteryUpgrade1Fill2() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade1";
        systemName = TileSet.STONE_CUTTERY_UPGRADE_1_FILL_2;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);

        // Kept at 8 by 6 like the other Upgrade1 variants.
        objectW = 8;
        objectH = 6;

        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
