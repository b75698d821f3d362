/*
 * Red counterpart of the crystal tiles: a colliding, shadowed, particle-enabled crystal resource
 * on layer 5 in the red color set that spreads to its own tile set with essenceAmount 4.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class CrystalsRed extends TileSetBase {

    public CrystalsRed() {
        name = "Red Crystals";
        fileName = "crystalsRed";
        systemName = TileSet.CRYSTAL_RED;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xffe05d1b);
        resourceType = ResourceModule.ResourceType.CRYSTAL;
        resourceColorSet = ResourceModule.ResourceColorSet.RED;
        // canSpread equals this class's systemName, TileSet.CRYSTAL_RED.
        canSpread = TileSet.CRYSTAL_RED;
        spreadRate = 1000000;
        essenceAmount = 4;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
