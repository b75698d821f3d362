package rpc.gui.buttons;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.font.FontModule;
import rpc.save.DataHandler;

/**
 * Pages through map packs nine at a time, and has a text box for naming a new pack.
 */
public class GUIButtonMapPackList extends GUIButton {

	private ArrayList<GUIClickableText> mapPackList = new ArrayList<GUIClickableText>();
	/**
	 * properties and mapPackList are parallel: index i in each refers to the same pack.
	 */
	private ArrayList<Properties> properties = new ArrayList<Properties>();

	private GUIClickableText buttonMapListDown;
	private GUIClickableText buttonMapListUp;
	private GUIButtonInputText buttonNewMapPack;
	private int mapListStart = 0;
	private int mapPage = 1;
	private int currentPosition = 0;
	
	private boolean allowOfficial;

	/*********************************************************************************************
	 * Function:	<constructor>
	 * Returns:		n/a
	 * Description: public constructor
	 * @throws SlickException 
	 ********************************************************************************************/
	public GUIButtonMapPackList(GameContainer gc, String mP, boolean aO) throws SlickException {

		allowOfficial = aO;

		reloadMapPackList();

		// find the current mappack and set it as selected
		for (int i = 0; i < mapPackList.size(); i++) {
			// Buttons are named by pack key, so mP is matched against the key. If nothing matches,
			// position 0 is selected.
			if (mapPackList.get(i).getButtonName().equals(mP)) {
				currentPosition = i;
			}
		}

		// Runs before buttonNewMapPack is created, and does not use it.
		selectMap(currentPosition);

		buttonNewMapPack = new GUIButtonInputText(gc, "buttonNewMapPack", "New Map Pack", 24, 2);

		buttonMapListDown = new GUIClickableText("buttonMapListDown", 2);
		buttonMapListUp = new GUIClickableText("buttonMapListUp", 2);

	}

	/*********************************************************************************************
	 * Function:	hideButton()
	 * Returns:		void
	 * Description: hides all buttons on the screen
	 ********************************************************************************************/
	@Override
	public void hideButton() {
		for (int i = 0; i < mapPackList.size(); i++) {
			mapPackList.get(i).hideButton();
		}

		buttonNewMapPack.hideButton();

		buttonMapListDown.hideButton();
		buttonMapListUp.hideButton();
	}
	
	public void reloadMapPackList() throws SlickException {
		
		// New lists replace the old ones, so earlier references are not changed. The page position
		// is left as it was.
		properties = new ArrayList<Properties>();
		mapPackList = new ArrayList<GUIClickableText>();
		
		// get the properties of all map packs
		THashMap<String, Properties> mapPacks = DataHandler.getAllMapPackProperties();

		// copy relevant properties
		for (String s : mapPacks.keySet()) {

			Properties p = mapPacks.get(s);

			// skip official map packs unless they are allowed
			if (allowOfficial == false && p.getProperty("mapPackOfficial", "false").equals("true")) {
				continue;
			}
			
			properties.add(p);
			// The button's name is the pack key, not its display name.
			mapPackList.add(new GUIClickableText(s, 2));
		}

	}

	/*********************************************************************************************
	 * Function:	render()
	 * Returns:		void
	 * Description: Renders the map pack list screen
	 ********************************************************************************************/
	public void render(Graphics g, Rectangle mouse, int x, int y, boolean debug) {

		// find out how many pages we need
		int totalPages = mapPackList.size() / 9;
		if (mapPackList.size() % 9 > 0) {
			totalPages += 1;
		}

		int alignY = 65;

		// show total map packs
		font.drawString(x - 251, y + 40, "Total: " + mapPackList.size(), FontModule.FontType.BODY, 2);

		// Show the mapListPage number x of y
		font.drawString(x + 173, y + 40, "Page: " + mapPage + " of " + totalPages, FontModule.FontType.BODY, 2);

		if (mapPackList.size() > 0) {
			// Every pack button is hidden first so that only the rows on the current page stay
			// clickable.
			for (int i = 0; i < mapPackList.size(); i++) {
				mapPackList.get(i).hideButton();
			}
		}

		if (mapPackList.size() > 0) {
			for (int i = 0; i < 9; i++) {
				if (((mapListStart + i) < mapPackList.size())) {

					try {

						// shorten long map pack names
						String parsedMapName;
						// Names longer than 50 characters are cut to 50 and given "..".
						if (properties.get(mapListStart + i).getProperty("mapPackName").length() > 50) {
							parsedMapName = properties.get(mapListStart + i).getProperty("mapPackName").substring(0, 50) + "..";
						} else {
							parsedMapName = properties.get(mapListStart + i).getProperty("mapPackName");
						}

						// While a new pack name is being typed, the list is drawn as plain grey
						// text and stays hidden, so it cannot be clicked.
						if (!buttonNewMapPack.getText().equals("")) {
							font.drawString(x, y + alignY - 3, "$GRE2"+mapPackList.get(mapListStart + i).getText(), FontModule.FontType.BODY, 2, true);
						} else {
							mapPackList.get(mapListStart + i).render(g, mouse, parsedMapName, x, y + alignY, "$WHI0", "$GRE1", false, true, debug);
						}

					} catch (Exception e) {
						font.drawString(x, y + alignY - 3, "$RED2"+mapPackList.get(mapListStart + i).getButtonName(), FontModule.FontType.BODY, 2, true);
					}

					alignY = alignY + 20;
				}
			}
		}

		// render page down button
		if (totalPages == 0)  {
		} else if (mapPage != 1) {
			buttonMapListDown.render(g, mouse, "Last Page", x, y + 40, "$GRE1", "$GRE0", false, true, debug);
		} else {
			buttonMapListDown.render(g, mouse, "Last Page", x, y + 40, "$BLA2", "$BLA2", false, true, debug);
		}

		// render page up button
		if (totalPages == 0) {
		} else if (mapPage != totalPages) {
			// The y position puts this button below the nine rows of 20 pixels each.
			buttonMapListUp.render(g, mouse, "Next Page", x, y + 70 + (9*20), "$GRE1", "$GRE0", false, true, debug);
		} else {
			buttonMapListUp.render(g, mouse, "Next Page", x, y + 70 + (9*20), "$BLA2", "$BLA2", false, true, debug);
		} 

		// Render the new map pack button
		buttonNewMapPack.render(g, mouse, x - 160, y + 70 + (9*20) + 20, debug);

	}

	/*********************************************************************************************
	 * Function:	intersects()
	 * Returns:		boolean
	 * Description: returns true if the mouse has intersected the buttons
	 ********************************************************************************************/
	@Override
	public boolean intersects(Rectangle mouse) {

		for (int i = 0; i < mapPackList.size(); i++) {
			if (mapPackList.get(i).intersects(mouse)) {
				return true;
			}
		}

		return false;
	}

	/*********************************************************************************************
	 * Function:	getMapPackName()
	 * Returns:		String
	 * Description: returns the selected map pack, or the entered new map pack name if any
	 ********************************************************************************************/
	public String getMapPackName() {
		// Any text in the new pack box takes priority over the selected pack.
		if (buttonNewMapPack.getText().equals("") && !mapPackList.isEmpty()) {
			return mapPackList.get(currentPosition).getText();
		} else {
			return buttonNewMapPack.getText();
		}
	}

	/*********************************************************************************************
	 * Function:	getMapProperties()
	 * Returns:		Properties
	 * Description: gets the properties of a given map pack (clicked on by the mouse)
	 ********************************************************************************************/
	public Properties getMapProperties(Rectangle mouse) {

		for (int i = 0; i < mapPackList.size(); i++) {
			if (mapPackList.get(i).intersects(mouse)) {
				return properties.get(i);
			}
		}

		return null;
	}

	/*********************************************************************************************
	 * Function:	getMapProperties()
	 * Returns:		Properties
	 * Description: gets the properties of the map pack at the given index
	 ********************************************************************************************/
	public Properties getMapProperties(int m) {
		return properties.get(m);
	}

	/*********************************************************************************************
	 * Function:	selectMap()
	 * Returns:		void
	 * Description: selects a given map, used to highlight which button a user clicks on
	 ********************************************************************************************/
	public void selectMap(Rectangle mouse) {
		for (int i = 0; i < mapPackList.size(); i++) {
			if (mapPackList.get(i).intersects(mouse)) {
				// Clicking a pack also makes it the current one that getMapPackName returns.
				currentPosition = i;
				mapPackList.get(i).select();
			} else {
				mapPackList.get(i).deselect();
			}
		}
	}

	/*********************************************************************************************
	 * Function:	selectMap()
	 * Returns:		void
	 * Description: selects a given map, used to highlight which button a user clicks on
	 ********************************************************************************************/
	public void selectMap(int m) {
		for (int i = 0; i < mapPackList.size(); i++) {
			if (i == m) {
				currentPosition = i;
				mapPackList.get(i).select();
			} else {
				mapPackList.get(i).deselect();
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
	 * Function:	intersectsNewPack()
	 * Returns:		boolean
	 * Description: returns true if the mouse has intersected the new map pack button
	 ********************************************************************************************/
	public boolean intersectsNewPack(Rectangle mouse) {
		return buttonNewMapPack.intersects(mouse);
	}


	/*********************************************************************************************
	 * Function:	mapListPageUp()
	 * Returns:		void
	 * Description: scroll the map list page up
	 ********************************************************************************************/
	public void mapListPageUp() {
		// Moves forward only if more packs remain beyond this page.
		if (mapListStart + 9 >= mapPackList.size()) return;

		mapListStart += 9;
		mapPage += 1;
	}

	/*********************************************************************************************
	 * Function:	mapListPageDown()
	 * Returns:		void
	 * Description: scroll the map list page down
	 ********************************************************************************************/
	public void mapListPageDown() {
		if (mapListStart == 0) return;
		mapListStart -= 9;
		mapPage -= 1;
	}

	/*********************************************************************************************
	 * Function:	setFocusMapListNewPack()
	 * Returns:		void
	 * Description: set focus onto the new map pack button
	 ********************************************************************************************/
	public void setFocusMapListNewPack() {
		buttonNewMapPack.setFocus(true);
	}


}
