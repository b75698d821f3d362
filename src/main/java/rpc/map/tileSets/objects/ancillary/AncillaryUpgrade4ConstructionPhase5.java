/*
 * Sets up the fifth construction phase of the reinforced object from the ancillaryUpgrade4 file,
 * on layer 5.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade4ConstructionPhase5 extends TileSetBase {

    public AncillaryUpgrade4ConstructionPhase5() {
        name = "Reinforced Ancillary";
        fileName = "ancillaryUpgrade4";
        systemName = TileSet.ANCILLARY_UPGRADE_4_CONSTRUCTION_PHASE_5;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        // Collision, particles and shadow are enabled; hasDepth keeps whatever value the base
        // class gives it.
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }

}
