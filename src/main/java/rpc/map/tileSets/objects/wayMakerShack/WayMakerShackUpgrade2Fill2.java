/*
 * Sets the inherited fields for fill 2 of the shack: an object tile on layer 5, 7 by 6, with
 * collision, particles and shadow enabled.
 */
package rpc.map.tileSets.objects.wayMakerShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WayMakerShackUpgrade2Fill2 extends TileSetBase {

    public WayMakerShackUpgrade2Fill2() {
        name = "Way Maker Shack";
        fileName = "wayMakerShackUpgrade2";
        // Shares its file name with the other upgrade-2 variants, and this enum value tells them
        // apart.
        systemName = TileSet.WAY_MAKER_SHACK_UPGRADE_2_FILL_2;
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
