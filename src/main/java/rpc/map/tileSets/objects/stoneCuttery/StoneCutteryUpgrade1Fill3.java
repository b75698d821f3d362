/*
 * Fills the inherited TileSetBase fields for the Fill3 variant of the upgrade 1 stone cuttery,
 * loading the shared stoneCutteryUpgrade1 image.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade1Fill3 extends TileSetBase {

    public StoneCutteryUpgrade1Fill3() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade1";
        systemName = TileSet.STONE_CUTTERY_UPGRADE_1_FILL_3;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);

        objectW = 8;
        objectH = 6;

        // Collision, particles and shadow are all enabled, matching Fill1, Fill2 and Fill4.
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
