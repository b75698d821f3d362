/*
 * Holds one grid cell's state for a best-first path search: cost so far (G), a distance estimate
 * to the goal (H), their sum (F), the map's movement cost for the cell, open and closed flags, and
 * a parent link for walking the path back. Nodes order by F, lowest first, so a priority queue
 * yields the most promising cell next.
 */
package rpc.mobs.pathfinder;

import java.util.Comparator;

import rpc.map.MapModule;
import rpc.states.StateBase;

public class PathNode implements Comparable<PathNode>, Comparator<PathNode> 
{
	/**
	 * Fetched at construction, so the map module must already exist in StateBase before any node
	 * is built.
	 */
	MapModule map = StateBase.getMapModule();
	
	// Estimated distance to goal
	int hValue;
	
	// Score
	int gValue;
	
	// G + H
	int fValue;
	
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
	PathNode parent;
	
	public PathNode(int x, int y)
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
	
	public void resetNode(int gX, int gY, int variance) {
		
		gValue = 0;
		fValue = 0;
		mValue = map.getMovementCost(nodeX, nodeY);		
	
		int dx = gX-nodeX;
		int dy = gY-nodeY;   
		// The cast binds before the multiply, so the square root is truncated first: 3 and 4 tiles
		// away with variance 2 gives 5 * 2 = 10, and a diagonal neighbour gives 1 * 2, not 2.8.
		hValue = (int) Math.sqrt(dx*dx+dy*dy) * variance;        

		open = false;
		closed = false;
		
		parent = null;
		
		resettable = false;
	}
	
	public int getH() 
	{
		return hValue;
	}
	
	public void setH(int h) 
	{
		this.hValue = h;
	}
	
	public int getG() 
	{
		return gValue;
	}
	
	public void setG(int g) 
	{
		this.gValue = g;
	}
	
	public int getF() 
	{
		return fValue;
	}
	
	public void setF(int f) 
	{
		this.fValue = f;
	}
	
	/**
	 * F is not kept in step with G and H automatically; call this after changing either.
	 */
	public void calcF() 
	{
		this.fValue = this.gValue + this.hValue;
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
	
	public PathNode getParent() {
		return parent;
	}
	
	public void setParent(PathNode node) {
		parent = node;
	}
	
	/**
	 * Negative when this node has the lower F, so ascending order puts the cheapest estimate
	 * first; compare gives the same order.
	 */
	@Override
	public int compareTo(PathNode n) 
	{
		return this.fValue-n.getF();
	}

	@Override
	public int compare(PathNode n1, PathNode n2) {
		
		if(n1.getF() == n2.getF()) {
			return 0;
		}
		else {
			return n1.getF() - n2.getF();
		}
	}
}
