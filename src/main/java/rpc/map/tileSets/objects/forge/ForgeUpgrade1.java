/*
 * Configures the FORGE_UPGRADE_1 tile set, which switches to the forgeUpgrade1 file name but keeps
 * the Forge display name and size.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade1 extends TileSetBase {
    
    public ForgeUpgrade1() {
        this.name = "Forge";
        // This file name separates the upgrade 1 group from the entries that use forge. The name
        // field still reads Forge.
        this.fileName = "forgeUpgrade1";
        this.systemName = TileSet.FORGE_UPGRADE_1;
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
