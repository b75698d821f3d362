/*
 * Carrot tile after collection. It has no resource type and regrows into Carrots, using the same
 * regrowRate of 12000000 and essenceAmount of 1 as the collected cactus, and it keeps its shadow.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CarrotsCollected extends TileSetBase {

    public CarrotsCollected() {
        name = "Carrots";
        fileName = "carrotsCollected";
        systemName = TileSet.CARROTS_COLLECTED;
        type = TileType.TERRAIN;
        layer = 5;
        miniMapColor = new Color(0xff0d5800);
        canRegrow = TileSet.CARROTS;
        regrowRate = 12000000;
        essenceAmount = 1;
        hasShadow = true;
    }
}
