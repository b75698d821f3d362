/*
 * Runs grid searches over the map for mobs: a best-first path to a goal in up to two passes, a
 * walk out of blocked ground to the nearest free tile, the set of tiles within a movement budget,
 * and a nearest-target search for tiles, values, resources, mobs or objects. The searches reuse
 * one PathNode or SearchNode per tile and shared open queues. Instead of clearing the whole grid,
 * each search records the nodes it touched, and the next search flags them resettable so each is
 * reset only when it is next reached. Diagonal steps cost 1.4 times a straight step, and findPath
 * and searchFor also refuse to cut a blocked corner. Because the grids, queues and target marks
 * are shared, calls must not overlap.
 */
package rpc.mobs.pathfinder;

import java.util.ArrayList;
import java.util.PriorityQueue;

import org.newdawn.slick.SlickException;

import rpc.map.MapModule;
import rpc.map.WorkSelectionModule;
import rpc.map.WorkSelectionModule.SelectionType;
import rpc.mobs.MobBase;
import rpc.mobs.MobModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class PathFinder {

	/**
	 * Module references are taken from StateBase when the finder is built, so those modules must
	 * already exist then; mapWidth and mapHeight below rely on map being assigned first, which the
	 * declaration order ensures.
	 */
	private MapModule map = StateBase.getMapModule();
	private ResourceModule resource = StateBase.getResourceModule();
	private WorkSelectionModule workSelection = StateBase.getWorkSelectionModule();
	private ObjectModule object = StateBase.getObjectModule();
	private MobModule mob = StateBase.getMobModule();
	
	//Path Node Defs
	private PriorityQueue<PathNode> openPathNodes = new PriorityQueue<PathNode>();
	/**
	 * Every path node touched by the last findPath pass, flagged resettable by the next pass
	 * instead of clearing the grid; a node may be listed more than once.
	 */
	private ArrayList<PathNode> resettablePathNodes = new ArrayList<PathNode>();
	
	//Search Node Defs
	private PriorityQueue<SearchNode> openSearchNodes = new PriorityQueue<SearchNode>();
	/**
	 * Shared by findUnstickPath, getCoordinatesInRange and searchFor; resetting an entry here also
	 * clears its searchMap mark.
	 */
	private ArrayList<SearchNode> resettableSearchNodes = new ArrayList<SearchNode>();
	
	private PathNode basePathNode;
	private SearchNode baseSearchNode;
	
	private int mapWidth = map.getMapWidth();
	private int mapHeight = map.getMapHeight();
	
	private PathNode [][] pathNodes;
	private SearchNode [][] searchNodes;
	
	/**
	 * Target marks for the list-based searchFor calls: 1 marks a tile holding a listed mob, pair
	 * or resource, 0 anything else; like the node grids it is sized from the map at construction.
	 */
	byte [][] searchMap = new byte[mapWidth][mapHeight];
	
	/**
	 * Creates one path node and one search node per tile, so searches look nodes up by coordinate
	 * and never allocate them; a W by H map holds 2*W*H node objects.
	 */
	public PathFinder() throws SlickException {
		this.pathNodes = new PathNode[mapWidth][mapHeight];
		this.searchNodes = new SearchNode[mapWidth][mapHeight];
		for(int x = 0; x < pathNodes.length; x++) {
			for(int y = 0; y < pathNodes[x].length; y++) {
				this.pathNodes[x][y] = new PathNode(x,y);
				this.searchNodes[x][y] = new SearchNode(x,y);
			}
		}
	}
	
	//Path Definitions
	public ArrayList<OrderedPair> findPath(int startX, int startY, int goalX, int goalY, boolean allowBlocked) {
		// A goal outside the map gives null; the start is not checked here, so callers must pass
		// an in-map start.
		if(goalX < 0 || goalX > (map.getMapWidth() - 1) || goalY < 0 || goalY > (map.getMapHeight() - 1))
		{
			return null;
		}
		
		// Start already on the goal: the path is the goal tile alone and no search runs.
		if(startX == goalX && startY == goalY)
 		{
 			ArrayList<OrderedPair> returnedPath = new ArrayList<OrderedPair>();
 			returnedPath.add(OrderedPair.getOrderedPair(goalX, goalY));
 			return returnedPath;
 		}
		
		int checkX, checkY, gValueCheck;
		int thisX, thisY;
		int pathVariance;
		int movementCost;
		int nodeMValue;
		
		boolean foundPath;
		boolean running = true;
		boolean searchBlocked = false;
		
		PathNode checkNode;
		
		// One random value per call, passed to every resetNode in both passes so all nodes of this
		// search share it; how it shapes node values is decided inside PathNode.
		pathVariance = Utilities.randomInt(100) + 1;
		
		// At most two passes: the first treats blocked tiles as walls, and if it fails and
		// allowBlocked is set, the second also crosses blocked tiles that are not invulnerable.
		while(running)
		{
			// Flag nodes from the previous pass or call for lazy reset before the start node is
			// reopened.
			resetOldPathNodes();
			openPathNodes.clear();
			basePathNode = pathNodes[startX][startY];
			openPathNodes.add(pathNodes[startX][startY]);
			pathNodes[startX][startY].openNode();
			pathNodes[startX][startY].resetNode(goalX,goalY,pathVariance);
			resettablePathNodes.add(pathNodes[startX][startY]); 
			foundPath = false;
			
			while(!foundPath) {
				// Never null here, because the loop breaks below as soon as the queue is empty
				// after a close.
				basePathNode = openPathNodes.poll();
				thisX = basePathNode.getX();
				thisY = basePathNode.getY();
				
				for(int x = -1; x < 2; x++) {
					for(int y = -1; y < 2; y++) {
						
						if(x == 0 && y == 0) {
							continue;
						}
						
						checkX = thisX + x;
						checkY = thisY + y;
						
						// Only x in 2..width-2 and y in 2..height-2 are visited, which keeps the
						// plus or minus one lookups of the corner check inside the block map.
						if(checkX > (map.getMapWidth() - 2) || checkX < 2 || checkY > (map.getMapHeight() - 2) || checkY < 2) {
							continue;
						}
						
						// A node left over from an earlier search is reset on first touch, before
						// its closed or open state is read.
						if(pathNodes[checkX][checkY].isResettable()) {
							pathNodes[checkX][checkY].resetNode(goalX,goalY,pathVariance);
						}
						
						if(!pathNodes[checkX][checkY].isClosed()) {
							
							resettablePathNodes.add(pathNodes[checkX][checkY]);
							
							//Blocked tiles are only passable on the second pass, and never when invulnerable
							if(map.getBlockMap()[checkX][checkY] > 0)
							{
								if(!searchBlocked) {
									continue;
								}
								boolean invulnerable = false;
								// A tile is invulnerable if any one of its layers holds an
								// invulnerable tile ID, and such a tile stays impassable even on
								// the second pass.
								for(int l = 0; l < map.getMapLayers(); l++) {
									int tileID = map.getTileId(checkX, checkY, l);
									if(map.getMapTileLoader().isTileInvulnerable(tileID)) {
										invulnerable = true;
										break;
									}
								}
								if(invulnerable) {
									continue;
								}
							}
							
							// No corner cutting: a diagonal step is rejected when either straight
							// tile beside it is blocked, e.g. moving from (5,5) to (6,6) needs
							// both (5,6) and (6,5) free.
							if((checkX > thisX && checkY > thisY && (map.getBlockMap()[checkX-1][checkY] > 0 || map.getBlockMap()[checkX][checkY-1] > 0)) ||
									(checkX < thisX && checkY < thisY && (map.getBlockMap()[checkX+1][checkY] > 0 || map.getBlockMap()[checkX][checkY+1] > 0)) ||
									(checkX > thisX && checkY < thisY && (map.getBlockMap()[checkX-1][checkY] > 0 || map.getBlockMap()[checkX][checkY+1] > 0)) ||
									(checkX < thisX && checkY > thisY && (map.getBlockMap()[checkX+1][checkY] > 0 || map.getBlockMap()[checkX][checkY-1] > 0))) {
								continue;
							}
							
							checkNode = pathNodes[checkX][checkY];
							movementCost = 0;
							nodeMValue = checkNode.getM();
							
							// Diagonal steps cost the target node's M plus 40%, truncated to an
							// int: M 10 gives 14, M 15 gives 21; straight steps cost M.
							if((checkX > thisX && checkY > thisY) || (checkX < thisX && checkY < thisY) ||
								(checkX > thisX && checkY < thisY) || (checkX < thisX && checkY > thisY)) {
								movementCost = (int) (nodeMValue + (nodeMValue * 0.4));
							}
							else {
									movementCost = nodeMValue;
							}
							
							if(checkNode.isOpen())
							{
								// Already open: keep the cheaper route, removing and re-adding the
								// node because a PriorityQueue does not reorder an element whose
								// key has changed.
								gValueCheck = basePathNode.getG() + movementCost;
								if(gValueCheck < checkNode.getG()) {
									checkNode.setParent(basePathNode);
									openPathNodes.remove(checkNode);
									checkNode.setG(gValueCheck);
									checkNode.calcF();
									openPathNodes.add(checkNode);
								}
							}
							else {
								// First reach: open the node with the route through the current
								// node.
								checkNode.openNode();
								checkNode.setParent(basePathNode);
								checkNode.setG((basePathNode.getG() + movementCost));
								
								checkNode.calcF();
								
								openPathNodes.add(checkNode);
								
								//Check if we found the goal
								if(checkX == goalX && checkY == goalY) {
									// The goal is accepted as soon as it is first opened, before
									// it is ever polled, and the path is returned goal first.
									return buildPath(checkNode);
								}
							}
						}
						
					}
				}
				//Close node we've been evaluating
				basePathNode.closeNode();
				
				//If there are no more open lists to evaluate, break out of the while loop
				if(openPathNodes.size() <= 0) {
					// Open set exhausted, so this pass found no path.
					break;
				}
			}
			
			// Retry once with blocked tiles allowed; otherwise stop, and the method returns null.
			if(allowBlocked && (!searchBlocked)) {
				searchBlocked = true;
				continue;
			}
			else {
				running = false;
			}
		}
		
		return null;
	}
	
	//Unstick path definitions
	public ArrayList<OrderedPair> findUnstickPath(int startX, int startY) {
		int checkX, checkY;
		int thisX, thisY;
		int movementCost;
		int nodeMValue;
		boolean foundPath;
		SearchNode checkNode;
		
		// Spreads outward from the start, ignoring the block map and the corner rule, until it
		// first opens a tile whose block value is 0; the start itself is never tested, only its
		// neighbours, and null means every reachable tile is blocked.
		resetOldSearchNodes();
		openSearchNodes.clear();
		baseSearchNode = searchNodes[startX][startY];
		openSearchNodes.add(searchNodes[startX][startY]);
		searchNodes[startX][startY].openNode();
		searchNodes[startX][startY].resetNode();
		resettableSearchNodes.add(searchNodes[startX][startY]); 
		foundPath = false;
		
		while(!foundPath) {
			baseSearchNode = openSearchNodes.poll();
			thisX = baseSearchNode.getX();
			thisY = baseSearchNode.getY();
			
			for(int x = -1; x < 2; x++) {
				for(int y = -1; y < 2; y++) {
					
					if(x == 0 && y == 0) {
						continue;
					}
					
					checkX = thisX + x;
					checkY = thisY + y;
					
					if(checkX > (map.getMapWidth() - 2) || checkX < 2 || checkY > (map.getMapHeight() - 2) || checkY < 2) {
						continue;
					}
					
					if(searchNodes[checkX][checkY].isResettable()) {
						searchNodes[checkX][checkY].resetNode();
					}
					
					if(!searchNodes[checkX][checkY].isClosed()) {
						
						resettableSearchNodes.add(searchNodes[checkX][checkY]);
						
						checkNode = searchNodes[checkX][checkY];
						movementCost = 0;
						nodeMValue = checkNode.getM();
						
						if((checkX > thisX && checkY > thisY) || (checkX < thisX && checkY < thisY) ||
							(checkX > thisX && checkY < thisY) || (checkX < thisX && checkY > thisY)) {
							movementCost = (int) (nodeMValue + (nodeMValue * 0.4));
						}
						else {
								movementCost = nodeMValue;
						}
						
						if(checkNode.isOpen())
						{
							int gValueCheck = baseSearchNode.getG() + movementCost;
							if(gValueCheck < checkNode.getG()) {
								// Only the parent changes here; the node's G and its place in the
								// queue stay as first set.
								checkNode.setParent(baseSearchNode);
							}
						}
						else {
							checkNode.openNode();
							checkNode.setParent(baseSearchNode);
							checkNode.setG((baseSearchNode.getG() + movementCost));
							
							openSearchNodes.add(checkNode);
							
							//Check if we found an unblocked tile
							if(map.getBlockMap()[checkX][checkY] == 0) {
								// Accepted on first opening, like the goal in findPath, and
								// returned from that tile back toward the start.
								return buildPath(checkNode);
							}
						}
					}
					
				}
			}
			//Close node we've been evaluating
			baseSearchNode.closeNode();
			
			//If there are no more open lists to evaluate, give up
			if(openSearchNodes.size() <= 0) {
				return null;
			}
		}
		
		return null;
	}
	
	//Movement range definitions
	public ArrayList<OrderedPair> getCoordinatesInRange(int startX, int startY, int range, boolean ignoreMovementCost) {
		int checkX, checkY;
		int thisX, thisY;
		int movementCost;
		int nodeMValue;
		boolean foundPath;
		SearchNode checkNode;
		
		resetOldSearchNodes();
		
		// Budget in cost units: with ignoreMovementCost, range 3 and a base cost of 10 allow 30,
		// so three straight steps (10 each) fit, as do two diagonals (14 each, 28), but three
		// diagonals (42) do not.
		int movementCostMax = range * map.getBaseMovementCost();
		// Tiles opened within budget, in opening order; the start is not included, and each tile
		// appears once because it is added only when first opened.
		ArrayList<OrderedPair> list = new ArrayList<OrderedPair>();

		openSearchNodes.clear();
		baseSearchNode = searchNodes[startX][startY];
		openSearchNodes.add(searchNodes[startX][startY]);
		searchNodes[startX][startY].openNode();
		searchNodes[startX][startY].resetNode();
		resettableSearchNodes.add(searchNodes[startX][startY]); 
		foundPath = false;
		
		while(!foundPath) {
			baseSearchNode = openSearchNodes.poll();
			thisX = baseSearchNode.getX();
			thisY = baseSearchNode.getY();
			
			for(int x = -1; x < 2; x++) {
				for(int y = -1; y < 2; y++) {
					
					if(x == 0 && y == 0) {
						continue;
					}
					
					checkX = thisX + x;
					checkY = thisY + y;
					
					if(checkX > (map.getMapWidth() - 2) || checkX < 2 || checkY > (map.getMapHeight() - 2) || checkY < 2) {
						continue;
					}
					
					if(searchNodes[checkX][checkY].isResettable()) {
						searchNodes[checkX][checkY].resetNode();
					}
					
					// No block-map or corner check is made here; only the cost budget limits how
					// far the search spreads.
					if(!searchNodes[checkX][checkY].isClosed()) {
						
						resettableSearchNodes.add(searchNodes[checkX][checkY]);
						
						checkNode = searchNodes[checkX][checkY];
						movementCost = 0;
						nodeMValue = 0;
						
						// ignoreMovementCost charges every tile the map's base cost instead of its
						// own M.
						if(ignoreMovementCost) {
							nodeMValue = map.getBaseMovementCost();
						}
						else {
							nodeMValue = checkNode.getM();
						}
						
						if((checkX > thisX && checkY > thisY) || (checkX < thisX && checkY < thisY) ||
							(checkX > thisX && checkY < thisY) || (checkX < thisX && checkY > thisY)) {
							movementCost = (int) (nodeMValue + (nodeMValue * 0.4));
						}
						else {
								movementCost = nodeMValue;
						}
						
						if(checkNode.isOpen())
						{
							int gValueCheck = baseSearchNode.getG() + movementCost;
							// A cheaper route lowers G, so tiles beyond this one may later fit the
							// budget; the tile itself is already in the list.
							if(gValueCheck < checkNode.getG()) {
								checkNode.setParent(baseSearchNode);
								openSearchNodes.remove(checkNode);
								checkNode.setG(gValueCheck);
								openSearchNodes.add(checkNode);
							}
						}
						else {
							// A node over budget is left unopened, so a cheaper neighbour can
							// still reach it later.
							if((baseSearchNode.getG() + movementCost) <= movementCostMax) {
								checkNode.openNode();
								checkNode.setParent(baseSearchNode);
								checkNode.setG((baseSearchNode.getG() + movementCost));							
								openSearchNodes.add(checkNode);
								list.add(OrderedPair.getOrderedPair(checkX, checkY));
							}
						}
					}
				}
			}
			//Close node we've been evaluating
			baseSearchNode.closeNode();
			
			//If there are no more open lists to evaluate, return what was found
			if(openSearchNodes.size() <= 0) {
				return list;
			}
		}
		
		return list;
	}
	
	//Build Path Definitions
	public ArrayList<OrderedPair> buildPath(PathNode node) {
		// Follows parent links from the given node until one has no parent, so the first element
		// is that node, usually the goal, and the list runs back toward the search's start.
		ArrayList<OrderedPair> returnedPath = new ArrayList<OrderedPair>();
		PathNode nextNode = node;
		OrderedPair nextPair = OrderedPair.getOrderedPair(node.getX(), node.getY());
		returnedPath.add(nextPair);
		
		while(nextNode.getParent() != null) {
			nextNode = nextNode.getParent();
			nextPair = OrderedPair.getOrderedPair(nextNode.getX(), nextNode.getY());
			returnedPath.add(nextPair);
		}
		return returnedPath;
	}
	
	/**
	 * Same walk over search nodes, used for the tile found by findUnstickPath.
	 */
	public ArrayList<OrderedPair> buildPath(SearchNode node) {
		ArrayList<OrderedPair> returnedPath = new ArrayList<OrderedPair>();
		SearchNode nextNode = node;
		OrderedPair nextPair = OrderedPair.getOrderedPair(node.getX(), node.getY());
		returnedPath.add(nextPair);
		
		while(nextNode.getParent() != null) {
			nextNode = nextNode.getParent();
			nextPair = OrderedPair.getOrderedPair(nextNode.getX(), nextNode.getY());
			returnedPath.add(nextPair);
		}
		return returnedPath;
	}
	
	//Search for values on map

	public OrderedPair searchFor(int startX, int startY, int searching[][], int value, boolean allowBlocked, boolean useMovementCost) throws SlickException {
		// Each public overload fills exactly one target argument and passes null for the rest; the
		// int and byte array forms match cells equal to value, and the others pass -1 as an unused
		// value.
		return searchFor(startX, startY, null, null, searching, value, null, null, null, null, false, allowBlocked, useMovementCost);
	}
	
	public OrderedPair searchFor(int startX, int startY, byte searching[][], int value, boolean allowBlocked, boolean useMovementCost) throws SlickException {
		return searchFor(startX, startY, null, searching, null, value, null, null, null, null, false, allowBlocked, useMovementCost);
	}
	
	public OrderedPair searchFor(int startX, int startY, ArrayList<OrderedPair> searching, boolean allowBlocked, boolean useMovementCost) throws SlickException
	{
		return searchFor(startX, startY, searching, null, null, -1, null, null, null, null, false, allowBlocked, useMovementCost);
	}
	
	public OrderedPair searchForResourceTile(int startX, int startY, ResourceType resourceType, boolean selectedOnly, boolean allowBlocked, boolean useMovementCost) throws SlickException
	{
		// Only this overload passes selectedOnly through; all the others pass false.
		return searchFor(startX, startY, null, null, null, -1, null, resourceType, null, null, selectedOnly, allowBlocked, useMovementCost);
	}
	
	public OrderedPair searchForResource(int startX, int startY, ArrayList<ResourceBase> resourceList, boolean allowBlocked, boolean useMovementCost) throws SlickException
	{
		return searchFor(startX, startY, null, null, null, -1, resourceList, null, null, null, false, allowBlocked, useMovementCost);
	}
	
	public OrderedPair searchForMob(int startX, int startY, ArrayList<MobBase> mobList, boolean allowBlocked, boolean useMovementCost) throws SlickException
	{
		return searchFor(startX, startY, null, null, null, -1, null, null, mobList, null, false, allowBlocked, useMovementCost);
	}
	
	public OrderedPair searchForObject(int startX, int startY, ArrayList<ObjectBase> objectList, boolean allowBlocked, boolean useMovementCost) throws SlickException
	{
		return searchFor(startX, startY, null, null, null, -1, null, null, null, objectList, false, allowBlocked, useMovementCost);
	}
	
	/**
	 * Returns the first tile, in queue order, that passes the move checks and matches the one
	 * non-null target, or null once the reachable area is exhausted; a blocked target is never
	 * returned unless allowBlocked is set, and the corner rule applies even then.
	 */
	private OrderedPair searchFor(int startX, int startY, ArrayList<OrderedPair> orderedPairArray, byte[][] byteArray,
								int[][] intArray, int value, ArrayList<ResourceBase> resourceList, ResourceType resourceTile,
								ArrayList<MobBase> mobList, ArrayList<ObjectBase> objectList, boolean selectedOnly,
								boolean allowBlocked, boolean useMovementCost) throws SlickException
	{
		int checkX, checkY;
		int thisX, thisY;
		int movementCost;
		int nodeMValue;
		SearchNode checkNode;
		
		resetOldSearchNodes();
		
		// Mark target tiles for the list searches; only the first non-null list among mobs, pairs
		// and resources is marked, and their nodes join the resettable list so the next search
		// clears the marks.
		if(mobList != null) {
			for(MobBase m : mobList) {
				searchMap[m.getTileX()][m.getTileY()] = 1;
				resettableSearchNodes.add(searchNodes[m.getTileX()][m.getTileY()]);
			}
		}
		else if(orderedPairArray != null) {
			for(OrderedPair o : orderedPairArray) {
				searchMap[o.getX()][o.getY()] = 1;
				resettableSearchNodes.add(searchNodes[o.getX()][o.getY()]);
			}
		}
		else if(resourceList != null) {
			for(ResourceBase r : resourceList) {
				searchMap[r.getTileX()][r.getTileY()] = 1;
				resettableSearchNodes.add(searchNodes[r.getTileX()][r.getTileY()]);
			}
		}
		
		openSearchNodes.clear();
		baseSearchNode = searchNodes[startX][startY];
		openSearchNodes.add(searchNodes[startX][startY]);
		searchNodes[startX][startY].openNode(); 
		
		byte[][] selectionMap = null;
		
		// The selection map is fetched only for a selected-only tile search.
		if(selectedOnly) {
			selectionMap = workSelection.getSelectionMap();
		}
		
		while(openSearchNodes.size() > 0) {
			baseSearchNode = openSearchNodes.poll();
			thisX = baseSearchNode.getX();
			thisY = baseSearchNode.getY();
			for(int x = -1; x < 2; x++) {
				for(int y = -1; y < 2; y++) {
					
					checkX = thisX + x;
					checkY = thisY + y;
					
					if(checkX != startX && checkY != startY && x == 0 && y == 0) {
						continue;
					}
					
					// The upper bound follows the map size, keeping the index plus or minus one
					// below in bounds.
					if(checkX > (map.getMapWidth() - 2) || checkX < 2 || checkY > (map.getMapHeight() - 2) || checkY < 2) {
						continue;
					}
					
					// Reset before the closed check so stale closed flags from an earlier search
					// are not read.
					if(searchNodes[checkX][checkY].isResettable()) {
						searchNodes[checkX][checkY].resetNode();
					}
					
					if(searchNodes[checkX][checkY].isClosed()) {
						continue;
					}					
					
					resettableSearchNodes.add(searchNodes[checkX][checkY]);
					
					// Blocked tiles are skipped unless allowBlocked is set; the diagonal corner
					// check runs in both cases.
					if(allowBlocked || map.getBlockMap()[checkX][checkY] <= 0) {
						if((checkX > thisX && checkY > thisY && (map.getBlockMap()[checkX-1][checkY] > 0 || map.getBlockMap()[checkX][checkY-1] > 0)) ||
								(checkX < thisX && checkY < thisY && (map.getBlockMap()[checkX+1][checkY] > 0 || map.getBlockMap()[checkX][checkY+1] > 0)) ||
								(checkX > thisX && checkY < thisY && (map.getBlockMap()[checkX-1][checkY] > 0 || map.getBlockMap()[checkX][checkY+1] > 0)) ||
								(checkX < thisX && checkY > thisY && (map.getBlockMap()[checkX+1][checkY] > 0 || map.getBlockMap()[checkX][checkY-1] > 0))) {
							continue;
						}
					}
					else {
						continue;
					}
					
					checkNode = searchNodes[checkX][checkY];
					movementCost = 0;
					// Without useMovementCost every tile costs 10 straight, or 14 diagonally after
					// the 40% increase.
					nodeMValue = 10;
					
					if(useMovementCost) {
						nodeMValue = checkNode.getM();
					}
					
					if((checkX > thisX && checkY > thisY) || (checkX < thisX && checkY < thisY) ||
						(checkX > thisX && checkY < thisY) || (checkX < thisX && checkY > thisY)) {
						movementCost = (int) (nodeMValue + (nodeMValue * 0.4));
					}
					else {
						movementCost = nodeMValue;
					}
					
					// Targets are tested only when a tile is first reached; a tile that does not
					// match is opened and queued for further expansion.
					if(!checkNode.isOpen())	{
						checkNode.setG(baseSearchNode.getG() + movementCost);
						
						if(orderedPairArray != null && searchMap[checkX][checkY] == 1) {
							return OrderedPair.getOrderedPair(checkX, checkY);
						}
						else if(byteArray != null && byteArray[checkX][checkY] == value) {
							return OrderedPair.getOrderedPair(checkX, checkY);
						}
						else if(intArray != null && intArray[checkX][checkY] == value) {
							return OrderedPair.getOrderedPair(checkX, checkY);
						}
						else if(resourceList != null && searchMap[checkX][checkY] == 1) {
							// A listed resource tile counts only if the resource on the ground
							// there is unassigned; otherwise it is opened and the search goes on.
							if(resource.getResourceOnGround(checkX, checkY).isAssigned() == false) {
								return OrderedPair.getOrderedPair(checkX, checkY);
							}
						}
						else if(resourceTile != null && map.getTileResourceAtCoord(checkX, checkY) == resourceTile) { 
						//Check if selected
							if(selectedOnly) {
								// Selected means any selection type other than NONE, and the tile
								// must also have no HARVESTING or CLEARING assignment.
								if(selectionMap[checkX][checkY] != SelectionType.NONE.ordinal()) {
									//Check if assigned
									if(mob.isWorkAssigned(checkX, checkY, AssignmentType.HARVESTING) == false &&
										mob.isWorkAssigned(checkX, checkY, AssignmentType.CLEARING) == false) {
										return OrderedPair.getOrderedPair(checkX, checkY);
									}
								}
							}
							else {
								//Check if assigned
								if(mob.isWorkAssigned(checkX, checkY, AssignmentType.HARVESTING) == false &&
									mob.isWorkAssigned(checkX, checkY, AssignmentType.CLEARING) == false) {
									return OrderedPair.getOrderedPair(checkX, checkY);
								}
							}
						}
						else if(mobList != null && searchMap[checkX][checkY] == 1) {
							return OrderedPair.getOrderedPair(checkX, checkY);
						}
						else if(objectList != null && object.isObject(checkX, checkY)){
							// An object tile counts only if some listed object reports a building
							// at it.
							if(objectLoop(objectList, checkX, checkY)) {
								return OrderedPair.getOrderedPair(checkX, checkY);
							}
						}
						checkNode.openNode();
						openSearchNodes.add(checkNode);
					}
				}
			}
			// Closing after expansion keeps a later neighbour check from reopening this node
			// during the same search.
			baseSearchNode.closeNode();
		}
		return null;
	}
	
	/**
	 * Clears the target mark and flags each node touched by the last search, then empties the
	 * list; each search over search nodes calls this before marking new targets.
	 */
	private void resetOldSearchNodes() {
		for(SearchNode s : resettableSearchNodes) {
			searchMap[s.getX()][s.getY()] = 0;
			s.flagResettable();
		}
		resettableSearchNodes.clear();
	}
	
	/**
	 * Same lazy reset for path nodes, which carry no target marks.
	 */
	private void resetOldPathNodes() {
		for(PathNode p : resettablePathNodes) {
			p.flagResettable();
		}
		resettablePathNodes.clear();
	}
	
	/**
	 * Linear scan that returns the first mob whose tile is (x, y), or null when there is none.
	 */
	public MobBase mobFetch(ArrayList<MobBase> mobList, int x, int y) throws SlickException
	{
		for(int i = 0; i < mobList.size(); i++) {
			MobBase mob = mobList.get(i);
			if(mob.getTileX() == x && mob.getTileY() == y) {
				return mob;
			}
		}
		return null;
	}
	
	/**
	 * True when any listed object reports a building at (x, y); false for an empty list.
	 */
	private boolean objectLoop(ArrayList<ObjectBase> objectList, int x, int y) throws SlickException {
		for(ObjectBase o : objectList) {
			if(o.isBuildingAtLocation(x, y)) {
				return true;
			}
		}
		return false;
	}
}
