/*
 * Configures upgrade-2 construction phase 3 through inherited TileSetBase fields assigned once in
 * the constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2ConstructionPhase3 extends TileSetBase {

    public LumberShackUpgrade2ConstructionPhase3() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade2";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_CONSTRUCTION_PHASE_3;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00E1E1);
        objectW = 8;
        objectH = 6;
        // Collision, particle and shadow flags are all switched on, as for every upgrade-2 set
        // here except the abandoned one, which skips particles.
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
