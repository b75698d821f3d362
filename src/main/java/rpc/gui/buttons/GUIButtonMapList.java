package rpc.gui.buttons;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.font.FontModule;
import rpc.map.MapModule;
import rpc.save.DataHandler;
import rpc.save.SavedGame;
import rpc.states.StateBase;

/**
 * Scrollable list of the maps in one map pack, with arrows that cycle between packs and small
 * icons showing which game modes already have a save for each map.
 */
public class GUIButtonMapList extends GUIButton {

	private MapModule map = StateBase.getMapModule();

	/**
	 * mapList, mapNames and mapFileNames are parallel lists: index i in each refers to the same
	 * map, so every add or remove must touch all three together.
	 */
	private ArrayList<GUIClickableText> mapList = new ArrayList<GUIClickableText>();
	private ArrayList<String> mapNames = new ArrayList<String>();
	private ArrayList<String> mapFileNames = new ArrayList<String>();

	private GUIClickableText buttonMapListDown;
	private GUIClickableText buttonMapListUp;
	private int mapListStart = 0;
	private int mapPage = 1;
	private int mapListLength;

	private GUIClickableText mapPackLeft;
	private GUIClickableText mapPackRight;

	private Image saveGameIcons;
	private SpriteSheet saveGameIconSheet;
	private Image survivalSaveIcon;
	private Image peacefulSaveIcon;
	private Image sandBoxSaveIcon;
	private Image survivalNoSaveIcon;
	private Image peacefulNoSaveIcon;
	private Image sandBoxNoSaveIcon;

	/**
	 * mapPackName and mapPackList are also parallel, holding the display name and the key of each
	 * pack; currentPosition indexes both.
	 */
	private ArrayList<String> mapPackName = new ArrayList<String>();
	private ArrayList<String> mapPackList = new ArrayList<String>();
	private int currentPosition = 0;

	/*********************************************************************************************
	 * Function:	<constructor>
	 * Returns:		n/a
	 * Description: public constructor
	 * @throws SlickException 
	 ********************************************************************************************/
	public GUIButtonMapList(String mP, int length, boolean allowSaves, boolean allowOfficial) 
			throws SlickException {

		// Used as a divisor in render, so a length of zero gives a division by zero there.
		mapListLength = length;

		saveGameIcons = ImageLoader.getImage("res/GUI/saveGameIcons.png");
		saveGameIconSheet = new SpriteSheet(saveGameIcons, 16, 16);
		// The sheet is cut into 16x16 tiles: row 0 holds the saved icons and row 1 the not-saved
		// icons, with columns 0, 1 and 2 for survival, peaceful and sandbox.
		survivalSaveIcon = saveGameIconSheet.getSprite(0, 0);
		peacefulSaveIcon = saveGameIconSheet.getSprite(1, 0);
		sandBoxSaveIcon = saveGameIconSheet.getSprite(2, 0);
		survivalNoSaveIcon = saveGameIconSheet.getSprite(0, 1);
		peacefulNoSaveIcon = saveGameIconSheet.getSprite(1, 1);
		sandBoxNoSaveIcon = saveGameIconSheet.getSprite(2, 1);

		// get the properties of all map packs
		THashMap<String, Properties> mapPacks = DataHandler.getAllMapPackProperties();

		// copy relevant properties
		for (String s : mapPacks.keySet()) {
			Properties p = mapPacks.get(s);

			// skip official map packs unless they are allowed
			if (allowOfficial == false && p.getProperty("mapPackOfficial", "false").equals("true")) {
				continue;
			}

			// Both lists are filled in the same step so that their indexes stay paired.
			mapPackName.add(p.getProperty("mapPackName"));
			mapPackList.add(s);
		}

		// find the position of the requested map pack
		for (int i = 0; i < mapPackList.size(); i++) {
			// If mP matches no pack, currentPosition stays 0 and the first pack listed is shown.
			// The order of packs follows the hash map's key order.
			if (mapPackList.get(i).equals(mP)) {
				currentPosition = i;
			}
		}

		// load the maps of the selected map pack
		loadMapPack();

		buttonMapListDown = new GUIClickableText("buttonMapListDown", 2);
		buttonMapListUp = new GUIClickableText("buttonMapListUp", 2);

		mapPackLeft = new GUIClickableText("mapPackLeft", 3);
		mapPackRight = new GUIClickableText("mapPackRight", 3);

	}

	/*********************************************************************************************
	 * Function:	hideButton()
	 * Returns:		void
	 * Description: hides all buttons on the screen
	 ********************************************************************************************/
	@Override
	public void hideButton() {
		for (int i = 0; i < mapList.size(); i++) {
			mapList.get(i).hideButton();
		}
		buttonMapListDown.hideButton();
		buttonMapListUp.hideButton();

		mapPackLeft.hideButton();
		mapPackRight.hideButton();
	}

	/*********************************************************************************************
	 * Function:	loadMapPack()
	 * Returns:		void
	 * @throws SlickException 
	 * Description: loads a map pack in preparation for rendering onto the map list screen
	 ********************************************************************************************/
	private void loadMapPack() throws SlickException {

		// clear the existing data
		mapList.clear();
		mapNames.clear();
		mapFileNames.clear();

		// start again at the first page
		mapListStart = 0;
		mapPage = 1;

		// load existing saved games from the dataHandler
		if (mapPackList.isEmpty()) {
			return;
		}
		THashMap<String, SavedGame[]> saves = (THashMap) DataHandler.getSaves().get(mapPackList.get(currentPosition));
		for (String mapFileName : saves.keySet()) {

			SavedGame save = DataHandler.getSave(mapPackList.get(currentPosition), mapFileName, StateBase.GameMode.MAP_EDITOR, StateBase.GameType.SKIRMISH);			

			mapList.add(new GUIClickableText(save.getMapProperties().getProperty("mapName"), 2));

			mapNames.add(save.getMapProperties().getProperty("mapName"));
			mapFileNames.add(save.getMapProperties().getProperty("mapFileName"));
		}
	}

	/*********************************************************************************************
	 * Function:	render()
	 * Returns:		void
	 * Description: Renders the map list screen
	 ********************************************************************************************/
	public void render(Graphics g, Rectangle mouse, int x, int y, boolean debug) {

		// find out how many pages we need
		int totalPages = mapList.size() / mapListLength;
		if (mapList.size() % mapListLength > 0) {
			totalPages += 1;
		}

		// Render Map Pack names --
		mapPackLeft.render(g, mouse, "<<<<", x - 268, y - 6, "$WHI0", "$GRE1", false, true, debug);
		font.drawString(x, y - 6, "$ORA1" + getMapPackName(), FontModule.FontType.HEADER, 3, true);
		mapPackRight.render(g, mouse, ">>>>", x + 262, y - 6, "$WHI0", "$GRE1", false, true, debug);

		// show total maps 
		font.drawString(x - 270, y + 40, "Total: " + mapList.size(), FontModule.FontType.BODY, 2);

		// Show the mapListPage number x of y
		font.drawString(x + 173, y + 40, "Page: " + mapPage + " of " + totalPages, FontModule.FontType.BODY, 2);

		// Render the map list
		if (mapList.size() > 0) {
			// Every map button is hidden first so that buttons from other pages stop taking
			// clicks; only the rows drawn below become visible again.
			for (int i = 0; i < mapList.size(); i++) {
				mapList.get(i).hideButton();
			}
		}

		int alignY = 65;
		if (mapList.size() > 0) {
			for (int i = 0; i < mapListLength; i++) {
				// The last page may be partly filled, so rows past the end of the list are
				// skipped.
				if (((mapListStart + i) < mapList.size())) {

					try {

						mapList.get(mapListStart+i).render(g, mouse, mapNames.get(mapListStart+i), x, y + alignY, "$WHI0", "$GRE1", false, true, debug);
						// draw icons that show which modes are saved
						if (DataHandler.saveExist(mapPackList.get(currentPosition), mapFileNames.get(mapListStart+i), StateBase.GameMode.SURVIVAL, StateBase.GameType.SKIRMISH)) {
							survivalSaveIcon.draw(x + 195, y + alignY - 3);
						} else {
							survivalNoSaveIcon.draw(x + 195, y + alignY - 3);
						}
						if (DataHandler.saveExist(mapPackList.get(currentPosition), mapFileNames.get(mapListStart+i), StateBase.GameMode.PEACEFUL, StateBase.GameType.SKIRMISH)) {
							peacefulSaveIcon.draw(x + 205, y + alignY - 3);
						} else {
							peacefulNoSaveIcon.draw(x + 205, y + alignY - 3);
						}
						if (DataHandler.saveExist(mapPackList.get(currentPosition), mapFileNames.get(mapListStart+i), StateBase.GameMode.SANDBOX, StateBase.GameType.SKIRMISH)) {
							sandBoxSaveIcon.draw(x + 215, y + alignY - 3);
						} else {
							sandBoxNoSaveIcon.draw(x + 215, y + alignY - 3);
						}

					} catch (Exception e) {
						font.drawString(x, y + alignY - 3, "$RED2"+mapList.get(mapListStart+i).getButtonName(), FontModule.FontType.BODY, 1, true);
					}

					// Row height is 20 pixels, which matches the mapListLength*20 offset used for
					// the Next Page button.
					alignY = alignY + 20;
				}
			}
		}

		// render page down button
		if (totalPages == 0)  {
		} else if (mapPage != 1) {
			buttonMapListDown.render(g, mouse, "Last Page", x, y + 40, "$WHI0", "$GRE1", false, true, debug);
		} else {
			// On the first page the button is drawn in black, looking disabled, but it can still
			// be clicked; mapListPageDown ignores the click.
			buttonMapListDown.render(g, mouse, "Last Page", x, y + 40, "$BLA2", "$BLA2", false, true, debug);
		}

		// render page up button
		if (totalPages == 0) {
		} else if (mapPage != totalPages) {
			buttonMapListUp.render(g, mouse, "Next Page", x, y + 70 + (mapListLength*20), "$WHI0", "$GRE1", false, true, debug);
		} else {
			buttonMapListUp.render(g, mouse, "Next Page", x, y + 70 + (mapListLength*20), "$BLA2", "$BLA2", false, true, debug);
		} 

	}

	/*********************************************************************************************
	 * Function:	intersects()
	 * Returns:		boolean
	 * Description: returns true if the mouse has intersected the buttons
	 ********************************************************************************************/
	@Override
	public boolean intersects(Rectangle mouse) {

		// Hidden buttons are assumed not to report intersections, so only the visible page counts.
		for (int i = 0; i < mapList.size(); i++) {
			if (mapList.get(i).intersects(mouse)) {
				return true;
			}
		}

		return false;
	}

	/*********************************************************************************************
	 * Function:	getMapPack()
	 * Returns:		String
	 * Description: returns the map pack that the map list is associated with
	 ********************************************************************************************/
	public String getMapPack() {
		return mapPackList.isEmpty() ? "" : mapPackList.get(currentPosition);
	}
	
	/*********************************************************************************************
	 * Function:	getMapPackName()
	 * Returns:		String
	 * Description: returns the name of the map pack that the map list is associated with
	 ********************************************************************************************/
	public String getMapPackName() {
		return mapPackName.isEmpty() ? "" : mapPackName.get(currentPosition);
	}

	/*********************************************************************************************
	 * Function:	getMapSave()
	 * Returns:		SavedGame
	 * Description: gets the saved game of a given map (clicked on by the mouse)
	 ********************************************************************************************/
	public SavedGame getMapSave(Rectangle mouse, StateBase.GameMode gM) {

		for (int i = 0; i < mapList.size(); i++) {

			if (mapList.get(i).intersects(mouse)) {

				// If the map has no save for the requested mode, the map editor save is returned
				// as the starting point.
				if (DataHandler.saveExist(mapPackList.get(currentPosition), mapFileNames.get(i), gM, StateBase.GameType.SKIRMISH)) {
					return DataHandler.getSave(mapPackList.get(currentPosition), mapFileNames.get(i), gM, StateBase.GameType.SKIRMISH);
				} else {
					return DataHandler.getSave(mapPackList.get(currentPosition), mapFileNames.get(i), StateBase.GameMode.MAP_EDITOR, StateBase.GameType.SKIRMISH);
				}

			}

		}

		// Returned when the mouse is over no map.
		return null;
	}

	/*********************************************************************************************
	 * Function:	getMapSave()
	 * Returns:		SavedGame
	 * Description: gets the saved game of the map at the given index
	 ********************************************************************************************/
	public SavedGame getMapSave(StateBase.GameMode gM, int m) {

		// m is an index into the whole list, not a row on the current page.
		if (DataHandler.saveExist(mapPackList.get(currentPosition), mapFileNames.get(m), gM, StateBase.GameType.SKIRMISH)) {
			return DataHandler.getSave(mapPackList.get(currentPosition), mapFileNames.get(m), gM, StateBase.GameType.SKIRMISH);
		}
		
		// otherwise return a map editor save
		return DataHandler.getSave(mapPackList.get(currentPosition), mapFileNames.get(m), StateBase.GameMode.MAP_EDITOR, StateBase.GameType.SKIRMISH);
	}
	
	/*********************************************************************************************
	 * Function:	deleteMapProperties()
	 * Returns:		void
	 * Description: delete the properties of a map - used on deleting old maps and leaving the
	 * 				map edit state
	 ********************************************************************************************/
	public void deleteMapProperties(SavedGame s) {

		// Removing an entry shifts the later ones down, so the next entry is not checked. Only the
		// first of two adjacent duplicates is removed.
		for (int i = 0; i < mapFileNames.size(); i++) {
			if (mapFileNames.get(i).equals(s.getMapFileName())) {
				mapList.remove(i);
				mapNames.remove(i);
				mapFileNames.remove(i);
			}
		}

	}

	/*********************************************************************************************
	 * Function:	getTotalMaps()
	 * Returns:		int
	 * Description: returns the total number of maps in the list
	 ********************************************************************************************/
	public int getTotalMaps() {
		return mapList.size();
	}

	/*********************************************************************************************
	 * Function:	selectMap()
	 * Returns:		void
	 * Description: selects a given map, used to highlight which button a user clicks on
	 ********************************************************************************************/
	public void selectMap(Rectangle mouse) {
		for (int i = 0; i < mapList.size(); i++) {
			if (mapList.get(i).intersects(mouse)) {
				mapList.get(i).select();
			} else {
				mapList.get(i).deselect();
			}
		}
	}

	/*********************************************************************************************
	 * Function:	selectMap()
	 * Returns:		void
	 * Description: selects a given map, used to highlight which button a user clicks on
	 ********************************************************************************************/
	public void selectMap(int m) {
		for (int i = 0; i < mapList.size(); i++) {
			if (i == m) {
				mapList.get(i).select();
			} else {
				mapList.get(i).deselect();
			}
		}
	}

	/*********************************************************************************************
	 * Function:	intersectsPageUp()
	 * Returns:		boolean
	 * Description: returns true if the mouse has intersected the page up button
	 ********************************************************************************************/
	public boolean intersectsPageUp(Rectangle mouse) {
		return buttonMapListUp.intersects(mouse);
	}

	/*********************************************************************************************
	 * Function:	intersectsPageDown()
	 * Returns:		boolean
	 * Description: returns true if the mouse has intersected the page down button
	 ********************************************************************************************/
	public boolean intersectsPageDown(Rectangle mouse) {
		return buttonMapListDown.intersects(mouse);
	}

	/*********************************************************************************************
	 * Function:	mapListPageUp()
	 * Returns:		void
	 * Description: scroll the map list page up
	 ********************************************************************************************/
	public void mapListPageUp() {
		// The page only moves forward if items remain beyond it. For example, with 10 maps at 10
		// per page, 0 + 10 >= 10, so it stays on page 1.
		if (mapListStart + mapListLength >= mapList.size()) return;

		mapListStart += mapListLength;
		mapPage += 1;
	}

	/*********************************************************************************************
	 * Function:	mapListPageDown()
	 * Returns:		void
	 * Description: scroll the map list page down
	 ********************************************************************************************/
	public void mapListPageDown() {
		// mapListStart only ever moves in steps of mapListLength, so it never goes below zero
		// here.
		if (mapListStart == 0) return;
		mapListStart -= mapListLength;
		mapPage -= 1;
	}

	/*********************************************************************************************
	 * Function:	mapPackUp()
	 * Returns:		void
	 * @throws SlickException 
	 * Description: cycle up to the next map pack
	 ********************************************************************************************/
	public void mapPackUp() throws SlickException {
		// Wraps from the last pack back to the first.
		if (currentPosition == (mapPackList.size() - 1)) {
			currentPosition = 0;
		} else {
			currentPosition += 1;
		}
		
		loadMapPack();
	}

	/*********************************************************************************************
	 * Function:	mapPackDown()
	 * Returns:		void
	 * @throws SlickException 
	 * Description: cycle down to the previous map pack
	 ********************************************************************************************/
	public void mapPackDown() throws SlickException {
		// Wraps from the first pack to the last.
		if (currentPosition == 0) {
			currentPosition = mapPackList.size() - 1;
		} else {
			currentPosition -= 1;
		}
		
		loadMapPack();
	}

	/*********************************************************************************************
	 * Function:	intersectsMapPackLeft()
	 * Returns:		boolean
	 * Description: returns true if the mouse has intersected the map pack left button
	 ********************************************************************************************/
	public boolean intersectsMapPackLeft(Rectangle mouse) {
		return mapPackLeft.intersects(mouse);
	}

	/*********************************************************************************************
	 * Function:	intersectsMapPackRight()
	 * Returns:		boolean
	 * Description: returns true if the mouse has intersected the map pack right button
	 ********************************************************************************************/
	public boolean intersectsMapPackRight(Rectangle mouse) {
		return mapPackRight.intersects(mouse);
	}

}
