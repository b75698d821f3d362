/*
 * Configures the abandoned Rock Tumbler upgrade-2 tile set by filling inherited TileSetBase
 * fields: a 7 by 8 OBJECT on layer 5 with collision and shadow, leaving hasParticles untouched.
 */
package rpc.map.tileSets.objects.rockTumbler;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockTumblerUpgrade2Abandoned extends TileSetBase {

    public RockTumblerUpgrade2Abandoned() {
        name = "Rock Tumbler";
        fileName = "rockTumblerUpgrade2";
        systemName = TileSetBase.TileSet.ROCK_TUMBLER_UPGRADE_2_ABANDONED;
        type = TileSetBase.TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        this.objectW = 7;
        this.objectH = 8;
        this.hasCollision = true;
        this.hasShadow = true;
    }
}
