/*
 * Draws the per-frame overlay on top of the play map: hover and selection markers and info panels
 * for mobs and objects, previews for the active interface mode (brushes, object, wall and road
 * placement, spawning, taking from Limbo) and a tooltip under the mouse. render is the per-frame
 * entry point; it moves the Graphics transform back and forth between world scale and interface
 * scale. The two private display helpers set their own scale and return at interface scale, so
 * callers restore world scale after them. The interface mode, chosen object type and the selected
 * object or mob live in fields set through setMode, setObject and the selection methods and
 * persist between frames. setMode also locks or unlocks the data module's display mode, and the
 * tooltip's timing and animation state carries over between frames in counters that render and
 * toolTipBounce update.
 */
package rpc.gui.states;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.geom.Rectangle;

import rpc.BrushLoader.BrushType;
import rpc.DataModule;
import rpc.ImageLoader;
import rpc.RoadModule;
import rpc.font.FontModule;
import rpc.font.FontModule.FontType;
import rpc.gui.guiEnums.InterfaceMode;
import rpc.influence.InfluenceModule;
import rpc.influence.SpellBase.SpellType;
import rpc.map.MapModule;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobModule;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.mobs.jobs.MobJobModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.objects.ObjectModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class PlayStateOverlayGUI {
	
	//Modules
	private MapModule map;
	private ResourceModule resource;
	private ObjectModule object;
	private FontModule font;
	private MobModule mob;
	private MobJobModule mobJob;
	private DataModule data;
	private RoadModule road;
	private InfluenceModule influence;
	
	//Images & Sprites
	private Image mouseLock;
	private SpriteSheet selectionEdges;
	private SpriteSheet brushDots;
	private Image brushDot;
	private Image brushDotAccent;
	private Image selectionTopLeft;
	private Image selectionTopRight;
	private Image selectionBottomLeft;
	private Image selectionBottomRight;
	private Image roadPlacementSquare;
	
	//Tracking
	private InterfaceMode interfaceMode = InterfaceMode.SELECT;
	/**
	 * Object category to place; set only through setObject and read by the OBJECT and WALL
	 * previews in render.
	 */
	private TileSet objectType;
	private ObjectSubType objectSubType;
	/**
	 * Consecutive frames the mouse has stayed at the same position; any movement resets it to
	 * zero, and above 15 the tooltip starts hopping and fading in.
	 */
	private int toolTipTicker;
	/**
	 * Mouse position from the previous frame, stored at the end of render so the next frame can
	 * compare against it.
	 */
	private float mouseX;
	private float mouseY;
	/**
	 * Current frame's mouse position, written just before that comparison.
	 */
	private float mouseNewX;
	private float mouseNewY;
	/**
	 * Tooltip opacity, 255 fully visible; each moving frame lowers it by 15 and each still frame
	 * raises it by 5 in toolTipBounce, so fading out from 255 takes 17 frames and fading back in
	 * takes 51.
	 */
	private int toolTipAlpha = 255;
	/**
	 * Velocity and vertical offset of the tooltip's hop; the offset is added to the tooltip's y
	 * position, so negative values lift it.
	 */
	private float toopTipBounceSpeed = 0f;
	private float toolTipBounce = 0f;
	/**
	 * The setters keep at most one of selectedObject and selectedMob set, each clearing the other;
	 * render also drops either one once its module's list no longer holds it.
	 */
	private ObjectBase selectedObject;
	private MobBase selectedMob;
	
	//Colors, sprites & icons
	private Image pathDot;
	/**
	 * Tint of the mob marker. It keeps whatever displayMobOverlay last chose, and the SPAWN_MOB
	 * and SPAWN_RESOURCE tile marker reuses it.
	 */
	private Color selectionColor = Color.white;
	private Image mobSelect;
	private Image iconPregnant;
	private Image iconMate;
	private Image iconHome;
	private Image iconWorkers;
	private Image iconLevel;
	private Image iconHealth;
	
	/**
	 * Keeps the module references StateBase returns at this moment, so later replacements there
	 * are not seen here. The selection sheet is cut to the map's tile size, so the map module must
	 * already report its tile dimensions.
	 */
	public PlayStateOverlayGUI() throws SlickException {
		map = StateBase.getMapModule();
		resource = StateBase.getResourceModule();
		object = StateBase.getObjectModule();
		font = StateBase.getFontModule();
		mob = StateBase.getMobModule();
		mobJob = StateBase.getMobJobModule();
		data = StateBase.getDataModule();
		road = StateBase.getRoadModule();
		influence = StateBase.getInfluenceModule();

		mobSelect = ImageLoader.getImage("res/GUI/mobSelect.png");
		roadPlacementSquare = ImageLoader.getImage("res/GUI/mobSelect.png");
		iconPregnant = ImageLoader.getImage("res/GUI/icon/iconPregnant.png");
		iconMate = ImageLoader.getImage("res/GUI/icon/iconMate.png");
		iconHome = ImageLoader.getImage("res/GUI/icon/iconHome.png");
		iconWorkers = ImageLoader.getImage("res/GUI/icon/iconWorkers.png");
		iconLevel = ImageLoader.getImage("res/GUI/icon/iconLevel.png");
		iconHealth = ImageLoader.getImage("res/GUI/icon/iconHitPoints.png");
		
		pathDot = ImageLoader.getImage("res/GUI/pathDot.png");
		mouseLock = ImageLoader.getImage("res/GUI/mouseLock.png");
		
		// Both brush images come from one 16 by 16 sheet and share its texture, which lets the
		// accent image be drawn with drawEmbedded while only brushDot.startUse is active.
		brushDots = new SpriteSheet("res/GUI/brushDots.png", 16, 16);
		brushDot = brushDots.getSprite(0, 0);
		brushDotAccent = brushDots.getSprite(1, 0);
		
		// Each cell is one map tile, giving the four corner pieces that frame an object's
		// outermost tiles.
		selectionEdges = new SpriteSheet("res/GUI/selectionEdges.png", map.getTileWidth(), map.getTileHeight());
		selectionTopRight = selectionEdges.getSprite(1, 0);
		selectionTopLeft = selectionEdges.getSprite(0, 0);
		selectionBottomRight = selectionEdges.getSprite(1, 1);
		selectionBottomLeft = selectionEdges.getSprite(0, 1);
	}
	
	/**
	 * This is the method responsible for displaying the actual overlay, with tracking
	 * set-up due to involved element calls.
	 * @param g - Graphics object
	 * @param mouse - Current position of the mouse
	 * @param tileX - Tile-based x-position information
	 * @param tileY - Tile-based y-position information
	 * @param mouseXPressed - x-position of mouse when first pressed
	 * @param mouseYPressed - y-position of mouse when first pressed
	 * @param moveMapMouse - if the map is being moved with the mouse
	 * @param debug - if debug mode is active
	 * @throws SlickException 
	 */
	public void render(Graphics g, Rectangle mouse, int tileX, int tileY, int mouseXPressed, int mouseYPressed, boolean moveMapMouse, boolean debug) throws SlickException {
		
		//Overlays for selecting or spawning mobs have scaling needs.
		//by handling the world scale here, we make it easier on
		//other methods
		g.resetTransform();
		g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
		
		//Set-up for overlay of current object under the mouse
		//this process is also included in the selection overlay
		MobBase mouseOverMob = mob.getMobAt(mouse);
		if (mouseOverMob != null && !mouseOverMob.getNoSelect() && mouseOverMob != selectedMob) {
			
			// The display helpers return at interface scale, hence the reset to world scale after
			// each call.
			displayMobOverlay(mouseOverMob, g, debug);
			
			//restore graphics to world scaling
			g.resetTransform();
			g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
		}
		else {
			ObjectBase mouseOverObject = object.getObjectAt(mouse);
			
			// Walls never get a hover frame, and the selected object is left to the selection
			// section.
			if (mouseOverObject != null && !mouseOverObject.getBaseType().isWall() && mouseOverObject != selectedObject) {
				displayObjectOverlay(mouseOverObject, g, debug);
				
				//Restore graphics to world scaling
				g.resetTransform();
				g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
			}
		}

		//Overlays for grabbing objects
		if (interfaceMode == InterfaceMode.GRAB) {
			ObjectBase mouseOverObject = object.getObjectAt(mouse);
			if (mouseOverObject != null && !mouseOverObject.getBaseType().isWall()){
				
				// Each corner image is drawn at the top-left pixel of a corner tile, so the right
				// corners sit one tile in from the object's right edge. For an object at tile x 3,
				// width 2, tile width 32 and map offset 0, the left corners land at 96 and the
				// right ones at 128.
				float topRightX = (mouseOverObject.getObjectX() + mouseOverObject.getObjectWidth()) * map.getTileWidth() + map.getMapX() - map.getTileWidth();
				float topRightY = mouseOverObject.getObjectY() * map.getTileHeight() + map.getMapY();
				
				float topLeftX = mouseOverObject.getObjectX() * map.getTileWidth() + map.getMapX();
				float topLeftY = mouseOverObject.getObjectY() * map.getTileHeight() + map.getMapY();
				
				float bottomRightX = (mouseOverObject.getObjectX() + mouseOverObject.getObjectWidth()) * map.getTileWidth() + map.getMapX() - map.getTileWidth();
				float bottomRightY = (mouseOverObject.getObjectY() + mouseOverObject.getObjectHeight()) * map.getTileHeight() + map.getMapY() - map.getTileHeight();
				
				float bottomLeftX = mouseOverObject.getObjectX() * map.getTileWidth() + map.getMapX();
				float bottomLeftY = (mouseOverObject.getObjectY() + mouseOverObject.getObjectHeight()) * map.getTileHeight() + map.getMapY() - map.getTileHeight();
				
				selectionTopRight.draw(topRightX, topRightY);
				selectionTopLeft.draw(topLeftX, topLeftY);
				selectionBottomRight.draw(bottomRightX, bottomRightY);
				selectionBottomLeft.draw(bottomLeftX, bottomLeftY);
			}
		}
		
		//Overlays for tile brushes
		if (interfaceMode == InterfaceMode.BRUSH || interfaceMode == InterfaceMode.ERASE
				|| interfaceMode == InterfaceMode.PATCH || interfaceMode == InterfaceMode.HOLE) {
			int brushSize = Game.getCS().getBrushes().getBrushSize();
			BrushType brushType = Game.getCS().getBrushes().getBrushType();
			
			// A single startUse/endUse pair wraps both loops so every dot, accent included, is
			// drawn as a batch against the shared sheet texture.
			brushDot.startUse();
			
			//Accents first
			if (map.getAccentMode() && interfaceMode == InterfaceMode.BRUSH) {
				// Accents appear only in BRUSH mode with the map's accent mode on. They are drawn
				// before the baseline so the baseline dots end up on top.
				byte[][] currentAccentBrush = Game.getCS().getBrushes().getAccentBrush(brushSize, brushType);
				
				for (int x = 0; x < currentAccentBrush.length; x++) {
					for (int y = 0; y < currentAccentBrush[x].length; y++) {
						// Only cells holding 2 get a dot; any other value in the brush array is
						// skipped.
						if (currentAccentBrush[x][y] == 2) {
							
							// Centres the brush on the hovered tile: cell x maps to tile tileX + x
							// - length/2. With a 5-wide brush, length/2 is 2, so cells 0..4 cover
							// tileX-2..tileX+2; a 4-wide brush covers tileX-2..tileX+1.
							int brushX = (int) ((x * map.getTileWidth()) + (tileX * map.getTileWidth()) 
									- ((currentAccentBrush.length / 2) * map.getTileWidth()) + map.getMapX());
							int brushY = (int) ((y * map.getTileHeight()) + (tileY * map.getTileHeight()) 
									- ((currentAccentBrush[x].length / 2) * map.getTileHeight()) + map.getMapY());
							
							brushDotAccent.drawEmbedded(brushX, brushY, brushDotAccent.getWidth(), brushDotAccent.getHeight());
						}
					}
				}
			}
			
			//Draw brush baseline
			byte[][] currentBrush = Game.getCS().getBrushes().getBrush(brushSize, brushType);
			for (int x = 0; x < currentBrush.length; x++) {
				for (int y = 0; y < currentBrush[x].length; y++) {
					
					if (currentBrush[x][y] == 2) {
						
						int brushX = (int) ((x * map.getTileWidth())
								+ (tileX * map.getTileWidth()) - ((currentBrush.length / 2) * map.getTileWidth()) + map.getMapX());
						int brushY = (int) ((y * map.getTileHeight()) + (tileY * map.getTileHeight()) 
								- ((currentBrush[x].length / 2) * map.getTileHeight()) + map.getMapY());
						
						brushDot.drawEmbedded(brushX, brushY, brushDot.getWidth(), brushDot.getHeight());
					}
				}
			}
			
			brushDot.endUse();
		}
		
		//Overlays for assigning harvesting priorities - basically brush handling
		if (interfaceMode == InterfaceMode.ASSIGN_HARVEST_WORK || interfaceMode == InterfaceMode.ASSIGN_CLEAR_WORK) {
			// The work-assignment modes use the same brush shape and placement, but without an
			// accent pass.
			int brushSize = Game.getCS().getBrushes().getBrushSize();
			BrushType brushType = Game.getCS().getBrushes().getBrushType();
			
			brushDot.startUse();
			
			//Draw brush baseline
			byte[][] currentBrush = Game.getCS().getBrushes().getBrush(brushSize, brushType);
			for (int x = 0; x < currentBrush.length; x++) {
				for (int y = 0; y < currentBrush[x].length; y++) {
					
					if (currentBrush[x][y] == 2) {
						
						int brushX = (int) ((x * map.getTileWidth())
								+ (tileX * map.getTileWidth()) - ((currentBrush.length / 2) * map.getTileWidth()) + map.getMapX());
						int brushY = (int) ((y * map.getTileHeight()) + (tileY * map.getTileHeight()) 
								- ((currentBrush[x].length / 2) * map.getTileHeight()) + map.getMapY());
						
						brushDot.drawEmbedded(brushX, brushY, brushDot.getWidth(), brushDot.getHeight());
					}
				}
			}
			
			brushDot.endUse();
		
		}
		
		//Overlays for selecting and placing objects
		if (interfaceMode == InterfaceMode.OBJECT) {
			// A CASTLE_1 is always outlined. Other objects are outlined only while a slot of their
			// kind is free: ancillary slots for ANCILLARY, building slots for everything else.
			if ((objectType == TileSet.ANCILLARY && object.canBuildNewAncillary()) 
					|| (objectType != TileSet.ANCILLARY && object.canBuildNewBuilding())
					|| objectType == TileSet.CASTLE_1) {
				data.renderObjectOutline(tileX, tileY, g, objectType, objectSubType, false);
			}
			else {
				
				//Object is not renderable, prompt player as to why.
				//Switch to interface scale so hints can be in the usual space.
				g.resetTransform();
				g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
				
				float x = Game.getCS().getMouseX();
				float y = Game.getCS().getMouseY();
				
				// The first CASTLE_1 found picks the hint. Without one, the hint suggests building
				// one; if it can upgrade, the hint names it for upgrading; otherwise it shows a
				// plain out-of-slots line.
				ObjectBase castle = object.getFirstBaseTypeFound(TileSet.CASTLE_1);
				
				if (objectType == TileSet.ANCILLARY) {
					if (castle == null) {
						font.drawString(x, y - 60, "Out of ancillary slots~Build a $GRE0Camp!",
								FontType.BODY, 2, true);
					}
					else {
						if (castle.canUpgrade()) {
							font.drawString(x, y - 60, "Out of ancillary slots~"
									+ "Upgrade your $GRE0" + castle.getName(),
									FontType.BODY, 2, true);
						}
						else {
							font.drawString(x, y - 60, "Out of ancillary slots!", FontType.BODY, 2, true);
						}
					}
				}
				else {
					if (castle == null) {
						font.drawString(x, y - 60, 
								"Out of building slots~Build a $GRE0Camp!", FontType.BODY, 2, true);
					}
					else {
						if (castle.canUpgrade()) {
							font.drawString(x, y - 60, "Out of building slots~"
									+ "Upgrade your $GRE0" + castle.getName() + "~"
									+ "$WHI0or build an $GRE0Ancillary",
									FontType.BODY, 2, true);
						}
						else {
							font.drawString(x, y - 60, "Out of building slots!", FontType.BODY, 2, true);
						}
					}
				}

				//Switch back to world scale
				g.resetTransform();
				g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
			}
		}
		
		//Overlays for selecting and placing walls
		if (interfaceMode == InterfaceMode.WALL) {
			data.renderWallOutline(tileX, tileY, g, objectType, true);
		}

		//Overlays for selecting and placing roads
		if (interfaceMode == InterfaceMode.PLACE_ROAD) {
			roadPlacementSquare.draw(map.getMapX() + (tileX * map.getTileHeight()), map.getMapY() + (tileY * map.getTileWidth()));
		}
		
		//Overlays for spawning mobs and resources
		if (interfaceMode == InterfaceMode.SPAWN_MOB || interfaceMode == InterfaceMode.SPAWN_RESOURCE) {
			mobSelect.draw(map.getMapX() + (tileX * map.getTileHeight()), map.getMapY() + (tileY * map.getTileWidth()), selectionColor);
		}
		
		//Overlay for road assignment info
		if (interfaceMode == InterfaceMode.ASSIGN_ROAD_WORK	|| interfaceMode == InterfaceMode.ASSIGN_DISMANTLE_ROAD_WORK) {
			// World-space position of the hovered tile; the road square at the end of this block
			// is drawn there in both road modes.
			float x = map.getMapX() + (tileX * map.getTileHeight());
			float y = map.getMapY() + (tileY * map.getTileWidth());
			
			if (interfaceMode == InterfaceMode.ASSIGN_ROAD_WORK) {
				//Just dismantle is pass-through
				float transX = ScaleControl.getTransformedPositionX(x, false);
				float transY = ScaleControl.getTransformedPositionY(y, false);
				// Road data is queried only for tiles on the map; off-map tiles get just the
				// square.
				if (!Utilities.isOutOfBounds(map.getMapWidth(), map.getMapHeight(), tileX, tileY)) {
					//Switch to interface scale
					g.resetTransform();
					g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
					
					ResourceType t = road.getRequiredResource(tileX, tileY);
					String nextRoadName = road.getNextRoadName(tileX, tileY);
					
					// With no required resource, a null next name means the road cannot be
					// improved, and a name means a free upgrade. With a resource, the upgrade
					// costs one unit of it.
					if (t == null) {
						if (nextRoadName == null) {
							font.drawString(transX, transY - 20, "Can not improve", FontType.BODY, 2);
						}
						else {
							font.drawString(transX, transY - 40, nextRoadName + "~"
									+ "$GRE1Cost: FREE", FontType.BODY, 2);
						}
					}
					else {
						font.drawString(transX, transY - 40, nextRoadName + "~"
								+ "$YEL1Cost: 1 " + t.getName(), FontType.BODY, 2);
					}
					
					//Switch back to map scale
					g.resetTransform();
					g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
				}
			}
			
			// Drawn in both road modes, after world scale has been restored.
			roadPlacementSquare.draw(x, y);
		}
		
		//Overlay for get from Limbo
		if (interfaceMode == InterfaceMode.INFLUENCE
				&& influence.getSelectedSpell() == SpellType.TAKE_FROM_LIMBO) {
			
			//Switch to interface scale
			g.resetTransform();
			g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
			
			float x = Game.getCS().getMouseX();
			float y = Game.getCS().getMouseY();
			
			MobBase m = null;
			ResourceBase r = null;
			
			// The influence module's rotation mode decides whether to show the first mob or the
			// first resource of the current rotation type. Nothing is drawn for that row when
			// Limbo holds none of that type.
			if (influence.isLimboRotationModeMob()) {
				m = mob.getFirstInLimbo(influence.getLimboRotationMobType());
				if (m != null) {
					m.renderSprite(g, (int)x + 30, (int)y - 10, debug);
					
					int mobCount = mob.getLimboCount(influence.getLimboRotationMobType());
					// A count of 1 uses the singular text and larger counts use the plural form.
					if (mobCount <= 1) {
						font.drawString(x + 50, y - 10, mobCount + " " + m.getMobType().getText(), FontType.BODY, 1);
					}
					else {
						font.drawString(x + 50, y - 10, mobCount + " " + m.getMobType().getTextPlural(), FontType.BODY, 1);
					}
				}
			}
			else {
				r = resource.getFirstInLimbo(influence.getLimboRotationResourceType());
				if (r != null) {
					r.renderSprite((int)x + 30, (int)y - 10);
					int resourceCount = resource.getLimboCount(influence.getLimboRotationResourceType());
					if (resourceCount <= 1) {
						font.drawString(x + 50, y - 10, resourceCount + " " + r.getType().getName(), FontType.BODY, 1);
					}
					else {
						font.drawString(x + 50, y - 10, resourceCount + " " + r.getType().getNamePlural(), FontType.BODY, 1);
					}
				}	
			}
			
			// The bar is drawn whenever anything at all is in Limbo. The dark frame is period/8 +
			// 2 wide and the green fill (period - tick)/8, so it empties as the tick advances. For
			// example, a period of 400 and tick 80 give a 52-wide frame and a 40-wide fill.
			if (resource.getLimboResources().size() > 0 || mob.getLimboMobArray().size() > 0) {
				//Draw progress bar on top
				g.setColor(new Color(0, 0, 0, 200));
				g.fillRect(x + 49, y + 8, (influence.getLimboRotationPeriod() / 8) + 2, 5);
				
				g.setColor(new Color(0, 255, 0, 200));
				g.fillRect(x + 50, y + 9, (influence.getLimboRotationPeriod() - influence.getLimboRotationPeriodTick()) / 8, 3);
			}
			else {
				//Draw error message
				font.drawString(x + 50, y - 10, "Nothing in Limbo.", FontType.BODY, 1);
			}
			
			//Switch back to map scale
			g.resetTransform();
			g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
		}

		//Remove from tracking if the selected object or mob got deleted somehow
		if (!object.getObjectsArrayList().contains(selectedObject)) {
			selectedObject = null;
		}
		
		if (!mob.getMobArray().contains(selectedMob)){
			selectedMob = null;
		}
		
		//Object overlays for selection
		if (selectedObject != null && !selectedObject.canNotSelect()) {
			displayObjectOverlay(selectedObject, g, debug);
		}
		
		//Mob overlays for selection
		if (selectedMob != null && !selectedMob.getNoSelect() && selectedMob.isAvailable()) {
			displayMobOverlay(selectedMob, g, debug);
		}
		
		//Interface overlays happen from here, so set back to interface scale.
		g.resetTransform();
		g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
		
		//ToolTip system
		mouseNewX = mouse.getX();
		mouseNewY = mouse.getY();
		
		// Exact float equality with last frame's position; even a fractional move restarts the
		// count.
		if (mouseNewX == mouseX && mouseNewY == mouseY) {
			toolTipTicker++;
		}
		else {
			toolTipTicker = 0;
		}
		
		//TODO This needs to be more abstracted
		if (!Utilities.isOutOfBounds(map.getMapWidth(), map.getMapHeight(), tileX, tileY)) {
			ResourceType r = resource.getResourceTypeOnGround(tileX, tileY);
			String toolTip = null;
			if (r != null) {
				toolTip = r.getName();
			}
			else {
				
				int tileID = 0;
				
				// Layers are scanned from the top one down and the first non-zero ID wins, so ID 0
				// counts as empty. If every layer is 0, or the tile lies outside 0..255,
				// getTileName receives 0.
				if (tileX >= 0 && tileX <= 255 && tileY >= 0 && tileY <= 255) {
					for (int l = map.getMapLayers() - 1; l >= 0; l--) {
						tileID = map.getTileId(tileX, tileY, l);
						
						if (tileID != 0) {
							break;
						}
					}
					
				}
				toolTip = map.getMapTileLoader().getTileName(tileID);
			}
			
			if (toolTip != null) {
				// After more than 15 still frames the tooltip hops and fades in; while the mouse
				// moves it fades out in steps of 15.
				if (toolTipTicker > 15) {
					toolTipBounce();
				}
				else {
					//Fade out the tool tips if mouse is moving
					if (toolTipAlpha > 0) {
						toolTipAlpha -= 15;
					}
				}
				
				// The background uses 65% of the text alpha, so 255 gives 165. It starts 4 px left
				// of and 2 px below the text origin so it frames the header text.
				g.setColor(new Color(0, 0, 0, (int) (toolTipAlpha * 0.65)));
				g.fillRect(mouse.getX() + 28, mouse.getY() + toolTipBounce + 26, 
						font.getWidth(toolTip, FontType.HEADER, 3) + 8, 
						font.getHeight(toolTip, FontType.HEADER, 3) - 6);
				
				font.drawString(mouse.getX() + 32, mouse.getY() + toolTipBounce  + 24, toolTip, toolTipAlpha, FontType.HEADER, 3, false);
			}
		}

		// Stored after the comparison above so the next frame measures movement against this one.
		mouseX = mouse.getX();
		mouseY = mouse.getY();
		
		g.resetTransform();
		g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
		
		// The lock marker is drawn last, at the press point in interface coordinates, so it sits
		// above every other overlay.
		if (moveMapMouse) {
			mouseLock.drawCentered(mouseXPressed, mouseYPressed);
		}
	}

	/**
	 * Draws a mob's walked path and tinted marker under world scale, then its info panel under
	 * interface scale, and returns with the interface scale still set.
	 */
	private void displayMobOverlay(MobBase m, Graphics g, boolean debug) {
		g.resetTransform();
		g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
		
		ArrayList<OrderedPair> path = m.getActiveNode().getPathCoordinatesList();
		
		//Show path, if there is one
		pathDot.startUse();
		if (path != null && path.size() > 0) {
			// Walks backwards from pathStep - 1 to 0, so only entries before the node's current
			// path step are drawn; a path step of 0 draws none.
			for (int x = m.getActiveNode().getPathStep() - 1; x >= 0; x--) {

				pathDot.drawEmbedded(map.getMapX() + path.get(x).getX() * map.getTileWidth(),
						map.getMapY() + path.get(x).getY() * map.getTileHeight(), pathDot.getWidth(), pathDot.getHeight());
			}
		}
		pathDot.endUse();
		
		//Color-coded overlays
		if (m.getMobGroup() == MobGroup.VILLAGER) {
			selectionColor = Color.green;
		}
		else if (m.getMobGroup() == MobGroup.MONSTER) {
			selectionColor = Color.red;
		}
		else if (m.getMobGroup() == MobGroup.GOLEM) {
			selectionColor = Color.yellow;
		}
		else {
			selectionColor = Color.white;
		}
		
		mobSelect.draw(m.getMobX() + map.getMapX(), m.getMobY() + map.getMapY(), selectionColor);
		
		g.resetTransform();
		g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
		
		//Name + HP
		int nameLength = font.getWidth(m.getFormattedName(false), FontType.BODY, 1);
		while (nameLength < 70) {
			nameLength += 10;
		}
		int HPLength = font.getWidth(m.getHitPoints() + "/" + m.getHitPointsMax(), FontType.BODY, 1);
		// Scales the world position by the scaling difference so the panel tracks the mob while
		// drawn at interface scale; it sits 60 px above the mob.
		float positionX = (m.getMobX() + map.getMapX()) * ScaleControl.getScalingDifference() + 2;
		float positionY = (m.getMobY() + map.getMapY()) * ScaleControl.getScalingDifference() - 60; 
		
		g.setColor(new Color(0, 0, 0, 200));
		
		// A wide name gets a box spanning the name row. Otherwise the box is anchored to the right
		// edge, from nameLength - HPLength - 22 to nameLength + 6, so it covers the health icon
		// and the right-aligned HP text.
		if (nameLength > HPLength + 20) {
			g.fillRect(positionX - 4, positionY - 2, nameLength + 8, 58);
		}
		else {
			g.fillRect(positionX + nameLength - HPLength - 22, positionY - 1, HPLength + 28, 58);
		}
		
		iconLevel.draw(positionX - 4, positionY);
		font.drawString(positionX + 12, positionY, m.getLevel() + "", FontType.BODY, 1);
		
		//-1 means no home assigned
		int iconPositionX = -16;
		if (m.getAssignedHome() != -1) {
			iconHome.draw(positionX + nameLength + iconPositionX, positionY);
			iconPositionX -= 16;
		}
		
		if (m.getMate() != null) {
			iconMate.draw(positionX + nameLength + iconPositionX, positionY);
			iconPositionX -= 16;
		}
		
		if (m.isPregnant()) {
			iconPregnant.draw(positionX + nameLength + iconPositionX, positionY);
			iconPositionX -= 16;
		}
		
		// Fills the XP bar in proportion to experience over multiplier times level, rounded up.
		// For example, 50 experience, a multiplier of 100, level 1 and a width of 80 give 40.
		int xpLeft = (int) Math.ceil((float) m.getExperience() /(m.getExperienceMultiplier() * m.getLevel()) * nameLength);
		
		g.setColor(new Color(50, 50, 50, 255));
		g.fillRect(positionX - 1, positionY + 17, nameLength + 2, 5);
		g.setColor(new Color(0, 200, 0));
		g.fillRect(positionX, positionY + 18, xpLeft, 2);
		
		font.drawString(positionX, positionY + 22, m.getFormattedName(false), FontType.BODY, 1);
		iconHealth.draw(positionX + nameLength - HPLength - 20, positionY + 38);
		font.drawString(positionX + nameLength - HPLength, positionY + 38, m.getHitPoints() + "/" + m.getHitPointsMax(), FontType.BODY, 1);
	}
	
	/**
	 * Frames the object's corner tiles and, for towers, tints their range under world scale, then
	 * draws a name, HP and occupancy or worker panel under interface scale. It returns with the
	 * interface scale still set.
	 */
	private void displayObjectOverlay(ObjectBase o, Graphics g, boolean debug) {
		g.resetTransform();
		g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
		
		float topRightX = (o.getObjectX() + o.getObjectWidth()) * map.getTileWidth() + map.getMapX() - map.getTileWidth();
		float topRightY = o.getObjectY() * map.getTileHeight() + map.getMapY();
		
		float topLeftX = o.getObjectX() * map.getTileWidth() + map.getMapX();
		float topLeftY = o.getObjectY() * map.getTileHeight() + map.getMapY();
		
		float bottomRightX = (o.getObjectX() + o.getObjectWidth()) * map.getTileWidth() + map.getMapX() - map.getTileWidth();
		float bottomRightY = (o.getObjectY() + o.getObjectHeight()) * map.getTileHeight() + map.getMapY() - map.getTileHeight();
		
		float bottomLeftX = o.getObjectX() * map.getTileWidth() + map.getMapX();
		float bottomLeftY = (o.getObjectY() + o.getObjectHeight()) * map.getTileHeight() + map.getMapY() - map.getTileHeight();
		
		selectionTopRight.draw(topRightX, topRightY);
		selectionTopLeft.draw(topLeftX, topLeftY);
		selectionBottomRight.draw(bottomRightX, bottomRightY);
		selectionBottomLeft.draw(bottomLeftX, bottomLeftY);
		
		if (o.getTower() != null) {
			// The range map is built from the tower's distance and drawn around the tower's own
			// position in translucent red.
			data.renderGenericMap(o.getTower().getX(), o.getTower().getY(), Utilities.createRangeMap(o.getTower().getDistance()), new Color(200, 0, 0, 50), g);
		}
		
		g.resetTransform();
		g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
		
		//Name + HP
		int nameLength = font.getWidth(o.getName(), FontType.BODY, 1);
		int HPLength = font.getWidth(o.getHitPoints() + "/" + o.getHitPointsMax(), FontType.BODY, 1);
		// The panel anchors to the object's top-left tile, scaled into interface space and offset
		// 22 px right and 38 px down.
		float positionX = (o.getObjectX() * map.getTileWidth() + map.getMapX()) * ScaleControl.getScalingDifference() + 22;
		float positionY = (o.getObjectY() * map.getTileHeight() + map.getMapY()) * ScaleControl.getScalingDifference() + 38; 
		
		g.setColor(new Color(0, 0, 0, 200));
		// Rows are 16 px apart. The base box of 34 holds name and HP; occupants add one row (50
		// high) and workers add two (66 high). The panel moves up 24 px whenever extra rows are
		// present.
		if (o.getOccupantsMax() > 0) {
			positionY -= 24;
			if (nameLength > HPLength) {
				g.fillRect(positionX - 2 , positionY, nameLength + 5, 50);
			}
			else {
				g.fillRect(positionX - 2, positionY, HPLength + 28, 50);
			}
		}
		else if (o.getWorkersProvided() > 0) {
			positionY -= 24;
			if (nameLength > HPLength) {
				g.fillRect(positionX - 2 , positionY, nameLength + 5, 66);
			}
			else {
				g.fillRect(positionX - 2 , positionY, HPLength + 28, 66);
			}
		}
		else {
			if (nameLength > HPLength) {
				g.fillRect(positionX - 2, positionY, nameLength + 5, 34);
			}
			else {
				g.fillRect(positionX - 2, positionY, HPLength + 28, 34);
			}
		}

		font.drawString(positionX, positionY, o.getName(), FontType.BODY, 1);
		iconHealth.draw(positionX, positionY + 16);
		font.drawString(positionX + 20, positionY + 16, o.getHitPoints() + "/" + o.getHitPointsMax(), FontType.BODY, 1);
		
		// Occupancy takes precedence. An object with both occupants and worker slots shows only
		// the occupancy row.
		if (o.getOccupantsMax() > 0) {
			iconHome.draw(positionX, positionY + 32);
			font.drawString(positionX + 20, positionY + 32, o.getOccupants().size() + "/" + o.getOccupantsMax(), FontType.BODY, 1);
		}
		//Object providing jobs that are not occupied
		else if (o.getWorkersProvided() > 0) {
			MobJobType t = o.getWorkerJobType();
			int desiredWorkers = mobJob.getDesiredWorkers(t);
			int maximumWorkers = mobJob.getMaximumWorkers(t);
			int currentWorkers = mobJob.getCurrentWorkers(t);
			
			// Workers counted with the extra flag minus those counted without it; only the sign
			// and size of this difference are shown.
			int currentWorkersEnroute = mobJob.getCurrentWorkers(t, true) - currentWorkers;
			
			//Color the current worker count against the desired count
			String currentWorkersColor = "$GRE1";
			// Thresholds scale with the desired count. With 10 desired, 3 gets $RED1, 5 gets
			// $ORA1, 7 gets $YEL1, and 8 or more keeps $GRE1.
			if (currentWorkers < desiredWorkers * 0.4f) {
				currentWorkersColor = "$RED1";
			}
			else if (currentWorkers < desiredWorkers * 0.6f) {
				currentWorkersColor = "$ORA1";
			}
			else if (currentWorkers < desiredWorkers * 0.8f) {
				currentWorkersColor = "$YEL1";
			}
			
			iconWorkers.draw(positionX, positionY + 32);
			font.drawString(positionX + 20, positionY + 32, "$CYA1"
					+ desiredWorkers + "$WHI0/" + maximumWorkers, FontType.BODY, 1);
			
			// A positive difference is shown as +n, a negative one keeps its own minus sign, and
			// zero adds nothing.
			String currentWorkersEnrouteFormatted = "";
			if (currentWorkersEnroute > 0) {
				currentWorkersEnrouteFormatted = "$GRE1+" + currentWorkersEnroute;
			}
			if (currentWorkersEnroute < 0) {
				currentWorkersEnrouteFormatted = "$RED1" + currentWorkersEnroute;
			}
			
			iconWorkers.draw(positionX, positionY + 48);
			font.drawString(positionX + 20, positionY + 48, currentWorkersColor
					+ currentWorkers	+ currentWorkersEnrouteFormatted, FontType.BODY, 1);
		}
	}
	
	/**
	 * Called once per still frame. Velocity grows by 0.025 each call, and whenever the offset
	 * reaches 0 or more the velocity snaps to -0.5. From rest, the offset drops to about -4.7 and
	 * returns to zero after roughly forty calls, then the hop repeats.
	 */
	private void toolTipBounce() {
		toopTipBounceSpeed += 0.025f;
		toolTipBounce += toopTipBounceSpeed;
		if (toolTipBounce >= 0) {
			toopTipBounceSpeed = -0.5f;
		}
		
		if (toolTipAlpha < 255) {
			toolTipAlpha += 5;
		}
	}
	
	public void setMode(InterfaceMode iM) {
		setMode(iM, null);
	}

	/**
	 * Sets the mode and adjusts the data module's locked display mode. Placement and road modes
	 * lock the range map, and harvest assignment locks the highlight for its resource type.
	 */
	public void setMode(InterfaceMode iM, ResourceType assignWorkType) {
		interfaceMode = iM;
				
		if (iM == InterfaceMode.OBJECT || iM == InterfaceMode.ASSIGN_ROAD_WORK
				|| iM == InterfaceMode.ASSIGN_DISMANTLE_ROAD_WORK || iM == InterfaceMode.WALL) {
			data.lockDisplayMode(DataModule.DataDisplayMode.RANGE_MAP);
		}
		else if (iM == InterfaceMode.ASSIGN_HARVEST_WORK && assignWorkType != null) {
			if (assignWorkType == ResourceType.WOOD) {
				data.lockDisplayMode(DataModule.DataDisplayMode.RESOURCE_HIGHLIGHT_WOOD);
			}
			else if (assignWorkType == ResourceType.ROCK) {
				data.lockDisplayMode(DataModule.DataDisplayMode.RESOURCE_HIGHLIGHT_ROCK);
			}
			else if (assignWorkType == ResourceType.RAW_FOOD) {
				data.lockDisplayMode(DataModule.DataDisplayMode.RESOURCE_HIGHLIGHT_FOOD);
			}
			else if (assignWorkType == ResourceType.CRYSTAL) {
				data.lockDisplayMode(DataModule.DataDisplayMode.RESOURCE_HIGHLIGHT_CRYSTAL);
			}
		}
		else {
			// Only unlocks when the lock is one this method sets, so a lock placed elsewhere
			// survives a mode change.
			if (data.getLockedDisplayMode() == DataModule.DataDisplayMode.RANGE_MAP
					|| data.getLockedDisplayMode() == DataModule.DataDisplayMode.RESOURCE_HIGHLIGHT_WOOD
					|| data.getLockedDisplayMode() == DataModule.DataDisplayMode.RESOURCE_HIGHLIGHT_ROCK
					|| data.getLockedDisplayMode() == DataModule.DataDisplayMode.RESOURCE_HIGHLIGHT_FOOD
					|| data.getLockedDisplayMode() == DataModule.DataDisplayMode.RESOURCE_HIGHLIGHT_CRYSTAL) {
				data.unlockDisplayMode();
			}
		}
	}
	
	public InterfaceMode getInterfaceMode() {
		return interfaceMode;
	}
	
	public void setSelectedObject(ObjectBase o) {
		//Can not select both an object and a Mob
		selectedMob = null;
		selectedObject = o;
	}
	
	/**
	 * Clears the selection only when its ID matches, so removing some other object leaves it in
	 * place.
	 */
	public void deselectObject(int i) {
		if (selectedObject != null && selectedObject.getID() == i) {
			selectedObject = null;
		}
	}
	
	public void setSelectedMob(MobBase m) {
		//Can not select both an object and a Mob
		selectedObject = null;
		selectedMob = m;
	}
	
	public void resetSelection() {
		selectedObject = null;
		selectedMob = null;
	}
	
	public ObjectBase getSelectedObject() {
		return selectedObject;
	}
	
	public MobBase getSelectedMob() {
		return selectedMob;
	}

	/**
	 * Wall types enter WALL mode and everything else OBJECT mode; both lock the range map through
	 * setMode.
	 */
	public void setObject(TileSet oT, ObjectSubType oST) {
		objectType = oT;
		objectSubType = oST;
		if (objectType.isWall()) {
			setMode(InterfaceMode.WALL);
		}
		else {
			setMode(InterfaceMode.OBJECT);
		}
	}
}
