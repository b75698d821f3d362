/*
 * Assigns inherited TileSetBase fields for the Construction variant of the upgrade 2 stone
 * cuttery, reusing the stoneCutteryUpgrade2 image, layer, color and 8 by 6 footprint.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2Construction extends TileSetBase {

    public StoneCutteryUpgrade2Construction() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        // Only this key differs from StoneCutteryUpgrade2.
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_CONSTRUCTION;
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
