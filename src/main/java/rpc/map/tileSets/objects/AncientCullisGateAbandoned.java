/*
 * Configures the abandoned Ancient Cullis Gate through inherited TileSetBase fields, reusing the
 * ancientCullisGate file name; it differs from AncientCullisGate only in systemName and in leaving
 * hasDepth unset.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientCullisGateAbandoned extends TileSetBase{

	public AncientCullisGateAbandoned(){
		
		name = ("Ancient Cullis Gate");
		fileName = ("ancientCullisGate");
		systemName = (TileSet.ANCIENT_CULLIS_GATE_ABANDONED);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
		
		hasParticles = true;
		
	}

}
