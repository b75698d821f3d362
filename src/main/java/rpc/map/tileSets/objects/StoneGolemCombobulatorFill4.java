/*
 * Sets up fill variant 4 of the Stone Golem Combobulator. Like the other fill variants, it enables
 * hasDepth together with collision, particles and shadow, and only its systemName tells it apart
 * from fills 1 to 3.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneGolemCombobulatorFill4 extends TileSetBase {

    public StoneGolemCombobulatorFill4() {
        name = "Stone Golem Combobulator";
        fileName = "stoneGolemCombobulator";
        systemName = TileSet.STONE_GOLEM_COMBOBULATOR_FILL_4;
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
