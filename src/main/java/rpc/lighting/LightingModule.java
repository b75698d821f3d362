/*
 * Builds and draws a per-tile light overlay for the game map. It blends a tint set by time of day
 * and weather with point lights from tiles, the mouse, mobs, missiles and timed effects.
 * initModule must run before update or render, because it sizes the grids from the map, builds the
 * static tile lights and creates the mouse light that update reads. Each update sums every light's
 * byte map into lightValueMapNew, then moves lightValueMap one unit per tile toward it, while the
 * ambient alpha and tint creep toward the targets chosen by setLightLevel. render composites
 * lightValueMap and the current tint using OpenGL blend modes.
 */
package rpc.lighting;

import java.util.ArrayList;
import java.util.Arrays;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

import rpc.ImageLoader;
import rpc.ModuleBase;
import rpc.TimeModule;
import rpc.font.FontModule;
import rpc.mobs.MobBase;
import rpc.objects.towers.missiles.MissileBase;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.ArrayFillUtil;

public class LightingModule extends ModuleBase {

	/**
	 * Number of alpha steps in colorRange; tile values from 75 up are drawn with the last entry,
	 * index 74.
	 */
	private static final int colorRangeAmount = 75;
	
	/**
	 * Black colour whose alpha sets the base brightness in render; adjustLightLevel rebuilds it
	 * from lightAlpha on each update.
	 */
	private Color lightLevel;
	/**
	 * lightColorCurrent is the tint that gets drawn; it moves 0.001 per channel per update toward
	 * lightColorSet, the target picked from time of day and weather.
	 */
	private Color lightColorCurrent;
	private Color lightColorSet;
	private Image light;
	private Image coloredLight;
	/**
	 * lightAlpha is the current ambient alpha on a 0-255 scale; it moves 0.1 per update toward
	 * lightAdjust, the target.
	 */
	private float lightAlpha;
	private float lightAdjust;
	
	/**
	 * Static lights taken from map tiles, indexed by tile; null where a tile gives no light.
	 */
	private Light[][] lightArray;
	private Light mouseLight;
	private ArrayList<Light> shortTermLights = new ArrayList<Light>(); 
	/**
	 * lightValueMap holds the brightness drawn for each tile; lightValueMapNew is rebuilt every
	 * update as the sum of all light contributions, and lightValueMap only steps toward it.
	 */
	private int[][] lightValueMap;
	private int[][] lightValueMapNew;
	/**
	 * White colours of rising alpha, indexed by a tile's light value.
	 */
	private Color[] colorRange;
	
	//Lighting pathfinding nodes
	private int mapWidth;
	private int mapHeight;
	private int mapLayers;
	/**
	 * Nodes kept for resetOldLightNodes, which flags them and then empties the list.
	 */
	private ArrayList<LightNode> resettableLightNodes = new ArrayList<LightNode>();
	private LightNode[][] lightNodes;
	
	
	private boolean debug = false;
	
	@Override
	public void initModule(StateBase state) throws SlickException
	{
		super.initModule(state);
		
		// Images are loaded once; later inits reuse them.
		if(light==null) light = ImageLoader.getImage("res/lightSources/light.png");
		if(coloredLight==null) coloredLight = ImageLoader.getImage("res/lightSources/coloredLight.png");
		
		mapWidth = map.getMapWidth();
		mapHeight = map.getMapHeight();
		mapLayers = map.getMapLayers();
		
		lightNodes = new LightNode[this.mapWidth][this.mapHeight];
		for(int x=0; x<lightNodes.length; x++)
		{
			for(int y=0; y<lightNodes[x].length; y++)
			{
				lightNodes[x][y] = new LightNode(x,y);
			}
		}
		
		//Build initial map
		buildInitialMap();
		
		
		if(colorRange==null)
		{
			colorRange = new Color[colorRangeAmount];
			
			// The first assignment in each pass is always replaced by one of the branches, and
			// with 75 entries only the first two branches apply: index 25 gets alpha 0.5, index 50
			// gets 1.0 and index 60 gets 1.8.
			for(int x=0; x<colorRange.length; x++)
			{
				colorRange[x] = new Color(1.0f, 1.0f, 1.0f, x * 0.005f);
				
				if(x<=50)
				{
					colorRange[x] = new Color(1.0f, 1.0f, 1.0f, x * 0.02f);
				}
				else if(x<=100)
				{
					colorRange[x] = new Color(1.0f, 1.0f, 1.0f, x * 0.03f);
				}
				else if(x<=200)
				{
					colorRange[x] = new Color(1.0f, 1.0f, 1.0f, x * 0.04f);
				}
			}
		}
		
		// Starts the ambient alpha at the value that setLightLevel picks as the target for this
		// time of day, before any weather change.
		if(time.getTimeOfDay() == TimeModule.TimeOfDay.NIGHT)
		{
			lightAlpha = 90;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.DAWN)
		{
			lightAlpha = 160;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.MORNING)
		{
			lightAlpha = 220;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.MIDDAY)
		{
			lightAlpha = 255;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.EVENING)
		{
			lightAlpha = 200;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.DUSK)
		{
			lightAlpha = 160;
		}
		
		lightLevel = new Color(0.0f,0.0f,0.0f,lightAlpha);
		
		
		lightColorCurrent = new Color(0,0,0,255);
		lightColorSet = new Color(0,0,0,255);
		
		// These calls set lightLevel and the tint straight to their targets; lightAlpha keeps the
		// value above, so if rain lowers the target, adjustLightLevel still fades from that value
		// on later updates.
		setLightLevel();
		
		forceLightAndColorLevels();
	}
	
	@Override
	public void resetModule() throws SlickException
	{
		super.resetModule();
		
		lightAlpha = 0;
		lightAdjust = 0;
		
		// lightArray is nulled so that buildInitialMap allocates a new one; the value maps are
		// only zeroed and keep their size, because buildInitialMap allocates them only when they
		// are null.
		lightArray = null;
		
		lightColorCurrent = new Color(0,0,0,255);
		lightColorSet = new Color(0,0,0,255);
		
		// update reads mouseLight, so it must not run until initModule has rebuilt the mouse light
		// through buildInitialMap.
		mouseLight = null;
		shortTermLights.clear();
		
		ArrayFillUtil.fill(lightValueMap, 0);
		ArrayFillUtil.fill(lightValueMapNew, 0);
		
		mapWidth = 0;
		mapHeight = 0;
		mapLayers = 0;
		
		// The nodes are flagged here, not replaced; initModule allocates a new grid.
		for(int x=0; x<lightNodes.length; x++)
		{
			for(int y=0; y<lightNodes[x].length; y++)
			{
				lightNodes[x][y].flagResettable();
			}
		}
	}
	
	public void render(Graphics g) throws SlickException
	{
		int displayWidth = ScaleControl.getWorldWidth();
		int displayHeight = ScaleControl.getWorldHeight();
		// Pads the visible tile range by four tiles on each side, because each light sprite
		// overhangs its tile.
		int startX = map.getMapRenderTileTopLeftX() - 4;
		int startY = map.getMapRenderTileTopLeftY() - 4;
		int endX = map.getMapRenderTileBottomRightX() + 4;
		int endY = map.getMapRenderTileBottomRightY() + 4;
		float mapX = map.getMapX();
		float mapY = map.getMapY();
		
		/* Build a Light map */
		GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
		g.setColor(lightColorCurrent);
		g.fillRect(0, 0, displayWidth + 16, displayHeight + 16);
				
				
		GL11.glBlendFunc(GL11.GL_ONE,GL11.GL_ONE_MINUS_SRC_COLOR);
		g.setColor(lightColorCurrent.darker(0.7f));
		g.fillRect(0, 0, displayWidth + 16, displayHeight + 16);
		
		//RESET ALPHA MAP
		g.clearAlphaMap();
				
		//SET THE NEW LIGHT LEVEL
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE);
		g.setColor(lightLevel);
		g.fillRect(0, 0, displayWidth + 16, displayHeight + 16);
				
				
		// startUse and drawEmbedded batch all sprites into a single pass, and endUse must come
		// before any other drawing.
		light.startUse();
		
		for(int x=startX; x < endX; x++)
		{
			for(int y=startY; y < endY; y++)
			{
				// Skips the tiles of the padded range that lie off the map.
				if(x>=0 && x<=mapWidth-1 && y>=0 && y<=mapHeight-1)
				{
					if(lightValueMap[x][y] > 0) //LIT TILES
					{
						if(lightValueMap[x][y] >= colorRangeAmount)
						{
							// The quad starts one tile up and left of the tile and ends 32 pixels
							// past its origin; its alpha comes from colorRange, so a tile value of
							// 25 adds 0.5 to the mask.
							light.drawEmbedded((x*map.getTileWidth())+mapX-map.getTileWidth(), (y*map.getTileHeight())+mapY-map.getTileHeight(),
									(x*map.getTileWidth())+mapX+32.0f, (y*map.getTileWidth())+mapY+32.0f,
									0,0,light.getWidth(),light.getHeight(), colorRange[colorRangeAmount-1]);
						}
						else
						{
							light.drawEmbedded((x*map.getTileWidth())+mapX-map.getTileWidth(), (y*map.getTileHeight())+mapY-map.getTileHeight(),
									(x*map.getTileWidth())+mapX+32.0f, (y*map.getTileWidth())+mapY+32.0f,
									0,0,light.getWidth(),light.getHeight(), colorRange[lightValueMap[x][y]]);
						}
					}
				}	
			}
		}
		light.endUse();
				
		// With ONE, DST_ALPHA the black source adds nothing, so each pixel keeps its colour
		// multiplied by the accumulated alpha, and areas that got no light stay dark.
		GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_DST_ALPHA);
		g.setColor(Color.black);
		g.fillRect(0, 0, displayWidth + 16, displayHeight + 16);
		// Restores normal blending for the drawing that follows.
		g.setDrawMode(Graphics.MODE_NORMAL);
		
		
		if(debug)
		{
			for(int x=0; x<mapWidth; x++)
			{
				for(int y=0; y<mapHeight; y++)
				{
					// The debug overlay prints each nonzero tile value, placing tiles 8 pixels
					// apart and keeping a 10-pixel margin around the screen.
					if(((x*8)+mapX) > -10 && ((x*8)+mapX) < displayWidth+10 && ((y*8)+mapY) > -10 && ((y*8)+mapY) < displayHeight+10)
					{
						if(lightValueMap[x][y] != 0)
						{
							font.drawString((x*8)+1+mapX, (y*8)+1+mapY, ""+lightValueMap[x][y], FontModule.FontType.BODY, 1);
						}
					}
				}
			}
		}
	}

	
	public void update() throws SlickException
	{
		// Targets are recomputed first so the fades that follow chase the current time and
		// weather.
		setLightLevel();
		adjustLightLevel();
		adjustLightColor();

		for(int i=0; i<lightValueMapNew.length; i++)
		{
			Arrays.fill(lightValueMapNew[i], 0);
		}

		for(int x=0; x<mapWidth-1; x++)
		{
			for(int y=0; y<mapHeight-1; y++)
			{
				Light l = lightArray[x][y];

				if(l!=null)
				{
					byte[][] lightMap = l.getLightMap();

					for(int x1=0; x1<lightMap.length; x1++)
					{
						for(int y1=0; y1<lightMap[x1].length; y1++)
						{
							// Each light map is centred on its light: with a map 21 wide and a
							// light at X 30, index 0 lands on tile 20 and index 10 lands on tile
							// 30.
							int lightAddX = x1 + (l.getLightX() - (lightMap.length/2));
							int lightAddY = y1 + (l.getLightY() - (lightMap[x1].length/2));

							// Contributions that fall on columns or rows 0 and 1, or past the map
							// edge, are dropped.
							if(lightAddX<mapWidth && lightAddX>=2 && lightAddY<mapHeight && lightAddY>=2) //stay inside the light value map
							{
								lightValueMapNew[lightAddX][lightAddY] += lightMap[x1][y1];
							}
						}
					}
				}
			}
		}

		/*ADD MOUSE LIGHT*/
		byte[][] l = mouseLight.getLightMap();

		// The mouse light is summed at the tile set on the previous update; it is moved only after
		// all sums are done.
		for(int x1=0; x1<l.length; x1++)
		{
			for(int y1=0; y1<l[x1].length; y1++)
			{
				int lightAddX = x1 + (mouseLight.getLightX() - (l.length/2));
				int lightAddY = y1 + (mouseLight.getLightY() - (l[x1].length/2));

				if(lightAddX<mapWidth && lightAddX>=2 && lightAddY<mapHeight && lightAddY>=2) //stay inside the light value map
				{
					lightValueMapNew[lightAddX][lightAddY] += l[x1][y1];
				}
			}
		}

		/*ADD MOB LIGHTS*/
		for(MobBase m: mob.getMobArray())
		{
			// Mobs and missiles whose light is null add nothing.
			Light ml = m.getLight();

			if(ml!=null)
			{
				byte[][] mlArray = ml.getLightMap();

				for(int x1=0; x1<mlArray.length; x1++)
				{
					for(int y1=0; y1<mlArray[x1].length; y1++)
					{
						int lightAddX = x1 + (ml.getLightX() - (mlArray.length/2));
						int lightAddY = y1 + (ml.getLightY() - (mlArray[x1].length/2));

						if(lightAddX<mapWidth && lightAddX>=2 && lightAddY<mapHeight && lightAddY>=2) //stay inside the light value map
						{
							lightValueMapNew[lightAddX][lightAddY] += mlArray[x1][y1];
						}
					}
				}
			}
		}

		/*ADD MISSILE LIGHTS*/

		for(MissileBase m: missile.getMissileArray())
		{
			Light ml = m.getLight();

			if(ml!=null)
			{
				byte[][] mlArray = ml.getLightMap();

				for(int x1=0; x1<mlArray.length; x1++)
				{
					for(int y1=0; y1<mlArray[x1].length; y1++)
					{
						int lightAddX = x1 + (ml.getLightX() - (mlArray.length/2));
						int lightAddY = y1 + (ml.getLightY() - (mlArray[x1].length/2));

						if(lightAddX<mapWidth && lightAddX>=2 && lightAddY<mapHeight && lightAddY>=2) //stay inside the light value map
						{
							lightValueMapNew[lightAddX][lightAddY] += mlArray[x1][y1];
						}
					}
				}
			}
		}


		//Update Short Term Lights and add to Light Value Map-
		for(Light m: shortTermLights)
		{
			// Each timed light adds its contribution before update is called on it, so it is
			// counted at least once after it is added.
			Light ml = m;
			byte[][] mlArray = ml.getLightMap();

			for(int x1=0; x1<mlArray.length; x1++)
			{
				for(int y1=0; y1<mlArray[x1].length; y1++)
				{
					int lightAddX = x1 + (ml.getLightX() - (mlArray.length/2));
					int lightAddY = y1 + (ml.getLightY() - (mlArray[x1].length/2));

					if(lightAddX<mapWidth && lightAddX>=2 && lightAddY<mapHeight && lightAddY>=2) //stay inside the light value map
					{
						lightValueMapNew[lightAddX][lightAddY] += mlArray[x1][y1];
					}
				}
			}

			m.update();
		}

		// Expired lights are collected first and removed after the loop, because removing items
		// from shortTermLights while iterating over it would throw
		// ConcurrentModificationException.
		ArrayList<Light> shortTermLightsRemove = new ArrayList<Light>();
		
		for(Light m: shortTermLights)
		{
			if(m.getLightDuration()<=0)
			{
				shortTermLightsRemove.add(m);
			}
		}

		shortTermLights.removeAll(shortTermLightsRemove);


		/*MOVE MOUSE LIGHT*/
		mouseLight.setLightX(currentState.getMouseTileX());
		// Together with the X setter, this moves the mouse light for the next update's sum.
		mouseLight.setLightY(currentState.getMouseTileY());
		

		//update Map
		for(int x=0; x<mapWidth; x++)
		{
			for(int y=0; y<mapHeight; y++)
			{
				// Each tile moves one unit per update toward its new sum, so a tile going from 0
				// to 20 takes 20 updates and lights fade in and out.
				if(lightValueMap[x][y]<lightValueMapNew[x][y])
				{
					lightValueMap[x][y]++;
				}
				else if(lightValueMap[x][y]>lightValueMapNew[x][y])
				{
					lightValueMap[x][y]--;
				}
			}
		}


		if(debug)
		{
			// In debug mode the static lights are rebuilt on every update and lightAlpha is set to
			// 150; adjustLightLevel resumes its fade from that value.
			buildInitialMap();
			lightAlpha = 150;
		}

	}
	
	private void setLightLevel()
	{
		if(time.getTimeOfDay() == TimeModule.TimeOfDay.NIGHT)
		{
			lightColorSet = new Color(0.0f, 0.0f, 0.5f, 1.0f);
			lightAdjust = 90;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.DAWN)
		{
			lightColorSet = new Color(0.5f, 0.25f, 0.0f, 1.0f);
			lightAdjust = 160;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.MORNING)
		{
			lightColorSet = new Color(0.15f, 0.05f, 0.0f, 1.0f);
			lightAdjust = 220;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.MIDDAY)
		{
			lightColorSet = new Color(0.0f, 0.0f, 0.0f, 1.0f);
			lightAdjust = 255;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.EVENING)
		{
			lightColorSet = new Color(0.25f, 0.15f, 0.0f, 1.0f);
			lightAdjust = 200;
		}
		else if(time.getTimeOfDay() == TimeModule.TimeOfDay.DUSK)
		{
			lightColorSet = new Color(.5f, .2f, .0f, 1.0f);
			lightAdjust = 160;
		}
		
		
		// Worked example: at dawn with rain, the target becomes 110 and the tint becomes 0.25,
		// 0.125, 0.5.
		if(weather.isRaining())
		{
			lightAdjust -= 50;
			lightColorSet.r /= 2;
			lightColorSet.g /= 2;
			lightColorSet.b += 0.5f;
			
		}
		
		// Each temperature test is separate, so a temperature that passes both cold tests adds 0.4
		// to blue, and one that passes both hot tests adds 0.2 to red.
		if(weather.getCurrentTemp()<=weather.getColdPoint())
		{
			lightColorSet.b += 0.2f;
		}
		if(weather.getCurrentTemp()<=weather.getFreezePoint())
		{
			lightColorSet.b += 0.2f;
		}
		if(weather.getCurrentTemp()>=weather.getHotPoint())
		{
			lightColorSet.r += 0.1f;
		}
		if(weather.getCurrentTemp()>=weather.getFryPoint())
		{
			lightColorSet.r += 0.1f;
		}
	}
	
	private void forceLightAndColorLevels()
	{
		// Unlike adjustLightLevel, this uses lightAdjust, the target, rather than lightAlpha.
		lightLevel = new Color(0,0,0,(int)lightAdjust);
		
		// Copies the channels so that lightColorCurrent stays a separate object that
		// adjustLightColor can step.
		lightColorCurrent.r = lightColorSet.r;
		lightColorCurrent.g = lightColorSet.g;
		lightColorCurrent.b = lightColorSet.b;
		lightColorCurrent.a = lightColorSet.a;
	}
	
	private void adjustLightLevel()
	{
		// The fade stops once the integer parts match, so the value settles within one of the
		// target; going from 90 to 160 takes about 700 updates.
		if((int)lightAlpha != (int)lightAdjust)
		{
			if(lightAlpha > lightAdjust)
			{
				lightAlpha-=0.1f;
			}
			else
			{
				lightAlpha+=0.1f;
			}
		}
		
		lightLevel = new Color(0,0,0,(int)lightAlpha);
	}
	
	/**
	 * Steps each channel by 0.001 toward lightColorSet, comparing truncated thousandths; red going
	 * from 0 to 0.5 takes about 500 updates.
	 */
	private void adjustLightColor()
	{
		//Red
		if((int)(lightColorCurrent.r*1000) < (int)(lightColorSet.r*1000))
		{
			lightColorCurrent.r+=0.001f;
		}
		else if((int)(lightColorCurrent.r*1000) > (int)(lightColorSet.r*1000))
		{
			lightColorCurrent.r-=0.001f;
		}
		
		//Green
		if((int)(lightColorCurrent.g*1000) < (int)(lightColorSet.g*1000))
		{
			lightColorCurrent.g+=0.001f;
		}
		else if((int)(lightColorCurrent.g*1000) > (int)(lightColorSet.g*1000))
		{
			lightColorCurrent.g-=0.001f;
		}
		
		//Blue
		if((int)(lightColorCurrent.b*1000) < (int)(lightColorSet.b*1000))
		{
			lightColorCurrent.b+=0.001f;
		}
		else if((int)(lightColorCurrent.b*1000) > (int)(lightColorSet.b*1000))
		{
			lightColorCurrent.b-=0.001f;
		}
		
		//Alpha
		if((int)(lightColorCurrent.a*1000) < (int)(lightColorSet.a*1000))
		{
			lightColorCurrent.a+=0.001f;
		}
		else if((int)(lightColorCurrent.a*1000) > (int)(lightColorSet.a*1000))
		{
			lightColorCurrent.a-=0.001f;
		}
		
	}
	
	/**
	 * Allocates the grids only when they are null. Each tile takes the light of its lowest-index
	 * layer whose tile ID and tile light are both nonzero, and tiles with no light are left
	 * unchanged.
	 */
	private void buildInitialMap() throws SlickException
	{
		if(lightValueMap == null)
		{
			lightValueMap = new int[mapWidth][mapHeight];
		}
		
		if(lightValueMapNew == null)
		{
			lightValueMapNew = new int[mapWidth][mapHeight];
		}
		
		if(lightArray == null)
		{
			lightArray = new Light[mapWidth][mapHeight];
		}
		
		for(int x=0; x<mapWidth; x++)
		{
			for(int y=0; y<mapHeight; y++)
			{
				for(int l=0; l<mapLayers; l++)
				{
					int tileID = map.getTileId(x, y, l);
	
					if(tileID!= 0 && map.getMapTileLoader().getTileLight(tileID) != 0)
					{
						lightArray[x][y] = new Light(x,y,map.getMapTileLoader().getTileLight(tileID));
						break;
					}
				}
			}
		}
		
		// Also recreates the mouse light at its default size, which update needs.
		resetMouseLight();
	}
	
	/**
	 * Refreshes static lights after tiles change in a square of side area centred on tileX, tileY.
	 * For example, tileX 20 with area 4 resets columns 7 to 32 and rebuilds columns 18 to 21. An
	 * area of 5 rebuilds the same columns, because area/2 truncates.
	 */
	public void updateLightMap(int tileX, int tileY, int area) throws SlickException
	{
		//Reset lights in and around the area
		for(int x=tileX-(area/2)-11; x<tileX+(area/2)+11; x++)
		{
			for(int y=tileY-(area/2)-11; y<tileY+(area/2)+11; y++)
			{
				// As in update, tiles in columns or rows 0 and 1 are skipped.
				if(x<mapWidth && x>=2 && y<mapHeight && y>=2)
				{
					if(lightArray[x][y] != null)
					{
						lightArray[x][y].resetLight();
					}	
				}
			}	
		}
		
		boolean foundLight = false;
		
		//Build new Light Map for area
		for(int x=tileX-(area/2); x<tileX+(area/2); x++)
		{
			for(int y=tileY-(area/2); y<tileY+(area/2); y++)
			{
				if(x<mapWidth && x>=2 && y<mapHeight && y>=2)
				{
					foundLight = false;
					
					for(int l=0; l<mapLayers; l++)
					{
						int tileID = map.getTileId(x, y, l);

						
						if(tileID!= 0 && map.getMapTileLoader().getTileLight(tileID) != 0)
						{
							foundLight = true;
							
							// An unchanged tile keeps its existing Light object, because the light
							// is replaced only when its amount differs from the tile's.
							if(lightArray[x][y] == null || lightArray[x][y].getLightAmount() != map.getMapTileLoader().getTileLight(tileID))
							{
								lightArray[x][y] = new Light(x,y,map.getMapTileLoader().getTileLight(tileID));								
							}
				
							break;
						}
					}
					
					// Clears the light of a tile that no longer emits any.
					if(foundLight == false)
					{
						lightArray[x][y] = null;
					}
					
				}
			}
		}
	}
	
	/**
	 * The light is summed on each update until its duration reaches 0 or less.
	 */
	public void addShortTermLight(int x, int y, byte radius, byte intensity, int duration)
	{
		shortTermLights.add(new Light(x,y,radius,intensity,duration));
	}
	
	/**
	 * Returns the fading ambient alpha on the 0-255 scale, not the target.
	 */
	public float getLightLevel()
	{
		return lightAlpha;
	}
	
	public LightNode[][] getLightNodes()
	{
		return lightNodes;
	}
	
	public ArrayList<LightNode> getResettableLightNodes()
	{
		return resettableLightNodes;
	}
	
	public void resetOldLightNodes()
	{
		for(LightNode l: resettableLightNodes)
		{
			l.flagResettable();
		}
		resettableLightNodes.clear();
	}
	
	/**
	 * Replaces the mouse light at the current mouse tile; resetMouseLight restores radius 10 and
	 * intensity 5.
	 */
	public void setMouseLight(byte radius, byte intensity)
	{
		mouseLight = new Light(currentState.getMouseTileX(), currentState.getMouseTileY(), radius, intensity);
	}
	
	public void resetMouseLight()
	{
		mouseLight = new Light(currentState.getMouseTileX(), currentState.getMouseTileY(), (byte) 10, (byte) 5);
	}
	
	/**
	 * Returns the live array, which update changes on every step.
	 */
	public int[][] getLightValueMap()
	{
		return lightValueMap;
	}
}
