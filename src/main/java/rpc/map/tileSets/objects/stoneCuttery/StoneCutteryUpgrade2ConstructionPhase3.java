/*
 * Constructor-only setup of the ConstructionPhase3 object tile set: name, stoneCutteryUpgrade2
 * image, layer, color and 8 by 6 footprint follow the other Upgrade2 phases.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2ConstructionPhase3 extends TileSetBase {

    public StoneCutteryUpgrade2ConstructionPhase3() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        // The phase-specific key is the only differing value.
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_CONSTRUCTION_PHASE_3;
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
