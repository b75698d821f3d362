/*
 * Green counterpart of the blue crystal tile: a colliding, shadowed, particle-enabled crystal
 * resource on layer 5 in the green color set, spreading to its own tile set with essenceAmount 4.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class CrystalsGreen extends TileSetBase {

    public CrystalsGreen() {
        name = "Green Crystals";
        fileName = "crystalsGreen";
        systemName = TileSet.CRYSTAL_GREEN;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffa0e01c);
        resourceType = ResourceModule.ResourceType.CRYSTAL;
        resourceColorSet = ResourceModule.ResourceColorSet.GREEN;
        // canSpread names TileSet.CRYSTAL_GREEN, this class's own systemName, so the spread target
        // is the same tile set.
        canSpread = TileSet.CRYSTAL_GREEN;
        spreadRate = 1000000;
        essenceAmount = 4;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
