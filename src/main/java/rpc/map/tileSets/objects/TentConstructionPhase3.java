/*
 * Sets up Tent build phase 3 as a 4 by 4 object with collision and shadow. It is identical to
 * phases 1, 2 and 4 apart from systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TentConstructionPhase3 extends TileSetBase {

    public TentConstructionPhase3() {
        name = "Tent";
        fileName = "tent";
        systemName = TileSet.TENT_CONSTRUCTION_PHASE_3;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasShadow = true;
    }
}
