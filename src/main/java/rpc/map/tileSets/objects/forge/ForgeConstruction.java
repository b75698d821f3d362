/*
 * Configures the FORGE_CONSTRUCTION tile set from the forge file, with a size of 9 by 8 on layer
 * 5.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeConstruction extends TileSetBase {
    
    public ForgeConstruction() {
        this.name = "Forge";
        this.fileName = "forge";
        this.systemName = TileSet.FORGE_CONSTRUCTION;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        // Only particles are switched on. hasCollision and hasShadow are left unassigned, so they
        // keep their TileSetBase starting values.
        this.hasParticles = true;
        
    }
    
    

}
