/*
 * Configures the FORGE_CONSTRUCTION_PHASE_2 tile set, using the forge file name and constant
 * inherited field values that are set once in the constructor.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeConstructionPhase2 extends TileSetBase {
    
    public ForgeConstructionPhase2() {
        this.name = "Forge";
        this.fileName = "forge";
        // The systemName key is the only value that differs from the other phase classes that use
        // the forge file.
        this.systemName = TileSet.FORGE_CONSTRUCTION_PHASE_2;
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
