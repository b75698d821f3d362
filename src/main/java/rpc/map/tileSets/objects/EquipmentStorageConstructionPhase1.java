/*
 * Describes construction phase 1 of Equipment Storage: a 6-by-6 object on layer 5 that sets
 * collision and shadow, so its assigned values match EquipmentStorage except systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EquipmentStorageConstructionPhase1 extends TileSetBase {

	public EquipmentStorageConstructionPhase1() {
		name = "Equipment Storage";
		fileName = "equipmentStorage";
		systemName = TileSet.EQUIPMENT_STORAGE_CONSTRUCTION_PHASE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
