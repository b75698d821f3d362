/*
 * Configures the upgrade-1 construction phase 5 tile set by assigning inherited TileSetBase fields
 * in its constructor, with no logic of its own.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade1ConstructionPhase5 extends TileSetBase {

    public LumberShackUpgrade1ConstructionPhase5() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade1";
        // Only systemName sets it apart from phase 4 and the upgrade-1 fill sets, which share
        // every other value.
        systemName = TileSet.LUMBER_SHACK_UPGRADE_1_CONSTRUCTION_PHASE_5;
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
