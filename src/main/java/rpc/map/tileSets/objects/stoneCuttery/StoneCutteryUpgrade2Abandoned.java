/*
 * Sets inherited TileSetBase fields for the abandoned upgrade 2 stone cuttery, matching
 * StoneCutteryUpgrade2 except for its key and particles.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2Abandoned extends TileSetBase {

    public StoneCutteryUpgrade2Abandoned() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_ABANDONED;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);

        objectW = 8;
        objectH = 6;

        // hasParticles is not assigned here, so it keeps the TileSetBase default.
        hasCollision = true;
        hasShadow = true;
    }
}
