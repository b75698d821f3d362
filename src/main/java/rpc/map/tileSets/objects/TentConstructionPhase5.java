/*
 * Sets up Tent build phase 5 as a 4 by 4 object with collision and shadow. Unlike Tent phases 1 to
 * 4, it also sets hasParticles.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TentConstructionPhase5 extends TileSetBase {

    public TentConstructionPhase5() {
        name = "Tent";
        fileName = "tent";
        systemName = TileSet.TENT_CONSTRUCTION_PHASE_5;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
