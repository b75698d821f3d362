/*
 * Defines the FORGE_UPGRADE_1_FILL_2 tile set, using the forgeUpgrade1 file and a 9 by 8 size on
 * layer 5, with all three flags set.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade1Fill2 extends TileSetBase {
    
    public ForgeUpgrade1Fill2() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade1";
        // Swapping this key with another Fill class would leave the two entries indistinguishable,
        // since all their other values are identical.
        this.systemName = TileSet.FORGE_UPGRADE_1_FILL_2;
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
