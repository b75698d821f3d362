/*
 * Configures an object tile set entirely through inherited TileSetBase fields set in the
 * constructor, with collision, particles and shadow all switched on.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade1ConstructionPhase5 extends TileSetBase {

    public StoneCutteryUpgrade1ConstructionPhase5() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade1";
        // Only this key differs from the Upgrade1 Fill classes, which share every other value.
        systemName = TileSet.STONE_CUTTERY_UPGRADE_1_CONSTRUCTION_PHASE_5;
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
