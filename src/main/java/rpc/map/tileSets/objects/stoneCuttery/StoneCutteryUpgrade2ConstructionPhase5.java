/*
 * Configures ConstructionPhase5 of the upgrade 2 stone cuttery by assigning inherited TileSetBase
 * fields; its values copy the earlier phases apart from systemName.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2ConstructionPhase5 extends TileSetBase {

    public StoneCutteryUpgrade2ConstructionPhase5() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_CONSTRUCTION_PHASE_5;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);

        // Same 8 by 6 footprint as Phase1 through Phase4.
        objectW = 8;
        objectH = 6;

        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
