/*
 * Sets up Tent build phase 1 as a 4 by 4 object with collision and shadow. It is identical to
 * phases 2 to 4 apart from systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TentConstructionPhase1 extends TileSetBase {

    public TentConstructionPhase1() {
        name = "Tent";
        fileName = "tent";
        systemName = TileSet.TENT_CONSTRUCTION_PHASE_1;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasShadow = true;
    }
}
