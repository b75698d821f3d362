/*
 * Configures the second upgrade-2 fill tile set; its constructor just assigns inherited
 * TileSetBase fields.
 */
package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LumberShackUpgrade2Fill2 extends TileSetBase {

    public LumberShackUpgrade2Fill2() {

        name = "Lumber Shack";
        // Reuses the upgrade-2 file name, like the construction phases, so systemName alone
        // identifies it.
        fileName = "lumberShackUpgrade2";
        systemName = TileSet.LUMBER_SHACK_UPGRADE_2_FILL_2;
        type = TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xff00E1E1);
        objectW = 8;
        objectH = 6;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }
}
