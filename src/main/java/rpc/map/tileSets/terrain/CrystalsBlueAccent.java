/*
 * Accent form of the blue crystal tile, with the same name, layer, crystal resource and blue color
 * set. It is colliding and shadowed, but it leaves particles, spread settings and essence amount
 * unset.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class CrystalsBlueAccent extends TileSetBase {

    public CrystalsBlueAccent() {
        name = "Blue Crystals";
        fileName = "crystalsBlueAccent";
        systemName = TileSet.CRYSTAL_BLUE_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff42a5b3);
        resourceType = ResourceModule.ResourceType.CRYSTAL;
        resourceColorSet = ResourceModule.ResourceColorSet.BLUE;
        hasCollision = true;
        hasShadow = true;
    }
}
