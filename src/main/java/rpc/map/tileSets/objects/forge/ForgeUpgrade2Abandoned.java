/*
 * Sets up the FORGE_UPGRADE_2_ABANDONED tile set from the forgeUpgrade2 file, with collision and
 * shadow enabled in its constructor.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class ForgeUpgrade2Abandoned extends TileSetBase {
    
    public ForgeUpgrade2Abandoned() {
        this.name = "Forge";
        this.fileName = "forgeUpgrade2";
        this.systemName = TileSet.FORGE_UPGRADE_2_ABANDONED;
        this.type = TileSetBase.TileType.OBJECT;
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 9;
        this.objectH = 8;
        this.hasCollision = true;
        // As in the other abandoned entries, hasParticles is left unassigned and keeps its
        // TileSetBase starting value.
        this.hasShadow = true;
        
    }
    
    

}
