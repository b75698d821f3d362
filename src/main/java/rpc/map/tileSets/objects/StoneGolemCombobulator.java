/*
 * Constructor fills the inherited TileSetBase fields for a 4 by 4 object tile set on layer 5 with
 * collision, particles and shadow enabled; its name, fileName and miniMapColor are shared with the
 * other Stone Golem Combobulator variants.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneGolemCombobulator extends TileSetBase {

    public StoneGolemCombobulator() {
        name = "Stone Golem Combobulator";
        fileName = "stoneGolemCombobulator";
        systemName = TileSet.STONE_GOLEM_COMBOBULATOR;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
