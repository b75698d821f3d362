/*
 * Sets up the abandoned Stone Golem Combobulator object. It matches the base variant's fields
 * except that hasParticles is never set, so only collision and shadow are switched on.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class StoneGolemCombobulatorAbandoned extends TileSetBase {

    public StoneGolemCombobulatorAbandoned() {
        name = "Stone Golem Combobulator";
        fileName = "stoneGolemCombobulator";
        systemName = TileSet.STONE_GOLEM_COMBOBULATOR_ABANDONED;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00e1e1);
        objectW = 4;
        objectH = 4;
        hasCollision = true;
        hasShadow = true;
    }
}
