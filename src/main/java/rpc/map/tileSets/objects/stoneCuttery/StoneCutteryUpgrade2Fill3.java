/*
 * Configures the Upgrade2 Fill3 object tile set through inherited TileSetBase fields, identical to
 * Fill1, Fill2 and Fill4 apart from systemName.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2Fill3 extends TileSetBase {

    public StoneCutteryUpgrade2Fill3() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_FILL_3;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);

        // Footprint is 8 wide and 6 high, as in StoneCutteryUpgrade2.
        objectW = 8;
        objectH = 6;

        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
