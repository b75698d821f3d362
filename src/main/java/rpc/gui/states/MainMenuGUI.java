/*
 * Runs the main menu as a set of screens: main, disclaimer, profile select, new and delete,
 * skirmish and its restart warning, the map editor's load and new-map screens with their delete
 * warnings, settings, key change, credits and a generic message. Each screen has one boolean flag
 * and its own widgets, all built once in the constructor, which also reads the quotes, credits,
 * profile files and an online announcement feed. Each frame, render hides every button and then
 * draws each enabled screen, the footer links and the tooltips, while update animates the quote
 * under the logo. The class reads no input itself: it offers toggle methods that switch screens
 * through closeAll, name-based hit tests, and setters for selections and settings. Settings live
 * in two Properties working copies that settingsReloadProperties must fill before the settings
 * screen is drawn or edited.
 */
package rpc.gui.states;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Scanner;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.ProfileModule;
import rpc.SettingsParser;
import rpc.SoundModule;
import rpc.console.Console;
import rpc.font.FontModule;
import rpc.gui.buttons.GUIButton;
import rpc.gui.buttons.GUIButtonInputText;
import rpc.gui.buttons.GUIButtonMainMenu;
import rpc.gui.buttons.GUIButtonMapList;
import rpc.gui.buttons.GUIButtonMapPackList;
import rpc.gui.buttons.GUIClickableArea;
import rpc.gui.buttons.GUIClickableText;
import rpc.gui.buttons.GUIPanelButton;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.particles.ParticleModule;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.save.DataHandler;
import rpc.save.SavedGame;
import rpc.states.StateBase;
import rpc.states.StateBase.GameMode;
import rpc.states.StateBase.GameType;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

public class MainMenuGUI {
	
	/**
	 * These four modules are fetched from StateBase once, when the object is built, and are reused
	 * by every render method below: font draws all text, profile supplies the name and review
	 * state on the main screen, particle feeds the sparkle under the footer icon, and sound
	 * applies and plays volume changes.
	 */
	private FontModule font = StateBase.getFontModule();
	private ProfileModule profile = StateBase.getProfileModule();
	private ParticleModule particle = StateBase.getParticleModule();
	private SoundModule sound = StateBase.getSoundModule();
	
	//
	// Button Elements
	
	ArrayList<GUIButton> guiButtons = new ArrayList<GUIButton>();
	/**
	 * masks is only ever repositioned and drawn in this class: render parks every rectangle at
	 * -10000, -10000 at the start of each frame and outlines them in yellow when debug is on, so
	 * any entry not placed again during the frame stays far off-screen.
	 */
	ArrayList<Rectangle> masks = new ArrayList<Rectangle>();
	
	//
	// Logo
	
	private Image logo;
	
	//
	// Quote
	
	private ArrayList<String> randomQuotes = new ArrayList<String>();
	/**
	 * The quote currently shown under the logo. It is picked at random from randomQuotes at
	 * construction and replaced by update each time a fade-out completes.
	 */
	private String randomQuote;
	
	/**
	 * quoteCycle counts update calls up to 500 and then starts a fade; quoteAlpha is the quote's
	 * opacity, moved in steps of 4 and kept between about 0 and 255; quoteFade is true only while
	 * the quote fades out, and false while it fades back in or holds.
	 */
	private int quoteCycle = 0;
	private int quoteAlpha = 255;
	private boolean quoteFade = false;
	
	/**
	 * quoteBounceSpeed and quoteBounce make a small repeating hop that logoRender adds to the
	 * quote's y. quoteBounce stays at or below about zero, negative meaning raised; update shows
	 * the worked cycle.
	 */
	private float quoteBounceSpeed = 0f;
	private float quoteBounce = 0f;
	
	//
	// Main
	
	private Image mainMenuNewsPanel, mainMenuReviewPanel;
	/**
	 * Buttons of the main screen. Each one is also in guiButtons, so the generic select,
	 * intersects and tooltip loops reach it by its button name, which repeats the field name.
	 */
	private GUIButtonMainMenu mainMenuWorldMap, mainMenuMapEditor, mainMenuSettings, mainMenuTutorialVideo, mainMenuSkirmish, mainMenuCredits, mainMenuProfile, mainMenuExit, mainMenuHide, mainMenuReview;
	/**
	 * These three arrays run in parallel over five slots: slot i holds the clickable headline, its
	 * text line and its link, filled from pairs of feed lines. announcementURI[0] doubles as a
	 * flag that is null whenever loading failed, and mainRender then leaves out the whole news
	 * feed.
	 */
	private GUIClickableText[] mainMenuAnnouncementButton = new GUIClickableText[5];
	private String[] announcementText = new String[5];
	private URI[] announcementURI = new URI[5];
	/**
	 * One flag per screen. The toggle methods keep at most one of them true by clearing all of
	 * them through closeAll first; the constructor sets either mainEnabled or disclaimerEnabled,
	 * depending on whether a profile slot is active.
	 */
	private boolean mainEnabled;
	
	//
	// Disclaimer
	
	private GUIButtonMainMenu disclaimerLetsPlay;
	private boolean disclaimerEnabled;
	
	//
	// SelectProfile
	
	private Image selectProfilePanel;
	private GUIButtonMainMenu selectProfilePlay, selectProfileDelete, selectProfileExit;
	/**
	 * Runs parallel to selectProfile: slot i holds the loaded profile.properties of
	 * profiles/profile<i>, or null when that folder is absent. selectedProfile indexes both arrays
	 * and has to stay within 0..4.
	 */
	private Properties[] selectProfileProperties = new Properties[5];
	private GUIClickableText[] selectProfile = new GUIClickableText[5];
	private int selectedProfile = 0;
	private boolean selectProfileEnabled;
	
	//
	// NewProfile
	
	private Image newProfilePanel;
	private GUIButtonInputText newProfileName;
	private GUIButtonMainMenu newProfileBack, newProfileCreate;
	private GUIClickableText newProfileTips;
	/**
	 * Tips choice for a profile that has not been created yet. It starts true, is flipped by
	 * toggleNewProfileTipsEnabled and is read back through getNewProfileTipsEnabled.
	 */
	private boolean newProfileTipsEnabled = true;
	private boolean newProfileEnabled;
	
	//
	// DeleteProfile
	
	private Image deleteProfilePanel;
	private GUIButtonMainMenu deleteProfileNo, deleteProfileYes, deleteProfileReally;
	/**
	 * Second step of the delete dialog. While it is false the first warning shows; once it is set
	 * true through setDeleteProfileConfirm, the stronger warning and the extra confirm button
	 * appear. closeAll resets it, so the dialog always opens at the first step.
	 */
	private boolean deleteProfileConfirm;
	private boolean deleteProfileEnabled;
	
	//
	// Skirmish
	
	private Image skirmishPanel;
	private Image skirmishMapPreview;
	private GUIButtonMainMenu skirmishBack, skirmishNewGame, skirmishResumeGame;
	private GUIClickableText skirmishGameModeSurvival, skirmishGameModePeaceful, skirmishGameModeSandbox;
	private GUIButtonMapList skirmishMapList;
	/**
	 * The save behind the skirmish preview for the highlighted map: either the stored game in the
	 * current mode or, when there is none, the map's editor data (see setSkirmishGameMode). It is
	 * null when the current pack lists no maps.
	 */
	private SavedGame skirmishSelectedSave;
	/**
	 * Defaults to SURVIVAL, which matches the survival label the constructor selects.
	 */
	private GameMode skirmishSelectedGameMode = GameMode.SURVIVAL;
	private boolean skirmishEnabled;
	
	//
	// SkirmishNewGameWarning

	private Image skirmishNewGameWarningPanel;
	private GUIButtonMainMenu skirmishNewGameNo, skirmishNewGameYes, skirmishNewGameReally;
	/**
	 * The confirmation flag and the two strings drawn into the restart warning.
	 * skirmishNewGameWarningRender only reads them, so their setters have to run before the
	 * warning is switched on, or the placeholder null values appear in the text.
	 */
	private boolean skirmishNewGameConfirmation;
	private String skirmishNewGameMapName, skirmishNewGameGameMode;
	private boolean skirmishNewGameWarningEnabled;
	
	//
	// MapEditorLoadMap
	
	private Image mapEditorLoadMapPanel;
	private Image mapEditorLoadMapMapPreview;
	private GUIButtonMainMenu mapEditorLoadMapBack, mapEditorLoadMapLoadMap, mapEditorLoadMapNewMap, mapEditorLoadMapDeleteMap;
	private GUIButtonMapList mapEditorLoadMapMapList;
	/**
	 * Editor save of the highlighted map in the load list, or null when the pack is empty;
	 * mapEditorLoadMapRender marks Load and Delete unavailable while it is null.
	 */
	private SavedGame mapEditorLoadMapSelectedSave;
	private boolean mapEditorLoadMapEnabled;
	
	//
	// MapEditorLoadMapDeleteWarning
	
	private Image mapEditorLoadMapDeleteWarningPanel;
	private GUIButtonMainMenu mapEditorLoadMapDeleteWarningNo, mapEditorLoadMapDeleteWarningYes, mapEditorLoadMapDeleteWarningReally;
	/**
	 * The same two-step pattern as the skirmish warning: the flag selects the step, and the map
	 * name is set through setMapEditorLoadMapDeleteWarningMapName before the dialog opens.
	 */
	private boolean mapEditorLoadMapDeleteWarningConfirmation;
	private String mapEditorLoadMapDeleteWarningMapName;
	private boolean mapEditorLoadMapDeleteWarningEnabled;

	//
	// MapEditorNewMap
	
	private Image mapEditorNewMapPanel;
	private GUIButtonMainMenu mapEditorNewMapBack, mapEditorNewMapLoadMap, mapEditorNewMapCreateMap, mapEditorNewMapDeleteMapPack;
	private GUIButtonMapPackList mapEditorNewMapMapPackList;
	private GUIButtonInputText mapEditorNewMapMapName, mapEditorNewMapMapAuthor;
	private GUIClickableText mapEditorNewMapSizeLarge, mapEditorNewMapSizeMedium, mapEditorNewMapSizeSmall, mapEditorNewMapSizeEmpty;
	private GUIPanelButton mapEditorNewMapTerrainGrassGreen, mapEditorNewMapTerrainGrassYellowBrown, mapEditorNewMapTerrainGrassEmeraldGreen, mapEditorNewMapTerrainDirtLightBrown,
			mapEditorNewMapTerrainDirtBrown, mapEditorNewMapTerrainDirtDarkBrown, mapEditorNewMapTerrainGravelGray, mapEditorNewMapTerrainGravelBlue, mapEditorNewMapTerrainGravelRed,
			mapEditorNewMapTerrainBricks, mapEditorNewMapTerrainTiles, mapEditorNewMapTerrainSandTan, mapEditorNewMapTerrainSandBlack, mapEditorNewMapTerrainSandRed;
	/**
	 * The terrain buttons in display order. mapEditorNewMapRender lays them out seven per row from
	 * this list, so the order of the adds in the constructor fixes their places in the grid.
	 */
	private ArrayList<GUIPanelButton> mapEditorNewMapTerrains = new ArrayList<GUIPanelButton>();
	/**
	 * These defaults match the buttons the constructor pre-selects: GRASS_GREEN goes with the
	 * first terrain button and "large" with the Large size text. The setSize methods only ever
	 * store "large", "medium", "small" or "empty".
	 */
	private TileSet mapEditorNewMapBaseTerrain = TileSet.GRASS_GREEN;
	private String mapEditorNewMapMapSize = "large";
	/**
	 * Display name of the chosen pack. selectMapPack updates it and the "already exists" warning
	 * prints it, while getMapPackName reads the list widget directly instead.
	 */
	private String mapEditorNewMapMapPackName = "UserMaps";
	private boolean mapEditorNewMapEnabled;
	
	//
	// MapEditorNewMapDeleteWarning
	
	private Image mapEditorNewMapDeleteWarningPanel;
	private GUIButtonMainMenu mapEditorNewMapDeleteWarningNo, mapEditorNewMapDeleteWarningYes, mapEditorNewMapDeleteWarningReally;
	private boolean mapEditorNewMapDeleteWarningConfirmation;
	private String mapEditorNewMapDeleteWarningMapName;
	private boolean mapEditorNewMapDeleteWarningEnabled;
	
	//
	// Settings
	
	private Image settingsPanel;
	private GUIButtonMainMenu settingsOk, settingsCancel, settingsReset;
	private GUIClickableText settingsMusicUp, settingsMusicDown, settingsSoundUp, settingsSoundDown;
	private GUIClickableText settingsMapScrollInverted, settingsFullScreen, settingsVSync, settingsParticles;
	private GUIClickableText settingsTipsEnabled, settingsParticleAmount, settingsShadows, settingsAutosaveFrequency;
	private GUIClickableText settingsClouds, settingsBackground, settingsScreenshakeEnabled;
	private GUIClickableText settingsKeyMapUp, settingsKeyMapDown, settingsKeyMapLeft, settingsKeyMapRight, settingsKeyZoomIn,
	settingsKeyZoomOut, settingsKeyMinimap, settingsKeyCycleBrushType, settingsKeyBrushSizeUp, settingsKeyBrushSizeDown, settingsKeyHideGUI,
	settingsKeyDebug, settingsKeyScreenShot, settingsKeyGrid, settingsKeyHideTopography, settingsKeyFullScreen, settingsKeyPopulationList,
	settingsKeyMainMenu, settingsKeyMapInformation, settingsKeyDataViews, settingsKeyProblemPanel, settingsKeyBuildingList,
	settingsKeyCancel, settingsKeyAccentModeToggle, settingsKeyEraseTool, settingsKeyGrabTool, settingsKeyPatchTool, settingsKeyHoleTool,
	settingsKeyPause, settingsKeyGrabSpell, settingsKeyPauseObjects, settingsKeyDismantleObjects, settingsKeyHarvestWood,
	settingsKeyHarvestRock, settingsKeyHarvestFood, settingsKeyHarvestCrystals, settingsKeyNextTip, settingsKeyDestroyTerrain;
	/**
	 * A subset of guiButtons that holds only the key-binding rows. settingsIntersectsKey and
	 * getSettingsKey scan it, and getSettingsKey depends on every name in it starting with
	 * settingsKey.
	 */
	ArrayList<GUIButton> settingsKeys = new ArrayList<GUIButton>();
	/**
	 * Working copies of the global settings file and of the active profile's settings file. Both
	 * stay null until settingsReloadProperties runs, so that call has to come before
	 * settingsRender or any settings toggle. Every edit below changes only these objects, and
	 * nothing in this class writes them back to disk.
	 */
	private Properties settingsCurrentBaseProperties;
	private Properties settingsCurrentProfileProperties;
	private boolean settingsEnabled;
	
	//
	// SettingsKeyChange
	
	private Image settingsKeyChangePanel;
	/**
	 * Text for the key-change dialog. The placeholder stays until setSettingsKeyChangeKey runs.
	 */
	private String settingsKeyChangeKey = "Nothing here!";
	private boolean settingsKeyChangeEnabled;
	
	//
	// Credits
	
	private GUIButtonMainMenu creditsBack;
	
	/**
	 * One list of credit lines per tier. The constructor fills them from res/credits.txt, choosing
	 * the list by the marker line that comes before each name.
	 */
	private ArrayList<String> kickstarters1 = new ArrayList<String>();
	private ArrayList<String> kickstarters5 = new ArrayList<String>();
	private ArrayList<String> kickstarters7 = new ArrayList<String>();
	private ArrayList<String> kickstarters10 = new ArrayList<String>();
	private ArrayList<String> kickstarters20 = new ArrayList<String>();
	private ArrayList<String> kickstarters30 = new ArrayList<String>();
	private ArrayList<String> kickstarters40 = new ArrayList<String>();
	private ArrayList<String> kickstarters50 = new ArrayList<String>();
	private ArrayList<String> kickstarters100 = new ArrayList<String>();
	private ArrayList<String> kickstarters150 = new ArrayList<String>();
	private ArrayList<String> kickstarters300 = new ArrayList<String>();
	/**
	 * The tier lists in order from 300 down to 1. creditsRender picks each header by its index in
	 * this order, so the two have to change together.
	 */
	private ArrayList<ArrayList<String>> kickstarters = new ArrayList<ArrayList<String>>();
	/**
	 * Vertical offset of the whole credits roll. toggleCredits sets it to the interface height,
	 * which puts the roll just below the screen, and creditsRender lowers it by 0.8 every frame,
	 * so everything scrolls upward.
	 */
	private float creditsRollY;
	private boolean creditsEnabled;
	
	//
	// GenericMessage
	
	private Image genericMessagePanel;
	private GUIButtonMainMenu genericMessageOk;
	/**
	 * Body of the generic message dialog, wrapped at 62 characters when drawn;
	 * setGenericMessageText replaces the placeholder.
	 */
	private String genericMessageText = "Nothing here!";
	private boolean genericMessageEnabled;
	
	//
	// Bottom Links
	
	private GUIClickableText steamURL, websiteURL, twitterURL;
	private GUIClickableArea twitterURLIcon;
	private Image twitterIcon;
	
	//
	// Constructor
	
	public MainMenuGUI(GameContainer gc) throws SlickException {
		
		//
		// Logo
		
		logo = ImageLoader.getImage("res/GUI/mainMenu/logo.png");
		
		//
		// Quotes
		
		File quotesFile = new File("res/quotes.txt");
		
		// Each line of res/quotes.txt becomes one quote, blank lines included, in file order. A
		// missing file only prints the stack trace and leaves the list as it is.
		try {
		
			Scanner quotesScanner = new Scanner(quotesFile);
		
			while (quotesScanner.hasNextLine()) {
				randomQuotes.add(quotesScanner.nextLine());
			}
		
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		randomQuote = randomQuotes.get(Utilities.randomInt(randomQuotes.size()));
		
		//
		// Main
		
		mainMenuNewsPanel = ImageLoader.getImage("res/GUI/mainMenu/mainMenuNews.png");
		mainMenuReviewPanel = ImageLoader.getImage("res/GUI/mainMenu/mainMenuReview.png");
		
		// From here on every widget is also appended to guiButtons. The generic loops find buttons
		// by name rather than by position, so the order of the adds only changes the order in
		// which those loops visit them.
		mainMenuWorldMap = new GUIButtonMainMenu("mainMenuWorldMap", "World Map", 2);
		guiButtons.add(mainMenuWorldMap);
		
		mainMenuSkirmish = new GUIButtonMainMenu("mainMenuSkirmish", "Skirmish", 2);
		guiButtons.add(mainMenuSkirmish);
		
		mainMenuMapEditor = new GUIButtonMainMenu("mainMenuMapEditor", "Map Editor", 2);
		guiButtons.add(mainMenuMapEditor);
		
		mainMenuTutorialVideo = new GUIButtonMainMenu("mainMenuTutorialVideo", "Tutorial Video", 2);
		guiButtons.add(mainMenuTutorialVideo);
		
		mainMenuSettings = new GUIButtonMainMenu("mainMenuSettings", "Settings", 2);
		guiButtons.add(mainMenuSettings);
		
		mainMenuCredits = new GUIButtonMainMenu("mainMenuCredits", "Credits", 2);
		guiButtons.add(mainMenuCredits);
		
		mainMenuProfile = new GUIButtonMainMenu("mainMenuProfile", "Profile", 1);
		guiButtons.add(mainMenuProfile);
		
		mainMenuExit = new GUIButtonMainMenu("mainMenuExit", "Exit", 0);
		guiButtons.add(mainMenuExit);
		
		mainMenuHide = new GUIButtonMainMenu("mainMenuHide", "Hide", 0);
		guiButtons.add(mainMenuHide);
		
		mainMenuReview = new GUIButtonMainMenu("mainMenuReview", "Review!", 1);
		guiButtons.add(mainMenuReview);
		
		// The feed is read as five pairs of lines, a headline and then a link. Each announcement
		// button is created and registered just before its pair is read, so a feed that ends
		// early, a network error or a malformed link stops the loop partway. The catch then nulls
		// slot 0, which hides the feed in mainRender even though some buttons already exist in
		// guiButtons.
		try {
			
			URL url = new URL("https://www.news.example/announcements.txt");
			Scanner announcements = new Scanner(url.openStream());
			
			for (int i = 0; i < mainMenuAnnouncementButton.length; i++) {
				
				mainMenuAnnouncementButton[i] = new GUIClickableText("mainMenuAnnouncementButton" + i, 1);
				guiButtons.add(mainMenuAnnouncementButton[i]);
				
				announcementText[i] = announcements.nextLine();
				// A malformed second line makes new URI throw URISyntaxException, which ends up in
				// the same catch as a missing line.
				announcementURI[i] = new URI(announcements.nextLine());
				
			}

			announcements.close();
			
		} catch (IOException | URISyntaxException | NoSuchElementException ex) {
			announcementURI[0] = null;
			ex.printStackTrace();
		}
		
		//
		// Show the main menu if a profile is already active
		
		if (ProfileModule.getCurrentProfileSlot() != -1) mainEnabled = true;
		
		//
		// Disclaimer
		
		disclaimerLetsPlay = new GUIButtonMainMenu("disclaimerLetsPlay", "Lets play!", 2);
		guiButtons.add(disclaimerLetsPlay);
		
		// With no active profile slot, which the module reports as -1, the disclaimer opens first;
		// otherwise the main screen set above does. Exactly one of the two flags is true after
		// these lines.
		if(ProfileModule.getCurrentProfileSlot() == -1) disclaimerEnabled = true;
		
		//
		// SelectProfile
		
		selectProfilePanel = ImageLoader.getImage("res/GUI/mainMenu/mainMenuProfile.png");
		
		selectProfilePlay = new GUIButtonMainMenu("selectProfilePlay", "Play", 1);
		guiButtons.add(selectProfilePlay);
		
		selectProfileDelete = new GUIButtonMainMenu("selectProfileDelete", "Delete", 1);
		guiButtons.add(selectProfileDelete);
		
		selectProfileExit = new GUIButtonMainMenu("selectProfileExit", "Exit", 0);
		guiButtons.add(selectProfileExit);
		
		// One profile row for each slot 0..4, matching the size of selectProfileProperties.
		for (int i = 0; i < selectProfile.length; i++) {
			selectProfile[i] = new GUIClickableText("selectProfile" + i, 2);
			guiButtons.add(selectProfile[i]);
		}
		
		// With no active profile, row 0 is highlighted and selectedProfile keeps its default 0, so
		// the two agree. Otherwise selectProfile highlights the active slot and records it as
		// selectedProfile.
		if (ProfileModule.getCurrentProfileSlot() == -1) {
			selectProfile[0].select();
		}
			else {
				selectProfile(ProfileModule.getCurrentProfileSlot());
		}
		
		// Profiles are read here and again only when loadProfiles is called. selectProfileRender
		// draws from this cached array, so a change on disk appears only after another call.
		loadProfiles();
		
		//
		// New Profile
		
		newProfilePanel = ImageLoader.getImage("res/GUI/mainMenu/mainMenuProfileNew.png");
		
		newProfileName = new GUIButtonInputText(gc, "newProfileName", "Your Profile Name", 24, 2);
		guiButtons.add(newProfileName);
		
		newProfileBack = new GUIButtonMainMenu("newProfileBack", "Back", 1);
		guiButtons.add(newProfileBack);
		
		newProfileCreate = new GUIButtonMainMenu("newProfileCreate", "Create!", 1);
		guiButtons.add(newProfileCreate);
		
		newProfileTips = new GUIClickableText("newProfileTips", 2);
		guiButtons.add(newProfileTips);
		
		//
		// DeleteProfile
		
		deleteProfilePanel = ImageLoader.getImage("res/GUI/mainMenu/genericPanel.png");
		
		deleteProfileNo = new GUIButtonMainMenu("deleteProfileNo", "No!", 0);
		guiButtons.add(deleteProfileNo);
		
		deleteProfileYes = new GUIButtonMainMenu("deleteProfileYes", "Yes!", 0);
		guiButtons.add(deleteProfileYes);
		
		// Each confirmation dialog has a No, a Yes and a third button. The dialog's render method
		// shows the third button only while that dialog's confirm flag is true, and hides it
		// otherwise.
		deleteProfileReally = new GUIButtonMainMenu("deleteProfileReally", "I said YES!", 2);
		guiButtons.add(deleteProfileReally);
		
		//
		// Skirmish
		
		skirmishPanel = ImageLoader.getImage("res/GUI/mainMenu/mainMenuPlay.png");
		skirmishMapPreview = ImageLoader.getImage("res/ungeneratedMap.bmp");
		
		skirmishBack = new GUIButtonMainMenu("skirmishBack", "Back", 0);
		guiButtons.add(skirmishBack);
		
		skirmishNewGame = new GUIButtonMainMenu("skirmishNewGame", "New Game", 1);
		guiButtons.add(skirmishNewGame);
		
		skirmishResumeGame = new GUIButtonMainMenu("skirmishResumeGame", "Resume Game", 2);
		guiButtons.add(skirmishResumeGame);
		
		skirmishGameModeSurvival = new GUIClickableText("skirmishGameModeSurvival", 2);
		guiButtons.add(skirmishGameModeSurvival);
		
		skirmishGameModePeaceful = new GUIClickableText("skirmishGameModePeaceful", 2);
		guiButtons.add(skirmishGameModePeaceful);
		
		skirmishGameModeSandbox = new GUIClickableText("skirmishGameModeSandbox", 2);
		guiButtons.add(skirmishGameModeSandbox);
		
		// The survival text is selected to match the default game mode. The skirmish list starts
		// on the OfficialMaps pack and, unlike the buttons, is not added to guiButtons, so
		// hideButtons reaches it separately.
		skirmishGameModeSurvival.select();
		skirmishMapList = new GUIButtonMapList("OfficialMaps", 10, true, true);
		// This has to run after the list exists. It fills skirmishSelectedSave and the preview
		// from the first map, or falls back to the placeholder image and a null save when the pack
		// is empty.
		selectFirstSkirmishMap();
		
		//
		// SkirmishNewGameWarning
		
		skirmishNewGameWarningPanel = ImageLoader.getImage("res/GUI/mainMenu/genericPanel.png");
		
		skirmishNewGameNo = new GUIButtonMainMenu("skirmishNewGameNo", "No!", 0);
		guiButtons.add(skirmishNewGameNo);
		
		skirmishNewGameYes = new GUIButtonMainMenu("skirmishNewGameYes", "Yes!", 0);
		guiButtons.add(skirmishNewGameYes);
		
		skirmishNewGameReally = new GUIButtonMainMenu("skirmishNewGameReally", "I said YES!", 2);
		guiButtons.add(skirmishNewGameReally);
		
		//
		// MapEditorLoadMap
		
		mapEditorLoadMapPanel = ImageLoader.getImage("res/GUI/mainMenu/mainMenuMapEditorLoad.png");
		
		mapEditorLoadMapBack = new GUIButtonMainMenu("mapEditorLoadMapBack", "Back", 0);
		guiButtons.add(mapEditorLoadMapBack);
		
		mapEditorLoadMapLoadMap = new GUIButtonMainMenu("mapEditorLoadMapLoadMap", "Load Map", 1);
		guiButtons.add(mapEditorLoadMapLoadMap);
		
		mapEditorLoadMapNewMap = new GUIButtonMainMenu("mapEditorLoadMapNewMap", "New Map", 1);
		guiButtons.add(mapEditorLoadMapNewMap);
		
		mapEditorLoadMapDeleteMap = new GUIButtonMainMenu("mapEditorLoadMapDeleteMap", "Delete Map", 2);
		guiButtons.add(mapEditorLoadMapDeleteMap);
		
		// The editor's load list starts on the UserMaps pack, and SettingsParser.getAllowOfficial
		// is passed through as its last flag. Its first map is selected at once, in the same way
		// as the skirmish list.
		mapEditorLoadMapMapList = new GUIButtonMapList("UserMaps", 21, false, SettingsParser.getAllowOfficial());
		mapEditorLoadMapSelectFirstMap();
		
		//
		// MapEditorLoadMapDeleteWarning
		
		mapEditorLoadMapDeleteWarningPanel = ImageLoader.getImage("res/GUI/mainMenu/genericPanel.png");
		
		mapEditorLoadMapDeleteWarningNo = new GUIButtonMainMenu("mapEditorLoadMapDeleteWarningNo", "No!", 0);
		guiButtons.add(mapEditorLoadMapDeleteWarningNo);
		
		mapEditorLoadMapDeleteWarningYes = new GUIButtonMainMenu("mapEditorLoadMapDeleteWarningYes", "Yes!", 0);
		guiButtons.add(mapEditorLoadMapDeleteWarningYes);
		
		mapEditorLoadMapDeleteWarningReally = new GUIButtonMainMenu("mapEditorLoadMapDeleteWarningReally", "I said YES!", 2);
		guiButtons.add(mapEditorLoadMapDeleteWarningReally);

		//
		// MapEditorNewMap
		
		mapEditorNewMapPanel = ImageLoader.getImage("res/GUI/mainMenu/mainMenuMapEditorNew.png");
		
		mapEditorNewMapBack = new GUIButtonMainMenu("mapEditorNewMapBack", "Back", 0);
		guiButtons.add(mapEditorNewMapBack);
		
		mapEditorNewMapLoadMap = new GUIButtonMainMenu("mapEditorNewMapLoadMap", "Load Map", 1);
		guiButtons.add(mapEditorNewMapLoadMap);
		
		mapEditorNewMapCreateMap = new GUIButtonMainMenu("mapEditorNewMapCreateMap", "Create Map", 2);
		guiButtons.add(mapEditorNewMapCreateMap);
		
		mapEditorNewMapDeleteMapPack = new GUIButtonMainMenu("mapEditorNewMapDeleteMapPack", "Delete Pack", 2);
		guiButtons.add(mapEditorNewMapDeleteMapPack);
		
		mapEditorNewMapMapName = new GUIButtonInputText(gc, "mapEditorNewMapMapName", "Your Map Name", 32, 22, 2);
		guiButtons.add(mapEditorNewMapMapName);
		
		mapEditorNewMapMapAuthor = new GUIButtonInputText(gc, "mapEditorNewMapMapAuthor", "Your name", 32, 22, 2);
		guiButtons.add(mapEditorNewMapMapAuthor);
		
		mapEditorNewMapSizeLarge = new GUIClickableText("mapEditorNewMapSizeLarge", 2);
		guiButtons.add(mapEditorNewMapSizeLarge);
		
		mapEditorNewMapSizeMedium = new GUIClickableText("mapEditorNewMapSizeMedium", 2);
		guiButtons.add(mapEditorNewMapSizeMedium);
		
		mapEditorNewMapSizeSmall = new GUIClickableText("mapEditorNewMapSizeSmall", 2);
		guiButtons.add(mapEditorNewMapSizeSmall);
		
		mapEditorNewMapSizeEmpty = new GUIClickableText("mapEditorNewMapSizeEmpty", 2);
		guiButtons.add(mapEditorNewMapSizeEmpty);
		
		// Each terrain button goes into guiButtons for the generic loops and into
		// mapEditorNewMapTerrains for the grid layout. Only this first one is selected here, which
		// matches the GRASS_GREEN default. Nothing links a terrain button to
		// mapEditorNewMapBaseTerrain, so changing the terrain needs both a select on the button
		// and setBaseTerrain.
		mapEditorNewMapTerrainGrassGreen = new GUIPanelButton("mapEditorNewMapTerrainGrassGreen", 0, "greenGrass", "GRASS (GREEN)", false);
		guiButtons.add(mapEditorNewMapTerrainGrassGreen);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainGrassGreen);
		mapEditorNewMapTerrainGrassGreen.select();
		
		mapEditorNewMapTerrainGrassYellowBrown = new GUIPanelButton("mapEditorNewMapTerrainGrassYellowBrown", 0, "yellowBrownGrass", "GRASS (YL-BRN)", false);
		guiButtons.add(mapEditorNewMapTerrainGrassYellowBrown);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainGrassYellowBrown);
		
		mapEditorNewMapTerrainGrassEmeraldGreen = new GUIPanelButton("mapEditorNewMapTerrainGrassEmeraldGreen", 0, "emeraldGreenGrass", "GRASS (EM-GRN)", false);
		guiButtons.add(mapEditorNewMapTerrainGrassEmeraldGreen);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainGrassEmeraldGreen);
		
		mapEditorNewMapTerrainDirtLightBrown = new GUIPanelButton("mapEditorNewMapTerrainDirtLightBrown", 0, "lightBrownDirt", "DIRT (LT BRN)", false);
		guiButtons.add(mapEditorNewMapTerrainDirtLightBrown);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainDirtLightBrown);
		
		mapEditorNewMapTerrainDirtBrown = new GUIPanelButton("mapEditorNewMapTerrainDirtBrown", 0, "brownDirt", "DIRT (BROWN)", false);
		guiButtons.add(mapEditorNewMapTerrainDirtBrown);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainDirtBrown);
		
		mapEditorNewMapTerrainDirtDarkBrown = new GUIPanelButton("mapEditorNewMapTerrainDirtDarkBrown", 0, "darkBrownDirt", "DIRT (DK BRN)", false);
		guiButtons.add(mapEditorNewMapTerrainDirtDarkBrown);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainDirtDarkBrown);
		
		mapEditorNewMapTerrainGravelGray = new GUIPanelButton("mapEditorNewMapTerrainGravelGray", 0, "grayGravel", "GRAVEL (GRAY)", false);
		guiButtons.add(mapEditorNewMapTerrainGravelGray);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainGravelGray);
		
		mapEditorNewMapTerrainGravelBlue = new GUIPanelButton("mapEditorNewMapTerrainGravelBlue", 0, "blueGravel", "GRAVEL (BLUE)", false);
		guiButtons.add(mapEditorNewMapTerrainGravelBlue);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainGravelBlue);
		
		mapEditorNewMapTerrainGravelRed = new GUIPanelButton("mapEditorNewMapTerrainGravelRed", 0, "redGravel", "GRAVEL (RED)", false);
		guiButtons.add(mapEditorNewMapTerrainGravelRed);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainGravelRed);
		
		mapEditorNewMapTerrainBricks = new GUIPanelButton("mapEditorNewMapTerrainBricks", 0, "grayBricks", "BRICKS (GRAY)", false);
		guiButtons.add(mapEditorNewMapTerrainBricks);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainBricks);
		
		mapEditorNewMapTerrainTiles = new GUIPanelButton("mapEditorNewMapTerrainTiles", 0, "grayTiles", "TILES (GRAY)", false);
		guiButtons.add(mapEditorNewMapTerrainTiles);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainTiles);
		
		mapEditorNewMapTerrainSandTan = new GUIPanelButton("mapEditorNewMapTerrainSandTan", 0, "tanSand", "SAND (TAN)", false);
		guiButtons.add(mapEditorNewMapTerrainSandTan);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainSandTan);
		
		mapEditorNewMapTerrainSandBlack = new GUIPanelButton("mapEditorNewMapTerrainSandBlack", 0, "blackSand", "SAND (BLACK)", false);
		guiButtons.add(mapEditorNewMapTerrainSandBlack);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainSandBlack);
		
		mapEditorNewMapTerrainSandRed = new GUIPanelButton("mapEditorNewMapTerrainSandRed", 0, "redSand", "SAND (RED)", false);
		guiButtons.add(mapEditorNewMapTerrainSandRed);
		mapEditorNewMapTerrains.add(mapEditorNewMapTerrainSandRed);
		
		// The pack list starts on UserMaps, matching mapEditorNewMapMapPackName's default, and
		// Large is selected to match the default size string.
		mapEditorNewMapMapPackList = new GUIButtonMapPackList(gc, "UserMaps", SettingsParser.getAllowOfficial());
		mapEditorNewMapSizeLarge.select();
		
		//
		// MapEditorNewMapDeleteWarning
		
		mapEditorNewMapDeleteWarningPanel = ImageLoader.getImage("res/GUI/mainMenu/genericPanel.png");
		
		mapEditorNewMapDeleteWarningNo = new GUIButtonMainMenu("mapEditorNewMapDeleteWarningNo", "No!", 0);
		guiButtons.add(mapEditorNewMapDeleteWarningNo);
		
		mapEditorNewMapDeleteWarningYes = new GUIButtonMainMenu("mapEditorNewMapDeleteWarningYes", "Yes!", 0);
		guiButtons.add(mapEditorNewMapDeleteWarningYes);
		
		mapEditorNewMapDeleteWarningReally = new GUIButtonMainMenu("mapEditorNewMapDeleteWarningReally", "I said YES!", 2);
		guiButtons.add(mapEditorNewMapDeleteWarningReally);
		
		//
		// Settings
		
		settingsPanel = ImageLoader.getImage("res/GUI/mainMenu/mainMenuSettings.png");
		
		settingsOk = new GUIButtonMainMenu("settingsOk", "Ok!", 0);
		guiButtons.add(settingsOk);
		
		settingsCancel = new GUIButtonMainMenu("settingsCancel", "Cancel", 1);
		guiButtons.add(settingsCancel);
		
		settingsReset = new GUIButtonMainMenu("settingsReset", "Reset", 1);
		guiButtons.add(settingsReset);
		
		settingsMusicUp = new GUIClickableText("settingsMusicUp", 3);
		guiButtons.add(settingsMusicUp);
		
		settingsMusicDown = new GUIClickableText("settingsMusicDown", 3);
		guiButtons.add(settingsMusicDown);
		
		settingsSoundUp = new GUIClickableText("settingsSoundUp", 3);
		guiButtons.add(settingsSoundUp);
		
		settingsSoundDown = new GUIClickableText("settingsSoundDown", 3);
		guiButtons.add(settingsSoundDown);
		
		settingsMapScrollInverted = new GUIClickableText("settingsMapScrollInverted", 2);
		guiButtons.add(settingsMapScrollInverted);
		
		settingsFullScreen = new GUIClickableText("settingsFullScreen", 2);
		guiButtons.add(settingsFullScreen);
		
		settingsVSync = new GUIClickableText("settingsVSync", 2);
		guiButtons.add(settingsVSync);
		
		settingsParticles = new GUIClickableText("settingsParticles", 2);
		guiButtons.add(settingsParticles);
		
		settingsTipsEnabled = new GUIClickableText("settingsTipsEnabled", 2);
		guiButtons.add(settingsTipsEnabled);
		
		settingsParticleAmount = new GUIClickableText("settingsParticleAmount", 2);
		guiButtons.add(settingsParticleAmount);
		
		settingsShadows = new GUIClickableText("settingsShadows", 2);
		guiButtons.add(settingsShadows);
		
		settingsAutosaveFrequency = new GUIClickableText("settingsAutosaveFrequency", 2);
		guiButtons.add(settingsAutosaveFrequency);
		
		settingsClouds = new GUIClickableText("settingsClouds", 2);
		guiButtons.add(settingsClouds);
		
		settingsBackground = new GUIClickableText("settingsBackground", 2);
		guiButtons.add(settingsBackground);
		
		settingsScreenshakeEnabled = new GUIClickableText("settingsScreenshakeEnabled", 2);
		guiButtons.add(settingsScreenshakeEnabled);
		
		// Key-binding rows are also added to settingsKeys. Their names have to keep the
		// settingsKey prefix, because getSettingsKey turns a name into a property key by cutting
		// off the first nine characters.
		settingsKeyMapUp = new GUIClickableText("settingsKeyMapUp", 1);
		guiButtons.add(settingsKeyMapUp);
		settingsKeys.add(settingsKeyMapUp);
		
		settingsKeyMapDown = new GUIClickableText("settingsKeyMapDown", 1);
		guiButtons.add(settingsKeyMapDown);
		settingsKeys.add(settingsKeyMapDown);
		
		settingsKeyMapLeft = new GUIClickableText("settingsKeyMapLeft", 1);
		guiButtons.add(settingsKeyMapLeft);
		settingsKeys.add(settingsKeyMapLeft);
		
		settingsKeyMapRight = new GUIClickableText("settingsKeyMapRight", 1);
		guiButtons.add(settingsKeyMapRight);
		settingsKeys.add(settingsKeyMapRight);
		
		settingsKeyZoomIn = new GUIClickableText("settingsKeyZoomIn", 1);
		guiButtons.add(settingsKeyZoomIn);
		settingsKeys.add(settingsKeyZoomIn);
		
		settingsKeyZoomOut = new GUIClickableText("settingsKeyZoomOut", 1);
		guiButtons.add(settingsKeyZoomOut);
		settingsKeys.add(settingsKeyZoomOut);
		
		settingsKeyMinimap = new GUIClickableText("settingsKeyMinimap", 1);
		guiButtons.add(settingsKeyMinimap);
		settingsKeys.add(settingsKeyMinimap);
		
		settingsKeyCycleBrushType = new GUIClickableText("settingsKeyCycleBrushType", 1);
		guiButtons.add(settingsKeyCycleBrushType);
		settingsKeys.add(settingsKeyCycleBrushType);
		
		settingsKeyBrushSizeUp = new GUIClickableText("settingsKeyBrushSizeUp", 1);
		guiButtons.add(settingsKeyBrushSizeUp);
		settingsKeys.add(settingsKeyBrushSizeUp);
		
		settingsKeyBrushSizeDown = new GUIClickableText("settingsKeyBrushSizeDown", 1);
		guiButtons.add(settingsKeyBrushSizeDown);
		settingsKeys.add(settingsKeyBrushSizeDown);
		
		settingsKeyHideGUI = new GUIClickableText("settingsKeyHideGUI", 1);
		guiButtons.add(settingsKeyHideGUI);
		settingsKeys.add(settingsKeyHideGUI);
		
		settingsKeyDebug = new GUIClickableText("settingsKeyDebug", 1);
		guiButtons.add(settingsKeyDebug);
		settingsKeys.add(settingsKeyDebug);
		
		settingsKeyScreenShot = new GUIClickableText("settingsKeyScreenShot", 1);
		guiButtons.add(settingsKeyScreenShot);
		settingsKeys.add(settingsKeyScreenShot);
		
		settingsKeyGrid = new GUIClickableText("settingsKeyGrid", 1);
		guiButtons.add(settingsKeyGrid);
		settingsKeys.add(settingsKeyGrid);
		
		settingsKeyHideTopography = new GUIClickableText("settingsKeyHideTopography", 1);
		guiButtons.add(settingsKeyHideTopography);
		settingsKeys.add(settingsKeyHideTopography);
		
		settingsKeyFullScreen = new GUIClickableText("settingsKeyFullScreen", 1);
		guiButtons.add(settingsKeyFullScreen);
		settingsKeys.add(settingsKeyFullScreen);
		
		settingsKeyPopulationList = new GUIClickableText("settingsKeyPopulationList", 1);
		guiButtons.add(settingsKeyPopulationList);
		settingsKeys.add(settingsKeyPopulationList);
		
		settingsKeyMainMenu = new GUIClickableText("settingsKeyMainMenu", 1);
		guiButtons.add(settingsKeyMainMenu);
		settingsKeys.add(settingsKeyMainMenu);
		
		settingsKeyMapInformation = new GUIClickableText("settingsKeyMapInformation", 1);
		guiButtons.add(settingsKeyMapInformation);
		settingsKeys.add(settingsKeyMapInformation);
		
		settingsKeyDataViews = new GUIClickableText("settingsKeyDataViews", 1);
		guiButtons.add(settingsKeyDataViews);
		settingsKeys.add(settingsKeyDataViews);
		
		settingsKeyProblemPanel = new GUIClickableText("settingsKeyProblemPanel", 1);
		guiButtons.add(settingsKeyProblemPanel);
		settingsKeys.add(settingsKeyProblemPanel);
		
		settingsKeyBuildingList = new GUIClickableText("settingsKeyBuildingList", 1);
		guiButtons.add(settingsKeyBuildingList);
		settingsKeys.add(settingsKeyBuildingList);
		
		settingsKeyCancel = new GUIClickableText("settingsKeyCancel", 1);
		guiButtons.add(settingsKeyCancel);
		settingsKeys.add(settingsKeyCancel);
		
		settingsKeyAccentModeToggle = new GUIClickableText("settingsKeyAccentModeToggle", 1);
		guiButtons.add(settingsKeyAccentModeToggle);
		settingsKeys.add(settingsKeyAccentModeToggle);
		
		settingsKeyEraseTool = new GUIClickableText("settingsKeyEraseTool", 1);
		guiButtons.add(settingsKeyEraseTool);
		settingsKeys.add(settingsKeyEraseTool);
		
		settingsKeyGrabTool = new GUIClickableText("settingsKeyGrabTool", 1);
		guiButtons.add(settingsKeyGrabTool);
		settingsKeys.add(settingsKeyGrabTool);
		
		settingsKeyPatchTool = new GUIClickableText("settingsKeyPatchTool", 1);
		guiButtons.add(settingsKeyPatchTool);
		settingsKeys.add(settingsKeyPatchTool);
		
		settingsKeyHoleTool = new GUIClickableText("settingsKeyHoleTool", 1);
		guiButtons.add(settingsKeyHoleTool);
		settingsKeys.add(settingsKeyHoleTool);
		
		settingsKeyPause = new GUIClickableText("settingsKeyPause", 1);
		guiButtons.add(settingsKeyPause);
		settingsKeys.add(settingsKeyPause);
		
		settingsKeyGrabSpell = new GUIClickableText("settingsKeyGrabSpell", 1);
		guiButtons.add(settingsKeyGrabSpell);
		settingsKeys.add(settingsKeyGrabSpell);
		
		settingsKeyPauseObjects = new GUIClickableText("settingsKeyPauseObjects", 1);
		guiButtons.add(settingsKeyPauseObjects);
		settingsKeys.add(settingsKeyPauseObjects);
		
		settingsKeyDismantleObjects = new GUIClickableText("settingsKeyDismantleObjects", 1);
		guiButtons.add(settingsKeyDismantleObjects);
		settingsKeys.add(settingsKeyDismantleObjects);
		
		settingsKeyHarvestWood = new GUIClickableText("settingsKeyHarvestWood", 1);
		guiButtons.add(settingsKeyHarvestWood);
		settingsKeys.add(settingsKeyHarvestWood);
		
		settingsKeyHarvestRock = new GUIClickableText("settingsKeyHarvestRock", 1);
		guiButtons.add(settingsKeyHarvestRock);
		settingsKeys.add(settingsKeyHarvestRock);
		
		settingsKeyHarvestFood = new GUIClickableText("settingsKeyHarvestFood", 1);
		guiButtons.add(settingsKeyHarvestFood);
		settingsKeys.add(settingsKeyHarvestFood);
		
		settingsKeyHarvestCrystals = new GUIClickableText("settingsKeyHarvestCrystals", 1);
		guiButtons.add(settingsKeyHarvestCrystals);
		settingsKeys.add(settingsKeyHarvestCrystals);
		
		settingsKeyNextTip = new GUIClickableText("settingsKeyNextTip", 1);
		guiButtons.add(settingsKeyNextTip);
		settingsKeys.add(settingsKeyNextTip);
		
		settingsKeyDestroyTerrain = new GUIClickableText("settingsKeyDestroyTerrain", 1);
		guiButtons.add(settingsKeyDestroyTerrain);
		settingsKeys.add(settingsKeyDestroyTerrain);
		
		// The key-change dialog has no buttons of its own; only its panel image is loaded.
		settingsKeyChangePanel = ImageLoader.getImage("res/GUI/mainMenu/genericPanel.png");
		
		//
		// Credits

		creditsBack = new GUIButtonMainMenu("creditsBack", "Back", 0);
		guiButtons.add(creditsBack);
		
		// Marker lines such as ---20--- switch the current tier and are not stored. Every other
		// line goes to the current tier's list. fill starts at 1, so names above the first marker
		// go to kickstarters1, and a marker with a number outside the eleven tiers matches no test
		// and is stored as a name.
		File creditsFile = new File("res/credits.txt");
		
		int fill = 1;
		
		try {
		
			Scanner creditsScanner = new Scanner(creditsFile);
		
			while (creditsScanner.hasNextLine()) {
				
				String currentCredit = creditsScanner.nextLine();
				
				if (currentCredit.equals("---1---")) {
					fill = 1;
					continue;
				}
				if (currentCredit.equals("---5---")) {
					fill = 5;
					continue;
				}
				if (currentCredit.equals("---7---")) {
					fill = 7;
					continue;
				}
				if (currentCredit.equals("---10---")) {
					fill = 10;
					continue;
				}
				if (currentCredit.equals("---20---")) {
					fill = 20;
					continue;
				}
				if (currentCredit.equals("---30---")) {
					fill = 30;
					continue;
				}
				if (currentCredit.equals("---40---")) {
					fill = 40;
					continue;
				}
				if (currentCredit.equals("---50---")) {
					fill = 50;
					continue;
				}
				if (currentCredit.equals("---100---")) {
					fill = 100;
					continue;
				}
				if (currentCredit.equals("---150---")) {
					fill = 150;
					continue;
				}
				if (currentCredit.equals("---300---")) {
					fill = 300;
					continue;
				}
				
				// Example: after the line ---50--- each following line goes into kickstarters50
				// until the next marker. Exactly one of these tests matches, because fill only
				// ever holds one of the eleven tier values.
				if (fill == 1) kickstarters1.add(currentCredit);
				if (fill == 5) kickstarters5.add(currentCredit);
				if (fill == 7) kickstarters7.add(currentCredit);
				if (fill == 10) kickstarters10.add(currentCredit);
				if (fill == 20) kickstarters20.add(currentCredit);
				if (fill == 30) kickstarters30.add(currentCredit);
				if (fill == 40) kickstarters40.add(currentCredit);
				if (fill == 50) kickstarters50.add(currentCredit);
				if (fill == 100) kickstarters100.add(currentCredit);
				if (fill == 150) kickstarters150.add(currentCredit);
				if (fill == 300) kickstarters300.add(currentCredit);
		
			}

		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		// Highest tier first. The index in this list is the i in creditsRender's header chain,
		// where 0 is the 300 tier and 10 is the 1 tier.
		kickstarters.add(kickstarters300);
		kickstarters.add(kickstarters150);
		kickstarters.add(kickstarters100);
		kickstarters.add(kickstarters50);
		kickstarters.add(kickstarters40);
		kickstarters.add(kickstarters30);
		kickstarters.add(kickstarters20);
		kickstarters.add(kickstarters10);
		kickstarters.add(kickstarters7);
		kickstarters.add(kickstarters5);
		kickstarters.add(kickstarters1);
			
		//
		// GenericMessage
		
		genericMessagePanel = ImageLoader.getImage("res/GUI/mainMenu/genericPanel.png");
		
		genericMessageOk = new GUIButtonMainMenu("genericMessageOk", "$YEL1ok!", 0);
		guiButtons.add(genericMessageOk);
		
		//
		// Bottom Links
		
		steamURL = new GUIClickableText("steamURL", 1);
		guiButtons.add(steamURL);
		
		websiteURL = new GUIClickableText("websiteURL", 1);
		guiButtons.add(websiteURL);
		
		twitterURL = new GUIClickableText("twitterURL", 2);
		guiButtons.add(twitterURL);
		
		// A fixed 24 by 24 click area. bottomLinksRender places it one unit above and left of the
		// icon image it draws.
		twitterURLIcon = new GUIClickableArea("twitterURLIcon", 24, 24);
		guiButtons.add(twitterURLIcon);
		
		twitterIcon = ImageLoader.getImage("res/GUI/mainMenu/twitterIcon.png");
		
	}
	
	//
	// Render 
	
	public void render(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
		
		// Every button is hidden first, and then each enabled screen renders its own. The checks
		// are separate ifs, so if two flags were ever true at once both screens would draw, with
		// the later one on top. The footer and then all tooltips come last, so tooltips sit above
		// every panel.
		hideButtons();
		
		for (Rectangle r : masks) {
			r.setX(- 10000f);
			r.setY(- 10000f);
		}
		
		if (mainEnabled) mainRender(g, mouse, debug);
		if (disclaimerEnabled) disclaimerRender(g, mouse, debug);
		if (selectProfileEnabled) selectProfileRender(g, mouse, debug);
		if (deleteProfileEnabled) deleteProfileRender(g, mouse, debug);
		if (newProfileEnabled) newProfileRender(g, mouse, debug);
		if (skirmishEnabled) skirmishRender(g, mouse, debug);
		if (skirmishNewGameWarningEnabled) skirmishNewGameWarningRender(g, mouse, debug);
		if (mapEditorLoadMapEnabled) mapEditorLoadMapRender(g, mouse, debug);
		if (mapEditorLoadMapDeleteWarningEnabled) mapEditorLoadMapDeleteWarningRender(g, mouse, debug);
		if (mapEditorNewMapEnabled) mapEditorNewMapRender(g, mouse, debug);
		if (mapEditorNewMapDeleteWarningEnabled) mapEditorNewMapDeleteWarningRender(g, mouse, debug);
		if (settingsEnabled) settingsRender(g, mouse, debug);
		if (settingsKeyChangeEnabled) settingsKeyChangeRender(g, mouse, debug);
		if (creditsEnabled) creditsRender(g, mouse, debug);
		if (genericMessageEnabled) genericMessageRender(g, mouse, debug);
		
		bottomLinksRender(g, mouse, debug);
		
		for (int i = 0; i < guiButtons.size(); i++) {
			guiButtons.get(i).renderDescriptionToolTip(mouse, g);
		}
				
		if (debug) {
			g.setColor(Color.yellow);
			for (Rectangle r : masks) {
				g.draw(r);
			}
		}
		
	}
	
	/**
	 * Hides each registered button and also the three list widgets, which were never added to
	 * guiButtons. Any new list widget needs its own line here, or it would not be hidden with the
	 * rest.
	 */
	public void hideButtons() {
		
		for (int i = 0; i < guiButtons.size(); i++) {
			guiButtons.get(i).hideButton();
		}
		skirmishMapList.hideButton();
		mapEditorLoadMapMapList.hideButton();
		mapEditorNewMapMapPackList.hideButton();
		
	}
	
	/**
	 * x is the logo's left edge. The logo is drawn 8 units below y, and the quote is centered on
	 * the logo 194 units below y plus quoteBounce, at quoteAlpha opacity.
	 */
	public void logoRender(float x, float y) {
		
		logo.draw(x, y + 8);
		font.drawString(x + logo.getWidth() / 2, y + 194 + quoteBounce, randomQuote, quoteAlpha, FontModule.FontType.HEADER, 2, true);

	}

	/**
	 * The main screen is laid out around the interface center (x, y). The buttons form three rows:
	 * two at y - 120, three at y - 60 and three at y, with the profile name drawn at y + 58 under
	 * the middle row.
	 */
	public void mainRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
				
		int x = ScaleControl.getInterfaceWidth() / 2;
		int y = ScaleControl.getInterfaceHeight() / 2;
		
		logoRender(x - logo.getWidth() / 2, y - 350);
		
		mainMenuWorldMap.render(g, mouse, x - 191, y - 120, false, debug);
		mainMenuSkirmish.render(g, mouse, x + 9, y - 120, false, debug);
		mainMenuMapEditor.render(g, mouse, x + 79, y - 60, false, debug);
		mainMenuSettings.render(g, mouse, x - 261, y - 60, false, debug);
		mainMenuProfile.render(g, mouse, x - 71, y - 60, false, debug);
		mainMenuTutorialVideo.render(g, mouse, x - 241, y, false, debug);
		mainMenuCredits.render(g, mouse, x + 59, y, false, debug);
		font.drawString(x, y + 58, profile.getProfileName(), FontModule.FontType.HEADER, 3, true);
		mainMenuExit.render(g, mouse, x - 50, y, false, debug);
		
		//
		// Display the news page if user has not opted to hide, or is not eligible to leave a review. 
		// Display the review page if the user is actively eligible and has not opted to hide.
		
		if (!profile.hideReview() && profile.getDaysSurvived() >= 20) {
						
			// Both branches show the feed only when announcementURI[0] is set. In this branch the
			// feed is shifted 150 units left of center to leave room for the review panel on the
			// right.
			if (announcementURI[0] != null) {
				
				mainMenuNewsPanel.draw(x - mainMenuNewsPanel.getWidth() / 2 - 150, ScaleControl.getInterfaceHeight() - 280);
				font.drawString(x - 150, ScaleControl.getInterfaceHeight() - 265, "$ORA1BRIGHTFORGE GAMES NEWS FEED", FontModule.FontType.HEADER, 3, true);
					
				// All five texts are present here: any failure during loading nulled slot 0, so
				// reaching this loop means every pair was read.
				for (int i = 0; i < mainMenuAnnouncementButton.length; i++) {
					
					// Announcement text is split on "-". The first part is drawn as an upper-case
					// tag and the second as the headline, so a line without a dash shows no headline.
					String[] split = announcementText[i].split("-");
					
					mainMenuAnnouncementButton[i].render(g, mouse, split[ 0 ].toUpperCase(), x - 374, ScaleControl.getInterfaceHeight() - 218 + (i * 15), false, true, debug);
					mainMenuAnnouncementButton[i].render(g, mouse, split.length > 1 ? split[ 1 ] : "", x - 335, ScaleControl.getInterfaceHeight() - 218 + (i * 15), false, debug);
					
				}
				
			}
			
			// The review panel, its wrapped pitch text (34 characters a line) and the Hide and
			// Review buttons appear only in this branch, that is, while hideReview is false and
			// the profile has survived at least 20 days.
			mainMenuReviewPanel.draw(x - mainMenuNewsPanel.getWidth() / 2 + 470, ScaleControl.getInterfaceHeight() - 280);
			font.drawString(x + 313, ScaleControl.getInterfaceHeight() - 265, "$CYA1CONSIDER A REVIEW?", FontModule.FontType.HEADER, 3, true);
			
			font.drawString(x + 313, ScaleControl.getInterfaceHeight() - 218, Utilities.wrapString("$GRE1ENJOYING RETRO-PIXEL CASTLES?"
					+ " $WHI0PLEASE TAKE THE TIME TO $BLU1CONSIDER WRITING A REVIEW.$WHI0 YOUR REVIEWS GO A LONG WAYS FOR LITTLE ONE-MAN INDIE DEVS!", 34), FontModule.FontType.BODY, 1, true);

			mainMenuHide.render(g, mouse, x - mainMenuNewsPanel.getWidth() / 2 + 480, ScaleControl.getInterfaceHeight() - 114, false, debug);
			mainMenuReview.render(g, mouse, x - mainMenuNewsPanel.getWidth() / 2 + 615, ScaleControl.getInterfaceHeight() - 114, false, debug);
			
			}
			else {
				
				// Without the review panel the feed is centered, using the layout above moved
				// about 150 units to the right.
				if (announcementURI[0] != null) {
					
					mainMenuNewsPanel.draw(x - mainMenuNewsPanel.getWidth() / 2, ScaleControl.getInterfaceHeight() - 280);
					font.drawString(x, ScaleControl.getInterfaceHeight() - 265, "$ORA1BRIGHTFORGE GAMES NEWS FEED", FontModule.FontType.HEADER, 3, true);
					
					for (int i = 0; i < mainMenuAnnouncementButton.length; i++) {
						
						String[] split = announcementText[i].split("-");
						
						mainMenuAnnouncementButton[i].render(g, mouse, split[ 0 ].toUpperCase(), x - 224, ScaleControl.getInterfaceHeight() - 218 + (i * 15), false, true, debug);
						mainMenuAnnouncementButton[i].render(g, mouse, split.length > 1 ? split[ 1 ] : "", x - 186, ScaleControl.getInterfaceHeight() - 218 + (i * 15), false, debug);
						
					}
										
				}
				
			}
		
		}
		
	/**
	 * Disclaimer shown while no profile is active: a translucent black band across the top, a
	 * notice wrapped at 110 characters, and the single continue button below it. x and y are fixed
	 * at 0, and the band runs 3000 units wide from -10.
	 */
	private void disclaimerRender(Graphics g, Rectangle mouse, boolean debug) {
		
		int x = 0;
		int y = 0;
				
		g.setColor(new Color(0, 0, 0, 130));
		g.fillRect(-10, 10, 3000, 500);
		
		font.drawString(ScaleControl.getInterfaceWidth() / 2, 20, "$GRE1DISCLAIMER! Please read!", FontModule.FontType.HEADER, 5, true);
		font.drawString(ScaleControl.getInterfaceWidth() / 2 - 500, 65, Utilities.wrapString("Hello Fellow Gamer,~~" + 
				"    You are about to play an early development version of Rise to Ruins. Many major game play mechanics are still in heavy development and as such you may discover some critical gameplay elements missing from the game, including animals, a technology tree, the unlock system and many other random features. Although even in its current state many fans of Rise to Ruins really enjoy what the game has so far! I always welcome constructive feedback, so please do not forget to check the official website or the Steam forums. RPC has a wonderful community of dedicated fans who take an active role in shaping the development of the game, I invite you to hop on board for the ride!~~" +
				"    If you don't mind the bugs, I highly recommend you try out the unstable builds. That's where the bleeding edge development happens, if you're interested click here for details on how to activate the unstable branch.~~" +
				"Enjoy!~~ $GRE0- Alex 'Pixelwright' Morgan~$WHI0" +
				"    Follow me on twitter for the latest updates about the game!", 110), FontModule.FontType.BODY, 3, false);
		
		disclaimerLetsPlay.render(g, mouse, ScaleControl.getInterfaceWidth() / 2 - 88, y + 520, false, debug);
		
	}
	
	/**
	 * The panel is centered, the logo sits 236 units above it, and one row is drawn per slot, 34
	 * units apart starting at y + 52. Each row's label is chosen in this order: empty slot,
	 * missing profileName, version rejected by Game.isValidGameVersion, and otherwise the stored
	 * name in green.
	 */
	private void selectProfileRender(Graphics g, Rectangle mouse, boolean debug) {
		
		final int x = ScaleControl.getInterfaceWidth() / 2 - selectProfilePanel.getWidth() / 2;
    	final int y = ScaleControl.getInterfaceHeight() / 2 - selectProfilePanel.getHeight() / 2;
    	
    	logoRender(x + selectProfilePanel.getWidth() / 2 - logo.getWidth() / 2, y - 236);
    	
    	selectProfilePanel.draw(x, y);
    	
		font.drawString(x + 185, y + 16, "$YEL0Profiles", FontModule.FontType.HEADER, 3, true);
    	
    	int profileAdjustY = 0;
    	
    	for (int i = 0; i < selectProfile.length; i++) {
    		
    		// The null test has to come first, because the later checks call getProperty on the
    		// slot. A slot whose file loaded without a profileName returns the default "null"
    		// string and is shown as corrupt.
    		if (selectProfileProperties[ i ] == null) {
    			
    			selectProfile[ i ].render(g, mouse, "Create New Profile", x + 185, y + 52 + profileAdjustY, "$WHI0", "$YEL1", false, true, debug);
				
			}
			else if (selectProfileProperties[ i ].getProperty("profileName", "null").equals("null")) {
    				
    			selectProfile[ i ].render(g, mouse, "Corrupt Profile", x + 185, y + 52 + profileAdjustY, "$WHI0", "$YEL1", false, true, debug);
				
			}
			else if (!Game.isValidGameVersion(selectProfileProperties[ i ].getProperty("worldMapVersion", "null"))) {
				
				selectProfile[ i ].render(g, mouse, "(OUTDATED) " + selectProfileProperties[ i ].getProperty("profileName"), x + 185, y + 52 + profileAdjustY, "$WHI0", "$RED1", false, true, debug);
				
			}
			else {
				
				selectProfile[ i ].render(g, mouse, selectProfileProperties[ i ].getProperty("profileName"), x + 185, y + 52 + profileAdjustY, "$WHI0", "$GRE1", false, true, debug);
				
			}

			profileAdjustY = profileAdjustY + 34;
    		
    	}
    	
		//
		// Checking for outdated profiles

    	if (selectProfileProperties[ selectedProfile ] == null) {
    		
    		// The boolean before debug is true where an action is not offered in the current
    		// state; compare newProfileCreate, which gets true exactly while the name is empty.
    		// Here the selected slot is empty, so Delete is marked unavailable and Play stays
    		// offered.
    		selectProfileDelete.render(g, mouse, x + 41, y + selectProfilePanel.getHeight() + 6, true, debug);
        	selectProfilePlay.render(g, mouse, x + 190, y + selectProfilePanel.getHeight() + 6, false, debug);
        	selectProfileExit.render(g, mouse, x + 135, y + selectProfilePanel.getHeight() + 67, false, debug);
			
		}
		else if (!selectProfileProperties[ selectedProfile ].getProperty("profileName", "null").equals("null") &&
				Game.isValidGameVersion(selectProfileProperties[ selectedProfile ].getProperty("worldMapVersion", "null"))) {
        	
        	// A valid, current profile offers all three buttons at their normal positions.
        	selectProfileDelete.render(g, mouse, x + 41, y + selectProfilePanel.getHeight() + 6, false, debug);
        	selectProfilePlay.render(g, mouse, x + 190, y + selectProfilePanel.getHeight() + 6, false, debug);
        	selectProfileExit.render(g, mouse, x + 135, y + selectProfilePanel.getHeight() + 67, false, debug);
        	
    	}
    	else {
    		
    		// A corrupt or outdated profile gets a full-width translucent band with a notice
    		// across the panel, and all three buttons move 30 units lower to clear it. Play is the
    		// button marked unavailable here, while Delete stays offered.
    		g.setColor(new Color(100, 100, 150, 150));
        	g.fillRect(x + selectProfilePanel.getWidth() / 2 - 2500, y + 232, 5000, 30);
    		
    		font.drawString(x + selectProfilePanel.getWidth() / 2, y + 232, "$PIN1THIS PROFILE IS NO LONGER COMPATIBLE~" +
    				"PLEASE RECREATE A NEW ONE", FontModule.FontType.BODY, 1, true);
        	font.drawString(x + selectProfilePanel.getWidth() / 2, y + 228, "$RED1->>                        <<-",  FontModule.FontType.HEADER, 5, true);

    		selectProfileDelete.render(g, mouse, x + 41, y + selectProfilePanel.getHeight() + 36, false, debug);
        	selectProfilePlay.render(g, mouse, x + 190, y + selectProfilePanel.getHeight() + 36, true, debug);
        	selectProfileExit.render(g, mouse, x + 135, y + selectProfilePanel.getHeight() + 97, false, debug);
    		
    	}
		
	}
    
    /**
     * New-profile form. Create is marked unavailable while the name field is empty, and the tips
     * choice is drawn as TRUE in green or FALSE in red from newProfileTipsEnabled.
     */
    public void newProfileRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
		
		final int x = ScaleControl.getInterfaceWidth() / 2 - newProfilePanel.getWidth() / 2;
    	final int y = ScaleControl.getInterfaceHeight() / 2 - newProfilePanel.getHeight() / 2;
    	
    	newProfilePanel.draw(x, y);
    	
    	font.drawString(x + 240, y + 16, "$ORA1Input Your Profile Name!", FontModule.FontType.HEADER, 3, true);
    	
    	newProfileName.render(g, mouse, x + 53, y + 64, debug);
    	
    	if (newProfileName.getText().equals("")) {
    		newProfileCreate.render(g, mouse, x + 280, y + newProfilePanel.getHeight() + 6, true, debug);
    	}
    	else {
    		newProfileCreate.render(g, mouse, x + 280, y + newProfilePanel.getHeight() + 6, false, debug);
    	}
    	
    	newProfileBack.render(g, mouse, x + 65, y + newProfilePanel.getHeight() + 6, false, debug);
    	
    	font.drawString(x + 195, y + 105, "Tips Enabled", FontModule.FontType.BODY, 2, true);
    	
    	if (!newProfileTipsEnabled) {
    		newProfileTips.render(g, mouse, Boolean.toString(newProfileTipsEnabled).toUpperCase(), x + 334, y + 105, "$RED0", "$RED1", false, true, debug);
    	}
    	else {
    		newProfileTips.render(g, mouse, Boolean.toString(newProfileTipsEnabled).toUpperCase(), x + 334, y + 105, "$GRE0", "$GRE1", false, true, debug);
    	}

    }
    
    /**
     * Delete confirmation in two steps, driven by deleteProfileConfirm. The first step names the
     * profile through getSelectedProfileName, which reads the selected slot's properties, so
     * selectedProfile has to point at a loaded slot while this dialog is open.
     */
    public void deleteProfileRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
    	
    	final int x = ScaleControl.getInterfaceWidth() / 2 - deleteProfilePanel.getWidth() / 2;
    	final int y = ScaleControl.getInterfaceHeight() / 2 - deleteProfilePanel.getHeight() / 2;
    	
    	deleteProfilePanel.draw(x, y);
    	
    	font.drawString(x + deleteProfilePanel.getWidth() / 2, y + 16, "$ORA1Are you sure?!", FontModule.FontType.HEADER, 3, true);
    	
		if (deleteProfileConfirm) {
			font.drawString(x + deleteProfilePanel.getWidth() / 2, y + 60, Utilities.wrapString("$RED1Seriously are you ABSOLUTELY sure? All progress will be lost forever! (That's a really long time!)", 62), FontModule.FontType.BODY, 2, true);
			deleteProfileReally.render(g, mouse, x + 182, y + deleteProfilePanel.getHeight() + 55, false, debug);
		}
			else {
				font.drawString(x + deleteProfilePanel.getWidth() / 2, y + 60, Utilities.wrapString("Are you sure you want to delete profile $GRE1" + getSelectedProfileName() + "$WHI0? You will lose all" + " your progress!" , 62), FontModule.FontType.BODY, 2, true);
				// render already hid every button this frame; hiding the third button here as well
				// keeps it out of reach in the first step.
				deleteProfileReally.hideButton();
		}
    	
    	deleteProfileNo.render(g, mouse, x + 100, y + deleteProfilePanel.getHeight(), false, debug);
    	deleteProfileYes.render(g, mouse, x + 344, y + deleteProfilePanel.getHeight(), false, debug);

    }
    
    /**
     * The map preview is drawn first and the panel image over it, so the panel frames the preview.
     * With a selected save, the map name is shortened to fit 250 units in the header font, and the
     * author is shown on a dark strip under the title.
     */
    public void skirmishRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
    						
		int x = ScaleControl.getInterfaceWidth() / 2  - skirmishPanel.getWidth() / 2;
		int y = ScaleControl.getInterfaceHeight() / 2 - skirmishPanel.getHeight() / 2 - 30;
		
		skirmishMapPreview.draw(x + 623, y + 51);
		skirmishPanel.draw(x, y);
		
		if (skirmishSelectedSave != null) {
			
			String mapName = skirmishSelectedSave.getMapProperties().getProperty("mapName", "");
			
			// Drops one trailing character per pass until the header width is at most 250; for
			// example, a name 280 units wide loses characters from its end until it fits. Nothing
			// marks the name as shortened.
			while (font.getWidth(mapName, FontModule.FontType.HEADER, 3) > 250) {
				mapName = mapName.substring(0, mapName.length() - 1);
			}

			font.drawString(x + 753, y + 16, "$ORA1" + mapName, FontModule.FontType.HEADER, 3, true);
			g.setColor(new Color(0, 0, 0, 150));
			g.fillRect(x + 625, y + 52, 253, 22);
			font.drawString(x + 628, y + 52, "$YEL1By: " + skirmishSelectedSave.getMapProperties().getProperty("mapAuthor", ""), FontModule.FontType.BODY, 2, false);
			
		}
				
		skirmishMapList.render(g, mouse, x + 304, y + 22, debug);
		
		font.drawString(x + 130, y + 360, "$YEL1Game Mode", FontModule.FontType.HEADER, 3, true);
		skirmishGameModeSurvival.render(g, mouse, "SURVIVAL", x + 91, y + 410, "$WHI0", "$ORA2", false, true, debug);
		skirmishGameModePeaceful.render(g, mouse, "PEACEFUL", x + 217, y + 410, "$WHI0", "$CYA1", false, true, debug);
		skirmishGameModeSandbox.render(g, mouse, "SANDBOX", x + 153, y + 432, "$WHI0", "$MAG1", false, true, debug);
		
		if (skirmishSelectedGameMode == GameMode.PEACEFUL) {
			
			font.drawString(x + 153, y + 463, "$CYA1PEACEFUL", FontModule.FontType.HEADER, 3, true);
			font.drawString(x + 153, y + 490, "MINIMAL MONSTERS AND LOCKED~TO DAY ONE DIFFICULTY. JUST~RELAX AND HAVE FUN.", FontModule.FontType.BODY, 1, true);
			
		}
		
		if (skirmishSelectedGameMode == GameMode.SURVIVAL) {
			
			font.drawString(x + 153, y + 463, "$ORA1SURVIVAL", FontModule.FontType.HEADER, 3, true);
			font.drawString(x + 153, y + 490, Utilities.wrapString("THE WAY THE GAME WAS MEANT TO BE PLAYED! TRY TO SURVIVE AS LONG AS POSSIBLE!", 32), FontModule.FontType.BODY, 1, true);
			
		}
		
		if (skirmishSelectedGameMode == GameMode.SANDBOX) {
			
			font.drawString(x + 153, y + 463, "$MAG1SANDBOX", FontModule.FontType.HEADER, 3, true);
			font.drawString(x + 153, y + 490, "NO RULES, DEBUG AND MAP~TOOLS. JUST HAVE FUN WITH~THE MECHANICS!", FontModule.FontType.BODY, 1, true);
			
		}
		
		// With no selected map the save lookup is made with the names "blank". Resume is offered
		// only when DataHandler reports a SKIRMISH save for that pack, map and the current mode.
		String mapPackFolderName = "blank";
		String mapFileName = "blank";
		
		if (skirmishSelectedSave != null) {
			mapPackFolderName = skirmishSelectedSave.getMapPackFolderName();
			mapFileName = skirmishSelectedSave.getMapFileName();
		}
		
		if (DataHandler.saveExist(mapPackFolderName, mapFileName, skirmishSelectedGameMode, GameType.SKIRMISH)) skirmishResumeGame.render(g, mouse, x + 662, y + 337, false, debug);
		else skirmishResumeGame.render(g, mouse, x + 662, y + 337, true, debug);
		skirmishNewGame.render(g, mouse, x + 682, y + 397, false, debug);
		skirmishBack.render(g, mouse, x + 702, y + 457, false, debug);

    }
    
    /**
     * Restart warning for an existing skirmish save. In the second step Yes is marked unavailable
     * and the third button appears 60 units below it; the first step prints the mode and map names
     * set through the setters.
     */
    public void skirmishNewGameWarningRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
    	
    	final int x = ScaleControl.getInterfaceWidth() / 2 - skirmishNewGameWarningPanel.getWidth() / 2;
    	final int y = ScaleControl.getInterfaceHeight() / 2 - skirmishNewGameWarningPanel.getHeight() / 2 - 100;
    	
    	skirmishNewGameWarningPanel.draw(x, y);
    	
    	font.drawString(x + skirmishNewGameWarningPanel.getWidth() / 2, y + 16, "$ORA1Are you sure?!", FontModule.FontType.BODY, 3, true);
    	
    	if (skirmishNewGameConfirmation) {
    		font.drawString(x + skirmishNewGameWarningPanel.getWidth() / 2, y + 59, Utilities.wrapString("$RED1Seriously are you ABSOLUTELY sure?"
    				+ " This save will be lost forever! (That's a really long time!)", 62), FontModule.FontType.BODY, 2, true);
    		skirmishNewGameYes.render(g, mouse, x + 322, y + 137, true, debug);
        	skirmishNewGameReally.render(g, mouse, x + 171, y + 197, false, debug);
    	}
    	else {
        	font.drawString(x + skirmishNewGameWarningPanel.getWidth() / 2, y + 59, Utilities.wrapString("You already have an active " + skirmishNewGameGameMode + " game."
        			+ " Are you sure you want to restart" + " $GRE1" + skirmishNewGameMapName + "?", 62), FontModule.FontType.BODY, 2, true);
        	skirmishNewGameReally.hideButton();
        	skirmishNewGameYes.render(g, mouse, x + 322, y + 137, false, debug);
    	}
    	
    	skirmishNewGameNo.render(g, mouse, x + 100, y + 137, false, debug);
    	
    }
    
    /**
     * The same layout as skirmishRender, for the editor's load list. New Map is always offered,
     * while Load and Delete are marked unavailable while no map is selected, which happens when
     * the pack is empty.
     */
    public void mapEditorLoadMapRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
    						
		int x = ScaleControl.getInterfaceWidth() / 2  - mapEditorLoadMapPanel.getWidth() / 2;
		int y = ScaleControl.getInterfaceHeight() / 2 - mapEditorLoadMapPanel.getHeight() / 2 - 30;
		
		mapEditorLoadMapMapPreview.draw(x + 623, y + 51);
		mapEditorLoadMapPanel.draw(x, y);
		
		if (mapEditorLoadMapSelectedSave != null) {
			
			String mapName = mapEditorLoadMapSelectedSave.getMapProperties().getProperty("mapName", "");
			
			// The same shortening loop as the skirmish title: one trailing character at a time
			// until the width is at most 250.
			while (font.getWidth(mapName, FontModule.FontType.HEADER, 3) > 250) {
				mapName = mapName.substring(0, mapName.length() - 1);
			}
			
			font.drawString(x + 753, y + 15, "$ORA1" + mapName, FontModule.FontType.HEADER, 3, true);
			g.setColor(new Color(0, 0, 0, 150));
			g.fillRect(x + 625, y + 52, 253, 22);
			font.drawString(x + 628, y + 52, "$YEL1By: " + mapEditorLoadMapSelectedSave.getMapProperties().getProperty("mapAuthor", ""), FontModule.FontType.BODY, 2, false);
			
		}
				
		mapEditorLoadMapMapList.render(g, mouse, x + 304, y + 22, debug);
		
		mapEditorLoadMapNewMap.render(g, mouse, x + 682, y + 337, false, debug);
		if (mapEditorLoadMapSelectedSave != null) {
			mapEditorLoadMapLoadMap.render(g, mouse, x + 682, y + 397, false, debug);
			mapEditorLoadMapDeleteMap.render(g, mouse, x + 662, y + 457, false, debug);
		}
			else {
				mapEditorLoadMapLoadMap.render(g, mouse, x + 682, y + 397, true, debug);
				mapEditorLoadMapDeleteMap.render(g, mouse, x + 662, y + 457, true, debug);
		}
		mapEditorLoadMapBack.render(g, mouse, x + 702, y + 517, false, debug);

    }
    
    /**
     * Map delete warning in two steps, using mapEditorLoadMapDeleteWarningConfirmation and the map
     * name from setMapEditorLoadMapDeleteWarningMapName.
     */
    public void mapEditorLoadMapDeleteWarningRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
    	
    	final int x = ScaleControl.getInterfaceWidth() / 2 - mapEditorLoadMapDeleteWarningPanel.getWidth() / 2;
    	final int y = ScaleControl.getInterfaceHeight() / 2 - mapEditorLoadMapDeleteWarningPanel.getHeight() / 2 - 100;
    	
    	mapEditorLoadMapDeleteWarningPanel.draw(x, y);
    	
    	font.drawString(x + mapEditorLoadMapDeleteWarningPanel.getWidth() / 2, y + 16, "$ORA1Are you sure?!", FontModule.FontType.HEADER, 3, true);
    	
    	if (mapEditorLoadMapDeleteWarningConfirmation) {
    		font.drawString(x + mapEditorLoadMapDeleteWarningPanel.getWidth() / 2, y + 59, Utilities.wrapString("$RED1Seriously are you ABSOLUTELY sure? The map pack will be lost forever! (That's a really long time!)", 62), FontModule.FontType.BODY, 2, true);
    		mapEditorLoadMapDeleteWarningYes.render(g, mouse, x + 322, y + 137, true, debug);
        	mapEditorLoadMapDeleteWarningReally.render(g, mouse, x + 171, y + 197, false, debug);
    	}
    	else {
        	font.drawString(x + mapEditorLoadMapDeleteWarningPanel.getWidth() / 2, y + 59, Utilities.wrapString("Whoa, whoa, are you sure~you want to delete map $GRE1" + mapEditorLoadMapDeleteWarningMapName + "??" , 62), FontModule.FontType.BODY, 2, true);
        	mapEditorLoadMapDeleteWarningReally.hideButton();
        	mapEditorLoadMapDeleteWarningYes.render(g, mouse, x + 322, y + 137, false, debug);
    	}
    	
    	mapEditorLoadMapDeleteWarningNo.render(g, mouse, x + 100, y + 137, false, debug);
    	
    }
    
    /**
     * New-map form: the pack list on the left, the name and author fields, a terrain grid, the
     * size choices and the action buttons. Create is offered only when name and author are filled
     * in and the target folder does not exist yet.
     */
    public void mapEditorNewMapRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
    						
		int x = ScaleControl.getInterfaceWidth() / 2  - mapEditorNewMapPanel.getWidth() / 2;
		int y = ScaleControl.getInterfaceHeight() / 2 - mapEditorNewMapPanel.getHeight() / 2 - 30;
		
		mapEditorNewMapPanel.draw(x, y);
				
		font.drawString(x + 155, y + 16, "$ORA1Select A Map Pack", FontModule.FontType.HEADER, 3, true);
		mapEditorNewMapMapPackList.render(g, mouse, x + 285, y + 22, debug);
		
		font.drawString(x + 752, y + 16, "$ORA1Map Name", FontModule.FontType.HEADER, 3, true);
		mapEditorNewMapMapName.render(g, mouse, x + 623, y + 57, debug);
				
		// The target folder is maps/<pack>/<name>/, with both parts cut down to ASCII letters and
		// digits by the same reduction getMapFileName and getMapPackFileName apply. For example,
		// pack "My Pack" with name "Castle #2" gives maps/MyPack/Castle2/. The check runs again
		// every frame.
		File mapFolder = new File("maps/" + getMapPackFileName() + "/" + mapEditorNewMapMapName.getText().replaceAll("[^a-zA-Z0-9]", "") + "/");
		
		// The empty-name test matters: with no name the path is the pack folder itself, which
		// exists, so without it the warning would show for every existing pack.
		if (mapFolder.exists() && !mapEditorNewMapMapName.getText().equals("")) {
			font.drawString(x + 800, y + 75, "$RED1MAP ALREADY EXISTS IN MAP PACK " + mapEditorNewMapMapPackName.toUpperCase(), FontModule.FontType.BODY, 1, true);
		}

		font.drawString(x + 752, y + 122, "$ORA1Map Author", FontModule.FontType.HEADER, 3, true);
		mapEditorNewMapMapAuthor.render(g, mouse, x + 623, y + 163, debug);
		
		font.drawString(x + 155, y + 368, "$ORA1Base Terrain", FontModule.FontType.HEADER, 3, true);
		
		int xShift = 0;
		int yShift = 0;
		
		// The grid advances right by each button's width plus 70. At i = 7 x resets and y moves
		// down by that button's height, so the 14 terrains form two rows of seven.
		for (int i = 0; i < mapEditorNewMapTerrains.size(); i++) {
			
			if (i > 0 && i % 7 == 0) {
				xShift = 0;
				yShift = yShift + mapEditorNewMapTerrains.get(i).getHeight();
			}
			
			mapEditorNewMapTerrains.get(i).render(g, mouse, x + 28 + xShift, y + 404 + yShift, false, debug);
						
			xShift = xShift + mapEditorNewMapTerrains.get(i).getWidth() + 70;
		}
		
		font.drawString(x + 1066, y + 50, "$ORA1Size", FontModule.FontType.HEADER, 3, true);
		mapEditorNewMapSizeLarge.render(g, mouse, "Large", x + 1063, y + 85, false, true, debug);
		mapEditorNewMapSizeMedium.render(g, mouse, "Medium", x + 1063, y + 105, false, true, debug);
		mapEditorNewMapSizeSmall.render(g, mouse, "Small", x + 1063, y + 125, false, true, debug);
		mapEditorNewMapSizeEmpty.render(g, mouse, "Empty", x + 1063, y + 145, false, true, debug);
		
		mapEditorNewMapDeleteMapPack.render(g, mouse, x + 598, y + 214, false, debug);
		
		mapEditorNewMapLoadMap.render(g, mouse, x + 780, y + 214, false, debug);
		
		// Create needs all three conditions; the same mapFolder computed above is reused, so the
		// exists warning and the button state always agree within a frame.
		if (!mapEditorNewMapMapName.getText().equals("") && !mapEditorNewMapMapAuthor.getText().equals("") && !mapFolder.exists()) mapEditorNewMapCreateMap.render(g, mouse, x + 922, y + 214, false, debug);
		else mapEditorNewMapCreateMap.render(g, mouse, x + 922, y + 214, true, debug);
		
		mapEditorNewMapBack.render(g, mouse, x + 598, y + 274, false, debug);
    	
    }
    
    /**
     * Pack delete warning for the new-map screen, in two steps. The name comes from setMapName and
     * the flag from setConfirmation.
     */
    public void mapEditorNewMapDeleteWarningRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
    	
    	final int x = ScaleControl.getInterfaceWidth() / 2 - mapEditorNewMapDeleteWarningPanel.getWidth() / 2;
    	final int y = ScaleControl.getInterfaceHeight() / 2 - mapEditorNewMapDeleteWarningPanel.getHeight() / 2 - 100;
    	
    	mapEditorNewMapDeleteWarningPanel.draw(x, y);
    	
    	font.drawString(x + mapEditorNewMapDeleteWarningPanel.getWidth() / 2, y + 16, "$ORA1Are you sure?!", FontModule.FontType.HEADER, 3, true);
    	
    	if (mapEditorNewMapDeleteWarningConfirmation) {
    		font.drawString(x + mapEditorLoadMapDeleteWarningPanel.getWidth() / 2, y + 59, Utilities.wrapString("$RED1Seriously are you ABSOLUTELY sure? The map pack will be lost forever! (That's a really long time!)", 62), FontModule.FontType.BODY, 2, true);
    		mapEditorNewMapDeleteWarningYes.render(g, mouse, x + 322, y + 137, true, debug);
        	mapEditorNewMapDeleteWarningReally.render(g, mouse, x + 171, y + 197, false, debug);
    	}
    	else {
        	font.drawString(x + mapEditorLoadMapDeleteWarningPanel.getWidth() / 2, y + 59, Utilities.wrapString("Whoa, whoa, are you sure~you want to delete map pack $GRE1" + mapEditorNewMapDeleteWarningMapName + "??" , 62), FontModule.FontType.BODY, 2, true);
        	mapEditorNewMapDeleteWarningReally.hideButton();
        	mapEditorNewMapDeleteWarningYes.render(g, mouse, x + 322, y + 137, false, debug);
    	}
    	
    	mapEditorNewMapDeleteWarningNo.render(g, mouse, x + 100, y + 137, false, debug);
    	
    }
    
    /**
     * Drawn entirely from the two working Properties objects, so it shows edits made through the
     * toggles as soon as they happen. Volumes and key rows fall back to defaults when a key is
     * missing, while the true/false rows read their keys without a default.
     */
    public void settingsRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
		
    	int x = ScaleControl.getInterfaceWidth() / 2  - settingsPanel.getWidth() / 2;
    	int y = ScaleControl.getInterfaceHeight() / 2 - settingsPanel.getHeight() / 2 - 30;
    	
    	settingsPanel.draw(x, y);
				
		//
		// Volume
    	
    	font.drawString(x + 148, y + 16, "$ORA1Music Volume", FontModule.FontType.HEADER, 3, true);
    	settingsMusicDown.render(g, mouse, "<<<<", x + 37, y + 50, "$ORA0", "$ORA1", false, true, debug);
    	// Volume bar: one "[]" per step, so musicVolume 7 draws seven pairs. A missing key counts
    	// as 5, and the stored value has to parse as an integer.
    	int musicVolume = Integer.parseInt(settingsCurrentBaseProperties.getProperty("musicVolume", "5"));
    	String musicString = "";
    	for (int i = 0; i < musicVolume; i++) {
    		musicString = musicString + "[]";
    	}
    	font.drawString(x + 149, y + 49, musicString , FontModule.FontType.BODY, 3, true);
    	settingsMusicUp.render(g, mouse, ">>>>",  x  + 256, y + 50, "$ORA0", "$ORA1", false, true, debug);
    	
    	font.drawString(x + 148, y + 113, "$ORA1Sound Volume", FontModule.FontType.HEADER, 3, true);
    	settingsSoundDown.render(g, mouse, "<<<<", x + 37, y + 147, "$ORA0", "$ORA1", false, true, debug);
    	int soundVolume = Integer.parseInt(settingsCurrentBaseProperties.getProperty("soundVolume", "5"));
    	String soundString = "";
    	for (int i = 0; i < soundVolume; i++) {
    		soundString = soundString + "[]";
    	}
    	font.drawString(x + 149, y + 145, soundString , FontModule.FontType.BODY, 3, true);
    	settingsSoundUp.render(g, mouse, ">>>>",  x  + 256, y + 147, "$ORA0", "$ORA1", false, true, debug);
    	
    	//
    	// Controls
    	
    	font.drawString(x + 148, y + 210, "$ORA1Controls", FontModule.FontType.HEADER, 3, true);
    	font.drawString(x + 108, y + 246, "Invert Map Scrolling", FontModule.FontType.BODY, 2, true);
    	// Boolean settings are shown by comparing with the string "false"; any other stored text,
    	// not only "true", shows as TRUE in green.
    	if (settingsCurrentProfileProperties.getProperty("mapScrollInverted").equals("false")) {
    		settingsMapScrollInverted.render(g, mouse, "FALSE", x + 238, y + 246, "$RED0", "$RED1", false, true, debug);
    	}
    	else {
    		settingsMapScrollInverted.render(g, mouse, "TRUE", x + 238, y + 246, "$GRE0", "$GRE1", false, true, debug);
    	}
    	
    	//
    	// Video
    	
    	font.drawString(x + 148, y + 306, "$ORA1Video Configuration", FontModule.FontType.HEADER, 3, true);
    	// Full screen, V-Sync, shadows, clouds, background, particle amount, autosave and the
    	// volumes come from the base properties; scroll inversion, particle style, tips and
    	// screenshake come from the profile properties, the same split the toggle methods use.
    	font.drawString(x + 108, y + 344, "Full Screen", FontModule.FontType.BODY, 2, true);
    	if (settingsCurrentBaseProperties.getProperty("fullScreen").equals("false")) {
    		settingsFullScreen.render(g, mouse, "FALSE", x + 238, y + 344, "$RED0", "$RED1", false, true, debug);
    	}
    	else {
    		settingsFullScreen.render(g, mouse, "TRUE", x + 238, y + 344, "$GRE0", "$GRE1", false, true, debug);
    	}
    	font.drawString(x + 108, y + 378, "V-Sync", FontModule.FontType.BODY, 2, true);
    	if (settingsCurrentBaseProperties.getProperty("vSync").equals("false")) {
    		settingsVSync.render(g, mouse, "FALSE", x + 238, y + 378, "$RED0", "$RED1", false, true, debug);
    	}
    	else {
    		settingsVSync.render(g, mouse, "TRUE", x + 238, y + 378, "$GRE0", "$GRE1", false, true, debug);
    	}
    	font.drawString(x + 108, y + 411, "Particles", FontModule.FontType.BODY, 2, true);
    	// smoothParticles shows as RETRO when it is "false" and as SMOOTH otherwise, both in
    	// green.
    	if (settingsCurrentProfileProperties.getProperty("smoothParticles").equals("false")) {
    		settingsParticles.render(g, mouse, "RETRO", x + 238, y + 411, "$GRE0", "$GRE1", false, true, debug);
    	}
    	else {
    		settingsParticles.render(g, mouse, "SMOOTH", x + 238, y + 411, "$GRE0", "$GRE1", false, true, debug);
    	}
    	    	
    	//
    	// Additional
    	
    	font.drawString(x + 148, y + 471, "$ORA1Tips", FontModule.FontType.HEADER, 3, true);
    	font.drawString(x + 108, y + 508, "Tips Enabled", FontModule.FontType.BODY, 2, true);
    	if (settingsCurrentProfileProperties.getProperty("tipsEnabled").equals("false")) {
    		settingsTipsEnabled.render(g, mouse, "FALSE", x + 238, y + 508, "$RED0", "$RED1", false, true, debug);
    	}
    	else {
    		settingsTipsEnabled.render(g, mouse, "TRUE", x + 238, y + 508, "$GRE0", "$GRE1", false, true, debug);
    	}
    	
    	//
    	// Performance
    	
    	font.drawString(x + 446, y + 16, "$ORA1Performance", FontModule.FontType.HEADER, 3, true);
    	font.drawString(x + 406, y + 52, "Particle Amount", FontModule.FontType.BODY, 2, true);
    	// The stored values "2", "1" and "0" map to ParticleAmount.values() at that index and are
    	// colored green, yellow and red. Any other stored value draws no label for this row.
    	// Autosave frequency below uses the same scheme with AutosaveFrequency.
    	if (settingsCurrentBaseProperties.getProperty("particleAmount").equals("2")) {
    		settingsParticleAmount.render(g, mouse, SettingsParser.ParticleAmount.values()[2].toString(), x + 536, y + 52, "$GRE0", "$GRE1", false, true, debug);
    	}
    	else if (settingsCurrentBaseProperties.getProperty("particleAmount").equals("1")) {
    		settingsParticleAmount.render(g, mouse, SettingsParser.ParticleAmount.values()[1].toString(), x + 536, y + 52, "$YEL0", "$YEL1", false, true, debug);
    	}
    	else if (settingsCurrentBaseProperties.getProperty("particleAmount").equals("0")) {
    		settingsParticleAmount.render(g, mouse, SettingsParser.ParticleAmount.values()[0].toString(), x + 536, y + 52, "$RED0", "$RED1", false, true, debug);
    	}
    	font.drawString(x + 446, y + 248, "$ORA1Screenshake", FontModule.FontType.HEADER, 3, true);
    	font.drawString(x + 406, y + 284, "Screenshake Enabled", FontModule.FontType.BODY, 2, true);
    	if (settingsCurrentProfileProperties.getProperty("screenshakeEnabled").equals("false")) {
    		settingsScreenshakeEnabled.render(g, mouse, "FALSE", x + 536, y + 284, "$RED0", "$RED1", false, true, debug);
    	}
    	else {
    		settingsScreenshakeEnabled.render(g, mouse, "TRUE", x + 536, y + 284, "$GRE0", "$GRE1", false, true, debug);
    	}
    	
    	//
    	// Graphics Detail
    	
    	font.drawString(x + 406, y + 86, "Shadows", FontModule.FontType.BODY, 2, true);
    	if (settingsCurrentBaseProperties.getProperty("shadows").equals("false")) {
    		settingsShadows.render(g, mouse, "FALSE", x + 536, y + 86, "$RED0", "$RED1", false, true, debug);
    	}
    	else {
    		settingsShadows.render(g, mouse, "TRUE", x + 536, y + 86, "$GRE0", "$GRE1", false, true, debug);
    	}
    	font.drawString(x + 406, y + 120, "Autosave Frequency", FontModule.FontType.BODY, 2, true);
    	if (settingsCurrentBaseProperties.getProperty("autosaveFrequency").equals("2")) {
    		settingsAutosaveFrequency.render(g, mouse, SettingsParser.AutosaveFrequency.values()[2].toString(), x + 536, y + 120, "$GRE0", "$GRE1", false, true, debug);
    	}
    	else if (settingsCurrentBaseProperties.getProperty("autosaveFrequency").equals("1")) {
    		settingsAutosaveFrequency.render(g, mouse, SettingsParser.AutosaveFrequency.values()[1].toString(), x + 536, y + 120, "$YEL0", "$YEL1", false, true, debug);
    	}
    	else if (settingsCurrentBaseProperties.getProperty("autosaveFrequency").equals("0")) {
    		settingsAutosaveFrequency.render(g, mouse, SettingsParser.AutosaveFrequency.values()[0].toString(), x + 536, y + 120, "$RED0", "$RED1", false, true, debug);
    	}
    	font.drawString(x + 406, y + 154, "Clouds", FontModule.FontType.BODY, 2, true);
    	if (settingsCurrentBaseProperties.getProperty("clouds").equals("false")) {
    		settingsClouds.render(g, mouse, "FALSE", x + 536, y + 154, "$RED0", "$RED1", false, true, debug);
    	}
    	else {
    		settingsClouds.render(g, mouse, "TRUE", x + 536, y + 154, "$GRE0", "$GRE1", false, true, debug);
    	}
    	font.drawString(x + 406, y + 188, "Background", FontModule.FontType.BODY, 2, true);
    	if (settingsCurrentBaseProperties.getProperty("background").equals("false")) {
    		settingsBackground.render(g, mouse, "FALSE", x + 536, y + 188, "$RED0", "$RED1", false, true, debug);
    	}
    	else {
    		settingsBackground.render(g, mouse, "TRUE", x + 536, y + 188, "$GRE0", "$GRE1", false, true, debug);
    	}
		
		//
		// Map Keys
    	
    	font.drawString(x + 733, y + 16, "$ORA1Map Keys", FontModule.FontType.HEADER, 3, true);
    	
    	// Key rows have the label at x + 625 and the bound key, uppercased, at x + 829, each row
    	// 12 units below the last, so the 38 rows run from y + 59 to y + 503. A missing binding
    	// shows NOT SET. Each row's property key equals what getSettingsKey returns for its
    	// button.
    	int alignY = 0;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Map Up", FontModule.FontType.BODY, 1, false);
    	settingsKeyMapUp.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyMapUp", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
        	
    	font.drawString(x + 625, y + 59 + alignY, "Map Down", FontModule.FontType.BODY, 1, false);
    	settingsKeyMapDown.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyMapDown", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Map Left", FontModule.FontType.BODY, 1, false);
    	settingsKeyMapLeft.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyMapLeft", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Map Right", FontModule.FontType.BODY, 1, false);
    	settingsKeyMapRight.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyMapRight", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Zoom In", FontModule.FontType.BODY, 1, false);
    	settingsKeyZoomIn.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyZoomIn", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Zoom Out", FontModule.FontType.BODY, 1, false);
    	settingsKeyZoomOut.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyZoomOut", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;

    	font.drawString(x + 625, y + 59 + alignY, "Minimap", FontModule.FontType.BODY, 1, false);
    	settingsKeyMinimap.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyMinimap", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;

    	font.drawString(x + 625, y + 59 + alignY, "Cycle Brush Type", FontModule.FontType.BODY, 1, false);
    	settingsKeyCycleBrushType.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyCycleBrushType", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Brush Size Up", FontModule.FontType.BODY, 1, false);
    	settingsKeyBrushSizeUp.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyBrushSizeUp", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
        	
    	font.drawString(x + 625, y + 59 + alignY, "Brush Size Down", FontModule.FontType.BODY, 1, false);
    	settingsKeyBrushSizeDown.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyBrushSizeDown", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Hide GUI", FontModule.FontType.BODY, 1, false);
    	settingsKeyHideGUI.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyHideGUI", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Debug", FontModule.FontType.BODY, 1, false);
    	settingsKeyDebug.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyDebug", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;

    	font.drawString(x + 625, y + 59 + alignY, "Take Screenshot", FontModule.FontType.BODY, 1, false);
    	settingsKeyScreenShot.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyScreenShot", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;

    	font.drawString(x + 625, y + 59 + alignY, "Grid", FontModule.FontType.BODY, 1, false);
    	settingsKeyGrid.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyGrid", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;

    	font.drawString(x + 625, y + 59 + alignY, "Hide Topography", FontModule.FontType.BODY, 1, false);
    	settingsKeyHideTopography.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyHideTopography", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;

    	font.drawString(x + 625, y + 59 + alignY, "Full Screen", FontModule.FontType.BODY, 1, false);
    	settingsKeyFullScreen.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyFullScreen", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Population List", FontModule.FontType.BODY, 1, false);
    	settingsKeyPopulationList.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyPopulationList", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Main Menu", FontModule.FontType.BODY, 1, false);
    	settingsKeyMainMenu.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyMainMenu", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Map Information", FontModule.FontType.BODY, 1, false);
    	settingsKeyMapInformation.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyMapInformation", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Data Views", FontModule.FontType.BODY, 1, false);
    	settingsKeyDataViews.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyDataViews", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Problem Panel", FontModule.FontType.BODY, 1, false);
    	settingsKeyProblemPanel.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyProblemPanel", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Building List", FontModule.FontType.BODY, 1, false);
    	settingsKeyBuildingList.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyBuildingList", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Cancel / Close Tabs", FontModule.FontType.BODY, 1, false);
    	settingsKeyCancel.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyCancel", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Toggle Accent / Unassign", FontModule.FontType.BODY, 1, false);
    	settingsKeyAccentModeToggle.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyAccentModeToggle", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Erase Tool", FontModule.FontType.BODY, 1, false);
    	settingsKeyEraseTool.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyEraseTool", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Grab Tool", FontModule.FontType.BODY, 1, false);
    	settingsKeyGrabTool.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyGrabTool", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Patch Tool", FontModule.FontType.BODY, 1, false);
    	settingsKeyPatchTool.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyPatchTool", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Hole Tool", FontModule.FontType.BODY, 1, false);
    	settingsKeyHoleTool.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyHoleTool", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Pause", FontModule.FontType.BODY, 1, false);
    	settingsKeyPause.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyPause", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Grab Spell", FontModule.FontType.BODY, 1, false);
    	settingsKeyGrabSpell.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyGrabSpell", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Pause Objects", FontModule.FontType.BODY, 1, false);
    	settingsKeyPauseObjects.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyPauseObjects", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Dismantle Objects", FontModule.FontType.BODY, 1, false);
    	settingsKeyDismantleObjects.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyDismantleObjects", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Harvest Wood", FontModule.FontType.BODY, 1, false);
    	settingsKeyHarvestWood.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyHarvestWood", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Harvest Rock", FontModule.FontType.BODY, 1, false);
    	settingsKeyHarvestRock.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyHarvestRock", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Harvest Food", FontModule.FontType.BODY, 1, false);
    	settingsKeyHarvestFood.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyHarvestFood", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Harvest Crystals", FontModule.FontType.BODY, 1, false);
    	settingsKeyHarvestCrystals.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyHarvestCrystals", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Next Tip", FontModule.FontType.BODY, 1, false);
    	settingsKeyNextTip.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyNextTip", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
    	
    	font.drawString(x + 625, y + 59 + alignY, "Destroy Terrain", FontModule.FontType.BODY, 1, false);
    	settingsKeyDestroyTerrain.render(g, mouse, settingsCurrentProfileProperties.getProperty("keyDestroyTerrain", "NOT SET").toUpperCase(), x + 829, y + 59 + alignY, "$YEL0", "$YEL1", false, debug);
    	alignY = alignY + 12;
		
		// Ok, Cancel and Reset are plain buttons here; what they do is decided by whoever checks
		// intersects on their names.
		settingsOk.render(g, mouse, x + 473, y + 436, false, debug);
		settingsCancel.render(g, mouse, x + 325, y + 436, false, debug);
		settingsReset.render(g, mouse, x + 325, y + 494, false, debug);

    }
    
    /**
     * Key-change prompt: the panel, and after the wrapped prompt the text of settingsKeyChangeKey,
     * so the current key follows CURRENT KEY: directly. It has no buttons, and the key is supplied
     * through setSettingsKeyChangeKey.
     */
    public void settingsKeyChangeRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
    	
    	final int x = ScaleControl.getInterfaceWidth() / 2 - settingsKeyChangePanel.getWidth() / 2;
    	final int y = ScaleControl.getInterfaceHeight() / 2 - settingsKeyChangePanel.getHeight() / 2 - 100;
    	
    	settingsKeyChangePanel.draw(x, y);
    	
    	font.drawString(x + mapEditorLoadMapDeleteWarningPanel.getWidth() / 2, y + 16, "$ORA1Change Key!", FontModule.FontType.HEADER, 3, true);
    	
  		font.drawString(x + settingsKeyChangePanel.getWidth() / 2, y + 59, Utilities.wrapString("Press the desired hot key~$GRE1CURRENT KEY: ", 62) + settingsKeyChangeKey, FontModule.FontType.BODY, 2, true);

    }
    
    /**
     * Everything here is offset by creditsRollY, which this method lowers on each call, so the
     * scroll speed follows the frame rate rather than the update rate.
     */
    public void creditsRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
		
		final int x = ScaleControl.getInterfaceWidth() / 2 ;
		final int y = 0;
	
		logoRender(x - logo.getWidth() / 2, y + creditsRollY);

		//
		// Credits Text
		
		creditsRollY = creditsRollY - 0.8f;
				
		font.drawString(x, y + 250 + creditsRollY, "$GRE1Lead Developer, Programmer and Artist", FontModule.FontType.HEADER, 5, true); 
		font.drawString(x, y + 280 + creditsRollY, "Alex 'Pixelwright' Morgan", FontModule.FontType.HEADER, 4, true);
		
		font.drawString(x, y + 350 + creditsRollY, "$GRE1Sound and Music", FontModule.FontType.HEADER, 5, true); 
		font.drawString(x, y + 380 + creditsRollY, "Sam 'Tunesmith' Rivera", FontModule.FontType.HEADER, 4, true);
		
		// The fixed credits above and this heading scroll with the roll; the tier lists start 50
		// units below this heading.
		font.drawString(x, y + 500 + creditsRollY, "$YEL1Special thanks to all my Kickstarter backers!", FontModule.FontType.HEADER, 4, true); 
		
		int adjustCreditsY = 0;
		int adjustCreditsX = 0;
		
		for (int i = 0; i < kickstarters.size(); i++) {
			
			if (i == 0) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE1300 Dollar Backers", FontModule.FontType.HEADER, 5, true); 
			if (i == 1) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE1150 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			if (i == 2) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE1100 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			if (i == 3) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE150 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			if (i == 4) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE140 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			if (i == 5) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE130 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			if (i == 6) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE120 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			if (i == 7) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE110 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			if (i == 8) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE17 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			if (i == 9) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE15 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			if (i == 10) font.drawString(x, y + 550 + adjustCreditsY + creditsRollY, "$GRE11 Dollar Backers", FontModule.FontType.HEADER, 5, true);
			
			for (int k = 0; k < kickstarters.get(i).size(); k++) {
				
				if (k % 2 == 0) {
					adjustCreditsX = - 200;
					adjustCreditsY = adjustCreditsY + 20;
				}
					else {
						adjustCreditsX = 200;
				}
				
				// A name is drawn only while its y lies between -20 and the interface height plus
				// 20, so names far off-screen are skipped. Headers are drawn whatever their
				// position.
				if ((y + 560 + adjustCreditsY + creditsRollY) < (ScaleControl.getInterfaceHeight() + 20) && (y + 560 + adjustCreditsY + creditsRollY) > - 20) {
					font.drawString(x +  adjustCreditsX, y + 560 + adjustCreditsY + creditsRollY, "$CYA1" + kickstarters.get(i).get(k), FontModule.FontType.BODY, 3, true);
				}
				
			}
			adjustCreditsY = adjustCreditsY + 80;
		}
		
		// The Back button does not scroll; it stays 140 units above the bottom edge.
		creditsBack.render(g, mouse, ScaleControl.getInterfaceWidth() / 2 - 50, ScaleControl.getInterfaceHeight() - 140, false, debug);

    }
    
    /**
     * One message panel with a title, the wrapped text of genericMessageText and a single OK
     * button.
     */
    public void genericMessageRender(Graphics g, Rectangle mouse, boolean debug) throws SlickException {
    	
    	final int x = ScaleControl.getInterfaceWidth() / 2 - genericMessagePanel.getWidth() / 2;
    	final int y = ScaleControl.getInterfaceHeight() / 2 - genericMessagePanel.getHeight() / 2 - 100;
    	
    	genericMessagePanel.draw(x, y);
    	
    	font.drawString(x + genericMessagePanel.getWidth() / 2, y + 16, "$ORA1Attention!", FontModule.FontType.HEADER, 3, true);
    	
		font.drawString(x + mapEditorLoadMapDeleteWarningPanel.getWidth() / 2, y + 59, Utilities.wrapString(genericMessageText, 62), FontModule.FontType.BODY, 2, true);

    	genericMessageOk.render(g, mouse, x + 218, y + 136, false, debug);
    	
    }
    
    public void bottomLinksRender(Graphics g, Rectangle mouse, boolean debug) {
    	
    	final int x = ScaleControl.getInterfaceWidth() / 2;
		final int y = ScaleControl.getInterfaceHeight();
		
		font.drawString(x, y - 83, "$CYA1- Build " + Game.getVersion() + " -", FontModule.FontType.BODY, 2, true);
		font.drawString(x, y - 66, "(C)2014-2016 Brightforge Games", FontModule.FontType.BODY, 1, true);
		
		steamURL.render(g, mouse, "STEAM STORE PAGE", x - 70, y - 20, "$GRE0", "$GRE1", false, true, debug);
		websiteURL.render(g, mouse, "OFFICIAL WEBSITE", x + 70, y - 20, "$YEL0", "$YEL1", false, true, debug);
		
		twitterIcon.draw(x - 78, y - 48);
		twitterURLIcon.render(g, mouse, x - 79, y - 50, false, debug);
		
		for (int i = 0; i < 2; i++) particle.newParticle(x - 78 + Utilities.randomInt(22), y - 48 + Utilities.randomInt(22), ParticleType.FALL, ParticleSet.MAGIC_BLUE, true);
		
		twitterURL.render(g, mouse, "@AlexMorganDev", x + 15, y - 48, "$CYA1", "$CYA0", false, true, debug);
    	
    }

	/**
	 * The bounce works like gravity: speed grows by 0.025 on each call and is reset to -0.5
	 * whenever quoteBounce reaches 0. From rest the quote rises to about -4.7 after 20 calls and
	 * returns after about 19 more, so one hop takes roughly 40 calls.
	 */
	public void update() throws SlickException {
		
		quoteBounceSpeed = quoteBounceSpeed + 0.025f;
		quoteBounce = quoteBounce + quoteBounceSpeed;
		quoteCycle++;
		if (quoteBounce >= 0) quoteBounceSpeed = - 0.5f;
		// quoteCycle keeps counting during the fade, so fades start 500 calls apart whatever their
		// length.
		if (quoteCycle >= 500) {
			quoteFade = true;
			quoteCycle = 0;
		}
		// Fade-out: alpha falls by 4 per call, from 255 to -1 in 64 calls. When it goes negative a
		// new random quote is chosen (it may repeat the old one) and fading stops; in that same
		// call the last line raises alpha to 3, and 63 more calls bring it back to exactly 255,
		// where the < 255 test stops it.
		if (quoteFade) quoteAlpha = quoteAlpha - 4;
		if (quoteAlpha < 0 && quoteFade) {
			randomQuote = randomQuotes.get(Utilities.randomInt(randomQuotes.size()));
			quoteFade = false;
		}
		if (quoteAlpha < 255 && !quoteFade) quoteAlpha = quoteAlpha + 4;

	}

	/**
	 * Selects every registered button whose name equals buttonName and deselects all the others.
	 * The call therefore also clears earlier selections such as the game mode, size and terrain
	 * choices; the three list widgets are not affected.
	 */
	public void select(String buttonName) {
		
		for (int i = 0; i < guiButtons.size(); i++) {
				
			if (!(guiButtons.get(i).getButtonName().equals(buttonName))) {
                guiButtons.get(i).deselect();
            }
            	else {
            		guiButtons.get(i).select();
            	}
				
		}
		
	}
	
	/**
	 * Deselects every registered button, including the mode, size and terrain choices set in the
	 * constructor.
	 */
	public void deselectAll() {
		
		for (int i = 0; i < guiButtons.size(); i++) guiButtons.get(i).deselect();
		
	}
    
    /**
     * True only when one registered button both has the given name and contains the mouse
     * rectangle. The three list widgets are not in guiButtons and have their own intersects
     * helpers.
     */
    public boolean intersects(String buttonName, Rectangle mouse) {
    	
    	for (int i = 0; i < guiButtons.size(); i++) {
    		if (guiButtons.get(i).intersects(mouse) && guiButtons.get(i).getButtonName().equals(buttonName)) return true;
        }
    	
    	return false;
    	
    }
    
    /**
     * Returns the link for announcement i, 0..4. Slot 0 is null after a failed feed load, and
     * later slots may also be null when loading stopped partway.
     */
    public URI getAnnouncementURL(int i) {
    	return announcementURI[ i ];
    }

	/**
	 * Rereads all five slots, clearing each one first so that a deleted folder turns back into an
	 * empty slot. When the folder exists, a Properties object is assigned before loading, so a
	 * failed read leaves an empty object, which selectProfileRender shows as Corrupt Profile; the
	 * failure is logged to the Console.
	 */
	public void loadProfiles() {
		
		for (int i = 0; i < selectProfileProperties.length; i++) {
    		
    		selectProfileProperties[ i ] = null;
    		
    		File profileFolder = new File("profiles/profile" + i + "/");
    		
    		if (profileFolder.exists()) {
    			try {
    				File profileData = new File("profiles/profile" + i + "/profile.properties");
    				selectProfileProperties[ i ] = new Properties();
					FileInputStream in = new FileInputStream(profileData);
					selectProfileProperties[ i ].load(in);
					in.close();
				} catch (IOException ioe) {
					Console.out("Failed to load profile in slot " + i + "!", true);
				}
    		}
    		
    	}
		
	}
	
	public int getSelectedProfile() {
		return selectedProfile;
	}
	
	/**
	 * Returns the selected slot's profileName, or "null" when the key is missing; the slot itself
	 * has to be loaded.
	 */
	public String getSelectedProfileName() {
		return selectProfileProperties[ selectedProfile ].getProperty("profileName", "null");
	}
	
	/**
	 * Deselects all five rows before selecting one, so exactly one row is highlighted. profile has
	 * to be within 0..4.
	 */
	public void selectProfile(int profile) {
		for (int i = 0; i < selectProfile.length; i++) selectProfile[ i ].deselect();
		selectProfile[ profile ].select();
		selectedProfile = profile;
	}
	
	public void setFocusNewProfileName() {
		newProfileName.setFocus(true);
	}
	
	public String getNewProfileName() {
		return newProfileName.getText();
	}
	
	/**
	 * Clearing the text makes newProfileRender mark Create as unavailable again on the next frame.
	 */
	public void resetNewProfileName() {
		newProfileName.setFocus(false);
		newProfileName.setText("");
	}
	
	public boolean getNewProfileTipsEnabled() {
		return newProfileTipsEnabled;
	}
	
	public void toggleNewProfileTipsEnabled() {
		newProfileTipsEnabled = !newProfileTipsEnabled;
	}
	
	public void setDeleteProfileConfirm(boolean confirm) {
		deleteProfileConfirm = confirm;
	}

	/**
	 * Loads the save for the clicked entry in the current game mode, swaps in its preview and then
	 * highlights the entry. The save has to be set before refreshSkirmishMap, which reads it.
	 */
	public void selectSkirmishMap(Rectangle mouse) throws SlickException {
		
		skirmishSelectedSave = skirmishMapList.getMapSave(mouse, skirmishSelectedGameMode);
		refreshSkirmishMap();
		skirmishMapList.selectMap(mouse);
		
	}
	
	/**
	 * An empty pack gives the placeholder preview and a null save, which skirmishRender takes as
	 * no map selected.
	 */
	public void selectFirstSkirmishMap() throws SlickException {
		
		if (skirmishMapList.getTotalMaps() > 0) {
			
			skirmishSelectedSave = skirmishMapList.getMapSave(skirmishSelectedGameMode, 0);
			refreshSkirmishMap();
			skirmishMapList.selectMap(0);
			
		}
		else {
			
			skirmishMapPreview = ImageLoader.getImage("res/ungeneratedMap.bmp");
			skirmishSelectedSave = null;
			
		}
		
	}
	
	/**
	 * Any exception while reading the minimap, including one caused by a null
	 * skirmishSelectedSave, falls back to the placeholder image, so the preview is always set
	 * after this call.
	 */
	public void refreshSkirmishMap() throws SlickException {
		
		try { skirmishMapPreview = skirmishSelectedSave.getMiniMapImage(); }
		catch (Exception e) { skirmishMapPreview = ImageLoader.getImage("res/ungeneratedMap.bmp"); }
		
	}
	
	public void skirmishMapListUp() {
		skirmishMapList.mapListPageUp();
	}
	
	public void skirmishMapListDown() {
		skirmishMapList.mapListPageDown();
	}
	
	/**
	 * After moving to another pack, the selection is reset to that pack's first map, so the
	 * preview always belongs to the pack on show.
	 */
	public void skirmishMapPackUp() throws SlickException {
		skirmishMapList.mapPackUp();
		selectFirstSkirmishMap();
	}
	
	public void skirmishMapPackDown() throws SlickException {
		skirmishMapList.mapPackDown();
		selectFirstSkirmishMap();
	}
	
	public SavedGame getSkirmishMapSave() {
		return skirmishSelectedSave;
	}
	
	public boolean intersectsSkirmishMapList(Rectangle mouse) {
		return skirmishMapList.intersects(mouse);
	}
	
	public boolean intersectsSkirmishMapListPageUp(Rectangle mouse) {
		return skirmishMapList.intersectsPageUp(mouse);
	}
	
	public boolean intersectsSkirmishMapListPageDown(Rectangle mouse) {
		return skirmishMapList.intersectsPageDown(mouse);
	}
	
	public boolean intersectsSkirmishMapPackLeft(Rectangle mouse) {
		return skirmishMapList.intersectsMapPackLeft(mouse);
	}
	
	public boolean intersectsSkirmishMapPackRight(Rectangle mouse) {
		return skirmishMapList.intersectsMapPackRight(mouse);
	}
	
	/**
	 * Hands the selected save to the list's deleteMapProperties and clears both the save and the
	 * preview. The preview stays null, so selectFirstSkirmishMap or reloadSkirmishMapList has to
	 * run before skirmishRender draws it again.
	 */
	public void releaseSkirmishMapResources() throws SlickException {
		
		skirmishMapList.deleteMapProperties(skirmishSelectedSave);
		skirmishSelectedSave = null;
		skirmishMapPreview = null;

	}
	
	/**
	 * Builds a new list on OfficialMaps, dropping the current page and pack, and then selects its
	 * first map.
	 */
	public void reloadSkirmishMapList() throws SlickException {
		skirmishMapList = new GUIButtonMapList("OfficialMaps", 10, true, true);
		selectFirstSkirmishMap();
	}
	
	/**
	 * Changes mode and reloads the save for the same map: the stored skirmish game in that mode if
	 * DataHandler has one, and otherwise the map's MAP_EDITOR data. skirmishSelectedSave is read
	 * first, so a map has to be selected. Afterwards only the matching mode text is selected; any
	 * mode other than the three leaves none selected.
	 */
	public void setSkirmishGameMode(GameMode gameMode) throws SlickException {
		
		skirmishUnselectAllModes();
		skirmishSelectedGameMode = gameMode;
		
		if (DataHandler.saveExist(skirmishSelectedSave.getMapPackFolderName(), skirmishSelectedSave.getMapFileName(), gameMode, GameType.SKIRMISH)) {
			skirmishSelectedSave = DataHandler.getSave(skirmishSelectedSave.getMapPackFolderName(), skirmishSelectedSave.getMapFileName(), gameMode, GameType.SKIRMISH);
		}
		else {
			skirmishSelectedSave = DataHandler.getSave(skirmishSelectedSave.getMapPackFolderName(), skirmishSelectedSave.getMapFileName(), GameMode.MAP_EDITOR, GameType.SKIRMISH);
		}
		
		if (skirmishSelectedGameMode == GameMode.SURVIVAL) skirmishGameModeSurvival.select();
		if (skirmishSelectedGameMode == GameMode.PEACEFUL) skirmishGameModePeaceful.select();
		if (skirmishSelectedGameMode == GameMode.SANDBOX) skirmishGameModeSandbox.select();
		
		refreshSkirmishMap();
		
	}
	
	public void skirmishUnselectAllModes() throws SlickException {
		
		skirmishGameModeSurvival.deselect();
		skirmishGameModePeaceful.deselect();
		skirmishGameModeSandbox.deselect();
		
	}
	
	public GameMode getSkirmishSelectedGameMode() {
		return skirmishSelectedGameMode;
	}
	
	public void setSkirmishNewGameMapName(String mapName) {
		skirmishNewGameMapName = mapName;
	}
	
	public void setSkirmishNewGameGameMode(String gameMode) {
		skirmishNewGameGameMode = gameMode;
	}
	
	public void setSkirmishNewGameConfirmation(boolean confirmation) {
		skirmishNewGameConfirmation = confirmation;
	}
	
	/**
	 * Like selectSkirmishMap, but always in MAP_EDITOR mode, and the preview is read directly from
	 * the save.
	 */
	public void mapEditorLoadMapSelectMap(Rectangle mouse) throws SlickException {
		
		mapEditorLoadMapSelectedSave = mapEditorLoadMapMapList.getMapSave(mouse, GameMode.MAP_EDITOR);
		mapEditorLoadMapMapPreview = mapEditorLoadMapSelectedSave.getMiniMapImage();
		mapEditorLoadMapMapList.selectMap(mouse);
		
	}
	
	/**
	 * Selects entry 0 of the current pack, with the placeholder preview if its minimap cannot be
	 * read; an empty pack gives the placeholder and a null save.
	 */
	public void mapEditorLoadMapSelectFirstMap() throws SlickException {
		
		if (mapEditorLoadMapMapList.getTotalMaps() > 0) {
			
			mapEditorLoadMapSelectedSave = mapEditorLoadMapMapList.getMapSave(GameMode.MAP_EDITOR, 0);
			
			try { mapEditorLoadMapMapPreview = mapEditorLoadMapSelectedSave.getMiniMapImage(); }
			catch (Exception e) { mapEditorLoadMapMapPreview = ImageLoader.getImage("res/ungeneratedMap.bmp"); }
			
			mapEditorLoadMapMapList.selectMap(0);
			
		}
		else {
			
			mapEditorLoadMapMapPreview = ImageLoader.getImage("res/ungeneratedMap.bmp");
			mapEditorLoadMapSelectedSave = null;
			
		}
		
	}
	
	public void mapEditorLoadMapMapListUp() {
		mapEditorLoadMapMapList.mapListPageUp();
	}
	
	public void mapEditorLoadMapMapListDown() {
		mapEditorLoadMapMapList.mapListPageDown();
	}
	
	/**
	 * As with the skirmish list, a pack change resets the selection to the new pack's first map.
	 */
	public void mapEditorLoadMapMapPackUp() throws SlickException {
		mapEditorLoadMapMapList.mapPackUp();
		mapEditorLoadMapSelectFirstMap();
	}
	
	public void mapEditorLoadMapMapPackDown() throws SlickException {
		mapEditorLoadMapMapList.mapPackDown();
		mapEditorLoadMapSelectFirstMap();
	}
	
	public SavedGame getMapEditorLoadMapMapSave() {
		return mapEditorLoadMapSelectedSave;
	}
	
	public boolean intersectsMapEditorLoadMapMapList(Rectangle mouse) {
		return mapEditorLoadMapMapList.intersects(mouse);
	}
	
	public boolean intersectsMapEditorLoadMapMapListPageUp(Rectangle mouse) {
		return mapEditorLoadMapMapList.intersectsPageUp(mouse);
	}
	
	public boolean intersectsMapEditorLoadMapMapListPageDown(Rectangle mouse) {
		return mapEditorLoadMapMapList.intersectsPageDown(mouse);
	}
	
	public boolean intersectsMapEditorLoadMapMapPackLeft(Rectangle mouse) {
		return mapEditorLoadMapMapList.intersectsMapPackLeft(mouse);
	}
	
	public boolean intersectsMapEditorLoadMapMapPackRight(Rectangle mouse) {
		return mapEditorLoadMapMapList.intersectsMapPackRight(mouse);
	}
	
	/**
	 * Releases the selected map through the list, clears the selection and destroys the preview
	 * image. The field still refers to the destroyed image, so a new preview has to be assigned,
	 * for example through reloadMapEditorLoadMapMapList, before the next draw.
	 */
	public void releaseMapEditorLoadMapMapResources() throws SlickException {
		
		mapEditorLoadMapMapList.deleteMapProperties(mapEditorLoadMapSelectedSave);
		mapEditorLoadMapSelectedSave = null;
		mapEditorLoadMapMapPreview.destroy();
		
	}
	
	/**
	 * Builds the new list on the pack the old one was showing, so the same pack stays on screen,
	 * and then selects its first map.
	 */
	public void reloadMapEditorLoadMapMapList() throws SlickException {
		mapEditorLoadMapMapList = new GUIButtonMapList(mapEditorLoadMapMapList.getMapPack(), 21, false, SettingsParser.getAllowOfficial());
		mapEditorLoadMapSelectFirstMap();
	}
	
	public void setMapEditorLoadMapDeleteWarningMapName(String mapName) {
		mapEditorLoadMapDeleteWarningMapName = mapName;
	}
	
	public void setMapEditorLoadMapDeleteWarningConfirmation(boolean confirmation) {
		mapEditorLoadMapDeleteWarningConfirmation = confirmation;
	}
	
	/**
	 * Selects the pack under the mouse and copies its name into mapEditorNewMapMapPackName for the
	 * "already exists" warning.
	 */
	public void selectMapPack(Rectangle mouse) throws SlickException {
		mapEditorNewMapMapPackList.selectMap(mouse);
		mapEditorNewMapMapPackName = mapEditorNewMapMapPackList.getMapPackName();
	}
	
	public void setFocusMapName() {
		mapEditorNewMapMapName.setFocus(true);
	}
	
	public void setFocusMapAuthor() {
		mapEditorNewMapMapAuthor.setFocus(true);
	}
	
	/**
	 * Each setSize method deselects all four size texts, selects one and stores the string that
	 * getMapSize returns.
	 */
	public void setSizeLarge() {
		unselectSizes();
		mapEditorNewMapSizeLarge.select();
		mapEditorNewMapMapSize = "large";
	}
	
	public void setSizeMedium() {
		unselectSizes();
		mapEditorNewMapSizeMedium.select();
		mapEditorNewMapMapSize = "medium";
	}
	
	public void setSizeSmall() {
		unselectSizes();
		mapEditorNewMapSizeSmall.select();
		mapEditorNewMapMapSize = "small";
	}
	
	public void setSizeEmpty() {
		unselectSizes();
		mapEditorNewMapSizeEmpty.select();
		mapEditorNewMapMapSize = "empty";
	}
	
	public void unselectSizes() {
		mapEditorNewMapSizeLarge.deselect();
		mapEditorNewMapSizeMedium.deselect();
		mapEditorNewMapSizeSmall.deselect();
		mapEditorNewMapSizeEmpty.deselect();
	}
	
	public void mapListUp() {
		mapEditorNewMapMapPackList.mapListPageUp();
	}
	
	public void mapListDown() {
		mapEditorNewMapMapPackList.mapListPageDown();
	}
	
	public void setFocusMapListNewPack() {
		mapEditorNewMapMapPackList.setFocusMapListNewPack();
	}
	
	public boolean intersectsMapPackListNewPack(Rectangle mouse) {
		return mapEditorNewMapMapPackList.intersectsNewPack(mouse);
	}
	
	public boolean intersectsMapPackList(Rectangle mouse) {
		return mapEditorNewMapMapPackList.intersects(mouse);
	}
	
	public boolean intersectsMapPackListPageUp(Rectangle mouse) {
		return mapEditorNewMapMapPackList.intersectsPageUp(mouse);
	}
	
	public boolean intersectsMapPackListPageDown(Rectangle mouse) {
		return mapEditorNewMapMapPackList.intersectsPageDown(mouse);
	}
	
	/**
	 * Only stores the value; highlighting the matching terrain button is a separate step.
	 */
	public void setBaseTerrain(TileSet baseTerrain) {
		mapEditorNewMapBaseTerrain = baseTerrain;
	}
	
	public String getMapName() {
		return mapEditorNewMapMapName.getText();
	}
	
	/**
	 * The map name cut down to ASCII letters and digits, so "Red Hill 3!" becomes "RedHill3" and a
	 * name made only of symbols becomes empty. mapEditorNewMapRender builds the folder path with
	 * the same reduction.
	 */
	public String getMapFileName() {
		return mapEditorNewMapMapName.getText().replaceAll("[^a-zA-Z0-9]", "");
	}
	
	public String getMapAuthor() {
		return mapEditorNewMapMapAuthor.getText();
	}
	
	public TileSet getBaseTerrain() {
		return mapEditorNewMapBaseTerrain;
	}
	
	public String getMapSize() {
		return mapEditorNewMapMapSize;
	}
	
	public String getMapPackName() {
		return mapEditorNewMapMapPackList.getMapPackName();
	}
	
	/**
	 * The same reduction for the pack name, so "My Pack" becomes "MyPack".
	 */
	public String getMapPackFileName() {
		return mapEditorNewMapMapPackList.getMapPackName().replaceAll("[^a-zA-Z0-9]", "");
	}
	
	/**
	 * Builds the pack list again on UserMaps; mapEditorNewMapMapPackName is not updated here,
	 * while getMapPackName reads the new widget.
	 */
	public void reloadMapEditorNewMapMapList(GameContainer gc) throws SlickException {
		mapEditorNewMapMapPackList = new GUIButtonMapPackList(gc, "UserMaps", SettingsParser.getAllowOfficial());
	}
	
	/**
	 * setMapName and setConfirmation feed the pack delete warning of the new-map screen: the pack
	 * name it prints and the step it shows.
	 */
	public void setMapName(String mapName) {
		mapEditorNewMapDeleteWarningMapName = mapName;
	}
	
	public void setConfirmation(boolean confirmation) {
		mapEditorNewMapDeleteWarningConfirmation = confirmation;
	}
	
	/**
	 * Both getters return the working objects themselves, so a caller's edits land in the same
	 * copies this screen draws from.
	 */
	public Properties getSettingsBaseProperties() {
		return settingsCurrentBaseProperties;
	}
	
	public Properties getSettingsProfileProperties() {
		return settingsCurrentProfileProperties;
	}
	
	/**
	 * Reloads both working copies from disk: the global profiles/settings.properties, and
	 * profiles/profile<N>/profileSettings.properties for N = Game.getActiveProfile(). Each field
	 * gets a fresh Properties before its file is opened, so a failed read leaves an empty object
	 * rather than the previous values, and earlier unsaved edits are dropped either way.
	 */
	public void settingsReloadProperties() {
		
		try {
			settingsCurrentBaseProperties = new Properties();
			File settings = new File("profiles/settings.properties");
			FileInputStream in = new FileInputStream(settings);
			settingsCurrentBaseProperties.load(in);
			in.close();
		} catch (IOException ioe) {
			Console.out("Main Menu failed to load base properties!", true);
		}
		
		try {
			settingsCurrentProfileProperties = new Properties();
			File settings = new File("profiles/profile" + Game.getActiveProfile() + "/profileSettings.properties");
			FileInputStream in = new FileInputStream(settings);
			settingsCurrentProfileProperties.load(in);
			in.close();
		} catch (IOException ioe) {
			Console.out("Main Menu failed to load profile properties!", true);
		}
		
	}
	
	/**
	 * Both setters write one key into a working copy with no check of the key or the value.
	 */
	public void setSettingsBaseSetting(String setting, String setTo) {
		settingsCurrentBaseProperties.setProperty(setting, setTo);
	}
	
	public void setSettingsProfileSetting(String setting, String setTo) {
		settingsCurrentProfileProperties.setProperty(setting, setTo);
	}
	
	/**
	 * True when the mouse is over any key-binding row.
	 */
	public boolean settingsIntersectsKey(Rectangle mouse) {
		
		for (int i = 0; i < settingsKeys.size(); i++) {
			if (settingsKeys.get(i).intersects(mouse)) return true;
		}
		
		return false;
		
	}
	
	/**
	 * Turns the hit row's button name into its property key: "settingsKeyMapUp".substring(9) is
	 * "eyMapUp", and the "k" prefix gives "keyMapUp". Returns null when no row is hit.
	 */
	public String getSettingsKey(Rectangle mouse) {
		
		for (int i = 0; i < settingsKeys.size(); i++) {
			if (settingsKeys.get(i).intersects(mouse)) return "k" + settingsKeys.get(i).getButtonName().substring(9);
		}
		
		return null;
		
	}
	
	/**
	 * Each boolean toggle turns "true" into "false" and any other stored value into "true",
	 * working on whichever copy the setting belongs to.
	 */
	public void settingsToggleMapScroll() {
		if (settingsCurrentProfileProperties.getProperty("mapScrollInverted").equals("true")) {
			settingsCurrentProfileProperties.setProperty("mapScrollInverted", "false");
		}
		else {
			settingsCurrentProfileProperties.setProperty("mapScrollInverted", "true");
		}
	}
	
	public void settingsToggleFullScreen() {
		if (settingsCurrentBaseProperties.getProperty("fullScreen").equals("true")) {
			settingsCurrentBaseProperties.setProperty("fullScreen", "false");
		}
		else {
			settingsCurrentBaseProperties.setProperty("fullScreen", "true");
		}
	}
	
	public void settingsToggleVSync() {
		if (settingsCurrentBaseProperties.getProperty("vSync").equals("true")) {
			settingsCurrentBaseProperties.setProperty("vSync", "false");
		}
		else {
			settingsCurrentBaseProperties.setProperty("vSync", "true");
		}
	}
	
	public void settingsToggleParticles() {
		if (settingsCurrentProfileProperties.getProperty("smoothParticles").equals("true")) {
			settingsCurrentProfileProperties.setProperty("smoothParticles", "false");
		}
		else {
			settingsCurrentProfileProperties.setProperty("smoothParticles", "true");
		}
	}
	
	/**
	 * Cycles "2" to "1" to "0" and back to "2"; any other stored value is left unchanged.
	 * settingsToggleAutosaveFrequency below cycles the same way.
	 */
	public void settingsToggleParticleAmount() {
		if (settingsCurrentBaseProperties.getProperty("particleAmount").equals("2")) {
			settingsCurrentBaseProperties.setProperty("particleAmount", "1");
		}
			else if (settingsCurrentBaseProperties.getProperty("particleAmount").equals("1")) {
			settingsCurrentBaseProperties.setProperty("particleAmount", "0");
		}
			else if (settingsCurrentBaseProperties.getProperty("particleAmount").equals("0")) {
				settingsCurrentBaseProperties.setProperty("particleAmount", "2");
		}
	}
	
	public void settingsToggleShadows() {
		if (settingsCurrentBaseProperties.getProperty("shadows").equals("true")) {
			settingsCurrentBaseProperties.setProperty("shadows", "false");
		}
		else {
			settingsCurrentBaseProperties.setProperty("shadows", "true");
		}
	}
	
	public void settingsToggleAutosaveFrequency() {
		if (settingsCurrentBaseProperties.getProperty("autosaveFrequency").equals("2")) {
			settingsCurrentBaseProperties.setProperty("autosaveFrequency", "1");
		}
			else if (settingsCurrentBaseProperties.getProperty("autosaveFrequency").equals("1")) {
			settingsCurrentBaseProperties.setProperty("autosaveFrequency", "0");
		}
			else if (settingsCurrentBaseProperties.getProperty("autosaveFrequency").equals("0")) {
			settingsCurrentBaseProperties.setProperty("autosaveFrequency", "2");
		}
	}
	
	public void settingsToggleClouds() {
		if (settingsCurrentBaseProperties.getProperty("clouds").equals("true")) {
			settingsCurrentBaseProperties.setProperty("clouds", "false");
		}
		else {
			settingsCurrentBaseProperties.setProperty("clouds", "true");
		}
	}
	
	public void settingsToggleBackground() {
		if (settingsCurrentBaseProperties.getProperty("background").equals("true")) {
			settingsCurrentBaseProperties.setProperty("background", "false");
		}
		else {
			settingsCurrentBaseProperties.setProperty("background", "true");
		}
	}
	
	public void settingsToggleTipsEnabled() {
		if (settingsCurrentProfileProperties.getProperty("tipsEnabled").equals("true")) {
			settingsCurrentProfileProperties.setProperty("tipsEnabled", "false");
		}
		else {
			settingsCurrentProfileProperties.setProperty("tipsEnabled", "true");
		}
	}
	
	public void settingsToggleScreenshakeEnabled() {
		if (settingsCurrentProfileProperties.getProperty("screenshakeEnabled").equals("true")) {
			settingsCurrentProfileProperties.setProperty("screenshakeEnabled", "false");
		}
		else {
			settingsCurrentProfileProperties.setProperty("screenshakeEnabled", "true");
		}
	}
	
	/**
	 * Clamps the value to 0..10, so at 10 it stays 10. The value is written back as a string and
	 * handed to the sound module at once, so the music volume changes while the screen is open
	 * even though nothing here writes the Properties to disk.
	 */
	public void increaseSettingsMusicVolume() {
		int musicVolume = Integer.parseInt(settingsCurrentBaseProperties.getProperty("musicVolume", "5"));
		if (musicVolume < 10) musicVolume++;
		settingsCurrentBaseProperties.setProperty("musicVolume", Integer.toString (musicVolume));
		sound.setCurrentMusicVolume(musicVolume);
	}
	
	public void decreaseSettingsMusicVolume() {
		int musicVolume = Integer.parseInt(settingsCurrentBaseProperties.getProperty("musicVolume", "5"));
		if (musicVolume > 0) musicVolume--;
		settingsCurrentBaseProperties.setProperty("musicVolume", Integer.toString (musicVolume));
		sound.setCurrentMusicVolume(musicVolume);
	}
	
	/**
	 * The sound volume uses the same 0..10 clamp, and a sample plays after each change at the new
	 * level.
	 */
	public void increaseSettingsSoundVolume() {
		int soundVolume = Integer.parseInt(settingsCurrentBaseProperties.getProperty("soundVolume", "5"));
		if (soundVolume < 10) soundVolume++;
		settingsCurrentBaseProperties.setProperty("soundVolume", Integer.toString(soundVolume));
		sound.setSoundVolume(soundVolume);
		sound.playVillagerLevelUp();
	}
	
	public void decreaseSettingsSoundVolume() {
		int soundVolume = Integer.parseInt(settingsCurrentBaseProperties.getProperty("soundVolume", "5"));
		if (soundVolume > 0) soundVolume--;
		settingsCurrentBaseProperties.setProperty("soundVolume", Integer.toString (soundVolume));
		sound.setSoundVolume(soundVolume);
		sound.playVillagerLevelUp();
	}
	
	/**
	 * Reset sets the version and defaults in memory only.
	 */
	public void settingsReset() {
		
		//
		// Set versions
		
		settingsCurrentBaseProperties.setProperty("version", Game.getSettingsVersion());
		// Both working copies take Game.getSettingsVersion() as their version. Only the keys
		// assigned in this method change; every other key keeps its current value.
		settingsCurrentProfileProperties.setProperty("version", Game.getSettingsVersion());
		
		//
		// Default to WASD style movement and add Numpad zooming
		
		settingsCurrentProfileProperties.setProperty("keyMapUp", "w");
		settingsCurrentProfileProperties.setProperty("keyMapDown", "s");
		settingsCurrentProfileProperties.setProperty("keyMapLeft", "a");
		settingsCurrentProfileProperties.setProperty("keyMapRight", "d");
		settingsCurrentProfileProperties.setProperty("keyZoomIn", "add");
		settingsCurrentProfileProperties.setProperty("keyZoomOut", "subtract");
		settingsCurrentProfileProperties.setProperty("keyMinimap", "tab");
		settingsCurrentProfileProperties.setProperty("keyCycleBrushType", "b");
		settingsCurrentProfileProperties.setProperty("keyBrushSizeUp", "period");
		settingsCurrentProfileProperties.setProperty("keyBrushSizeDown", "comma");
		settingsCurrentProfileProperties.setProperty("keyDebug", "f3");
		settingsCurrentProfileProperties.setProperty("keyScreenShot", "f2");
		settingsCurrentProfileProperties.setProperty("keyGrid", "g");
		settingsCurrentProfileProperties.setProperty("keyHideTopography", "t");
		settingsCurrentProfileProperties.setProperty("keyFullScreen", "f10");
		settingsCurrentProfileProperties.setProperty("keyPopulationList", "p");
		settingsCurrentProfileProperties.setProperty("keyMainMenu", "m");
		settingsCurrentProfileProperties.setProperty("keyMapInformation", "i");
		settingsCurrentProfileProperties.setProperty("keyToggleLeftTab", "lbracket");
		settingsCurrentProfileProperties.setProperty("keyToggleRightTab", "rbracket");
		settingsCurrentProfileProperties.setProperty("keyCancel", "escape");
		settingsCurrentProfileProperties.setProperty("keyAccentModeToggle", "lshift");
		settingsCurrentProfileProperties.setProperty("keyEraseTool", "e");
		settingsCurrentProfileProperties.setProperty("keyGrabTool", "q");
		settingsCurrentProfileProperties.setProperty("keyPatchTool", "j");
		settingsCurrentProfileProperties.setProperty("keyHoleTool", "h");
		
		//
		// Set default volumes
		
		settingsCurrentBaseProperties.setProperty("musicVolume", "5");
		settingsCurrentBaseProperties.setProperty("soundVolume", "7");
		settingsCurrentProfileProperties.setProperty("interfaceScale", "0");
		settingsCurrentProfileProperties.setProperty("smoothParticles", "true");
		
		settingsCurrentBaseProperties.setProperty("fullScreen", "false");
		settingsCurrentBaseProperties.setProperty("vSync", "true");
		settingsCurrentBaseProperties.setProperty("particleAmount", "2");
		settingsCurrentBaseProperties.setProperty("shadows", "true");
		settingsCurrentBaseProperties.setProperty("autosaveFrequency", "2");
		
    }
	
	public void setSettingsKeyChangeKey(String key) {
		settingsKeyChangeKey = key;
	}
	
	public void setGenericMessageText(String text) {
		genericMessageText = text;
	}
	
	/**
	 * Each toggle method clears every screen flag through closeAll and then sets its own, so only
	 * one screen is shown after the call.
	 */
	public void toggleMain() {
		closeAll();
		mainEnabled = true;
	}
	
	public void toggleSelectProfile() {
		closeAll();
		selectProfileEnabled = true;
	}

	public void toggleNewProfile() {
		closeAll();
		newProfileEnabled = true;
	}
	
	public void toggleDeleteProfile() {
		closeAll();
		deleteProfileEnabled = true;
	}

	public void toggleSkirmish() {
		closeAll();
		skirmishEnabled = true;
	}
	
	public void toggleSkirmishNewGameWarning() {
		closeAll();
		skirmishNewGameWarningEnabled = true;
	}
	
	public void toggleMapEditorLoadMap() {
		closeAll();
		mapEditorLoadMapEnabled = true;
	}
	
	public void toggleMapEditorLoadMapDeleteWarning() {
		closeAll();
		mapEditorLoadMapDeleteWarningEnabled = true;
	}

	public void toggleMapEditorNewMap() {
		closeAll();
		mapEditorNewMapEnabled = true;
	}
	
	public void toggleMapEditorNewMapDeleteWarning() {
		closeAll();
		mapEditorNewMapDeleteWarningEnabled = true;
	}
	
	public void toggleSettings() {
		closeAll();
		settingsEnabled = true;
	}
	
	public void toggleSettingsKeyChange() {
		closeAll();
		settingsKeyChangeEnabled = true;
	}
	
	/**
	 * Resets creditsRollY to the interface height on every visit, so the roll always starts again
	 * from below the screen.
	 */
	public void toggleCredits() {
		closeAll();
		creditsRollY = ScaleControl.getInterfaceHeight();
		creditsEnabled = true;
	}
	
	public void toggleGenericMessage() {
		closeAll();
		genericMessageEnabled = true;
	}
	
	/**
	 * Clears every screen flag and also deleteProfileConfirm. The other confirmation flags are not
	 * changed here and keep their values until their setters run.
	 */
	private void closeAll() {
		mainEnabled = false;
		disclaimerEnabled = false;
		selectProfileEnabled = false;
		newProfileEnabled = false;
		deleteProfileEnabled = false; deleteProfileConfirm = false;
		skirmishEnabled = false;
		skirmishNewGameWarningEnabled = false;
		mapEditorLoadMapEnabled = false;
		mapEditorLoadMapDeleteWarningEnabled = false;
		mapEditorNewMapEnabled = false;
		mapEditorNewMapDeleteWarningEnabled = false;
		settingsEnabled = false;
		settingsKeyChangeEnabled = false;
		creditsEnabled = false;
		genericMessageEnabled = false;
	}
    	
}
