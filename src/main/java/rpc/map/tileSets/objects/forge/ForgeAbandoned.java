/*
 * Sets up the FORGE_ABANDONED tile set, which reuses the file name, layer and 9 by 8 size of the
 * FORGE entry.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeAbandoned extends TileSetBase {
    
    public ForgeAbandoned() {
        this.name = "Forge";
        this.fileName = "forge";
        this.systemName = TileSet.FORGE_ABANDONED;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        this.hasCollision = true;
        // hasParticles is never assigned here, unlike in FORGE, so this entry keeps whatever value
        // TileSetBase gives it at the start.
        this.hasShadow = true;
        
    }
    
    

}
