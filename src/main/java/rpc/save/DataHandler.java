package rpc.save;

import gnu.trove.map.hash.THashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.states.StateBase.GameMode;
import rpc.states.StateBase.GameType;
import rpc.system.Game;

/**
 * The DataHandler class keeps track of map packs and world maps.
 */
public class DataHandler
{
  // Saved data from a loaded profile
  private static THashMap<String, Properties> mapPackProperties = new THashMap<>();
  private static THashMap<String, THashMap<String, SavedGame[]>> worldMapSaves = new THashMap<>(); // Array index corresponds to the GameMode's ordinal()
  private static THashMap<String, THashMap<String, SavedGame[]>> skirmishSaves = new THashMap<>(); // Array index corresponds to the GameMode's ordinal()
  private static THashMap<GameMode, Properties> limboCreatures = new THashMap<>();
  private static THashMap<GameMode, Properties> limboResources = new THashMap<>();

  /**
   * Loads all of the map pack and profile data.
   */
  public static void loadData() throws SlickException
  {
    // Clearing before reloading keeps packs or maps that were deleted on disk from lingering in
    // memory; loadMapPacksList repopulates all three maps.
    worldMapSaves.clear();
    skirmishSaves.clear();
    mapPackProperties.clear();
    loadMapPacksList();
    loadProfile();
  }

  /**
   * Loads the list of map packs and their map properties.
   */
  public static void loadMapPacksList() throws SlickException
  {
    // listFiles returns null when the maps folder does not exist or cannot be read, in which case
    // there are no packs to load.
    File[] listOfPacks = new File("maps/").listFiles();
    if (listOfPacks == null)
    {
      return;
    }
    for (int i = 0; i < listOfPacks.length; i++)
    {
      if (listOfPacks[i].isDirectory())
      {
        // These inner maps are created before the .pack file is read, since loadMapPack calls get
        // on them even when that file cannot be loaded.
        worldMapSaves.put(listOfPacks[i].getName(), new THashMap<String, SavedGame[]>());
        skirmishSaves.put(listOfPacks[i].getName(), new THashMap<String, SavedGame[]>());
        try
        {
          Properties mapProperties = new Properties();
          // The pack properties file must sit inside its folder and share the folder's name, e.g.
          // maps/Foo/Foo.pack.
          FileInputStream in = new FileInputStream("maps/" + listOfPacks[i].getName() + "/" + listOfPacks[i].getName() + ".pack");
          mapProperties.load(in);
          in.close();
          mapPackProperties.put(listOfPacks[i].getName(), mapProperties);
        }
        catch (IOException ioe)
        {
          Console.out("Failed to load map pack " + listOfPacks[i].getName() + " properties file!", true);
        }
        // This runs even when the properties file failed to load, so the pack's maps are still
        // scanned.
        loadMapPack(listOfPacks[i].getName());
      }
    }
  }

  /**
   * Loads the saved maps stored in the given map pack.
   */
  public static void loadMapPack(String mapPackFolderName) throws SlickException
  {
    File[] listOfMapFolders = new File("maps/" + mapPackFolderName).listFiles();
    ArrayList<File> listOfValidMaps = new ArrayList<>();
    // Find valid map folders first
    for (int i = 0; i < listOfMapFolders.length; i++)
    {
      // Loose files inside a pack folder, such as the .pack file itself, are skipped here.
      if (listOfMapFolders[i].isDirectory())
      {
        // Need both the mapData and the initial preview bmp to know its a valid map folder
        File mapData = new File("maps/" + mapPackFolderName + "/" + listOfMapFolders[i].getName() + "/" + listOfMapFolders[i].getName() + ".mapData");
        File mapImage = new File("maps/" + mapPackFolderName + "/" + listOfMapFolders[i].getName() + "/" + listOfMapFolders[i].getName() + ".bmp");
        // A map folder only counts as valid when it holds both Name/Name.mapData and
        // Name/Name.bmp.
        if (mapData.exists() && mapImage.exists())
        {
          listOfValidMaps.add(listOfMapFolders[i]);
        }
        else
        {
          System.out.println("Corrupt or empty map folder found: maps/" + mapPackFolderName + "/" + listOfMapFolders[i].getName() + "/");
        }
      }
    }
    // Load all the maps into memory
    for (int i = 0; i < listOfValidMaps.size(); i++)
    {
      File currentMap = listOfValidMaps.get(i);
      // Every entry was already confirmed to be a directory in the first pass, so this check
      // repeats it.
      if (currentMap.isDirectory())
      {
        // One slot per GameMode, indexed by ordinal; a null slot means no save for that mode.
        SavedGame[] saveArray = (new SavedGame[GameMode.values().length]); // Array index corresponds to the GameMode's ordinal()
        // Only Map Editor saves will exist unless the map has been previously played in that game mode
        File saveCheck = new File("maps/" + mapPackFolderName + "/" + currentMap.getName() + "/");
        if (saveCheck.exists())
        {
          // The Map Editor save is always taken from the map folder itself, while every other mode
          // is looked up under the active profile.
          SavedGame save = new SavedGame(GameMode.MAP_EDITOR, GameType.WORLD_MAP, mapPackFolderName, currentMap.getName());
          saveArray[GameMode.MAP_EDITOR.ordinal()] = save;
          for (GameMode gameMode : GameMode.values())
          {
            if (gameMode != GameMode.MAP_EDITOR)
            {
              // Played saves live at profiles/profileN/saves/<type>/<pack>/<map>/<mode>.
              saveCheck = new File("profiles/profile" + Game.getActiveProfile() + "/saves/" + GameType.WORLD_MAP.getText() +
                                   "/" + mapPackFolderName + "/" + currentMap.getName() + "/" + gameMode.getText());
              if (saveCheck.exists())
              {
                save = new SavedGame(gameMode, GameType.WORLD_MAP, mapPackFolderName, currentMap.getName());
                saveArray[gameMode.ordinal()] = save;
              }
            }
          }
        }
        // This overwrites any earlier entry for the same map name within the pack.
        worldMapSaves.get(mapPackFolderName).put(currentMap.getName(), saveArray);
      }
    }
    // Load all the maps into memory (Skirmish maps)
    for (int i = 0; i < listOfValidMaps.size(); i++)
    {
      File currentMap = listOfValidMaps.get(i);
      if (currentMap.isDirectory())
      {
        SavedGame[] saveArray = (new SavedGame[GameMode.values().length]); // Array index corresponds to the GameMode's ordinal()
        // Only Map Editor saves will exist unless the map has been previously played in that game mode
        File saveCheck = new File("maps/" + mapPackFolderName + "/" + currentMap.getName() + "/");
        if (saveCheck.exists())
        {
          SavedGame save = new SavedGame(GameMode.MAP_EDITOR, GameType.SKIRMISH, mapPackFolderName, currentMap.getName());
          saveArray[GameMode.MAP_EDITOR.ordinal()] = save;
          for (GameMode gameMode : GameMode.values())
          {
            if (gameMode != GameMode.MAP_EDITOR)
            {
              saveCheck = new File("profiles/profile" + Game.getActiveProfile() + "/saves/" + GameType.SKIRMISH.getText() +
                                   "/" + mapPackFolderName + "/" + currentMap.getName() + "/" + gameMode.getText());
              if (saveCheck.exists())
              {
                save = new SavedGame(gameMode, GameType.SKIRMISH, mapPackFolderName, currentMap.getName());
                saveArray[gameMode.ordinal()] = save;
              }
            }
          }
        }
        skirmishSaves.get(mapPackFolderName).put(currentMap.getName(), saveArray);
      }
    }
  }

  /**
   * Loads the Limbo files for the profile (holds all Limbo creatures and resources).
   */
  public static void loadProfile() throws SlickException
  {
    // Only these three modes have Limbo data; Map Editor and any other modes get no entry, so the
    // getters return null for them.
    ArrayList<GameMode> gameModes = new ArrayList<>();
    gameModes.add(GameMode.SURVIVAL);
    gameModes.add(GameMode.PEACEFUL);
    gameModes.add(GameMode.SANDBOX);
    // Determine what Limbo creature and resource files exist
    for (GameMode gameMode : gameModes)
    {
      try
      {
        // An empty Properties is stored before loading is tried, so a missing file leaves an empty
        // set rather than null.
        limboCreatures.put(gameMode, new Properties());
        FileInputStream in = new FileInputStream("profiles/profile" + Game.getActiveProfile() + "/saves/" + gameMode.getText() + "Limbo.mobData");
        limboCreatures.get(gameMode).load(in);
        // If load throws, this close is skipped and the stream stays open.
        in.close();
      }
      catch (Exception e)
      {
        System.out.println("Failed to load limbo villagers.");
      }
      try
      {
        limboResources.put(gameMode, new Properties());
        FileInputStream in = new FileInputStream("profiles/profile" + Game.getActiveProfile() + "/saves/" + gameMode.getText() + "Limbo.resourceData");
        limboResources.get(gameMode).load(in);
        in.close();
      }
      catch (Exception e)
      {
        System.out.println("Failed to load limbo resources.");
      }
    }
  }

  /* Checks whether a save exists for the given map, game mode and game type */
  public static boolean saveExist(String mapPack, String mapName, GameMode gameMode, GameType gameType)
  {
    if (gameType == GameType.WORLD_MAP)
    {
      // Unknown packs or maps count as "no save" here instead of throwing.
      if (worldMapSaves.get(mapPack) != null && worldMapSaves.get(mapPack).get(mapName) != null)
      {
        if (worldMapSaves.get(mapPack).get(mapName)[gameMode.ordinal()] != null)
        {
          return true;
        }
      }
    }
    else // Skirmish
    {
      if (skirmishSaves.get(mapPack) != null && skirmishSaves.get(mapPack).get(mapName) != null)
      {
        if (skirmishSaves.get(mapPack).get(mapName)[gameMode.ordinal()] != null)
        {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Creates a new save from an existing save file.
   */
  public static void createNewSave(SavedGame sourceSave, GameMode gameMode, GameType gameType) throws SlickException
  {
    // The trailing true selects a different SavedGame constructor from the one used when loading.
    SavedGame save = new SavedGame(gameMode, gameType, sourceSave.getMapPackFolderName(), sourceSave.getMapFileName(), true);
    if (gameType == GameType.WORLD_MAP) // WORLD_MAP
    {
      // This expects the pack and map to be loaded already; an unknown pack or map throws
      // NullPointerException.
      worldMapSaves.get(sourceSave.getMapPackFolderName()).get(sourceSave.getMapFileName())[gameMode.ordinal()] = save;
    }
    else // SKIRMISH
    {
      skirmishSaves.get(sourceSave.getMapPackFolderName()).get(sourceSave.getMapFileName())[gameMode.ordinal()] = save;
    }
  }

  /**
   * Creates a new map with the given parameters inserted.
   */
  public static void createNewMap(String mapDisplayName, String mapAuthorName, String mapPackDisplayName,
                                  TileSet baseTerrainType, String mapSizeValue) throws SlickException
  {
    // Sanitize names
    String mapName = mapDisplayName;
    // Non-alphanumeric characters are stripped, so "My Map!" becomes "MyMap"; two display names
    // can collide on one folder.
    String mapFileName = mapDisplayName.replaceAll("[^a-zA-Z0-9]", "");
    String mapAuthor = mapAuthorName;
    String mapPackName = mapPackDisplayName;
    String mapPackFolderName = mapPackDisplayName.replaceAll("[^a-zA-Z0-9]", "");
    String baseTerrain = baseTerrainType.toString();
    String mapSize = mapSizeValue;

    // Setup the properties file to be saved
    Properties mapProperties = new Properties();
    mapProperties.setProperty("mapName", mapName);
    mapProperties.setProperty("mapFileName", mapFileName);
    mapProperties.setProperty("mapAuthor", mapAuthor);
    mapProperties.setProperty("baseTerrain", baseTerrain);
    mapProperties.setProperty("mapSize", mapSize);
    // -1024 is written for mapX and mapY as the starting value.
    mapProperties.setProperty("mapX", "-1024");
    mapProperties.setProperty("mapY", "-1024");

    // Check if map pack folder exists, anything in maps that is not a folder can exist without error
    File mapPackFolder = new File("maps/" + mapPackFolderName + "/");
    if (!mapPackFolder.exists())
    {
      // Create folder and new map pack properties file
      mapPackFolder.mkdirs();

      Properties mapPackProperties = new Properties();
      mapPackProperties.setProperty("mapPackName", mapPackName);
      mapPackProperties.setProperty("mapPackFolderName", mapPackFolderName);

      // Save the properties to a file
      try
      {
        FileOutputStream out = new FileOutputStream("maps/" + mapPackFolderName + "/" + mapPackFolderName + ".pack");
        mapPackProperties.store(out, mapPackName + " Map Pack Data");
        out.close();
      }
      catch (IOException ioe)
      {
        Console.out("Failed to save map pack properties file!", true);
      }
    }
    // Save the properties to a file
    try
    {
      // This first write comes before the map folder is created below, so for a new map it fails
      // and only logs; the second write after mkdirs is the one that succeeds.
      FileOutputStream out = new FileOutputStream("maps/" + mapPackFolderName + "/" + mapFileName + "/" + mapFileName + ".mapData");
      mapProperties.store(out, mapFileName + " Map Data");
      out.close();
    }
    catch (IOException ioe)
    {
      Console.out("Failed to save map properties file!", true);
    }
    // Create the map folder
    File mapFolder = new File("maps/" + mapPackFolderName + "/" + mapFileName + "/");
    if (!mapFolder.exists())
    {
      mapFolder.mkdirs();
    }
    // Save the properties to a file
    try
    {
      FileOutputStream out = new FileOutputStream("maps/" + mapPackFolderName + "/" + mapFileName + "/" + mapFileName + ".mapData");
      mapProperties.store(out, mapFileName + " Map Data");
      out.close();
    }
    catch (IOException ioe)
    {
      Console.out("Failed to save map properties file!", true);
    }
    // Finally, we create an initial preview image
    File sourceFile = new File("res/ungeneratedMap.bmp"); // Copied through channels so the image isn't loaded into memory
    File destFile = new File("maps/" + mapPackFolderName + "/" + mapFileName + "/" + mapFileName + ".bmp");
    FileChannel source = null;
    FileChannel destination = null;
    try
    {
      source = new FileInputStream(sourceFile).getChannel();
      destination = new FileOutputStream(destFile).getChannel();
      // A single transferFrom call can copy fewer bytes than requested; its return value is not
      // checked.
      destination.transferFrom(source, 0, source.size());
    }
    catch (IOException ioe)
    {
      Console.out("Failed to save map preview image placeholder!", true);
    }
    finally
    {
      try
      {
        // If opening source failed, source is null here and this line throws NullPointerException;
        // the same happens to destination when only its open failed.
        source.close();
        destination.close();
      }
      catch (IOException e)
      {
        Console.out("Failed to close input/outputs for the preview image placeholder!", true);
      }
    }

    // Reloading makes the new pack and map show up in the menus.
    loadData(); // Reload data for menus
  }

  /* Gets a map pack properties saved during loadData() */
  public static Properties getMapPackProperties(String mapPack)
  {
    return mapPackProperties.get(mapPack);
  }

  /* Gets all map pack properties saved during loadData() */
  public static THashMap<String, Properties> getAllMapPackProperties()
  {
    // The live map is returned, so callers share it and loadData clears it in place.
    return mapPackProperties;
  }

  /* Gets an instance of all the world map saves */
  public static THashMap<String, THashMap<String, SavedGame[]>> getSaves()
  {
    return worldMapSaves;
  }

  /* Gets a specific saved game given a mapPack and mapFileName name and game mode */
  public static SavedGame getSave(String mapPack, String mapName, GameMode gameMode, GameType gameType)
  {
    if (gameType == GameType.WORLD_MAP)
    {
      // Unlike saveExist, this throws when the pack or map is unknown.
      return worldMapSaves.get(mapPack).get(mapName)[gameMode.ordinal()];
    }
    else // Skirmish
    {
      return skirmishSaves.get(mapPack).get(mapName)[gameMode.ordinal()];
    }
  }

  /* Gets the Limbo creature properties for the given game mode */
  public static Properties getLimboCreaturesProperties(GameMode gameMode)
  {
    // Returns null for any mode other than Survival, Peaceful and Sandbox.
    return limboCreatures.get(gameMode);
  }

  /* Gets the Limbo resource properties for the given game mode */
  public static Properties getLimboResourcesProperties(GameMode gameMode)
  {
    return limboResources.get(gameMode);
  }
}
