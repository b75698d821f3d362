/*
 * Sets up the established object tile from the ancillaryUpgrade3 file, collidable and drawn with
 * particles and shadow.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncillaryUpgrade3 extends TileSetBase {

    public AncillaryUpgrade3() {
        name = "Established Ancillary";
        fileName = "ancillaryUpgrade3";
        systemName = TileSet.ANCILLARY_UPGRADE_3;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        hasCollision = true;
        // Among the upgrade-3 entries, depth is set only here; the abandoned, construction, phase
        // and fill entries leave it unset.
        hasDepth = true;
        hasParticles = true;
        hasShadow = true;
    }

}
