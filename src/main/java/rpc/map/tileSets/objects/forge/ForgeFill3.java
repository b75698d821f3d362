/*
 * Configures the FORGE_FILL_3 tile set by assigning constant values to the TileSetBase fields in
 * its constructor, using the forge file name.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeFill3 extends TileSetBase {
    
    public ForgeFill3() {
        this.name = "Forge";
        this.fileName = "forge";
        // Only this key differs from FORGE_FILL_1, FORGE_FILL_2 and FORGE_FILL_4.
        this.systemName = TileSet.FORGE_FILL_3;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
