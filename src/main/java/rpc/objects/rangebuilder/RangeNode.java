/*
 * Holds the per-tile search state RangeBuilder uses when it spreads a building's range outward:
 * the tile's own movement cost, the cost accumulated to reach it, and open, closed and resettable
 * flags. Ordering by accumulated cost makes RangeBuilder's priority queue hand out the cheapest
 * node next.
 */
package rpc.objects.rangebuilder;

import java.util.Comparator;

import rpc.map.MapModule;
import rpc.mobs.pathfinder.SearchNode;
import rpc.states.StateBase;

public class RangeNode implements Comparable<RangeNode>, Comparator<RangeNode>
{
	MapModule map = StateBase.getMapModule();

	int gValue;		// Movement cost
	int mValue;		// Map square movement cost
	int nodeX, nodeY;
	boolean open, closed, resettable;
	SearchNode parent;

	public RangeNode(int x, int y)
	{
		nodeX = x;
		nodeY = y;
		// mValue is read from the map at creation and re-read only in resetNode, so a change in
		// map cost reaches the node only through a reset.
		mValue = map.getMovementCost(nodeX, nodeY);
	}
	
	public void flagResettable()
	{
		// Flagging clears nothing by itself; RangeBuilder calls resetNode on a flagged node when a
		// later range touches it.
		resettable = true;
	}
	
	public boolean isResettable()
	{
		return resettable;
	}

	public void resetNode()
	{
		mValue = map.getMovementCost(nodeX, nodeY);
		gValue = 0;
		open = false;
		closed = false;
		parent = null;
		resettable = false;
	}

	public int getG()
	{
		return gValue;
	}

	public void setG(int g)
	{
		gValue = g;
	}
	
	public int getM()
	{
		return mValue;
	}

	public void setM(int m)
	{
		mValue = m;
	}
	

	public int getX()
	{
		return nodeX;
	}
	
	public int getY()
	{
		return nodeY;
	}

	public void openNode()
	{
		open = true;
		closed = false;
	}

	public void closeNode()
	{
		open = false;
		closed = true;
	}

	public boolean isOpen()
	{
		return open;
	}

	public boolean isClosed()
	{
		return closed;
	}

	public SearchNode getParent()
	{
		return parent;
	}

	public void setParent(SearchNode node)
	{
		parent = node;
	}

	@Override
	public int compareTo(RangeNode other)
	{
		// A lower accumulated cost ranks first: g values of 10 and 14 give -4, so the node with 10
		// is polled before the one with 14.
		return gValue - other.getG();
	}

	@Override
	public int compare(RangeNode first, RangeNode second)
	{
		// The equal branch returns the same 0 that the subtraction would, so compare orders
		// exactly like compareTo.
		if (first.getG() == second.getG())
		{
			return 0;
		} else
		{
			return first.getG() - second.getG();
		}
	}
}
