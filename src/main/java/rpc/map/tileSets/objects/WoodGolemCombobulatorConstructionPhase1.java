/*
 * Describes combobulator construction phase 1. It has the same name, file, four-by-four size,
 * layer and colour as the finished object, with collision and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodGolemCombobulatorConstructionPhase1 extends TileSetBase {

	public WoodGolemCombobulatorConstructionPhase1() {
		name = "Wood Golem Combobulator";
		fileName = "woodGolemCombobulator";
		// This enum constant is the only field that differs from phases 2 to 5.
		systemName = TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR_CONSTRUCTION_PHASE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 4; objectH = 4;
		
		hasCollision = true;
		hasShadow = true;
	}
	
}
