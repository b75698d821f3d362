/*
 * Accent form of the red crystal tile, with the same display name, layer, crystal resource type
 * and red color set. It is colliding and shadowed, with particles, spread settings and essence
 * amount left unset.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class CrystalsRedAccent extends TileSetBase {

    public CrystalsRedAccent() {
        name = "Red Crystals";
        fileName = "crystalsRedAccent";
        systemName = TileSet.CRYSTAL_RED_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xfffad51e);
        resourceType = ResourceModule.ResourceType.CRYSTAL;
        resourceColorSet = ResourceModule.ResourceColorSet.RED;
        hasCollision = true;
        hasShadow = true;
    }
}
