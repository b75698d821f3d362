/*
 * Describes the Cullis Gate construction tile set: a 7-by-7 footprint that sets only hasParticles,
 * leaving collision, depth and shadow unassigned.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CullisGateConstruction extends TileSetBase {

	public CullisGateConstruction() {
		name = "Cullis Gate";
		fileName = "cullisGate";
		systemName = TileSet.CULLIS_GATE_CONSTRUCTION;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 7;
		objectH = 7;
		hasParticles = true;
	}	

}
