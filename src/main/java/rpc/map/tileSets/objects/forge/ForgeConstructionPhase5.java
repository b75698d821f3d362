/*
 * Configures the FORGE_CONSTRUCTION_PHASE_5 object tile set by writing fixed values for the forge
 * file into the inherited TileSetBase fields.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeConstructionPhase5 extends TileSetBase {
    
    public ForgeConstructionPhase5() {
        this.name = "Forge";
        this.fileName = "forge";
        this.systemName = TileSet.FORGE_CONSTRUCTION_PHASE_5;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        // Phase 5 keeps collision, particles and shadow on, the same as phases 1 to 4.
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
