/*
 * Configures upgrade-2 construction phase 5, assigning only fields inherited from TileSetBase
 * within the constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2ConstructionPhase5 extends TileSetBase {

    public LumberShackUpgrade2ConstructionPhase5() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade2";
        // This constant is the sole difference from phase 4 and the upgrade-2 fill sets.
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_CONSTRUCTION_PHASE_5;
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
