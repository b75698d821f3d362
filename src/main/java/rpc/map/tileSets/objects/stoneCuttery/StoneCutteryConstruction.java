/*
 * Sets up the Stone Cuttery construction tile set as an 8 by 6 OBJECT on layer 5. Of the three
 * flags, only hasParticles is assigned; collision and shadow are left untouched.
 */
package rpc.map.tileSets.objects.stoneCuttery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneCutteryConstruction extends TileSetBase {

    public StoneCutteryConstruction() {
        name = "Stone Cuttery";
        fileName = "stoneCuttery";
        systemName = TileSetBase.TileSet.STONE_CUTTERY_CONSTRUCTION;
        type = TileSetBase.TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        this.objectW = 8;
        this.objectH = 6;
        this.hasParticles = true;
    }
}
