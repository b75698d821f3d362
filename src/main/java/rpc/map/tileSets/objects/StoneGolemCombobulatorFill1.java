/*
 * Sets up fill variant 1 of the Stone Golem Combobulator. The four fill variants are the only tile
 * sets here that set hasDepth, along with collision, particles and shadow, and they differ from
 * each other only in systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneGolemCombobulatorFill1 extends TileSetBase {

    public StoneGolemCombobulatorFill1() {
        name = "Stone Golem Combobulator";
        fileName = "stoneGolemCombobulator";
        systemName = TileSet.STONE_GOLEM_COMBOBULATOR_FILL_1;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasDepth = true;
        hasParticles = true;
        hasShadow = true;
    }
}
