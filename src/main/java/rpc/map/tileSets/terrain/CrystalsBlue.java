/*
 * Configures the blue crystal tile, a layer-5 crystal resource in the blue color set that
 * collides, casts a shadow and has particles enabled. It spreads to its own tile set and has
 * essenceAmount 4.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class CrystalsBlue extends TileSetBase {

    public CrystalsBlue() {
        name = "Blue Crystals";
        fileName = "crystalsBlue";
        systemName = TileSet.CRYSTAL_BLUE;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff395e99);
        resourceType = ResourceModule.ResourceType.CRYSTAL;
        resourceColorSet = ResourceModule.ResourceColorSet.BLUE;
        canSpread = TileSet.CRYSTAL_BLUE;
        // A spreadRate of 1000000 is one sixteenth of the 16000000 given to cactus and carrots.
        // All three crystal colors share this value.
        spreadRate = 1000000;
        essenceAmount = 4;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
