/*
 * Configures the FORGE_UPGRADE_1_FILL_1 object tile set with the forgeUpgrade1 file name and the
 * same values as FORGE_UPGRADE_1, except for the key.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade1Fill1 extends TileSetBase {
    
    public ForgeUpgrade1Fill1() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade1";
        // Each of the four upgrade 1 Fill classes differs only in this key.
        this.systemName = TileSet.FORGE_UPGRADE_1_FILL_1;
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
