/*
 * Describes construction phase 5 of Equipment Storage; collision and shadow are set on a 6-by-6
 * footprint with hasParticles unassigned, matching phases 1 to 4 apart from systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EquipmentStorageConstructionPhase5 extends TileSetBase {

	public EquipmentStorageConstructionPhase5() {
		name = "Equipment Storage";
		fileName = "equipmentStorage";
		systemName = TileSet.EQUIPMENT_STORAGE_CONSTRUCTION_PHASE_5;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
