package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Established Toolsmithy: a 4x7 object, the smallest footprint holding its interact and range tile
 * (3, 6) of ObjectToolsmithy.
 */
public class ToolsmithyUpgrade2 extends TileSetBase {

	public ToolsmithyUpgrade2() {
		name = "Established Toolsmithy";
		fileName = "toolsmithyUpgrade2";
		systemName = TileSet.TOOLSMITHY_UPGRADE_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// ObjectBase.upgrade never changes the object's size, so this last tier must keep the 4x7
		// footprint too.
		objectW = 4;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}

}
