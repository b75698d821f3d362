/*
 * Sets the inherited TileSetBase fields so this shack variant is an object tile on layer 5, 7 wide
 * and 6 high, with collision, particles and shadow.
 */
package rpc.map.tileSets.objects.wayMakerShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WayMakerShackUpgrade2 extends TileSetBase {

    public WayMakerShackUpgrade2() {
        name = "Way Maker Shack";
        // The other upgrade-2 variants use the same file name, so systemName is what tells them
        // apart.
        fileName = "wayMakerShackUpgrade2";
        systemName = TileSet.WAY_MAKER_SHACK_UPGRADE_2;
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
