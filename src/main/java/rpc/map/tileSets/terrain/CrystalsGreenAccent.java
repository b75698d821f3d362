/*
 * Accent form of the green crystal tile, sharing its display name, layer, crystal resource type
 * and green color set. It sets collision and shadow but no particles, spread settings or essence
 * amount.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class CrystalsGreenAccent extends TileSetBase {

    public CrystalsGreenAccent() {
        name = "Green Crystals";
        fileName = "crystalsGreenAccent";
        systemName = TileSet.CRYSTAL_GREEN_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff80b342);
        resourceType = ResourceModule.ResourceType.CRYSTAL;
        resourceColorSet = ResourceModule.ResourceColorSet.GREEN;
        hasCollision = true;
        hasShadow = true;
    }
}
