/*
 * Configures the CRYSTILLERY_UPGRADE_2_FILL_3 object tile set, and its constructor only writes
 * constant values into fields inherited from TileSetBase.
 */
package rpc.map.tileSets.objects.crystillery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystilleryUpgrade2Fill3 extends TileSetBase {
    
    public CrystilleryUpgrade2Fill3() {
        this.name = "Crystillery";
        this.fileName = "crystilleryUpgrade2";
        this.systemName = TileSet.CRYSTILLERY_UPGRADE_2_FILL_3;
        this.type = TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 8;
        this.objectH = 6;
        // Collision, particles and shadow are all switched on, the same as in each crystillery
        // entry shown.
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
