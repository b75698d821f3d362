/*
 * Fills the inherited TileSetBase fields for ConstructionPhase4 of the upgrade 2 stone cuttery,
 * with collision, particles and shadow enabled.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2ConstructionPhase4 extends TileSetBase {

    public StoneCutteryUpgrade2ConstructionPhase4() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        // Phase 4 key; every other value repeats Phase3 and Phase5.
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_CONSTRUCTION_PHASE_4;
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
