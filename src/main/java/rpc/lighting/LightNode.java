/*
 * Holds per-tile search state for the light flood in Light: a cost g, open and closed flags, and a
 * resettable flag marking state left from an earlier run. Ordering compares g, so the lowest cost
 * comes first.
 */
package rpc.lighting;

import java.util.Comparator;

import rpc.map.MapModule;
import rpc.states.StateBase;

public class LightNode implements Comparable<LightNode>, Comparator<LightNode>
{
	MapModule map = StateBase.getMapModule();
	
	int gValue;
	
	int nodeX;
	int nodeY;
	
	boolean open;
	boolean closed;
	
	boolean resettable;
	
	public LightNode(int x, int y)
	{
		nodeX = x;
		nodeY = y;
	}
	
	public void flagResettable() {resettable = true;}
	
	public boolean isResettable() {return resettable;}
	
	/**
	 * Clears all four pieces of state, including the resettable flag, so a flagged node is reset
	 * once until it is flagged again.
	 */
	public void resetNode()
	{
		gValue = 0;
		open = false;
		closed = false;
		resettable = false;
	}
	
	public int getG() {return gValue;}
	
	public void setG(int g) {gValue = g;}
	
	public int getX() {return nodeX;}
	
	public int getY() {return nodeY;}
	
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
	
	public boolean isOpen() {return open;}
	public boolean isClosed() {return closed;}
	
	@Override
	public int compareTo(LightNode n) {return gValue - n.getG();}

	@Override
	public int compare(LightNode n1, LightNode n2)
	{
		if(n1.getG() == n2.getG())
			return 0;
		else
			return n1.getG() - n2.getG();
	}
}
