/*
 * Configures the FORGE_CONSTRUCTION_PHASE_3 object tile set, and its constructor copies the FORGE
 * settings apart from the systemName key.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeConstructionPhase3 extends TileSetBase {
    
    public ForgeConstructionPhase3() {
        this.name = "Forge";
        this.fileName = "forge";
        this.systemName = TileSet.FORGE_CONSTRUCTION_PHASE_3;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        // With Slick's packed 0xAARRGGBB form, this colour is fully opaque with red 0, green 225
        // and blue 225.
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
