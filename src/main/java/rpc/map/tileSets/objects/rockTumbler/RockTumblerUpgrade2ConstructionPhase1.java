/*
 * Fills inherited fields for the first construction phase of Rock Tumbler upgrade 2: a 7 by 8
 * OBJECT on layer 5 with collision and shadow, but hasParticles is never assigned.
 */
package rpc.map.tileSets.objects.rockTumbler;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockTumblerUpgrade2ConstructionPhase1 extends TileSetBase {

	public RockTumblerUpgrade2ConstructionPhase1() {
		name = "Rock Tumbler";
		fileName = "rockTumblerUpgrade2";
		systemName = TileSetBase.TileSet.ROCK_TUMBLER_UPGRADE_2_CONSTRUCTION_PHASE_1;
		type = TileSetBase.TileType.OBJECT;
		layer = 5;
        miniMapColor = new Color(0xFF00E1E1);
        this.objectW = 7;
        this.objectH = 8;
		this.hasCollision = true;
		this.hasShadow = true;
	}
	
}
