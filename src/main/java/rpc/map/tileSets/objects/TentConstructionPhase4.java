/*
 * Sets up Tent build phase 4 as a 4 by 4 object with collision and shadow. It is identical to
 * phases 1 to 3 apart from systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TentConstructionPhase4 extends TileSetBase {

    public TentConstructionPhase4() {
        name = "Tent";
        fileName = "tent";
        systemName = TileSet.TENT_CONSTRUCTION_PHASE_4;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasShadow = true;
    }
}
