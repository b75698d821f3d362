/*
 * Configures the FORGE_FILL_1 object tile set from the forge file, and its constructor assigns the
 * same values as FORGE except for the key.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeFill1 extends TileSetBase {
    
    public ForgeFill1() {
        this.name = "Forge";
        this.fileName = "forge";
        this.systemName = TileSet.FORGE_FILL_1;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        // The minimap colour is the same for every forge and crystillery entry shown.
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
