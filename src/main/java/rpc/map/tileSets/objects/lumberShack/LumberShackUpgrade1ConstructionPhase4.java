/*
 * Configures the upgrade-1 construction phase 4 tile set entirely through fields inherited from
 * TileSetBase, all assigned once in the no-argument constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade1ConstructionPhase4 extends TileSetBase {

    public LumberShackUpgrade1ConstructionPhase4() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade1";
        // Only this constant differs from the other upgrade-1 sets in this package; every other
        // value here matches them.
        systemName = TileSet.LUMBER_SHACK_UPGRADE_1_CONSTRUCTION_PHASE_4;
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
