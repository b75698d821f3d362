/*
 * Builds a per-pixel grid of depth bytes from per-tile depth masks in the same way as the
 * collision grid. It stamps every layer's nonzero mask pixels at initModule, rebuilds a single
 * tile's block through updateDepthMap, and answers lookups through checkParticleDepth. When debug
 * is set, it also prepares one-pixel grey images for the depth values.
 */
package rpc.map;

import gnu.trove.map.hash.TIntObjectHashMap;

import org.newdawn.slick.Image;
import org.newdawn.slick.ImageBuffer;
import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.states.StateBase;
import rpc.utilities.ArrayFillUtil;

public class DepthModule extends ModuleBase{
	
	private int tileGlobalX;
	private int tileGlobalY;
	private byte[][] depthMap;
	/**
	 * One entry per depth value from 0 to 16.
	 */
	private ImageBuffer renderBuffer[] = new ImageBuffer[17];
	private Image render[] = new Image[17];
	private TIntObjectHashMap<byte[][]> depthMasks;
	private boolean debug = false;
	
	public DepthModule(){
		super();
	}
	
	@Override
	public void initModule(StateBase state) throws SlickException{
		super.initModule(state);
		// Depth value x gets grey level x * 10 in every channel, so depth 5 becomes (50, 50, 50)
		// and depth 16 becomes (160, 160, 160). FILTER_NEAREST keeps the colour flat when the
		// one-pixel image is scaled.
		if(debug){
			for(int x = 0;x<renderBuffer.length;x++){
				renderBuffer[x] = new ImageBuffer(1,1);
			}
			for(int x = 0;x<renderBuffer.length;x++){
				renderBuffer[x].setRGBA(0,0,x*10,x*10,x*10,255);
			}
			for(int x= 0;x<render.length;x++){
				render[x] = renderBuffer[x].getImage();
				render[x].setFilter(Image.FILTER_NEAREST);
			}
		}
		if(depthMap==null)
			depthMap = new byte[map.getMapFullWidth()][map.getMapFullHeight()];
		if(depthMasks==null)
			depthMasks = map.getMapTileLoader().getDepthTiles();
		buildMap();
	}
	
	@Override
	public void resetModule() throws SlickException{
		super.resetModule();
		tileGlobalX = 0;
		tileGlobalY = 0;
		ArrayFillUtil.fill(depthMap, (byte)0);
	}
	
	/**
	 * Generates the depthMap
	 */
	private void buildMap() throws SlickException{
		int[] tileID = new int[map.getMapLayers()];
		int mapWidth = map.getMapWidth();
		int mapHeight = map.getMapHeight();
		for(int x = 0; x<mapWidth;x++){
			for(int y = 0; y<mapHeight;y++){
				for(int l = 0;l<tileID.length;l++){
					tileID[l]=map.getTileId(x, y, l);
					if(tileID[l]!=0){
						builder(x,y,l,tileID[l]);
					}
				}
			}
		}
	}
	
	private void builder(int tX, int tY, int tL, int tileID) throws SlickException{
		if(!map.getMapTileLoader().isTileDepth(tileID))
			return;
		
		tileGlobalX = tX*map.getTileWidth();
		tileGlobalY = tY*map.getTileHeight();
		
		byte[][] depthArrayBuilder = depthMasks.get(tileID);
		for(int x=0;x<map.getTileWidth();x++){
			for(int y=0;y<map.getTileHeight();y++){
				int pixelX = tileGlobalX+x;
				int pixelY = tileGlobalY+y;
				// Zero is treated as transparent, so a lower layer's depth stays wherever a higher
				// layer's mask is 0.
				if(depthArrayBuilder[x][y]!=0){
					depthMap[pixelX][pixelY] = depthArrayBuilder[x][y];
				}
			}
		}
	}
	
	public void updateDepthMap(int x, int y) throws SlickException{
		int[] tileID = new int[map.getMapLayers()];
		// Clearing first is required, since builder never writes zeros and a removed tile's depth
		// would otherwise persist.
		resetDepth(x, y);
		for(int l = 0;l<tileID.length;l++){
			tileID[l]=map.getTileId(x, y, l);
			if(tileID[l]!=0){
				builder(x,y,l,tileID[l]);
			}
		}
	}
	
	private void resetDepth(int tX, int tY) throws SlickException{
		tileGlobalX = tX*map.getTileWidth();
		tileGlobalY = tY*map.getTileHeight();
		
		for(int x=0;x<map.getTileWidth();x++){
			for(int y=0;y<map.getTileHeight();y++){
				int pixelX = tileGlobalX+x;
				int pixelY = tileGlobalY+y;
				depthMap[pixelX][pixelY] = 0;
			}
		}
	}
	
	public byte checkParticleDepth(int objectX, int objectY){
		// Unlike the collision lookup, there is no bounds check, so the coordinates must be pixel
		// indices inside the full map.
		return depthMap[objectX][objectY];
	}
	
	public byte[][] getDepthMap(){
		return depthMap;
	}
}
