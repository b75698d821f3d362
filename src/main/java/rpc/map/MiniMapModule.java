package rpc.map;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.ImageBuffer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.ModuleBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceBase;
import rpc.states.StateBase;
import rpc.utilities.ArrayFillUtil;
import rpc.utilities.Utilities;

/**Generates a minimap for the map and displays it as the map is explored*/
public class MiniMapModule extends ModuleBase{

	/**flags of tiles that need a color update*/
	private byte [][] refreshMap;

	/**ImageBuffer of the map bottom layers*/
	private ImageBuffer miniMapBufferBottom;

	/**ImageBuffer of the map top layers*/
	private ImageBuffer miniMapBufferTop;

	/**this images hold the final image data for the bottom of draw*/
	private Image miniMapBottom;

	/**this image holds the final image data for the top of the map to draw*/
	private Image miniMapTop;

	/**this image holds the merged bottom and top image data of the map*/
	private Image miniMapFull;

	/**width, height and layer count of the map*/
	private int mapHeight, mapWidth,  mapLayers;

	/**time elapsed before updating minimap*/
	private int mapRefresh = 11;

	/**SpriteSheet of edges of minimap to denote current screen location*/
	private SpriteSheet selectionEdges;

	/**SpriteSheet of dots to draw on minimap*/
	private SpriteSheet miniMapDots;

	/**dot for villager and nomad units*/
	private Image villagerDot;

	/**dot for resource items*/
	private Image resourceDot;

	/**dot for enemy units*/
	private Image monsterDot;

	/**top left selection edge of the minimap to denote screen location*/
	private Image selectionTopLeft;

	/**top right selection edge of the minimap to denote screen location*/
	private Image selectionTopRight;

	/**bottom left selection edge of the minimap to denote screen location*/
	private Image selectionBottomLeft;

	/**bottom right selection edge of the minimap to denote screen location*/
	private Image selectionBottomRight;

	/**holds the determined color of a grid location*/
	private Color color;

	/**
	 * loads content for the minimap
	 */
	public void initModule (StateBase state) throws SlickException{
		// The base init runs first so the map reference used by buildMap is available before the
		// minimap is sized and coloured.
		super.initModule(state);
		// Rebuilds the buffers from the current map, so a new map size is picked up each time the
		// module is initialised.
		buildMap();

		// minimap objects
		if (miniMapDots == null){
			miniMapDots = new SpriteSheet("res/GUI/miniMapDots.png", 3, 3);
			monsterDot = miniMapDots.getSprite(2, 0);
			resourceDot = miniMapDots.getSprite(1, 0);
			villagerDot = miniMapDots.getSprite(0, 0);
		}

		// view screen edges
		if (selectionEdges == null) {
			selectionEdges = new SpriteSheet("res/GUI/miniMapScreenEdges.png", 8,8);
			selectionTopRight = selectionEdges.getSprite(1, 0);
			selectionTopLeft = selectionEdges.getSprite(0,0);
			selectionBottomRight = selectionEdges.getSprite(1,1);
			selectionBottomLeft = selectionEdges.getSprite(0,1);
		}
	}

	 /**
     * prepares Module for a new game
     */
	public void resetModule () throws SlickException {
		super.resetModule();
		// Clears the flags before the map fields are zeroed, so the array still has the dimensions
		// it was built with.
		ArrayFillUtil.fill(refreshMap, (byte) 0);
		miniMapBufferBottom = null;
		miniMapBufferTop = null;
		miniMapBottom = null;
		miniMapTop = null;
		miniMapFull = null;
		mapHeight = 0;
		mapWidth = 0;
		mapLayers = 0;
		// Starting above 10 means update does not rebuild until a tile is flagged and resets the
		// counter to 0.
		mapRefresh = 11;
	}

	/**
	 * gets the full minimap image data with resource and mob dots
	 * @return image data of the minimap preview
	 */
	public Image getMiniMapDataPreview() throws SlickException{
		// Builds a fresh image sized to the map, one pixel per tile, so the caller gets its own
		// copy with dots drawn over the shared minimap.
		Image miniMapPreviewOut = new Image(mapWidth, mapHeight);
		Graphics mapMerge = miniMapPreviewOut.getGraphics();
		mapMerge.drawImage(getMiniMapData(), 0,0);

		// add resources
		if (resource != null){
			ArrayList<ResourceBase> resourcesOnGround = resource.getResourcesOnGround();
			for (int i = 0; i<resourcesOnGround.size(); i++){
				// Dots are 3x3, so subtracting 1 centres the dot on the tile's pixel. For example,
				// tile 10 draws its dot at pixels 9 to 11.
				float tileX = resourcesOnGround.get(i).getTileX() - 1;
				float tileY = resourcesOnGround.get(i).getTileY() - 1;
				mapMerge.drawImage(resourceDot, tileX, tileY);
			}
    	}
		// add mobs
		if (mob != null){
			ArrayList<MobBase> mobArray = mob.getMobArray();
	        for (MobBase m : mobArray){
	        	float mobX = m.getTileX() - 1;
	        	float mobY = m.getTileY() - 1;
	        	// Dead mobs keep their place in the array but get no dot; groups other than these
	        	// three also get none.
	        	if (!m.isDead()){
	        		if (m.getMobGroup() == MobBase.MobGroup.MONSTER){
	        			mapMerge.drawImage(monsterDot, mobX, mobY);
	        		}
	        		else if (m.getMobGroup() == MobBase.MobGroup.VILLAGER || m.getMobGroup() == MobBase.MobGroup.NOMAD){
	        			mapMerge.drawImage(villagerDot, mobX, mobY);
	        		}
	    		}
	        }
        }

		mapMerge.flush();
		return miniMapPreviewOut;
	}

	/**Generates image of minimap data, does not add any added dots or tile edges
	 * @return Image of minimap
	 * @throws SlickException */
	public Image getMiniMapData() throws SlickException{
		// Regenerates both layer images from the buffers so the merged image reflects any pixels
		// set since the last build.
		miniMapBottom = miniMapBufferBottom.getImage(9728);
		miniMapTop = miniMapBufferTop.getImage(9728);

		Graphics mapMerge = miniMapFull.getGraphics();
		// Bottom is drawn before top so that topography pixels cover the terrain beneath them.
		mapMerge.drawImage(miniMapBottom, 0,0);
		mapMerge.drawImage(miniMapTop, 0,0);
		mapMerge.flush();
		return miniMapFull;
	}

	/**
	 * draws the minimap
	 * @param x minimap X coordinate
	 * @param y minimap Y coordinate
	 */
	public void render(float x, float y, boolean hideTopography){
		miniMapBottom.draw(x, y);

		// The top buffer holds only topography and unroaded upper layers, so hiding it leaves the
		// base terrain visible.
		if (!hideTopography){
			miniMapTop.draw(x, y);
		}

		// All dots come from one sheet, so they are drawn embedded between startUse and endUse.
		// Nothing else may be drawn until endUse is called.
		miniMapDots.startUse();
		// resources
        if (resource != null){
        	ArrayList<ResourceBase> resourcesOnGround = resource.getResourcesOnGround();
        	for (int i = 0; i<resourcesOnGround.size(); i++){
        		float tileX = x + resourcesOnGround.get(i).getTileX() - 1;
	        	float tileY = y + resourcesOnGround.get(i).getTileY() - 1;
	        	resourceDot.drawEmbedded(tileX, tileY, resourceDot.getWidth(), resourceDot.getHeight());
            }
        }

        // mobs
        if (mob != null){
        	ArrayList<MobBase> mobArray = mob.getMobArray();
	        for (MobBase e : mobArray){
	        	float mobX = x + e.getTileX() - 1;
	        	float mobY = y + e.getTileY() - 1;
	        	if (!e.isDead()){
	        		if (e.getMobGroup() == MobBase.MobGroup.MONSTER){
	        			monsterDot.drawEmbedded(mobX, mobY, monsterDot.getWidth(), monsterDot.getHeight());
	        		}
	        		else if (e.getMobGroup() == MobBase.MobGroup.VILLAGER || e.getMobGroup() == MobBase.MobGroup.NOMAD){
	        			villagerDot.drawEmbedded(mobX, mobY, villagerDot.getWidth(), villagerDot.getHeight());
	        		}
	    		}
	        }
        }

        miniMapDots.endUse();

        // selection grid
        selectionTopLeft.draw(x+map.getMapRenderTileTopLeftX(), y+map.getMapRenderTileTopLeftY());
        // Right and bottom corners are shifted back by the sprite size so every corner sits inside
        // the visible tile rectangle.
        selectionTopRight.draw(x+map.getMapRenderTileTopRightX()-selectionTopRight.getWidth(), y+map.getMapRenderTileTopRightY());
        selectionBottomLeft.draw(x+map.getMapRenderTileBottomLeftX(), y+map.getMapRenderTileBottomLeftY()-selectionBottomLeft.getHeight());
        selectionBottomRight.draw(x+map.getMapRenderTileBottomRightX()-selectionBottomRight.getWidth(), y+map.getMapRenderTileBottomRightY()-selectionBottomRight.getHeight());
	}

	public void update() throws SlickException{
		// update minimap
		mapRefresh++;
		// flagForUpdate resets the counter to 0, so the rebuild happens once, ten updates after
		// the last flagged change. Later changes restart the wait.
		if (mapRefresh == 10){
			updateMap();
			miniMapBottom.destroy();
			miniMapTop.destroy();
			miniMapFull.destroy();
			buildMap();
		}
	}

	/**
	 * builds the minimap
	 */
	private void buildMap() throws SlickException{
		// grid record
		mapHeight = map.getMapHeight();
		mapWidth = map.getMapWidth();
		mapLayers = map.getMapLayers();
		// Allocates new flag and pixel buffers at the current map size; any pending flags are
		// dropped because every tile is recoloured.
		refreshMap = new byte[mapWidth][mapHeight] ;

		miniMapBufferBottom = new ImageBuffer(mapWidth, mapHeight);
		miniMapBufferTop = new ImageBuffer(mapWidth, mapHeight);

		miniMapFull = new Image(mapWidth, mapHeight);

		for (int x = 0; x < mapWidth; x++){
			for (int y = 0; y < mapHeight; y++){
				// add color
				setColor(x,y);
			}
		}

		// Images are taken only after every pixel is set, because the buffer data is read at
		// creation.
		miniMapBottom = miniMapBufferBottom.getImage(9728);
		miniMapTop = miniMapBufferTop.getImage(9728);
	}

	/**
	 * updates the minimap
	 */
	private void updateMap() throws SlickException{
		// Frees the previous textures before replacing them, since each update creates new images.
		miniMapBottom.destroy();
		miniMapTop.destroy();
		miniMapFull.destroy();
		miniMapFull = new Image(mapWidth, mapHeight);

		for (int x = 0; x < mapWidth; x++){
			for (int y = 0; y < mapHeight; y++){
				// Only flagged tiles are recoloured here.
				if (refreshMap[x][y] != 0){
					// add color
					setColor(x,y);
				}
			}
		}

		miniMapBottom = miniMapBufferBottom.getImage(9728);
		miniMapTop = miniMapBufferTop.getImage(9728);
		// Clears every flag once the changed tiles are coloured.
		refreshMap = new byte [mapWidth][mapHeight];
	}

	/**
	 * determines the correct color for the minimap based upon tiled data
	 * @param x tile to check X coordinate
	 * @param y tile to check Y coordinate
	 */
	private void setColor(int x, int y){
		// assign map data, clear topographical data
		miniMapBufferBottom.setRGBA(x, y, 0, 0, 0, 0);
		// Both pixels are cleared first so a tile with no tiles on any layer ends up transparent.
		// Otherwise it would keep an old colour.
		miniMapBufferTop.setRGBA(x, y, 0, 0, 0, 0);
		// Layers are scanned from top to bottom, and the first non-empty tile decides the colour
		// and returns.
		for (int l = mapLayers-1; l >= 0; l--){
			// get terrain
			int tileID = map.getTileId(x, y, l);
			if (tileID != 0){
				// randomized per tile, not per tile set layer
				int randomColor = Utilities.randomInt(15);

				// grab colors
				color = map.getMapTileLoader().getTileMiniMapColor(tileID);
				int redCheck = color.getRed()+randomColor;
				// Clamps the channel to the 0-255 range. For example, 250 + 10 = 260 is stored as
				// 255.
				int red = redCheck > 255 ? 255 : redCheck;

				int greenCheck = color.getGreen()+randomColor;
				int green = greenCheck > 255 ? 255:greenCheck;

				int blueCheck = color.getBlue()+randomColor;
				int blue = blueCheck > 255 ? 255:blueCheck;

				// check for road tile
				int roadTile = map.getTileId(x, y, map.getLayerRoads());

				// Tiles on the road layer or below go to the bottom buffer, so they show even when
				// topography is hidden.
				if (l <= map.getLayerRoads()){
					// draw base if low layer or roads are on top
					miniMapBufferBottom.setRGBA(x, y, red, green, blue, 255);
					return;
				}

				// An upper-layer tile with a road under it is skipped, so the scan goes down to
				// the road layer.
				if (l >= map.getLayerRoads() && roadTile == 0){
					// topographical based

					// check for topographical elements
					int tileSetThis = map.getMapTileLoader().getTileSetGID(tileID);
					// on topography layers
					if ((l == map.getLayerTopographyBottom() || l == (map.getLayerTopographyTop())) &&
						map.getBlockMap()[x][y] > 0 &&
						(map.getMapTileLoader().getTileSetGID(map.getTileId(x+1, y, l)) != tileSetThis ||
						map.getMapTileLoader().getTileSetGID(map.getTileId(x-1, y, l)) != tileSetThis ||
						map.getMapTileLoader().getTileSetGID(map.getTileId(x, y+1, l)) != tileSetThis ||
						map.getMapTileLoader().getTileSetGID(map.getTileId(x, y-1, l)) != tileSetThis)){
						// topographical feature found
						// set top top layer color

						if (l == (map.getLayerTopographyTop()) ){
							// Edges on the top topography layer are scaled to 60%; for example,
							// red 200 becomes 120. Edges on the bottom layer are halved.
							miniMapBufferTop.setRGBA(x, y, (int) (red * .6) , (int) (green*.6), (int)(blue*.6), 255);
							return;
						}
						miniMapBufferTop.setRGBA(x, y, red/2, green/2, blue/2, 255);
						return;
					}

					// No feature found
					miniMapBufferTop.setRGBA(x, y, red, green, blue, 255);
					return;
				}
			}
		}
	}

	/**
	 * flags a tile as changed
	 * @param tileX tile to flag X coordinate
	 * @param tileY tile to flag Y coordinate
	 */
	public void flagForUpdate(int tileX, int tileY){
		// Coordinates must lie inside the array built by the last buildMap.
		refreshMap[tileX][tileY] = 1;
		mapRefresh = 0;
	}
}
