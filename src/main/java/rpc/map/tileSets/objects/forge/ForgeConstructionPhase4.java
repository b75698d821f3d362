/*
 * Configures the FORGE_CONSTRUCTION_PHASE_4 tile set on layer 5, sized 9 by 8, with collision,
 * particles and shadow all enabled.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeConstructionPhase4 extends TileSetBase {
    
    public ForgeConstructionPhase4() {
        this.name = "Forge";
        this.fileName = "forge";
        // This key is what separates the class from phases 1 to 5, because every other assignment
        // in it matches theirs.
        this.systemName = TileSet.FORGE_CONSTRUCTION_PHASE_4;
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
