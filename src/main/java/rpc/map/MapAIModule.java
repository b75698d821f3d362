/*
 * Tracks map tiles whose tile id the tile loader reports as able to regrow or spread. It keeps
 * each tracked tile both in a list that update walks and in a per-tile grid for lookup by
 * position. Changes found by updateMapAI or requested through removeRegrowTile are queued in add
 * and remove lists, and those queues are applied only at the start of update, before the ticking
 * loops. This keeps the lists from changing while they are iterated, which would make an ArrayList
 * iterator throw.
 */
package rpc.map;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.states.StateBase;
import rpc.utilities.OrderedPair;

public class MapAIModule extends ModuleBase {
	
	/**
	 * Indexed [tileX][tileY]; null means no tracked tile at that position.
	 */
	private RegrowTile[][] regrowListMap;
	private SpreadTile[][] spreadListMap;
	private ArrayList<RegrowTile> regrowListArray = new ArrayList<RegrowTile>();
	private ArrayList<SpreadTile> spreadListArray = new ArrayList<SpreadTile>();
	private ArrayList<RegrowTile> regrowListAdd = new ArrayList<RegrowTile>();
	private ArrayList<SpreadTile> spreadListAdd = new ArrayList<SpreadTile>();
	private ArrayList<RegrowTile> regrowListRemove = new ArrayList<RegrowTile>();
	private ArrayList<SpreadTile> spreadListRemove = new ArrayList<SpreadTile>();
	private int mapWidth;
	private int mapHeight;
	private int mapLayers;
	
	public MapAIModule(){
		super();
	}
	
	@Override
	public void initModule(StateBase state) throws SlickException {
		super.initModule(state);
		// The sizes are cached here and zeroed by resetModule, so initModule must run again before
		// update or updateMapAI.
		mapWidth = map.getMapWidth();
		mapHeight = map.getMapHeight();
		mapLayers = map.getMapLayers();
		if(regrowListMap==null)
			regrowListMap = new RegrowTile[mapWidth][mapHeight];
		if(spreadListMap==null)
			spreadListMap = new SpreadTile[mapWidth][mapHeight];
		buildInitialMap();
		initLoad();
	}
	
	@Override
	public void resetModule() throws SlickException {
		super.resetModule();
		for(int x = 0;x<mapWidth;x++){
			for(int y = 0; y<mapHeight;y++){
				regrowListMap[x][y] = null;
				spreadListMap[x][y] = null;
			}
		}
		regrowListArray.clear();
		spreadListArray.clear();
		regrowListAdd.clear();
		spreadListAdd.clear();
		regrowListRemove.clear();
		spreadListRemove.clear();
		mapWidth = 0;
		mapHeight = 0;
		mapLayers = 0;
	}
	
	public Properties getEditorProperties(){
		Properties properties = new Properties();
		return properties;
	}
	
	public Properties getPlayProperties(){
		return getEditorProperties();
	}
	
	private void buildInitialMap() throws SlickException{
		for(int x = 0; x<mapWidth;x++){
			for(int y = 0; y<mapHeight;y++){
				for(int l = 0;l<mapLayers;l++){
					int tileID = map.getTileId(x, y, l);
					if(tileID!=0){
						// When several layers of one cell qualify, each layer adds its own object
						// to the list, but the grid keeps only the one from the highest layer.
						if(map.getMapTileLoader().canTileRegrow(tileID)!=null){
							RegrowTile regrowTile = new RegrowTile(OrderedPair.getOrderedPair(x, y),map.getMapTileLoader().canTileRegrow(tileID),map.getMapTileLoader().getRegrowRate(tileID));
							regrowListArray.add(regrowTile);
							regrowListMap[x][y] = regrowTile;
						}
						if(map.getMapTileLoader().canTileSpread(tileID)!=null){
							SpreadTile spreadTile = new SpreadTile(OrderedPair.getOrderedPair(x, y),map.getMapTileLoader().canTileSpread(tileID),l,map.getMapTileLoader().getSpreadRate(tileID));
							spreadListArray.add(spreadTile);
							spreadListMap[x][y] = spreadTile;
						}
					}
				}
			}
		}
	}
	
	public void update() throws SlickException{
		// Additions are applied before removals, so an entry queued both ways in one frame ends up
		// removed.
		for(SpreadTile s: spreadListAdd){
			spreadListArray.add(s);
			spreadListMap[s.getSpreadX()][s.getSpreadY()] = s;
		}
		for(RegrowTile r: regrowListAdd){
			regrowListArray.add(r);
			regrowListMap[r.getRegrowX()][r.getRegrowY()] = r;
		}
		for(SpreadTile s: spreadListRemove){
			spreadListArray.remove(s);
			spreadListMap[s.getSpreadX()][s.getSpreadY()] = null;
		}
		for(RegrowTile r: regrowListRemove){
			regrowListArray.remove(r);
			// The slot is cleared only if it still holds this object, because updateMapAI may
			// already have placed a replacement there. Spread removals clear their slot
			// unconditionally.
			if(regrowListMap[r.getRegrowX()][r.getRegrowY()]==r)
				regrowListMap[r.getRegrowX()][r.getRegrowY()] = null;
		}
		spreadListAdd.clear();
		regrowListAdd.clear();
		spreadListRemove.clear();
		regrowListRemove.clear();
		for(SpreadTile s: spreadListArray){
			s.update();
		}
		for(RegrowTile r: regrowListArray){
			r.update();
		}
	}
	
	public void updateMapAI(int checkX, int checkY){
		boolean spread = false;
		boolean regrow = false;
		int tileID;
		for(int l =0;l<mapLayers;l++){
			tileID = map.getTileId(checkX, checkY, l);
			if(tileID!=0){
				if(map.getMapTileLoader().canTileRegrow(tileID)!=null){
					// A replacement is created if the current entry is already queued for removal.
					// The new object goes into the grid at once but joins regrowListArray only on
					// the next update.
					if(regrowListMap[checkX][checkY]==null||regrowListRemove.contains(regrowListMap[checkX][checkY])){
						RegrowTile regrowTile = new RegrowTile(OrderedPair.getOrderedPair(checkX, checkY),map.getMapTileLoader().canTileRegrow(tileID),map.getMapTileLoader().getRegrowRate(tileID));
						regrowListAdd.add(regrowTile);
						regrowListMap[checkX][checkY] = regrowTile;
					}
					regrow = true;
				}
				if(map.getMapTileLoader().canTileSpread(tileID)!=null){
					if(spreadListMap[checkX][checkY]==null){
						SpreadTile spreadTile = new SpreadTile(OrderedPair.getOrderedPair(checkX, checkY),map.getMapTileLoader().canTileSpread(tileID),l,map.getMapTileLoader().getSpreadRate(tileID));
						spreadListAdd.add(spreadTile);
						spreadListMap[checkX][checkY] = spreadTile;
					}
					spread = true;
				}
			}
		}
		// If no layer of the cell still qualifies, the existing entry is queued for removal; the
		// grid slot is cleared later, in update.
		if(!regrow&&regrowListMap[checkX][checkY]!=null){
			regrowListRemove.add(regrowListMap[checkX][checkY]);
		}
		if(!spread&&spreadListMap[checkX][checkY]!=null){
			spreadListRemove.add(spreadListMap[checkX][checkY]);
		}
	}
	
	public void removeRegrowTile(RegrowTile regrowTile){
		// Only queues the tile; it leaves the list and grid during the next update.
		regrowListRemove.add(regrowTile);
	}
	
	public ArrayList<RegrowTile> getRegrowArray(){
		return regrowListArray;
	}
	public ArrayList<SpreadTile> getSpreadArray(){
		return spreadListArray;
	}
	public RegrowTile[][] getRegrowMap(){
		return regrowListMap;
	}
	public SpreadTile[][] getSpreadMap(){
		return spreadListMap;
	}
}
