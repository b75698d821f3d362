/*
 * Sets up the construction-site Stone Golem Combobulator. Unlike the phased and finished variants,
 * it sets only hasParticles, leaving collision and shadow at whatever TileSetBase gives them.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneGolemCombobulatorConstruction extends TileSetBase {

    public StoneGolemCombobulatorConstruction() {
        name = "Stone Golem Combobulator";
        fileName = "stoneGolemCombobulator";
        systemName = TileSet.STONE_GOLEM_COMBOBULATOR_CONSTRUCTION;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasParticles = true;
    }
}
