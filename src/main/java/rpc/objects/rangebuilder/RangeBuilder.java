package rpc.objects.rangebuilder;

import java.util.ArrayList;
import java.util.PriorityQueue;

import org.newdawn.slick.SlickException;

import rpc.map.MapModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.states.StateBase;
import rpc.utilities.ArrayFillUtil;
import rpc.utilities.Utilities;

/**
 * Keeps a byte map of tiles covered by object ranges and marks each object as in range or not.
 */
public class RangeBuilder
{
	private MapModule map = StateBase.getMapModule();
	private ObjectModule object = StateBase.getObjectModule();

	private byte[][] rangeMap;
	private int mapHeight, mapWidth, rangeTick;

	private PriorityQueue<RangeNode> openRangeNodes = new PriorityQueue<RangeNode>();

	private ArrayList<RangeNode> resettableRangeNodes = new ArrayList<RangeNode>();

	private RangeNode baseRangeNode;

	private RangeNode rangeNodes[][];

	public RangeBuilder() throws SlickException
	{
		mapHeight = map.getMapHeight();
		mapWidth = map.getMapWidth();
		rangeMap = new byte[mapWidth][mapHeight];

		// One node per tile is made once and reused for every flood, so each flood must reset the
		// nodes it touches.
		rangeNodes = new RangeNode[mapWidth][mapHeight];

		for (int x = 0; x < rangeNodes.length; x++)
		{
			for (int y = 0; y < rangeNodes[x].length; y++)
			{
				rangeNodes[x][y] = new RangeNode(x, y);
			}
		}

		updateRangeMap();
	}

	public void update() throws SlickException
	{
		rangeTick++;
		// The full range map is rebuilt every 301 calls; in-range checks run on every call against
		// the last map.
		if (rangeTick > 300)
		{
			updateRangeMap();
			rangeTick = 0;
		}

		ArrayList<ObjectBase> objectList = object.getObjectsArrayList();

		for (ObjectBase objectBase : objectList)
		{
			checkObjectRange(objectBase);
		}
	}

	public void updateRangeMap() throws SlickException
	{
		// Clears the map first, so values from overlapping ranges add up only within one rebuild.
		ArrayFillUtil.fill(rangeMap, (byte) 0);

		ArrayList<ObjectBase> objectList = object.getObjectsArrayList();

		for (ObjectBase objectBase : objectList)
		{
			if (objectBase.getBaseRange() > 0)
			{
				createSingleRange(objectBase);
			}
		}
	}

	public void checkObjectRange(ObjectBase object)
	{
		int width = object.getObjectWidth();
		int height = object.getObjectHeight();
		int objectX = object.getObjectX();
		int objectY = object.getObjectY();
		// Checks the footprint plus a one-tile border; border tiles outside the map are skipped.
		for (int x = -1; x < width + 1; x++)
		{
			for (int y = -1; y < height + 1; y++)
			{
				if (!Utilities.isOutOfBounds(mapWidth, mapHeight, objectX + x, objectY + y) && rangeMap[objectX + x][objectY + y] >= 1)
				{
					object.setInRange(true);
					return;
				}
			}
		}
		object.setInRange(false);
	}

	private void createSingleRange(ObjectBase objectBase) throws SlickException
	{
		int rangeX = objectBase.getRangeXOnMap();
		int rangeY = objectBase.getRangeYOnMap();
		int range = objectBase.getBaseRange();
		int desirability = objectBase.getBaseDesirability();

		// Sources outside a 250 by 250 area add no range.
		if (Utilities.isOutOfBounds(250, 250, rangeX, rangeY))
		{
			return;
		}

		// Flag the nodes touched by the previous range as resettable
		resetOldRangeNodes();
		// Clear existing open node queue
		openRangeNodes.clear();
		// Set the source node
		baseRangeNode = rangeNodes[rangeX][rangeY];
		// Add the source node to the open queue
		openRangeNodes.add(rangeNodes[rangeX][rangeY]);
		// Open the source node
		rangeNodes[rangeX][rangeY].openNode();
		// Reset the source node
		rangeNodes[rangeX][rangeY].resetNode();
		// Add the source node to the resettable list
		resettableRangeNodes.add(rangeNodes[rangeX][rangeY]);

		// Add any reward at the source of the range
		rangeMap[rangeX][rangeY] += 1;

		// Range max is based on the base movement cost
		int movementCostMax = range * map.getBaseMovementCost();
		while (openRangeNodes.size() > 0)
		{
			baseRangeNode = openRangeNodes.poll();
			int thisX = baseRangeNode.getX();
			int thisY = baseRangeNode.getY();
			for (int x = -1; x < 2; x++)
			{
				for (int y = -1; y < 2; y++)
				{
					if (x == 0 && y == 0)
					{
						continue;
					}
					int checkX = thisX + x;
					int checkY = thisY + y;
					// Flood stays within tiles 2 to 250 on both axes.
					if (checkX <= 250 && checkX >= 2 && checkY <= 250 && checkY >= 2)
					{
						// Nodes left over from an earlier flood are cleared the first time this
						// flood reaches them.
						if (rangeNodes[checkX][checkY].isResettable())
						{
							rangeNodes[checkX][checkY].resetNode();
						}
						if (rangeNodes[checkX][checkY].isClosed())
						{
							continue;
						}
						// Always add every node touched to the resettable
						// list
						resettableRangeNodes.add(rangeNodes[checkX][checkY]);

						// Skip blocked tiles and diagonal steps that pass
						// a blocked corner
						if (map.getBlockMap()[checkX][checkY] > 0
								|| (checkX > thisX
										&& checkY > thisY
										&& (map.getBlockMap()[checkX - 1][checkY] > 0 || map
										.getBlockMap()[checkX][checkY - 1] > 0))
								|| (checkX < thisX
										&& checkY < thisY
										&& (map.getBlockMap()[checkX + 1][checkY] > 0 || map
										.getBlockMap()[checkX][checkY + 1] > 0))
								|| (checkX > thisX
										&& checkY < thisY
										&& (map.getBlockMap()[checkX - 1][checkY] > 0 || map
										.getBlockMap()[checkX][checkY + 1] > 0))
								|| (checkX < thisX
										&& checkY > thisY
										&& (map.getBlockMap()[checkX + 1][checkY] > 0 || map
										.getBlockMap()[checkX][checkY - 1] > 0)))
						{
							continue;
						}

						RangeNode checkNode = rangeNodes[checkX][checkY];
						// Movement cost
						int movementCost = 0;
						int nodeMValue = checkNode.getM();
						// Diagonal steps cost about 1.4 times as much
						if ((checkX > thisX && checkY > thisY)
								|| (checkX < thisX && checkY < thisY)
								|| (checkX > thisX && checkY < thisY)
								|| (checkX < thisX && checkY > thisY))
						{
							// Integer truncation: a tile cost of 10 makes a diagonal step cost 14.
							movementCost = (int) (nodeMValue + (nodeMValue * 0.4));
						} else
						{
							movementCost = nodeMValue;
						}

						// If node is not open yet (capturing g value)
						if (!checkNode.isOpen())
						{
							checkNode.setG(baseRangeNode.getG() + movementCost);
							// Add this check to the open queue if it is
							// within range
							if (checkNode.getG() < movementCostMax)
							{
								checkNode.openNode();
								openRangeNodes.add(checkNode);

								// Add reward for this square being added
								rangeMap[checkX][checkY] += desirability;
								// Keeps every reached tile at 1 or more, so a negative
								// desirability still counts as in range.
								if (rangeMap[checkX][checkY] <= 0)
								{
									rangeMap[checkX][checkY] = 1;
								}
							}
						}
					}
				}

			}
			// Close this node, it is not open anymore
			baseRangeNode.closeNode();
		}
	}

	/**
	 * Marks last flood's nodes so they are reset lazily when reached, not all at once.
	 */
	private void resetOldRangeNodes()
	{
		for (RangeNode rangeNode : resettableRangeNodes)
		{
			rangeNode.flagResettable();
		}
		resettableRangeNodes.clear();
	}

	public byte[][] getRangeMap()
	{
		return rangeMap;
	}

}
