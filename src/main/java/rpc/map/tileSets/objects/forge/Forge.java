/*
 * Describes the Forge object tile set keyed FORGE, which uses the forge file name and sets all of
 * its values in the constructor.
 */
package rpc.map.tileSets.objects.forge;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Forge extends TileSetBase {
    
    public Forge() {
        this.name = "Forge";
        this.fileName = "forge";
        this.systemName = TileSet.FORGE;
        this.type = TileSetBase.TileType.OBJECT;
        // Layer 5 is shared by every object tile set in this group.
        this.layer = 5;
        this.miniMapColor = new Color(0xff00e1e1);    
        // Every forge variant uses a 9 by 8 size, while the crystillery entries use 8 by 6.
        this.objectW = 9;
        this.objectH = 8;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
