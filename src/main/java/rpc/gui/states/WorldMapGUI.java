package rpc.gui.states;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.SettingsParser;
import rpc.font.FontModule;
import rpc.font.FontModule.FontType;
import rpc.gui.GUITipPanel;
import rpc.gui.buttons.GUIButton;
import rpc.gui.buttons.GUIButtonGenericWood;
import rpc.gui.buttons.GUIButtonInputText;
import rpc.gui.buttons.GUIButtonWorldMapSelection;
import rpc.gui.buttons.GUIPanelButton;
import rpc.gui.buttons.GUIPanelSubButton;
import rpc.help.HelpModule;
import rpc.help.HelpTip;
import rpc.mobs.MobBase;
import rpc.resources.ResourceBase;
import rpc.save.DataHandler;
import rpc.save.SavedGame;
import rpc.states.StateBase;
import rpc.states.StateBase.GameMode;
import rpc.states.StateBase.GameType;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

/**
 * The world map screen. The world-map image scrolls under the world scale with one marker per
 * region; the interface holds the top bar (main menu, doom world and the game modes), the limbo
 * lists, the region panel, the doom world panel, the lose popout and the help tips. Markers and
 * lists follow WorldMapGUIData's selected game mode.
 */
public class WorldMapGUI {
	private FontModule font = StateBase.getFontModule();
	private HelpModule help = StateBase.getHelpModule();

	/**
	 * Region folders in the WorldMaps pack, their display names and their positions on the
	 * world-map image, which is laid out for 1600x1200.
	 */
	private static final String[] REGION_FOLDERS = {"Coastbridge", "SandySouth", "Wyvernedge", "BlackSands", "EnchantedShoreline", "NarrowPath", "Springland", "QuietForest", "Greenham",
			"Gateway", "Woodhaven", "AridRiver", "Wheatcastle", "Outlands", "Northoak", "SurvivalIsland", "Applemeadow"};
	/**
	 * Must stay index-aligned with REGION_FOLDERS. buildWorldMap reads all three arrays with the
	 * same index, so a shorter array throws on the missing entry.
	 */
	private static final String[] REGION_NAMES = {"Coastbridge", "Sandy South", "Wyvernedge", "Black Sands", "Enchanted Shoreline", "Narrow Path", "Springland", "Quiet Forest", "Greenham",
			"Gateway", "Woodhaven", "Arid River", "Wheatcastle", "Outlands", "Northoak", "Survival Island", "Applemeadow"};
	private static final int[][] REGION_POSITIONS = {{180, 220}, {520, 160}, {860, 240}, {1180, 180}, {1440, 300}, {320, 480}, {660, 440}, {1000, 500}, {1320, 560},
			{180, 760}, {500, 720}, {840, 780}, {1180, 820}, {1460, 900}, {340, 1020}, {760, 1060}, {1120, 1040}};
	/**
	 * The order must match gameModeButtons, which the constructor fills as Survival, Peaceful,
	 * Sandbox. update highlights the buttons by index.
	 */
	private static final GameMode[] GAME_MODES = {GameMode.SURVIVAL, GameMode.PEACEFUL, GameMode.SANDBOX};
	private static final int LIMBO_PAGE_SIZE = 8;
	// The doom world button stays disabled until this word is typed into its box.
	private static final String DOOM_WORLD_CONFIRMATION = "DOOM";

	ArrayList<GUIButton> guiButtons = new ArrayList<GUIButton>();
	ArrayList<Rectangle> masks = new ArrayList<Rectangle>();

	private Image worldMap;
	private ArrayList<GUIButtonWorldMapSelection> worldMapButtons = new ArrayList<GUIButtonWorldMapSelection>();
	private String selectedWorldMap;
	private float mapX, mapY, mapMoveSpeedX, mapMoveSpeedY;

	private GUIPanelButton systemMainMenu, systemDoomWorld;
	private GUIPanelButton[] gameModeButtons = new GUIPanelButton[GAME_MODES.length];
	private int flashTimer;

	private Rectangle limboPanelMask;
	private GUIPanelSubButton limboMobDataSetPrevious, limboMobDataSetNext, limboResourceDataSetPrevious, limboResourceDataSetNext;
	private int limboMobPage, limboResourcePage;

	private Rectangle mapSelectPanelMask;
	private GUIButtonGenericWood mapSelectVisitRegion, mapSelectClose;
	private SavedGame mapSave;
	private boolean mapSaveChanged, mapSelectPanelEnabled;

	private Rectangle doomWorldPanelMask;
	private GUIButtonInputText doomWorldInput;
	private GUIButtonGenericWood doomWorld;
	private boolean doomWorldPanelEnabled;

	private Rectangle youLosePopoutMask;
	private boolean youLosePopoutEnabled;

	private GUITipPanel tipPanel;

	public WorldMapGUI(GameContainer gc) throws SlickException {
		// Loaded before anything else, because the centring and clamping below use its size.
		worldMap = ImageLoader.getImage("res/GUI/worldMap/worldMap.png");

		systemMainMenu = new GUIPanelButton("systemMainMenu", 1, "Main Menu");
		guiButtons.add(systemMainMenu);
		systemDoomWorld = new GUIPanelButton("systemDoomWorld", 1, "Doom World");
		guiButtons.add(systemDoomWorld);
		gameModeButtons[0] = new GUIPanelButton("gameModeSurvival", 1, "Survival");
		gameModeButtons[1] = new GUIPanelButton("gameModePeaceful", 1, "Peaceful");
		gameModeButtons[2] = new GUIPanelButton("gameModeSandbox", 1, "Sandbox");
		for(GUIPanelButton b : gameModeButtons) {
			guiButtons.add(b);
		}

		// 440 tall holds both limbo lists of 220 each.
		limboPanelMask = new Rectangle(0, 0, 240, 440);
		masks.add(limboPanelMask);
		limboMobDataSetPrevious = new GUIPanelSubButton("limboMobDataSetPrevious", "left");
		guiButtons.add(limboMobDataSetPrevious);
		limboMobDataSetNext = new GUIPanelSubButton("limboMobDataSetNext", "right");
		guiButtons.add(limboMobDataSetNext);
		limboResourceDataSetPrevious = new GUIPanelSubButton("limboResourceDataSetPrevious", "left");
		guiButtons.add(limboResourceDataSetPrevious);
		limboResourceDataSetNext = new GUIPanelSubButton("limboResourceDataSetNext", "right");
		guiButtons.add(limboResourceDataSetNext);

		mapSelectPanelMask = new Rectangle(0, 0, 276, 430);
		masks.add(mapSelectPanelMask);
		mapSelectVisitRegion = new GUIButtonGenericWood("mapSelectVisitRegion", "Visit Region");
		guiButtons.add(mapSelectVisitRegion);
		mapSelectClose = new GUIButtonGenericWood("mapSelectClose", "Close");
		guiButtons.add(mapSelectClose);

		doomWorldPanelMask = new Rectangle(0, 0, 380, 200);
		masks.add(doomWorldPanelMask);
		doomWorldInput = new GUIButtonInputText(gc, "doomWorldInput", "Type " + DOOM_WORLD_CONFIRMATION + " here", 16, 1);
		guiButtons.add(doomWorldInput);
		doomWorld = new GUIButtonGenericWood("doomWorld", "Doom World");
		guiButtons.add(doomWorld);

		// Sized to the whole interface when shown, so any click while the game is lost lands on it.
		youLosePopoutMask = new Rectangle(0, 0, 0, 0);
		masks.add(youLosePopoutMask);

		tipPanel = new GUITipPanel(masks, guiButtons);

		buildWorldMap();
		// Starts centred on the world map.
		setMapPosition((ScaleControl.getWorldWidth() - worldMap.getWidth()) / 2f, (ScaleControl.getWorldHeight() - worldMap.getHeight()) / 2f);
	}

	/**
	 * Drawn under the world scale. Every marker is drawn before any tooltip, so no later marker
	 * covers a tooltip; the tooltips restore the world scale themselves.
	 */
	public void worldMapRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
		worldMap.draw(mapX, mapY);
		for(GUIButtonWorldMapSelection b : worldMapButtons) {
			b.render(g, mouse, mapX, mapY, debug);
		}
		for(GUIButtonWorldMapSelection b : worldMapButtons) {
			b.renderDescriptionToolTip(mouse, g, mapX, mapY);
		}
	}

	/**
	 * Drawn under the interface scale. As in MapEditorGUI, buttons are hidden and masks parked
	 * off screen first, so only what this frame draws can be hovered, clicked or block the map.
	 */
	public void render(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
		hideButtons();
		for(Rectangle r : masks) {
			r.setX(-10000);
			r.setY(-10000);
		}

		// While the lose popout is up it is all that is drawn, so its mask is the only thing a
		// click can land on.
		if(youLosePopoutEnabled) {
			youLosePopoutRender(g);
		} else {
			systemRender(g, mouse, debug);
			limboPanelRender(g, mouse, debug);
			if(mapSelectPanelEnabled) { mapSelectPanelRender(g, mouse, debug); }
			if(doomWorldPanelEnabled) { doomWorldPanelRender(g, mouse, debug); }
			// Queued tips sit in a row at the bottom left.
			tipPanel.render(g, mouse, ScaleControl.getInterfaceHeight() - 60, debug);
		}

		// Tooltips are drawn after every panel, so they sit above them.
		for(GUIButton b : guiButtons) {
			b.renderDescriptionToolTip(mouse, g);
		}
		tipPanel.renderDescriptionToolTips(mouse, g);

		if(debug) {
			g.setColor(Color.yellow);
			for(Rectangle r : masks) {
				g.draw(r);
			}
		}
	}

	public void hideButtons() {
		for(GUIButton b : guiButtons) {
			b.hideButton();
		}
		tipPanel.hideButtons();
	}

	/**
	 * Lays the top bar out left to right from the top left corner, with a gap before the game
	 * modes.
	 */
	private void systemRender(Graphics g, Rectangle mouse, boolean debug) {
		int alignX = 0;

		systemMainMenu.render(g, mouse, alignX, 0, false, debug);
		alignX += systemMainMenu.getWidth();
		systemDoomWorld.render(g, mouse, alignX, 0, false, debug);
		// The 20 pixel gap separates the game modes from the system buttons.
		alignX += systemDoomWorld.getWidth() + 20;
		for(GUIPanelButton b : gameModeButtons) {
			b.render(g, mouse, alignX, 0, false, debug);
			alignX += b.getWidth();
		}
	}

	/**
	 * Lists one page of the selected mode's limbo villagers and resources under the top bar. The
	 * paging buttons are disabled at either end, so their clicks do nothing there.
	 */
	private void limboPanelRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
		int x = 0;
		// The panels start 4 pixels below the top bar.
		int y = systemMainMenu.getHeight() + 4;
		ArrayList<MobBase> villagers = WorldMapGUIData.getLimboVillagerList();
		ArrayList<ResourceBase> resources = WorldMapGUIData.getLimboResourcesList();

		limboPanelMask.setX(x);
		limboPanelMask.setY(y);
		g.setColor(new Color(0, 0, 0, 150));
		g.fill(limboPanelMask);

		font.drawString(x + 10, y + 6, "$YEL1Villagers in Limbo: $WHI0" + villagers.size(), FontType.BODY, 1);
		// Runs from the first entry of the page to the end of the page or the list, whichever
		// comes first. On page 1 with 13 villagers it shows entries 8 to 12.
		for(int i = limboMobPage * LIMBO_PAGE_SIZE; i < villagers.size() && i < (limboMobPage + 1) * LIMBO_PAGE_SIZE; i++) {
			// The row comes from the index within the page, so every page starts at the top. Entry
			// 10 is row 2, drawn at y + 68.
			int rowY = y + 28 + (i % LIMBO_PAGE_SIZE) * 20;
			villagers.get(i).renderSprite(g, x + 10, rowY, debug);
			font.drawString(x + 32, rowY, villagers.get(i).getFormattedName(false) + " $WHI0Lv " + villagers.get(i).getLevel(), FontType.BODY, 1);
		}
		limboMobDataSetPrevious.render(g, mouse, x + 10, y + 190, limboMobPage == 0, debug);
		// Next is disabled once this page reaches the last entry. With exactly 8 villagers, page 0
		// is already the last one, and with none both buttons are disabled.
		limboMobDataSetNext.render(g, mouse, x + 230 - limboMobDataSetNext.getWidth(), y + 190, (limboMobPage + 1) * LIMBO_PAGE_SIZE >= villagers.size(), debug);
		font.drawString(x + 120, y + 194, (limboMobPage + 1) + " / " + limboPages(villagers.size()), FontType.BODY, 1, true);

		// The resource list starts 220 lower, under the villager paging row at y + 190. Together
		// the two halves fill the 440 tall limbo mask.
		y += 220;
		font.drawString(x + 10, y + 6, "$YEL1Resources in Limbo: $WHI0" + resources.size(), FontType.BODY, 1);
		for(int i = limboResourcePage * LIMBO_PAGE_SIZE; i < resources.size() && i < (limboResourcePage + 1) * LIMBO_PAGE_SIZE; i++) {
			int rowY = y + 28 + (i % LIMBO_PAGE_SIZE) * 20;
			resources.get(i).renderSprite(x + 10, rowY);
			font.drawString(x + 32, rowY, resources.get(i).getType().getName(), FontType.BODY, 1);
		}
		limboResourceDataSetPrevious.render(g, mouse, x + 10, y + 190, limboResourcePage == 0, debug);
		limboResourceDataSetNext.render(g, mouse, x + 230 - limboResourceDataSetNext.getWidth(), y + 190, (limboResourcePage + 1) * LIMBO_PAGE_SIZE >= resources.size(), debug);
		font.drawString(x + 120, y + 194, (limboResourcePage + 1) + " / " + limboPages(resources.size()), FontType.BODY, 1, true);
	}
	private int limboPages(int entries) {
		// Rounds up and never returns less than 1, so an empty list reads "1 / 1". For example, 17
		// entries give (17 + 7) / 8 = 3 pages, 16 give 2 and 0 give 1.
		return Math.max(1, (entries + LIMBO_PAGE_SIZE - 1) / LIMBO_PAGE_SIZE);
	}

	/**
	 * Shows the selected region at the right edge: name, author, preview and, once the region has
	 * a save in the selected mode, its villager, monster and resource counts.
	 */
	private void mapSelectPanelRender(Graphics g, Rectangle mouse, boolean debug) {
		// The panel is its mask's 276 width from the right edge. x + 138 below is its centre.
		int x = ScaleControl.getInterfaceWidth() - 276;
		int y = systemMainMenu.getHeight() + 4;

		mapSelectPanelMask.setX(x);
		mapSelectPanelMask.setY(y);
		g.setColor(new Color(0, 0, 0, 200));
		g.fill(mapSelectPanelMask);

		// Long names are cut one character at a time until they fit the preview's width.
		String mapName = mapSave.getMapProperties().getProperty("mapName", "");
		// The 256 limit leaves a 10 pixel margin on each side of the 276 wide panel.
		while(font.getWidth(mapName, FontType.HEADER, 3) > 256) {
			mapName = mapName.substring(0, mapName.length() - 1);
		}
		font.drawString(x + 138, y + 4, "$ORA1" + mapName, FontType.HEADER, 3, true);
		font.drawString(x + 10, y + 36, "$YEL1By: " + mapSave.getMapProperties().getProperty("mapAuthor", ""), FontType.BODY, 2);
		mapSave.getMiniMapImage().draw(x + 10, y + 62);

		// A map editor save means the region has not been played in this mode yet.
		if(mapSave.getGameMode() == GameMode.MAP_EDITOR) {
			font.drawString(x + 138, y + 330, "$GRE1Unexplored region", FontType.BODY, 2, true);
		} else {
			font.drawString(x + 10, y + 326, "Villagers: $GRE1" + WorldMapGUIData.getVillagerList(mapSave).size(), FontType.BODY, 2);
			font.drawString(x + 10, y + 346, "Monsters: $RED1" + WorldMapGUIData.getMonsterList(mapSave).size(), FontType.BODY, 2);
			font.drawString(x + 10, y + 366, "Resources: $YEL1" + WorldMapGUIData.getResourcesList(mapSave).size(), FontType.BODY, 2);
		}

		mapSelectVisitRegion.render(g, mouse, x + 80, y + 396, false, true, debug);
		mapSelectClose.render(g, mouse, x + 200, y + 396, false, true, debug);
	}

	/**
	 * The doom world button is only enabled once the confirmation word is typed, in any case.
	 */
	private void doomWorldPanelRender(Graphics g, Rectangle mouse, boolean debug) {
		// Half of the 380 by 200 mask on each axis, so the panel is centred on screen.
		int x = ScaleControl.getInterfaceWidth() / 2 - 190;
		int y = ScaleControl.getInterfaceHeight() / 2 - 100;
		// The mode name is upper-cased for the warning text only.
		String gameMode = WorldMapGUIData.getSelectedGameMode().getText().toUpperCase();

		doomWorldPanelMask.setX(x);
		doomWorldPanelMask.setY(y);
		g.setColor(new Color(0, 0, 0, 200));
		g.fill(doomWorldPanelMask);

		font.drawString(x + 190, y + 4, "$RED1Doom World", FontType.HEADER, 3, true);
		font.drawString(x + 190, y + 40, Utilities.wrapString("Every " + gameMode + " region is wiped and your " + gameMode + " limbo starts over. This cannot be undone! Type "
				+ DOOM_WORLD_CONFIRMATION + " to confirm.", 50), FontType.BODY, 1, true);
		// Places the box half of 17 "M" widths left of the panel centre at x + 190.
		doomWorldInput.render(g, mouse, x + 190 - 17 * font.getWidth("M", FontType.BODY, 1) / 2, y + 120, debug);
		// The typed text is trimmed and compared ignoring case, so " doom " also enables the
		// button.
		doomWorld.render(g, mouse, x + 190, y + 160, !doomWorldInput.getText().trim().equalsIgnoreCase(DOOM_WORLD_CONFIRMATION), true, debug);
	}

	private void youLosePopoutRender(Graphics g) {
		int width = ScaleControl.getInterfaceWidth();
		int height = ScaleControl.getInterfaceHeight();

		youLosePopoutMask.setBounds(0, 0, width, height);
		g.setColor(new Color(0, 0, 0, 150));
		g.fill(youLosePopoutMask);
		font.drawString(width / 2, height / 2 - 60, "$RED1You Lose!", FontType.HEADER, 4, true);
		font.drawString(width / 2, height / 2, "Every villager on every region and in limbo is gone.~$YEL1Click anywhere to start a new "
				+ WorldMapGUIData.getSelectedGameMode().getText() + " world.", FontType.BODY, 2, true);
	}

	/**
	 * Re-applies the mode and doom world highlights (the state clears selections with deselectAll
	 * after most clicks), keeps the tip buttons in step with the help module's queue, and lets the
	 * map coast and slow down after scrolling.
	 */
	public void update() throws SlickException {
		for(int i = 0; i < GAME_MODES.length; i++) {
			boolean current = GAME_MODES[i] == WorldMapGUIData.getSelectedGameMode();
			if(current) {
				gameModeButtons[i].select();
			} else {
				gameModeButtons[i].deselect();
			}
			// Only the current mode flashes, and only while the timer runs. The timer counts down
			// once per update, so 90 updates flash it.
			gameModeButtons[i].setFlashing(current && flashTimer > 0);
		}
		if(flashTimer > 0) {
			flashTimer--;
		}
		if(doomWorldPanelEnabled) {
			systemDoomWorld.select();
		} else {
			systemDoomWorld.deselect();
		}

		// Refreshed every update, so the tip buttons follow the help module's queue as tips are
		// added or removed.
		tipPanel.update(help.getTips());

		// Friction takes 0.4 off the speed each update and stops it below that.
		setMapPosition(mapX + mapMoveSpeedX, mapY + mapMoveSpeedY);
		// Position is applied before friction, so the first update moves at full speed. A speed of
		// 1.0 goes to 0.6, then 0.2, then stops; -1.0 mirrors this.
		mapMoveSpeedX = Math.abs(mapMoveSpeedX) < 0.4f ? 0 : mapMoveSpeedX - Math.signum(mapMoveSpeedX) * 0.4f;
		mapMoveSpeedY = Math.abs(mapMoveSpeedY) < 0.4f ? 0 : mapMoveSpeedY - Math.signum(mapMoveSpeedY) * 0.4f;
	}

	/**
	 * Rebuilds the 17 region markers for the selected game mode. A region gets its save only when
	 * one exists in that mode, since WorldMapGUIData only holds data for played saves.
	 */
	public void buildWorldMap() throws SlickException {
		GameMode gameMode = WorldMapGUIData.getSelectedGameMode();

		// Cleared first so that repeated rebuilds replace the markers instead of adding a second
		// set.
		worldMapButtons.clear();
		for(int i = 0; i < REGION_FOLDERS.length; i++) {
			SavedGame save = null;
			if(DataHandler.saveExist("WorldMaps", REGION_FOLDERS[i], gameMode, GameType.WORLD_MAP)) {
				save = DataHandler.getSave("WorldMaps", REGION_FOLDERS[i], gameMode, GameType.WORLD_MAP);
			}
			worldMapButtons.add(new GUIButtonWorldMapSelection("worldMap" + REGION_FOLDERS[i], REGION_NAMES[i], save, REGION_POSITIONS[i][0], REGION_POSITIONS[i][1]));
		}
		// Reapplies the remembered region selection to the freshly built markers.
		if(selectedWorldMap != null) {
			selectWorldMap(selectedWorldMap);
		}
		// The new mode's limbo lists may be shorter, so both lists go back to the first page
		// rather than keep a page past their end.
		limboMobPage = 0;
		limboResourcePage = 0;
	}

	public float getMapX() {
		return mapX;
	}
	public float getMapY() {
		return mapY;
	}

	/**
	 * Keeps the world-map image covering the screen: the offset runs from 0 down to the world
	 * size less the image size. An image smaller than the screen stays at the top left.
	 */
	public void setMapPosition(float x, float y) {
		// With a world 1280 wide and an image 1600 wide, mapX stays between -320 and 0.
		mapX = Math.min(0, Math.max(ScaleControl.getWorldWidth() - worldMap.getWidth(), x));
		mapY = Math.min(0, Math.max(ScaleControl.getWorldHeight() - worldMap.getHeight(), y));
	}
	public void realignMapPosition() {
		setMapPosition(mapX, mapY);
	}

	/**
	 * Both set the scroll speed that update applies; it shrinks as the world scale grows, like
	 * MapModule.
	 */
	public void moveMapKeyboard(int moveX, int moveY) {
		// Example: a world scale of 2 gives 0.1 - 0.02 = 0.08 per unit of move.
		float speed = .1f - ScaleControl.getWorldScale() / 100f;
		mapMoveSpeedX = moveX * speed;
		mapMoveSpeedY = moveY * speed;
	}
	public void moveMapMouse(int mouseXPressed, int mouseYPressed, int mouseX, int mouseY) {
		float speed = .1f - ScaleControl.getWorldScale() / 100f;
		if(SettingsParser.getMapScrollInverted()) {
			speed *= -1;
		}
		// Speed follows the drag from the pressed point: dragging 100 right at 0.08 gives -8 per
		// update. The inverted setting flips the sign.
		mapMoveSpeedX = (mouseXPressed - mouseX) * speed;
		mapMoveSpeedY = (mouseYPressed - mouseY) * speed;
	}

	/**
	 * Selects every button with this name and deselects all others.
	 */
	public void select(String buttonName) {
		for(GUIButton b : guiButtons) {
			if(b.getButtonName().equals(buttonName)) {
				b.select();
			} else {
				b.deselect();
			}
		}
	}
	public void deselectAll() {
		for(GUIButton b : guiButtons) {
			b.deselect();
		}
	}
	public boolean intersects(String buttonName, Rectangle mouse) {
		for(GUIButton b : guiButtons) {
			// Both the mouse and the name must match. Any matching button with that name counts.
			if(b.intersects(mouse) && b.getButtonName().equals(buttonName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the mouse is over any visible mask, button or tip; region markers do not count.
	 */
	public boolean intersectsGUIMask(Rectangle mouse) {
		for(Rectangle r : masks) {
			if(r.intersects(mouse)) {
				return true;
			}
		}
		for(GUIButton b : guiButtons) {
			if(b.intersects(mouse)) {
				return true;
			}
		}
		return intersectsTip(mouse);
	}

	public boolean intersectsWorldMap(String buttonName, Rectangle mouse) {
		for(GUIButtonWorldMapSelection b : worldMapButtons) {
			if(b.intersects(mouse) && b.getButtonName().equals(buttonName)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * The selection is remembered, so it survives buildWorldMap after a game mode change.
	 */
	public void selectWorldMap(String buttonName) {
		selectedWorldMap = buttonName;
		for(GUIButtonWorldMapSelection b : worldMapButtons) {
			if(b.getButtonName().equals(buttonName)) {
				b.select();
			} else {
				b.deselect();
			}
		}
	}
	public void deselectAllWorldMap() {
		selectedWorldMap = null;
		for(GUIButtonWorldMapSelection b : worldMapButtons) {
			b.deselect();
		}
	}

	public SavedGame getMapSave() {
		return mapSave;
	}
	/**
	 * Records whether a different map was picked, so toggleMapSelectPanel only closes the panel
	 * when the open region is clicked again.
	 */
	public void setSelectedMapPanelMap(SavedGame save) {
		// Treats a null current save, as after closeAll, as a change, so the next toggle opens the
		// panel. The new save must not be null, because its map file name is read.
		mapSaveChanged = mapSave == null || !mapSave.getMapFileName().equals(save.getMapFileName());
		mapSave = save;
	}
	public void toggleMapSelectPanel() {
		// A second click on the open region closes everything. Any other click opens the panel,
		// closing the doom world panel first so only one of the two panels is ever open.
		if(mapSelectPanelEnabled && !mapSaveChanged) {
			closeAll();
		} else {
			closeDoomWorldPanel();
			mapSelectPanelEnabled = true;
		}
	}

	/**
	 * Closes the region and doom world panels and drops the region selection. Open tips stay.
	 */
	public void closeAll() {
		mapSelectPanelEnabled = false;
		mapSave = null;
		deselectAllWorldMap();
		closeDoomWorldPanel();
	}
	/**
	 * The cancel key closes every panel and the open tip; the tip stays queued.
	 */
	public void resetGUI() {
		closeAll();
		tipPanel.closeActiveTip();
	}

	/**
	 * Closing clears the typed confirmation, so each opening asks for it again.
	 */
	public void toggleDoomWorldPanel() {
		if(doomWorldPanelEnabled) {
			closeDoomWorldPanel();
		} else {
			// Opening the doom world panel also closes the region panel and drops the region
			// selection.
			closeAll();
			doomWorldPanelEnabled = true;
		}
	}
	private void closeDoomWorldPanel() {
		doomWorldPanelEnabled = false;
		// Clears the typed text and focus, so a later opening starts empty and no keys go to the
		// hidden box.
		doomWorldInput.setText("");
		doomWorldInput.setFocus(false);
	}
	public void setFocusResetWorldBox() {
		doomWorldInput.setFocus(true);
	}

	public void toggleYouLosePopout() {
		// Panels are closed before the popout toggles, so none of them is still open once it is
		// dismissed.
		closeAll();
		youLosePopoutEnabled = !youLosePopoutEnabled;
	}

	/**
	 * Flashes the selected game mode's button for about a second and a half.
	 */
	public void initFlash() {
		flashTimer = 90;
	}

	public void limboMobDataSetPrevious() {
		// The page never drops below 0.
		if(limboMobPage > 0) {
			limboMobPage--;
		}
	}
	public void limboMobDataSetNext() {
		// Uses the same test that disables the Next button, so the page never moves past the last
		// entry even if this is called directly.
		if((limboMobPage + 1) * LIMBO_PAGE_SIZE < WorldMapGUIData.getLimboVillagerList().size()) {
			limboMobPage++;
		}
	}
	public void limboResourceDataSetPrevious() {
		if(limboResourcePage > 0) {
			limboResourcePage--;
		}
	}
	public void limboResourceDataSetNext() {
		if((limboResourcePage + 1) * LIMBO_PAGE_SIZE < WorldMapGUIData.getLimboResourcesList().size()) {
			limboResourcePage++;
		}
	}

	public boolean intersectsTip(Rectangle mouse) {
		return tipPanel.intersects(mouse);
	}
	public void setTip(Rectangle mouse) {
		tipPanel.setTip(mouse);
	}
	public HelpTip getActiveTip() {
		return tipPanel.getActiveTip();
	}
	/**
	 * The mouse is not needed here.
	 */
	public void removeActiveTip(Rectangle mouse) {
		tipPanel.removeActiveTip();
	}
	public int getTipCount() {
		return tipPanel.getTipCount();
	}
	public void setNextTip() {
		tipPanel.setNextTip();
	}
}
