/*
 * Configures the CRYSTILLERY_UPGRADE_2_FILL_4 object tile set with the same values as the other
 * Fill classes, apart from its systemName key.
 */
package rpc.map.tileSets.objects.crystillery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystilleryUpgrade2Fill4 extends TileSetBase {
    
    public CrystilleryUpgrade2Fill4() {
        this.name = "Crystillery";
        this.fileName = "crystilleryUpgrade2";
        this.systemName = TileSet.CRYSTILLERY_UPGRADE_2_FILL_4;
        // The sibling files write the bare TileType, but here it is qualified with TileSetBase.
        // Both forms name the same nested type, so the stored value is identical.
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 8;
        this.objectH = 6;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
