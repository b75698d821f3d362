/*
 * Configures upgrade-2 construction phase 2, setting only fields inherited from TileSetBase inside
 * the constructor.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2ConstructionPhase2 extends TileSetBase {

    public LumberShackUpgrade2ConstructionPhase2() {

        name = "Lumber Shack";
        fileName = "lumberShackUpgrade2";
        // Only systemName separates this from the other numbered phases, which share its file
        // name, size, colour and flags.
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_CONSTRUCTION_PHASE_2;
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
