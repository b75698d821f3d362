/*
 * This is the second construction phase entry; apart from systemName, its fields match those of
 * the other phases.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade3ConstructionPhase2 extends TileSetBase {

    public AncillaryUpgrade3ConstructionPhase2() {
        name = "Established Ancillary";
        fileName = "ancillaryUpgrade3";
        // This constant is the only thing separating phase 2 from phases 1, 3, 4 and 5.
        systemName = TileSet.ANCILLARY_UPGRADE_3_CONSTRUCTION_PHASE_2;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }

}
