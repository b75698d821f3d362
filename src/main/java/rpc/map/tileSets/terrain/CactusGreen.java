/*
 * Configures the green cactus tile, a layer-5 terrain tile that collides and casts a shadow. It is
 * a raw-food resource in the green color set, and its spread target is its own tile set.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class CactusGreen extends TileSetBase {

    public CactusGreen() {
        name = "Cactus";
        fileName = "cactusGreen";
        systemName = TileSet.CACTUS_GREEN;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff29831c);
        resourceType = ResourceModule.ResourceType.RAW_FOOD;
        resourceColorSet = ResourceModule.ResourceColorSet.GREEN;
        // canSpread names TileSet.CACTUS_GREEN, the same value as this class's systemName. The
        // accent and collected cactus variants set no spread target.
        canSpread = TileSet.CACTUS_GREEN;
        spreadRate = 16000000;
        essenceAmount = 2;
        hasCollision = true;
        hasShadow = true;
    }
}
