/*
 * Describes fill stage 3 of Equipment Storage; name, fileName, footprint and the collision and
 * shadow flags all match EquipmentStorage, and only systemName differs.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EquipmentStorageFill3 extends TileSetBase {

	public EquipmentStorageFill3() {
		name = "Equipment Storage";
		fileName = "equipmentStorage";
		systemName = TileSet.EQUIPMENT_STORAGE_FILL_3;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
