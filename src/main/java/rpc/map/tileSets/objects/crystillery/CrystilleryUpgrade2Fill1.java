/*
 * Configures the Crystillery object tile set keyed CRYSTILLERY_UPGRADE_2_FILL_1, with all of its
 * settings written to inherited TileSetBase fields by the constructor.
 */
package rpc.map.tileSets.objects.crystillery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystilleryUpgrade2Fill1 extends TileSetBase {
    
    public CrystilleryUpgrade2Fill1() {
        this.name = "Crystillery";
        // This shares the crystilleryUpgrade2 file name with the other upgrade 2 entries, so each
        // of them names the same file.
        this.fileName = "crystilleryUpgrade2";
        this.systemName = TileSet.CRYSTILLERY_UPGRADE_2_FILL_1;
        this.type = TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 8;
        this.objectH = 6;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
