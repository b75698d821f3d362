/*
 * Configures the Equipment Storage object tile set: a 6-by-6 footprint on layer 5 with collision
 * and shadow set and hasParticles left unassigned.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EquipmentStorage extends TileSetBase {

	public EquipmentStorage() {
		name = "Equipment Storage";
		fileName = "equipmentStorage";
		systemName = TileSet.EQUIPMENT_STORAGE;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
