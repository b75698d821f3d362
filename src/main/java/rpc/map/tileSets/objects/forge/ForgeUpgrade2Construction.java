/*
 * Configures the FORGE_UPGRADE_2_CONSTRUCTION tile set from the forgeUpgrade2 file name, on layer
 * 5 with a 9 by 8 size.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade2Construction extends TileSetBase {
    
    public ForgeUpgrade2Construction() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade2";
        this.systemName = TileSet.FORGE_UPGRADE_2_CONSTRUCTION;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        // This entry sets collision and shadow in addition to particles, which FORGE_CONSTRUCTION
        // does not do.
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
