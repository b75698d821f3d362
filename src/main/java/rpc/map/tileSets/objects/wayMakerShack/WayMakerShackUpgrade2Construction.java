/*
 * Sets the inherited fields for the construction shack variant: an object tile on layer 5, 7 wide
 * and 6 high, with collision, particles and shadow.
 */
package rpc.map.tileSets.objects.wayMakerShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WayMakerShackUpgrade2Construction extends TileSetBase {

    public WayMakerShackUpgrade2Construction() {
        name = "Way Maker Shack";
        fileName = "wayMakerShackUpgrade2";
        // Reuses the upgrade-2 file name, so this enum value keeps the variant distinct.
        systemName = TileSet.WAY_MAKER_SHACK_UPGRADE_2_CONSTRUCTION;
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
