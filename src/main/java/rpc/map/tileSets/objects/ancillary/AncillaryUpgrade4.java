/*
 * Sets up the reinforced object tile from the ancillaryUpgrade4 file, collidable, on layer 5, with
 * particles and shadow.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade4 extends TileSetBase {

    public AncillaryUpgrade4() {
        name = "Reinforced Ancillary";
        fileName = "ancillaryUpgrade4";
        systemName = TileSet.ANCILLARY_UPGRADE_4;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        hasCollision = true;
        // Of the upgrade-4 entries, only this one sets hasDepth; the abandoned, construction,
        // phase and fill entries do not.
        hasDepth = true;
        hasParticles = true;
        hasShadow = true;
    }

}
