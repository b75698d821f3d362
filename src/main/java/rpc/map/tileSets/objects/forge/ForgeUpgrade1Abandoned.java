/*
 * Sets up the FORGE_UPGRADE_1_ABANDONED tile set from the forgeUpgrade1 file, with collision and
 * shadow assigned in the constructor.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade1Abandoned extends TileSetBase {
    
    public ForgeUpgrade1Abandoned() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade1";
        this.systemName = TileSet.FORGE_UPGRADE_1_ABANDONED;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        this.hasCollision = true;
        // No hasParticles assignment appears here, which matches FORGE_ABANDONED, so the
        // TileSetBase starting value is kept.
        this.hasShadow = true;
        
    }
    
    

}
