/*
 * Defines the CRYSTILLERY_UPGRADE_2_FILL_2 tile set through a single constructor that assigns its
 * name, file, type, layer, colour, object size and flags.
 */
package rpc.map.tileSets.objects.crystillery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystilleryUpgrade2Fill2 extends TileSetBase {
    
    public CrystilleryUpgrade2Fill2() {
        this.name = "Crystillery";
        this.fileName = "crystilleryUpgrade2";
        this.systemName = TileSet.CRYSTILLERY_UPGRADE_2_FILL_2;
        this.type = TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        // Width 8 and height 6 match every crystillery upgrade 2 entry here, so changing only this
        // one would make it differ from its siblings.
        this.objectW = 8;
        this.objectH = 6;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
