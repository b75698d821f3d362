/*
 * Describes the Equipment Storage construction tile set; of the Equipment Storage variants here,
 * it alone sets hasParticles, and it leaves collision and shadow unassigned.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EquipmentStorageConstruction extends TileSetBase {

	public EquipmentStorageConstruction() {
		name = "Equipment Storage";
		fileName = "equipmentStorage";
		systemName = TileSet.EQUIPMENT_STORAGE_CONSTRUCTION;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasParticles = true;
	}	

}
