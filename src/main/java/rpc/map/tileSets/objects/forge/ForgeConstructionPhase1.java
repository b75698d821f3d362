/*
 * Configures FORGE_CONSTRUCTION_PHASE_1, a forge object tile set whose constructor assigns the
 * same values as FORGE except for the systemName key.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeConstructionPhase1 extends TileSetBase {
    
    public ForgeConstructionPhase1() {
        this.name = "Forge";
        this.fileName = "forge";
        this.systemName = TileSet.FORGE_CONSTRUCTION_PHASE_1;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        // Unlike FORGE_CONSTRUCTION, this phase also sets collision and shadow, along with
        // particles.
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
