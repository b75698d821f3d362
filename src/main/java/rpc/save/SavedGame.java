package rpc.save;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Properties;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.imageout.ImageOut;

import rpc.ImageLoader;
import rpc.RoadModule;
import rpc.TimeModule;
import rpc.console.Console;
import rpc.influence.InfluenceModule;
import rpc.map.MapModule;
import rpc.map.MiniMapModule;
import rpc.map.WorkSelectionModule;
import rpc.mobs.MobModule;
import rpc.mobs.SpawnModule;
import rpc.mobs.essence.EssenceModule;
import rpc.mobs.jobs.MobJobModule;
import rpc.objects.ObjectModule;
import rpc.objects.towers.missiles.MissileModule;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.states.StateBase.GameMode;
import rpc.states.StateBase.GameType;
import rpc.system.Game;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

/**
 * Class used to manage the loading and saving of games to and from disk.
 */
public class SavedGame {
	// Object reference variables.
	
	/** Current game mode. */
	private StateBase.GameMode gameMode;
	/** Current game type. */
	private StateBase.GameType gameType;

	/** Current map file's name. */
	private String mapFileName;
	/** Name of the currently select map pack we are using. */
	private String mapPackFolderName;

	/** The current save folder for our saved game. */
	private String saveFolder;
	
	/** The current backup save folder for our saved game. */
	private String saveBackupFolder;
	
	/* Properties files of all the modules. */
	private Properties mobProperties = new Properties();
	private Properties mobJobProperties = new Properties();
	private Properties essenceProperties = new Properties();
	private Properties influenceProperties = new Properties();
	private Properties mapProperties = new Properties();
	private Properties objectProperties = new Properties();
	private Properties particleProperties = new Properties();
	private Properties resourceProperties = new Properties();
	private Properties spawnProperties = new Properties();
	private Properties timeProperties = new Properties();
	private Properties weatherProperties = new Properties();
	private Properties workSelectionProperties = new Properties();
	private Properties missileProperties = new Properties();
	private Properties roadProperties = new Properties();
	
	
	/** Map data used by the current saved game. */
	private int[][][] mapData;
	
	/** The mini map image used by the current this game pack.  Only used for previews. */
	private Image miniMapImage;
	
	/** Whether or not we are looking at a new game. */
	private boolean newGame;
	
	/** Whether any write of the save in progress has failed. */
	private boolean saveFailed;
	
	/**
	 * Create a new game profile.
	 * @param NEW_GAME_MODE - The game mode we are playing.
	 * @param NEW_GAME_TYPE - The type of game we are playing.
	 * @param NEW_MAP_PACK_FOLDER_NAME - The folder name the current map pack we are using is stored.
	 * @param NEW_MAP_FILENAME - The file name of the current map we are using.
	 * @param NEW_GAME - Whether or not we are looking at a new game or not.
	 * @throws SlickException
	 */
	public SavedGame(GameMode NEW_GAME_MODE, GameType NEW_GAME_TYPE, String NEW_MAP_PACK_FOLDER_NAME, String NEW_MAP_FILENAME, boolean NEW_GAME) throws SlickException {
		// Pass in our information.
		gameMode = NEW_GAME_MODE;
		gameType = NEW_GAME_TYPE;
		mapPackFolderName = NEW_MAP_PACK_FOLDER_NAME;
		mapFileName = NEW_MAP_FILENAME;
		newGame = NEW_GAME;

		// Get the active profile number.
		int profileSlot = Game.getActiveProfile();
		
		// Set the save folder.
		if(gameMode != GameMode.MAP_EDITOR) {
			// Game saves are kept per profile, type, map pack, map and mode, so each combination
			// has its own folder and a matching "Backup" sibling.
			saveFolder = "profiles/profile" + profileSlot + "/saves/" + gameType.getText() + "/" + mapPackFolderName + "/" + mapFileName + "/" + gameMode.getText();
			saveBackupFolder = "profiles/profile" + profileSlot + "/saves/" + gameType.getText() + "/" + mapPackFolderName + "/" + mapFileName + "/" + gameMode.getText() + "Backup";
		} else {
			// In the map editor the save folder is the map pack's own map folder, so saving from
			// the editor overwrites the map files themselves.
			saveFolder = "maps/" + mapPackFolderName + "/" + mapFileName;
			saveBackupFolder = "maps/" + mapPackFolderName + "/" + mapFileName + "Backup";
		}
		
		// Load all the properties files.
		try {
			// A new game starts with empty module properties. Only the map and object data come
			// from the map pack.
			if(gameMode != GameMode.MAP_EDITOR) {
				mobProperties = new Properties();
				mobJobProperties = new Properties();
				essenceProperties = new Properties();
				influenceProperties = new Properties();
				particleProperties = new Properties();
				resourceProperties = new Properties();
				spawnProperties = new Properties();
				timeProperties = new Properties();
				weatherProperties = new Properties();
				workSelectionProperties = new Properties();
				missileProperties = new Properties();
				roadProperties = new Properties();
			}

			// Map and object data always come from the map pack's files here.
			mapProperties.load(new FileInputStream("maps/" + mapPackFolderName + "/" + mapFileName + "/" + mapFileName + ".mapData"));
			objectProperties.load(new FileInputStream("maps/" + mapPackFolderName + "/" + mapFileName + "/" + mapFileName + ".objectData"));
		} catch (IOException ioe) {
			// A failed load is only logged. Any properties not yet loaded stay empty, and
			// construction carries on.
			Console.out("Save object failed to be created for " + saveFolder + "!", true);
		}
		
		// Load the map data.
		try {
			// The ".rpcmap" file is a serialized int[][][] grid read through openMapStream, so
			// only int array classes are accepted.
			File newFormat = new File("maps/" + mapPackFolderName + "/" + mapFileName + "/" + mapFileName + ".rpcmap");
			ObjectInputStream in = openMapStream(newFormat);
			try {
				mapData = (int[][][]) in.readObject();
				in.close();
			} catch (ClassNotFoundException e) {
				Console.out("There was an error loading the map!", true);
				in.close();
			}
			
			// The conversion must run after the read and before anything uses mapData, so older
			// 8-layer maps arrive in the 7-layer shape.
			runInDev18dToeConverstion();
			
		} catch (IOException ioe) {
			Console.out("There was an error loading the map!", true);
		}
		
		// Load the map pack's "mini map" image.  Used for previews.
		miniMapImage = ImageLoader.getImage("maps/" + mapPackFolderName + "/" + mapFileName + "/" + mapFileName + ".bmp");
	}
	
	/**
	 * Opens a map file for reading, accepting only the int array classes a map is made of.
	 * @param file - The map file to read.
	 * @return The stream to read the map data from.
	 * @throws IOException
	 */
	private static ObjectInputStream openMapStream(File file) throws IOException {
		// The returned stream owns the file handle, and the caller must close it.
		return new ObjectInputStream(new BufferedInputStream(new FileInputStream(file.getPath()))) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// The pattern accepts one or more '[' followed by 'I': "[I", "[[I" and "[[[I",
				// which are int[], int[][] and int[][][]. Any other class named in the stream,
				// including String, is rejected before it is loaded.
				if (!desc.getName().matches("\\[+I")) {
					// Throwing here ends the read with an IOException, which callers log as a map
					// loading error.
					throw new InvalidClassException(desc.getName(), "Unexpected class in map data");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	/**
	 * Loads one module's properties file, logging a failure without stopping later loads.
	 * @param properties - The properties to load into.
	 * @param path - The file to load from.
	 */
	private static void loadModuleProperties(Properties properties, String path) {
		try {
			FileInputStream in = new FileInputStream(path);
			properties.load(in);
			in.close();
		} catch (IOException ioe) {
			Console.out("Module data failed to load from " + path + "!", true);
		}
	}
	
	/** Converts map data from the old 8 layer format to the 7 layer format. */
	private void runInDev18dToeConverstion() {
		// Only grids whose cells have 8 layers are converted. A map already in 7 layers is left
		// untouched, so calling this twice does nothing the second time.
		if(mapData[0][0].length == 8) {
			System.out.println("Converting map to new 7 layer system.");

			// Make new map array.
			int[][][] convertedMapData = new int[256][256][7];

			// For every map entry.
			for(int x = 0; x < this.mapData.length; x++) {
				for(int y = 0; y < this.mapData[x].length; y++) {
					// Layers 0 to 3 keep their index. Old layers 4 and 6 both feed new layer 5,
					// and old layers 5 and 7 both feed new layer 6. New layer 4 is left at 0.
					if(this.mapData[x][y][0] != 0)
						convertedMapData[x][y][0] = this.mapData[x][y][0];
					if(this.mapData[x][y][1] != 0)
						convertedMapData[x][y][1] = this.mapData[x][y][1];
					if(this.mapData[x][y][2] != 0)
						convertedMapData[x][y][2] = this.mapData[x][y][2];
					if(this.mapData[x][y][3] != 0)
						convertedMapData[x][y][3] = this.mapData[x][y][3];
					// Zero values are skipped, so a later old layer only overrides an earlier one
					// when it holds something. With old layer 4 = 12 and old layer 6 = 0, new
					// layer 5 is 12. With old layer 6 = 30, new layer 5 is 30.
					if(this.mapData[x][y][4] != 0)
						convertedMapData[x][y][5] = this.mapData[x][y][4];
					if(this.mapData[x][y][5] != 0)
						convertedMapData[x][y][6] = this.mapData[x][y][5];
					if(this.mapData[x][y][6] != 0)
						convertedMapData[x][y][5] = this.mapData[x][y][6];
					if(this.mapData[x][y][7] != 0)
						convertedMapData[x][y][6] = this.mapData[x][y][7];
				}
			}

			// Update the mapData file.
			mapData = convertedMapData;
		}
	}
	
	/**
	 * Create a new game profile.
	 * @param NEW_GAME_MODE - The game mode we are playing.
	 * @param NEW_GAME_TYPE - The type of game we are playing.
	 * @param NEW_MAP_PACK_FOLDER_NAME - The folder name the current map pack we are using is stored.
	 * @param NEW_MAP_FILENAME - The file name of the current map we are using.
	 * @throws SlickException
	 */
	public SavedGame(GameMode NEW_GAME_MODE, GameType NEW_GAME_TYPE, String NEW_MAP_PACK_FOLDER_NAME, String NEW_MAP_FILENAME) throws SlickException {
		// Pass in our information.
		gameMode = NEW_GAME_MODE;
		// This constructor loads an existing save. It leaves newGame false and does not read map
		// data; getMapData loads that on first use.
		gameType = NEW_GAME_TYPE;
		mapPackFolderName = NEW_MAP_PACK_FOLDER_NAME;
		mapFileName = NEW_MAP_FILENAME;
		
		// Get the active profile number.
		int profileSlot = Game.getActiveProfile();
		
		// Set the save folder.
		if(gameMode != GameMode.MAP_EDITOR) {
			saveFolder = "profiles/profile" + profileSlot + "/saves/" + gameType.getText() + "/" + mapPackFolderName + "/" + mapFileName + "/" + gameMode.getText();
			saveBackupFolder = "profiles/profile" + profileSlot + "/saves/" + gameType.getText() + "/" + mapPackFolderName + "/" + mapFileName + "/" + gameMode.getText() + "Backup";
		} else {
			saveFolder = "maps/" + mapPackFolderName + "/" + mapFileName;
			saveBackupFolder = "maps/" + mapPackFolderName + "/" + mapFileName + "Backup";
		}
		
		// Load all the properties files.
		try {
			if(gameMode != GameMode.MAP_EDITOR) {
				// Each module's data lives in its own file in the save folder. If one file is
				// missing, only its properties stay empty and the other loads still run.
				loadModuleProperties(mobProperties, saveFolder + "/" + mapFileName + ".mobData");
				loadModuleProperties(mobJobProperties, saveFolder + "/" + mapFileName + ".mobJobData");
				loadModuleProperties(essenceProperties, saveFolder + "/" + mapFileName + ".essenceData");
				loadModuleProperties(influenceProperties, saveFolder + "/" + mapFileName + ".influenceData");
				loadModuleProperties(particleProperties, saveFolder + "/" + mapFileName + ".particleData");
				loadModuleProperties(resourceProperties, saveFolder + "/" + mapFileName + ".resourceData");
				loadModuleProperties(spawnProperties, saveFolder + "/" + mapFileName + ".spawnData");
				loadModuleProperties(timeProperties, saveFolder + "/" + mapFileName + ".timeData");
				loadModuleProperties(weatherProperties, saveFolder + "/" + mapFileName + ".weatherData");
				loadModuleProperties(workSelectionProperties, saveFolder + "/" + mapFileName + ".workSelectionData");
				loadModuleProperties(missileProperties, saveFolder + "/" + mapFileName + ".missileData");
				loadModuleProperties(roadProperties, saveFolder + "/" + mapFileName + ".roadData");
			}
		
			// Map and object data is loaded from different files when not in the editor.
			mapProperties.load(new FileInputStream(saveFolder + "/" + mapFileName + ".mapData"));
			objectProperties.load(new FileInputStream(saveFolder + "/" + mapFileName + ".objectData"));
		} catch (IOException ioe) {
			Console.out("Save object failed to be created for " + saveFolder + "!", true);
		}
		
		// Load the "mini map" that was from the last successful save.  Used for previews.
		try {
			// The preview written by the last save is used if it exists. Otherwise the map pack's
			// bitmap is used instead.
			miniMapImage = new Image(saveFolder + "/" + mapFileName + ".bmp");
		} catch (Exception e) {
			miniMapImage = ImageLoader.getImage("maps/" + mapPackFolderName + "/" + mapFileName + "/" + mapFileName + ".bmp");
		}
	}
	
	/**
	 * Saves the current game to disk.
	 * @throws SlickException
	 */
	public void saveToDisk() throws SlickException {
		// Get instances of all the modules we need to save.
		MobModule mob = StateBase.getMobModule();
		MobJobModule mobJob = StateBase.getMobJobModule();
		EssenceModule essence = StateBase.getEssenceModule();
		InfluenceModule influence = StateBase.getInfluenceModule();
		MapModule map = StateBase.getMapModule();
		MiniMapModule miniMap = StateBase.getMiniMapModule();
		ObjectModule object = StateBase.getObjectModule();
		ParticleModule particle = StateBase.getParticleModule();
		ResourceModule resource = StateBase.getResourceModule();
		SpawnModule spawn = StateBase.getSpawnModule();
		TimeModule time = StateBase.getTimeModule();
		WeatherModule weather = StateBase.getWeatherModule();
		WorkSelectionModule workSelection = StateBase.getWorkSelectionModule();
		MissileModule missile = StateBase.getMissileModule();
		RoadModule road = StateBase.getRoadModule();
		
		// Get a start timer.
		long startTime = System.currentTimeMillis();
		
		// Move the current save folder to the backup folder.
		File rename = new File(saveFolder);
		File renameTo = new File(saveBackupFolder);
		// The current save is moved aside before anything is written. If saving stops partway, the
		// previous save survives in the backup folder until the clean up at the end.
		rename.renameTo(renameTo);
		saveFailed = false;
		
		// Make the correct directories if they don't exist.
		File profileFolderCheck = new File(saveFolder);
		if (!profileFolderCheck.exists()) {
			// After the rename the save folder no longer exists, so it is recreated empty here
			// before any file is written into it.
			profileFolderCheck.mkdirs();
		}
		
		// Find out how long it took to autosave.
		long endTime = System.currentTimeMillis();
		Console.out("--------------------", true);
		Console.out("Autosave Preparation, took " + (endTime - startTime) + "ms", true);

		// If not in the map editor.
		if(gameMode != GameMode.MAP_EDITOR) {
			// Each file has its own try block, so one failed write is logged and the remaining
			// files are still saved.
			try {
				// Save the mob data.
				startTime = System.currentTimeMillis();
				// The module's current properties replace the cached copy, so the getters return
				// what was last saved.
				mobProperties = mob.getPlayProperties();
				FileOutputStream mobOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".mobData");
				mobProperties.store(mobOut, mapFileName + " Mob Data");
				mobOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save mob properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Mobs, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the mob job data.
				startTime = System.currentTimeMillis();
				mobJobProperties = mobJob.getPlayProperties();
				FileOutputStream mobJobOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".mobJobData");
				mobJobProperties.store(mobJobOut, mapFileName + " Mob Job Data");
				mobJobOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save mob job properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Mob Jobs, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the essence data.
				startTime = System.currentTimeMillis();
				essenceProperties = essence.getPlayProperties();
				FileOutputStream mobOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".essenceData");
				essenceProperties.store(mobOut, mapFileName + " Essence Data");
				mobOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save essence properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Essence, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the particle data.
				startTime = System.currentTimeMillis();
				particleProperties = particle.getPlayProperties();
				FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".particleData");
				particleProperties.store(objectOut, mapFileName + " Particle Data");
				objectOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save particle properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Particles, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the resource data.
				startTime = System.currentTimeMillis();
				resourceProperties = resource.getPlayProperties();
				FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".resourceData");
				resourceProperties.store(objectOut, mapFileName + " Resource Data");
				objectOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save resource properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Resource, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the spawn data.
				startTime = System.currentTimeMillis();
				spawnProperties = spawn.getPlayProperties();
				FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".spawnData");
				spawnProperties.store(objectOut, mapFileName + " spawn Data");
				objectOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save spawn properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved spawn, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the influence data.
				startTime = System.currentTimeMillis();
				influenceProperties = influence.getPlayProperties();
				FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".influenceData");
				influenceProperties.store(objectOut, mapFileName + " Influence Data");
				objectOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save influence properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Influence, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the weather data.
				startTime = System.currentTimeMillis();
				weatherProperties = weather.getPlayProperties();
				FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".weatherData");
				weatherProperties.store(objectOut, mapFileName + " Weather Data");
				objectOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save weather properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Weather, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the work selection data.
				startTime = System.currentTimeMillis();
				workSelectionProperties = workSelection.getPlayProperties();
				FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".workSelectionData");
				workSelectionProperties.store(objectOut, mapFileName + " Work Selection Data");
				objectOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save work selection properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Work Selection, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the missile data.
				startTime = System.currentTimeMillis();
				missileProperties = missile.getPlayProperties();
				FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".missileData");
				missileProperties.store(objectOut, mapFileName + " Missile Data");
				objectOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save missile properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Missile, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the road data.
				startTime = System.currentTimeMillis();
				roadProperties = road.getPlayProperties();
				FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".roadData");
				roadProperties.store(objectOut, mapFileName + " Road Data");
				objectOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save road properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Road, took " + (endTime - startTime) + "ms", true);

			try {
				// Save the time data.
				startTime = System.currentTimeMillis();
				timeProperties = time.getPlayProperties();
				FileOutputStream playOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".timeData");
				timeProperties.store(playOut, mapFileName + " Time Data");
				playOut.close();
			} catch (IOException ioe) {
				Console.out("Failed to save time properties file!", true);
				saveFailed = true;
			}

			// Find out how long it took to autosave.
			endTime = System.currentTimeMillis();
			Console.out("Autosaved Time, took " + (endTime - startTime) + "ms", true);
		}

		// Map and object data are saved in different files when not in the editor.
		try {
			// Save the map data.
			startTime = System.currentTimeMillis();
			
			// The editor stores editor properties, while play stores play properties, in the same
			// ".mapData" file name.
			if(gameMode == GameMode.MAP_EDITOR) {
				mapProperties = map.getEditorProperties();
			} else {
				mapProperties = map.getPlayProperties();
			}

			FileOutputStream out = new FileOutputStream(saveFolder + "/" + mapFileName + ".mapData");
			mapProperties.store(out, mapFileName + " Map Data");
			out.close();
		} catch (IOException ioe) {
			Console.out("Failed to save map properties file!", true);
			saveFailed = true;
		}

		// Find out how long it took to autosave.
		endTime = System.currentTimeMillis();
		Console.out("Autosaved Map Properties, took " + (endTime - startTime) + "ms", true);

		try {
			// Save the object data.
			startTime = System.currentTimeMillis();
			
			if(gameMode == GameMode.MAP_EDITOR) {
				objectProperties = object.getEditorProperties();
			} else {
				objectProperties = object.getPlayProperties();
			}
			
			FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + mapFileName + ".objectData");
			objectProperties.store(objectOut, mapFileName + " Object Data");
			objectOut.close();
		} catch (IOException ioe) {
			Console.out("Failed to save object properties file!", true);
			saveFailed = true;
		}

		// Find out how long it took to autosave.
		endTime = System.currentTimeMillis();
		Console.out("Autosaved Objects, took " + (endTime - startTime) + "ms", true);
		
		// Save the map information.
		startTime = System.currentTimeMillis();
		
		// The grid saved is the editor or play version, to match the properties saved above.
		if(gameMode == GameMode.MAP_EDITOR) {
			mapData = map.getEditorData();
		} else {
			mapData = map.getPlayData();
		}
		
		// writeMap uses the mapData field, so the field has to be updated first.
		writeMap();

		// Find out how long it took to autosave.
		endTime = System.currentTimeMillis();
		Console.out("Autosaved Map Data, took " + (endTime - startTime) + "ms", true);
		
		// Save the map preview bitmap file.
		startTime = System.currentTimeMillis();		
		// The preview is written last among the save files, so the next load of this save can show
		// it in place of the map pack's image.
		ImageOut.write(miniMap.getMiniMapDataPreview(), saveFolder + "/" + mapFileName + ".bmp");

		// Find out how long it took to autosave.
		endTime = System.currentTimeMillis();
		Console.out("Autosaved Map Preview, took " + (endTime - startTime) + "ms", true);

		// Get rid of the old backup.
		startTime = System.currentTimeMillis();
		// The backup is deleted only when every write above succeeded. Otherwise the previous
		// save is moved back in place of the incomplete one.
		File f = new File(saveBackupFolder);
		if(saveFailed && f.exists()) {
			Utilities.delete(new File(saveFolder));
			f.renameTo(new File(saveFolder));
			Console.out("Autosave incomplete, previous save kept.", true);
		} else {
			Utilities.delete(f);
		}
		
		// Find out how long it took to autosave.
		endTime = System.currentTimeMillis();
		Console.out("Autosave Clean Up, took " + (endTime - startTime) + "ms", true);
	}
	
	
	/**
	 * Deletes the saved game, then each of the next three parent folders that is left empty.
	 */
	public void deletePlay() throws SlickException {
		// Three levels are checked upward from the save folder: the map folder, the map pack
		// folder and the game type folder. Each is removed only if the step below left it empty.
		File f = new File(saveFolder);
		Utilities.delete(f);
		f = f.getParentFile();
		
		if(f.listFiles().length == 0) {
			Utilities.delete(f);
		}
		f = f.getParentFile();
		
		if(f.listFiles().length == 0) {
			Utilities.delete(f);
		}
		f = f.getParentFile();

		if(f.listFiles().length == 0) {
			Utilities.delete(f);
		}
	}
	
	/**
	 * Method to save the map to disk.
	 */
	public void writeMap() {
		try {
			// The file name matches the one read by getMapData and the constructors, so a saved
			// grid is found again on the next load.
			ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(saveFolder + "/" + mapFileName + ".rpcmap")));
			// The whole grid is written as one serialized object. Its class must pass the int
			// array check in openMapStream to be read back.
			out.writeObject(mapData);
			out.flush();
			out.close();
		} catch (IOException npe) {
			Console.out("There was an error saving the map.", true);
			saveFailed = true;
		}
	}
	
	/**
	 * @return gameMode Returns gameMode.
	 */
	public GameMode getGameMode() {
		return gameMode;
	}

	/**
	 * @return gameType Returns gameType.
	 */
	public GameType getGameType() {
		return gameType;
	}

	/**
	 * @return mapFileName Returns mapFileName.
	 */
	public String getMapFileName() {
		return mapFileName;
	}

	/**
	 * @return mapPackFolderName Returns mapPackFolderName.
	 */
	public String getMapPackFolderName() {
		return mapPackFolderName;
	}

	/**
	 * @return mobProperties Returns mobProperties.
	 */
	public Properties getMobProperties() {
		return mobProperties;
	}

	/**
	 * @return mobJobProperties Returns mobJobProperties.
	 */
	public Properties getMobJobProperties() {
		return mobJobProperties;
	}

	/**
	 * @return essenceProperties Returns essenceProperties.
	 */
	public Properties getEssenceProperties() {
		return essenceProperties;
	}

	/**
	 * @return influenceProperties Returns influenceProperties.
	 */
	public Properties getInfluenceProperties() {
		return influenceProperties;
	}

	/**
	 * @return mapProperties Returns mapProperties.
	 */
	public Properties getMapProperties() {
		return mapProperties;
	}

	/**
	 * @return objectProperties Returns objectProperties.
	 */
	public Properties getObjectProperties() {
		return objectProperties;
	}

	/**
	 * @return particleProperties Returns particleProperties.
	 */
	public Properties getParticleProperties() {
		return particleProperties;
	}

	/**
	 * @return resourceProperties Returns resourceProperties.
	 */
	public Properties getResourceProperties() {
		return resourceProperties;
	}

	/**
	 * @return spawnProperties Returns spawnProperties.
	 */
	public Properties getSpawnProperties() {
		return spawnProperties;
	}

	/**
	 * @return timeProperties Returns timeProperties.
	 */
	public Properties getTimeProperties() {
		return timeProperties;
	}

	/**
	 * @return weatherProperties Returns weatherProperties.
	 */
	public Properties getWeatherProperties() {
		return weatherProperties;
	}

	/**
	 * @return workSelectionProperties Returns workSelectionProperties.
	 */
	public Properties getWorkSelectionProperties() {
		return workSelectionProperties;
	}

	/**
	 * @return missileProperties Returns missileProperties.
	 */
	public Properties getMissileProperties() {
		return missileProperties;
	}

	/**
	 * @return roadProperties Returns roadProperties.
	 */
	public Properties getRoadProperties() {
		return roadProperties;
	}
	
	/**
	 * @return mapData Returns mapData.
	 */
	public int[][][] getMapData() {
		// The grid is loaded lazily from the save folder when no constructor has set it. After a
		// failed load it stays null, and the load is tried again on the next call.
		if(mapData == null) {
			try {
				File newFormat = new File(saveFolder + "/" + mapFileName + ".rpcmap");
				ObjectInputStream in = openMapStream(newFormat);
				try {
					mapData = (int[][][])in.readObject();
					
					// The conversion runs before the stream is closed, so older 8-layer saves are
					// returned in 7 layers.
					runInDev18dToeConverstion();

					in.close();
				} catch (ClassNotFoundException e) {
					Console.out("There was an error loading the map!", true);
					in.close();
				}
			} catch (IOException ioe) {
				Console.out("There was an error loading the map!", true);
			}
		}
		return mapData;
	}

	/**
	 * @return miniMapImage Returns miniMapImage.
	 */
	public Image getMiniMapImage() {
		return miniMapImage;
	}

	/**
	 * @return newGame Returns newGame.
	 */
	public boolean isNewGame() {
		return newGame;
	}
}
