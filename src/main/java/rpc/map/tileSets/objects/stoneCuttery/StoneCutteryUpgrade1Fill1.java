/*
 * Sets inherited TileSetBase fields for the Fill1 variant; it shares the stoneCutteryUpgrade1
 * image, layer and color with the other Upgrade1 classes.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade1Fill1 extends TileSetBase {

    public StoneCutteryUpgrade1Fill1() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade1";
        // The TileSet key is the one field separating this class from Fill2 to Fill4.
        systemName = TileSet.STONE_CUTTERY_UPGRADE_1_FILL_1;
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
