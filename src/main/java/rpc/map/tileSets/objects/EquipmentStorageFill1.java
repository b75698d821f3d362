/*
 * Describes fill stage 1 of Equipment Storage; every assigned value matches EquipmentStorage,
 * collision and shadow included, except systemName, which is EQUIPMENT_STORAGE_FILL_1.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EquipmentStorageFill1 extends TileSetBase {

	public EquipmentStorageFill1() {
		name = "Equipment Storage";
		fileName = "equipmentStorage";
		systemName = TileSet.EQUIPMENT_STORAGE_FILL_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
