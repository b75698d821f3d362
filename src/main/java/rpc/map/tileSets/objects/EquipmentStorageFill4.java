/*
 * Describes fill stage 4 of Equipment Storage; every assigned value matches EquipmentStorage,
 * collision and shadow set, except systemName, which is EQUIPMENT_STORAGE_FILL_4.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EquipmentStorageFill4 extends TileSetBase {

	public EquipmentStorageFill4() {
		name = "Equipment Storage";
		fileName = "equipmentStorage";
		systemName = TileSet.EQUIPMENT_STORAGE_FILL_4;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
