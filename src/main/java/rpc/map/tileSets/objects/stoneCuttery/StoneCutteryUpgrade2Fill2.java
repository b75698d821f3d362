/*
 * Assigns inherited TileSetBase fields for the Upgrade2 Fill2 object tile set, loading the
 * stoneCutteryUpgrade2 image with an 8 by 6 footprint.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2Fill2 extends TileSetBase {

    public StoneCutteryUpgrade2Fill2() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_FILL_2;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);

        objectW = 8;
        objectH = 6;

        // Collision, particles and shadow match the other Fill variants.
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
