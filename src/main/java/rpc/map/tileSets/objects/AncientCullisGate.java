/*
 * Configures a 3 by 3 object tile set through inherited fields, turning on collision, shadow,
 * depth and particles; unlike the abandoned and construction phase Cullis Gate classes, it sets
 * hasDepth.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class AncientCullisGate extends TileSetBase{
	
	public AncientCullisGate(){
		
		name = "Ancient Cullis Gate";
		fileName = ("ancientCullisGate");
		systemName = (TileSet.ANCIENT_CULLIS_GATE);
		type = (TileType.OBJECT);
		
		layer = (5);
		miniMapColor = new Color(0xff00e1e1);
		
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
		hasDepth = true;
		
		hasParticles = true;
		
	}
}
