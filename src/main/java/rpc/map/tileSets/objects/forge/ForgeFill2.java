/*
 * Defines the FORGE_FILL_2 tile set, which has a 9 by 8 size on layer 5 and shares the forge file
 * name.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeFill2 extends TileSetBase {
    
    public ForgeFill2() {
        this.name = "Forge";
        this.fileName = "forge";
        this.systemName = TileSet.FORGE_FILL_2;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        // All three flags are set, the same as in FORGE and the other Fill classes.
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
