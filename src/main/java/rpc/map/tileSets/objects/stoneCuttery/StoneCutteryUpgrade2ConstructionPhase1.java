/*
 * Configures the ConstructionPhase1 object tile set through inherited TileSetBase fields in its
 * constructor, with the same image, size, layer, color and flags as StoneCutteryUpgrade2.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2ConstructionPhase1 extends TileSetBase {

    public StoneCutteryUpgrade2ConstructionPhase1() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        // This phase's own TileSet key.
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_CONSTRUCTION_PHASE_1;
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
