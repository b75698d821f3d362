/*
 * Configures the FORGE_UPGRADE_1_CONSTRUCTION tile set from the forgeUpgrade1 file name, with a 9
 * by 8 size on layer 5.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade1Construction extends TileSetBase {
    
    public ForgeUpgrade1Construction() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade1";
        this.systemName = TileSet.FORGE_UPGRADE_1_CONSTRUCTION;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        // Unlike FORGE_CONSTRUCTION, this entry also sets collision and shadow, so it ends up with
        // the same flags as FORGE_UPGRADE_1.
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
