/*
 * Configures the FORGE_UPGRADE_2_CONSTRUCTION_PHASE_1 tile set, and its constructor copies the
 * FORGE_UPGRADE_2 values under its own systemName key.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade2ConstructionPhase1 extends TileSetBase {
    
    public ForgeUpgrade2ConstructionPhase1() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade2";
        // This key is the only field that differs from FORGE_UPGRADE_2 and
        // FORGE_UPGRADE_2_CONSTRUCTION.
        this.systemName = TileSet.FORGE_UPGRADE_2_CONSTRUCTION_PHASE_1;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        this.hasCollision = true;
        this.hasParticles = true;
        // Collision, particles and shadow are all enabled, the same as in the other upgrade 2
        // entries that are not abandoned.
        this.hasShadow = true;
        
    }
    
    

}
