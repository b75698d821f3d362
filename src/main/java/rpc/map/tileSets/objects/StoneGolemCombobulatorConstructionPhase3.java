/*
 * Sets up phase 3 of the Stone Golem Combobulator build as a 4 by 4 object on layer 5. It has
 * collision and shadow without particles, and it differs from the other phases only in systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneGolemCombobulatorConstructionPhase3 extends TileSetBase {

    public StoneGolemCombobulatorConstructionPhase3() {
        name = "Stone Golem Combobulator";
        fileName = "stoneGolemCombobulator";
        systemName = TileSet.STONE_GOLEM_COMBOBULATOR_CONSTRUCTION_PHASE_3;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasShadow = true;
    }
}
