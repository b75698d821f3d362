/*
 * Sets the inherited TileSetBase fields for ConstructionPhase2; only systemName separates it from
 * the other phase classes, which share the stoneCutteryUpgrade2 image.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryUpgrade2ConstructionPhase2 extends TileSetBase {

    public StoneCutteryUpgrade2ConstructionPhase2() {
        name = "Stone Cuttery";
        fileName = "stoneCutteryUpgrade2";
        systemName = TileSet.STONE_CUTTERY_UPGRADE_2_CONSTRUCTION_PHASE_2;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);

        objectW = 8;
        objectH = 6;

        // These flags match the other construction phases.
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
