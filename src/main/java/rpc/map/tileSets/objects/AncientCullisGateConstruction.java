/*
 * Configures the Cullis Gate construction variant as a 3 by 3 object with particles, leaving
 * hasCollision and hasShadow at whatever TileSetBase gives them.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientCullisGateConstruction extends TileSetBase{

	public AncientCullisGateConstruction(){

		name = ("Ancient Cullis Gate");
		fileName = ("ancientCullisGate");
		systemName = (TileSet.ANCIENT_CULLIS_GATE_CONSTRUCTION);
		type = (TileType.OBJECT);

		layer = (5);
		miniMapColor = new Color(0xff00e1e1);

		objectW = 3;
		objectH = 3;
		hasParticles = true;

	}
}
