package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Makeshift Toolsmithy: a 4x7 object, the smallest footprint holding its interact and range tile
 * (3, 6) of ObjectToolsmithy.
 */
public class Toolsmithy extends TileSetBase {

	public Toolsmithy() {
		name = "Makeshift Toolsmithy";
		fileName = "toolsmithy";
		// The construction phases drawn by ObjectBase.updateTiles are this constant's name with a
		// _CONSTRUCTION suffix appended.
		systemName = TileSet.TOOLSMITHY;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 4;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}

}
