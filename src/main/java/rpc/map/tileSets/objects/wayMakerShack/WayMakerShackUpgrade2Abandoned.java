/*
 * Sets the inherited fields for the abandoned shack variant: an object tile on layer 5, 7 by 6,
 * with collision and shadow, and no assignment to hasParticles.
 */
package rpc.map.tileSets.objects.wayMakerShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WayMakerShackUpgrade2Abandoned extends TileSetBase {

    public WayMakerShackUpgrade2Abandoned() {
        name = "Way Maker Shack";
        fileName = "wayMakerShackUpgrade2";
        systemName = TileSet.WAY_MAKER_SHACK_UPGRADE_2_ABANDONED;
        type = TileType.OBJECT;

        layer = 5;
        // The Slick Color is built from a packed ARGB int whose alpha is in the top byte.
        miniMapColor = new Color(0xff00e1e1);

        objectW = 7;
        objectH = 6;

        hasCollision = true;
        hasShadow = true;
    }
}
