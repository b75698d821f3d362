package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Established Armorsmithy: a 7x4 object, the smallest footprint holding its interact and range tile
 * (6, 3) of ObjectArmorsmithy.
 */
public class ArmorsmithyUpgrade2 extends TileSetBase {

	public ArmorsmithyUpgrade2() {
		name = "Established Armorsmithy";
		fileName = "armorsmithyUpgrade2";
		systemName = TileSet.ARMORSMITHY_UPGRADE_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Keep this in step with the other armorsmithy levels. Any size smaller than 7x4 would
		// leave tile (6, 3) outside.
		objectW = 7;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
