/*
 * Describes combobulator construction phase 5. It has the same name, file, four-by-four size,
 * layer and colour as the finished object, with collision and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodGolemCombobulatorConstructionPhase5 extends TileSetBase {

	public WoodGolemCombobulatorConstructionPhase5() {
		name = "Wood Golem Combobulator";
		fileName = "woodGolemCombobulator";
		// This enum constant is the only field that differs from phases 1 to 4.
		systemName = TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR_CONSTRUCTION_PHASE_5;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 4; objectH = 4;
		
		hasCollision = true;
		hasShadow = true;
	}
	
}
