/*
 * Holds one grid cell's state for a search that ranks cells only by accumulated cost G, with no
 * goal estimate: movement cost read from the map, open and closed flags, and a parent link for
 * walking back along the found path. resetNode clears it for reuse.
 */
package rpc.mobs.pathfinder;

import java.util.Comparator;

import rpc.map.MapModule;
import rpc.states.StateBase;

public class SearchNode implements Comparable<SearchNode>, Comparator<SearchNode> 
{
	/**
	 * Fetched at construction, so the map module must already exist in StateBase before any node
	 * is built.
	 */
	MapModule map = StateBase.getMapModule();
	
	// Score
	int gValue;
	
	// Movement value
	int mValue;
	
	// Node position
	int nodeX;
	int nodeY;
	
	// Open node list
	boolean open;
	
	// Closed node list
	boolean closed;
	
	// Resettable flag
	boolean resettable;
	
	// Parent
	SearchNode parent;
	
	public SearchNode(int x, int y)
	{
		nodeX = x;
		nodeY = y;
		mValue = map.getMovementCost(nodeX, nodeY);
	}	
	
	public void flagResettable(){		
		resettable = true;
	}
	
	public boolean isResettable(){
		return resettable;
	}
	
	public void resetNode() {
			
		// Movement cost is read again so a reused node reflects map changes made since it was
		// built.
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
		this.gValue = g;
	}
	
	public int getM() 
	{
		return mValue;
	}
	
	public void setM(int m) 
	{
		this.mValue = m;
	}
	
	public int getX() {
		return nodeX;
	}
	
	public int getY() {		
		return nodeY;
	}
	
	public void openNode() {	
		open   = true;
		closed = false;
	}
	
	public void closeNode() {	
		open   = false;
		closed = true;
	}
	
	public boolean isOpen() {		
		return open;
	}
	
	public boolean isClosed() {		
		return closed;
	}
	
	public SearchNode getParent() {
		return parent;
	}
	
	public void setParent(SearchNode node) {
		parent = node;
	}
	
	@Override
	public int compareTo(SearchNode n) 
	{
		// Negative when this node's G is lower, so the least-cost node comes first; compare gives
		// the same order.
		return this.gValue-n.getG();
	}

	@Override
	public int compare(SearchNode n1, SearchNode n2) {
		
		if(n1.getG() == n2.getG()) {
			return 0;
		}
		else {
			return n1.getG() - n2.getG();
		}
	}
}
