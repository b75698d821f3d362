/*
 * Configures the FORGE_UPGRADE_1_FILL_3 tile set by assigning the forgeUpgrade1 constants to
 * inherited fields inside the constructor.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade1Fill3 extends TileSetBase {
    
    public ForgeUpgrade1Fill3() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade1";
        this.systemName = TileSet.FORGE_UPGRADE_1_FILL_3;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        // All three flags are set here, the same as in every upgrade 1 Fill entry.
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
