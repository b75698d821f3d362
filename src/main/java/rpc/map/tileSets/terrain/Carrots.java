/*
 * Configures the carrot terrain tile on layer 5, a shadowed raw-food resource in the yellow color
 * set that spreads to its own tile set. Unlike the cactus, it sets no collision.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class Carrots extends TileSetBase {

    public Carrots() {
        name = "Carrots";
        fileName = "carrots";
        systemName = TileSet.CARROTS;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffc59400);
        resourceType = ResourceModule.ResourceType.RAW_FOOD;
        resourceColorSet = ResourceModule.ResourceColorSet.YELLOW;
        canSpread = TileSet.CARROTS;
        // This spreadRate and essenceAmount match CactusGreen's values exactly: 16000000 and 2.
        spreadRate = 16000000;
        essenceAmount = 2;
        hasShadow = true;
    }
}
