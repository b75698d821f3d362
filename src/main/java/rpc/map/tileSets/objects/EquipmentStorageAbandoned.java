/*
 * Describes the abandoned Equipment Storage tile set; it reuses the name, fileName, footprint and
 * collision and shadow flags of EquipmentStorage, differing only in systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EquipmentStorageAbandoned extends TileSetBase {

	public EquipmentStorageAbandoned() {
		name = "Equipment Storage";
		fileName = "equipmentStorage";
		systemName = TileSet.EQUIPMENT_STORAGE_ABANDONED;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
