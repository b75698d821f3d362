/*
 * Configures a 3 by 3 object tile set through inherited TileSetBase fields, with collision and
 * shadow on and its own bowTower file name.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class BowTower extends TileSetBase{

	public BowTower(){
		
		name = "Bow Tower";
		fileName = ("bowTower");
		systemName = (TileSet.BOW_TOWER);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}
}
