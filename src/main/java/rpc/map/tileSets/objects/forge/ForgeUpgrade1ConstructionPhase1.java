/*
 * Configures the FORGE_UPGRADE_1_CONSTRUCTION_PHASE_1 tile set, and its constructor writes the
 * same constants as FORGE_UPGRADE_1 except for the systemName key.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade1ConstructionPhase1 extends TileSetBase {
    
    public ForgeUpgrade1ConstructionPhase1() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade1";
        // The key is the only field that separates the five upgrade 1 phase classes from one
        // another.
        this.systemName = TileSet.FORGE_UPGRADE_1_CONSTRUCTION_PHASE_1;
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
