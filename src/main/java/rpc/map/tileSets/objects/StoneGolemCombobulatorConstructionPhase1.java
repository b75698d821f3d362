/*
 * Sets up phase 1 of the Stone Golem Combobulator build as a 4 by 4 object on layer 5. It has
 * collision and shadow but no particles, and its only difference from phases 2 to 5 is systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneGolemCombobulatorConstructionPhase1 extends TileSetBase {

    public StoneGolemCombobulatorConstructionPhase1() {
        name = "Stone Golem Combobulator";
        fileName = "stoneGolemCombobulator";
        systemName = TileSet.STONE_GOLEM_COMBOBULATOR_CONSTRUCTION_PHASE_1;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasShadow = true;
    }
}
