/*
 * Configures the FORGE_UPGRADE_1_CONSTRUCTION_PHASE_4 object tile set, and its constructor copies
 * the FORGE_UPGRADE_1 settings under a different systemName.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade1ConstructionPhase4 extends TileSetBase {
    
    public ForgeUpgrade1ConstructionPhase4() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade1";
        this.systemName = TileSet.FORGE_UPGRADE_1_CONSTRUCTION_PHASE_4;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        // Collision, particles and shadow are all on for this phase, the same as the other upgrade
        // 1 phases.
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
