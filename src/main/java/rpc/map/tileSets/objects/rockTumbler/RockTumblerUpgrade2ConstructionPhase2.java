/*
 * Sets the second construction phase of Rock Tumbler upgrade 2 to the same values as phase 1: a 7
 * by 8 OBJECT on layer 5 with collision and shadow, and no particle flag set.
 */
package rpc.map.tileSets.objects.rockTumbler;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockTumblerUpgrade2ConstructionPhase2 extends TileSetBase {

	public RockTumblerUpgrade2ConstructionPhase2() {
		name = "Rock Tumbler";
		fileName = "rockTumblerUpgrade2";
		systemName = TileSetBase.TileSet.ROCK_TUMBLER_UPGRADE_2_CONSTRUCTION_PHASE_2;
		type = TileSetBase.TileType.OBJECT;
		layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        this.objectW = 7;
        this.objectH = 8;
		this.hasCollision = true;
		this.hasShadow = true;
	}
	
}
