/*
 * Configures the FORGE_UPGRADE_2 tile set, which switches to the forgeUpgrade2 file name while
 * keeping the Forge display name and size.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade2 extends TileSetBase {
    
    public ForgeUpgrade2() {
        this.name = "Forge";
        // The upgrade 2 group is told apart from upgrade 1 and the forge entries only by this file
        // name and the keys.
        this.fileName = "forgeUpgrade2";
        this.systemName = TileSet.FORGE_UPGRADE_2;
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
