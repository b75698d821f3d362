/*
 * Configures upgrade-2 construction phase 1 by assigning inherited TileSetBase fields in the
 * constructor; there is no behaviour beyond these values.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2ConstructionPhase1 extends TileSetBase {

    public LumberShackUpgrade2ConstructionPhase1() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade2";
        // The phase number lives only in this constant; every other value matches phases 2 to 5.
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_CONSTRUCTION_PHASE_1;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00E1E1);
        objectW = 8;
        objectH = 6;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
