/*
 * Accent form of the green cactus. It shares CactusGreen's display name, file name, layer,
 * raw-food resource type and green color set, but sets no spread target, spread rate or essence
 * amount.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class CactusGreenAccent extends TileSetBase {

    public CactusGreenAccent() {
        name = "Cactus";
        fileName = "cactusGreen";
        systemName = TileSet.CACTUS_GREEN_ACCENT;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff319e22);
        resourceType = ResourceModule.ResourceType.RAW_FOOD;
        resourceColorSet = ResourceModule.ResourceColorSet.GREEN;
        hasCollision = true;
        hasShadow = true;
    }
}
