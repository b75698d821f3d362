/*
 * Configures the FORGE_FILL_4 object tile set with the forge file name, a 9 by 8 size, layer 5 and
 * all three flags enabled.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeFill4 extends TileSetBase {
    
    public ForgeFill4() {
        this.name = "Forge";
        this.fileName = "forge";
        this.systemName = TileSet.FORGE_FILL_4;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        // These width and height values must be changed together with the other forge classes if
        // they are to stay alike.
        this.objectW = 9;
        this.objectH = 8;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
