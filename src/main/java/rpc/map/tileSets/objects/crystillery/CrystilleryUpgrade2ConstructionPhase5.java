/*
 * Sets up the Crystillery object tile set stored under the
 * CRYSTILLERY_UPGRADE_2_CONSTRUCTION_PHASE_5 key by assigning fixed values to the inherited
 * TileSetBase fields in its constructor.
 */
package rpc.map.tileSets.objects.crystillery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystilleryUpgrade2ConstructionPhase5 extends TileSetBase {
    
    public CrystilleryUpgrade2ConstructionPhase5() {
        this.name = "Crystillery";
        this.fileName = "crystilleryUpgrade2";
        // The systemName key is the only value that differs from the Fill1 to Fill4 entries
        // sharing the crystilleryUpgrade2 file name.
        this.systemName = TileSet.CRYSTILLERY_UPGRADE_2_CONSTRUCTION_PHASE_5;
        this.type = TileType.OBJECT;
        this.layer = 5;
        // Slick reads this int as 0xAARRGGBB, which gives alpha 255, red 0, green 225 and blue
        // 225.
        this.miniMapColor = new Color(0xff00e1e1);    
        this.objectW = 8;
        this.objectH = 6;
        this.hasCollision = true;
        this.hasParticles = true;
        this.hasShadow = true;
        
    }
    
    

}
