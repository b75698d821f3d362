/*
 * Builds a square light map around one tile by flooding outward from the light's position with a
 * cheapest-first search over LightNode objects taken from the lighting module. A straight step
 * costs 10 and a diagonal step 14, plus 30 when the entered tile blocks light. A tile is lit only
 * while its cost stays under ten times the radius, and its brightness drops by one per 10 cost.
 * Search state lives in the nodes, so touched nodes are registered as resettable and cleared
 * before reuse.
 */
package rpc.lighting;

import java.util.Arrays;
import java.util.PriorityQueue;

import rpc.map.MapModule;
import rpc.states.StateBase;
import rpc.utilities.Utilities;

public class Light
{
	private MapModule map = StateBase.getMapModule();
	
	private LightingModule lighting = StateBase.getLightingModule();
	
	/**
	 * Indexed [dx + radius][dy + radius] relative to the light tile, so it is 2·radius+1 cells
	 * wide; cells the flood never reaches stay 0.
	 */
	private byte[][] lightMap;
	
	private byte lightRadius;
	private byte lightIntensity;
	
	private int lightX;
	private int lightY;
	
	/**
	 * Falls by one per update; the shorter constructors pass -1.
	 */
	private int lightDuration;
	
	/**
	 * Uses LightNode.compareTo, so poll returns the open node with the lowest accumulated cost.
	 */
	private PriorityQueue<LightNode> openLightNodes = new PriorityQueue<LightNode>();
	
	private LightNode baseLightNode;
	private LightNode[][] lightNodes = lighting.getLightNodes();

	public Light(int x, int y, byte radius)
	{
		this(x, y, radius, (byte)1);
	}
	
	public Light(int x, int y, byte radius, byte intensity)
	{
		this(x, y, radius, intensity, -1);
	}
	
	public Light(int x, int y, byte radius, byte intensity, int duration)
	{
		lightMap = new byte[radius * 2 + 1][radius * 2 + 1];
		
		lightRadius = radius;
		lightIntensity = intensity;
		
		lightX = x;
		lightY = y;
		
		lightDuration = duration;
		
		generateLight();
	}
	
	public void resetLight()
	{
		for(int i = 0; i < lightMap.length; i++)
			Arrays.fill(lightMap[i], (byte)0);
		
		generateLight();
	}
	
	private void generateLight()
	{	
		if(Utilities.isOutOfBounds(250, 250, lightX, lightY))
			return;
		
		lighting.resetOldLightNodes();
		
		//Set up starting point
		openLightNodes.clear();
		
		int movementCost;
		
		//Pull first record out, add it to open set - load is always 4 adjacent + 4 diagonal
		baseLightNode = lightNodes[lightX][lightY];
		
		openLightNodes.add(lightNodes[lightX][lightY]);
		
		lightNodes[lightX][lightY].openNode();
		// resetNode zeroes the start cost but also clears the open flag set just before; the start
		// node is closed after its first expansion, so neighbours never re-enter it.
		lightNodes[lightX][lightY].resetNode();
		// Each touched node is added to the lighting module's resettable list, which records the
		// nodes this search has changed.
		lighting.getResettableLightNodes().add(lightNodes[lightX][lightY]);
		
		int thisX;
		int thisY;
		int checkX;
		int checkY;

		// Every step costs at least 10, so a node under radius·10 is fewer than radius steps from
		// the light, which keeps each lightMap index below within 0..2·radius; radius 5 gives a
		// cap of 50.
		int movementCostMax = lightRadius * 10;
		
		while(openLightNodes.size() > 0)
		{
			//Pull first record out of open list
			baseLightNode = openLightNodes.poll();

			thisX = baseLightNode.getX();
			thisY = baseLightNode.getY();
			
			for(int x = -1; x < 2; x++)
			{
				for(int y = -1; y < 2; y++)
				{
					//Skip the node itself
					if(x != 0 || y != 0)
					{
						checkX = thisX + x;
						checkY = thisY + y;
						
						// Coordinates below 2 or above 250 are skipped, which bounds the search to
						// that part of the grid.
						if(checkX > 250 || checkX < 2 || checkY > 250 || checkY < 2)
							continue;
						
						// A node flagged resettable still holds state from an earlier run, so it
						// is cleared before its closed flag is read.
						if(lightNodes[checkX][checkY].isResettable())
							lightNodes[checkX][checkY].resetNode();
						
						//If node already in closed set, ignore
						if(lightNodes[checkX][checkY].isClosed())
							continue;
						
						lighting.getResettableLightNodes().add(lightNodes[checkX][checkY]);
						
						//Make sure we don't take weird paths through impassable areas
						//Check if moving diagonally - if so, make sure there are no obstructions
						if(checkX > thisX && checkY > thisY)
						{
							// On a diagonal step, light may not pass between two straight tiles
							// that share the corner if either of them blocks light; stepping from
							// (5,5) to (6,6) checks (5,6) and (6,5).
							if(map.getLightBlockMap()[checkX - 1][checkY] > 0 || map.getLightBlockMap()[checkX][checkY - 1] > 0)
								continue;
						}
						else if(checkX < thisX && checkY > thisY)
						{
							if(map.getLightBlockMap()[checkX + 1][checkY] > 0 || map.getLightBlockMap()[checkX][checkY - 1] > 0)
								continue;
						}
						else if(checkX > thisX && checkY < thisY)
						{
							if(map.getLightBlockMap()[checkX - 1][checkY] > 0 || map.getLightBlockMap()[checkX][checkY + 1] > 0)
								continue;
						}
						else if(checkX < thisX && checkY < thisY)
						{
							if(map.getLightBlockMap()[checkX + 1][checkY] > 0 || map.getLightBlockMap()[checkX][checkY + 1] > 0)
								continue;
						}
						
						LightNode checkNode = lightNodes[checkX][checkY];
						movementCost = 0;
						
						// A blocking tile can still be lit, but entering it costs three extra
						// brightness levels.
						if(map.getLightBlockMap()[checkX][checkY] > 0)
							movementCost += 30;
						
						if(checkX > thisX && checkY > thisY || checkX < thisX && checkY < thisY || checkX > thisX && checkY < thisY || checkX < thisX && checkY > thisY)
							movementCost += 14;
						else
							movementCost += 10;
						
						//Only nodes not yet opened get a cost and light value
						if(!checkNode.isOpen())
						{
							// A node keeps the first cost it receives; reaching it later by a
							// cheaper route does not lower that cost.
							checkNode.setG(baseLightNode.getG() + movementCost);
							
							if(checkNode.getG() < movementCostMax)
							{
								checkNode.openNode();
								openLightNodes.add(checkNode);
								
								// Brightness is intensity + radius minus cost/10, using integer
								// division. With radius 5 and intensity 1, a straight neighbour
								// (cost 10) and a diagonal one (cost 14) both get 5, and a
								// straight tile two steps away (cost 20) gets 4.
								lightMap[(checkX - lightX) + lightRadius][(checkY - lightY) + lightRadius] = (byte)((lightIntensity + lightRadius) - checkNode.getG() / 10);
							}
						}
					}
				}
			}
			
			//Put current node on closed list
			baseLightNode.closeNode();
		}
	}
	
	/**
	 * Runs the same flood as generateLight, but first flags every node in the square from
	 * light-radius up to, but not including, light+radius as resettable. It does not call
	 * resetOldLightNodes and does not add nodes to the lighting module's list.
	 */
	private void generateLight2()
	{
		if(Utilities.isOutOfBounds(250, 250, lightX, lightY))
			return;
		
		for(int x = lightX - lightRadius; x < lightX + lightRadius; x++)
		{
			for(int y = lightY - lightRadius; y < lightY + lightRadius; y++)
			{
				if(x > 250 || x < 2 || y > 250 || y < 2)
					continue;
				
				lightNodes[x][y].flagResettable();
			}
		}
		
		//Set up starting point
		openLightNodes.clear();
		
		int movementCost;
		
		//Pull first record out, add it to open set - load is always 4 adjacent + 4 diagonal
		baseLightNode = lightNodes[lightX][lightY];
		
		openLightNodes.add(lightNodes[lightX][lightY]);
		
		lightNodes[lightX][lightY].openNode();
		lightNodes[lightX][lightY].resetNode();
		
		int thisX;
		int thisY;
		int checkX;
		int checkY;

		int movementCostMax = lightRadius * 10;
		
		while(openLightNodes.size() > 0)
		{
			//Pull first record out of open list
			baseLightNode = openLightNodes.poll();

			thisX = baseLightNode.getX();
			thisY = baseLightNode.getY();
			
			for(int x = -1; x < 2; x++)
			{
				for(int y = -1; y < 2; y++)
				{
					//Skip the node itself
					if(x != 0 || y != 0)
					{
						checkX = thisX + x;
						checkY = thisY + y;
						
						if(checkX > 250 || checkX < 2 || checkY > 250 || checkY < 2)
							continue;
						
						if(lightNodes[checkX][checkY].isResettable())
							lightNodes[checkX][checkY].resetNode();
						
						//If node already in closed set, ignore
						if(lightNodes[checkX][checkY].isClosed())
							continue;
						
						//Make sure we don't take weird paths through impassable areas
						//Check if moving diagonally - if so, make sure there are no obstructions
						if(checkX > thisX && checkY > thisY)
						{
							if(map.getLightBlockMap()[checkX - 1][checkY] > 0 || map.getLightBlockMap()[checkX][checkY - 1] > 0)
								continue;
						}
						else if(checkX < thisX && checkY > thisY)
						{
							if(map.getLightBlockMap()[checkX + 1][checkY] > 0 || map.getLightBlockMap()[checkX][checkY - 1] > 0)
								continue;
						}
						else if(checkX > thisX && checkY < thisY)
						{
							if(map.getLightBlockMap()[checkX - 1][checkY] > 0 || map.getLightBlockMap()[checkX][checkY + 1] > 0)
								continue;
						}
						else if(checkX < thisX && checkY < thisY)
						{
							if(map.getLightBlockMap()[checkX + 1][checkY] > 0 || map.getLightBlockMap()[checkX][checkY + 1] > 0)
								continue;
						}
						
						LightNode checkNode = lightNodes[checkX][checkY];
						movementCost = 0;
						
						if(map.getLightBlockMap()[checkX][checkY] > 0)
							movementCost += 30;
						
						if(checkX > thisX && checkY > thisY || checkX < thisX && checkY < thisY || checkX > thisX && checkY < thisY || checkX < thisX && checkY > thisY)
							movementCost += 14;
						else
							movementCost += 10;
						
						//Only nodes not yet opened get a cost and light value
						if(!checkNode.isOpen())
						{
							checkNode.setG(baseLightNode.getG() + movementCost);
							
							if(checkNode.getG() < movementCostMax)
							{
								checkNode.openNode();
								openLightNodes.add(checkNode);
								
								lightMap[(checkX - lightX) + lightRadius][(checkY - lightY) + lightRadius] = (byte)((lightIntensity + lightRadius) - checkNode.getG() / 10);
							}
						}
					}
				}
			}
			
			//Put current node on closed list
			baseLightNode.closeNode();
		}
	}
	
	public void update()
	{
		lightDuration--;
	}
	
	public byte[][] getLightMap() {return lightMap;}
	public int getLightX() {return lightX;}
	
	/**
	 * Only a changed value rebuilds the map: resetLight zeroes it and floods, and then
	 * generateLight floods the same position again.
	 */
	public void setLightX(int x)
	{
		if(lightX != x)
		{
			lightX = x;
			resetLight();
			generateLight();
		}
	}
	
	public int getLightY() {return lightY;}
	
	public void setLightY(int y)
	{
		if(lightY != y)
		{
			lightY = y;
			resetLight();
			generateLight();
		}
	}
	
	public int getLightAmount() {return lightRadius;}
	
	public int getLightDuration() {return lightDuration;}
}
