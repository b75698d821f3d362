/*
 * Configures upgrade-2 construction phase 4 by assigning inherited TileSetBase fields in its
 * constructor, nothing more.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2ConstructionPhase4 extends TileSetBase {

    public LumberShackUpgrade2ConstructionPhase4() {

        name = "Lumber Shack";
        // Shares the upgrade-2 file name with every other upgrade-2 variant in this package, so
        // systemName alone identifies it.
        fileName = "lumberShackUpgrade2";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_CONSTRUCTION_PHASE_4;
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
