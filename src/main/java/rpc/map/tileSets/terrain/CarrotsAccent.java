/*
 * Accent form of the carrot tile, with the same display name, file name, layer and yellow raw-food
 * resource as Carrots. It sets no spread target, spread rate or essence amount.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class CarrotsAccent extends TileSetBase {

    public CarrotsAccent() {
        name = "Carrots";
        fileName = "carrots";
        systemName = TileSet.CARROTS_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffffc30f);
        resourceType = ResourceModule.ResourceType.RAW_FOOD;
        resourceColorSet = ResourceModule.ResourceColorSet.YELLOW;
        hasShadow = true;
    }
}
