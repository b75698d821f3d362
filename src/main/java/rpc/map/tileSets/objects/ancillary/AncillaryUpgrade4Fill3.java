/*
 * Sets a tile set entry for the reinforced object's third fill, on layer 5 with collision,
 * particles and shadow.
 */
package rpc.map.tileSets.objects.ancillary;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/*
 * Ancillary at upgrade 4
 */
public class AncillaryUpgrade4Fill3 extends TileSetBase {

    public AncillaryUpgrade4Fill3() {
        name = "Reinforced Ancillary";
        fileName = "ancillaryUpgrade4";
        // The fills set no hasDepth flag, unlike AncillaryUpgrade4, which sets it.
        systemName = TileSet.ANCILLARY_UPGRADE_4_FILL_3;
        type = TileSetBase.TileType.OBJECT;
        layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        objectW = 9;
        objectH = 7;
        hasCollision = true;
        hasParticles = true;
        hasShadow = true;
    }

}
