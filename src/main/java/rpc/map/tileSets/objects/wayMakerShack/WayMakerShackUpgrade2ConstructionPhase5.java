/*
 * Sets the inherited fields for construction phase 5 of the shack: an object tile on layer 5, 7 by
 * 6, with collision, particles and shadow enabled.
 */
package rpc.map.tileSets.objects.wayMakerShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WayMakerShackUpgrade2ConstructionPhase5 extends TileSetBase {

    public WayMakerShackUpgrade2ConstructionPhase5() {
        name = "Way Maker Shack";
        fileName = "wayMakerShackUpgrade2";
        // The file name matches the sibling variants, so only this enum value separates phase 5
        // from them.
        systemName = TileSet.WAY_MAKER_SHACK_UPGRADE_2_CONSTRUCTION_PHASE_5;
        type = TileType.OBJECT;

        layer = 5;
        miniMapColor = new Color(0xff00e1e1);

        objectW = 7;
        objectH = 6;

        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
