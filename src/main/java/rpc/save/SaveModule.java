package rpc.save;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.SettingsParser;
import rpc.console.Console;
import rpc.font.FontModule;
import rpc.states.StateBase;
import rpc.states.StateBase.GameMode;
import rpc.states.StateBase.GameType;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

/**
 * The Save Module tracks the activeSave and handles autosaves.
 */
public class SaveModule extends ModuleBase
{
  private int saveTick;
  private SavedGame activeSave;

  /**
   * Draws the autosaving notice once the save tick passes its threshold.
   */
  @Override
  public void render() throws SlickException
  {
    // The notice shows during the last 100 ticks before 18000; with the FULL rate of 16000 the
    // save happens before that point, so the notice never appears.
    if (saveTick > 17900)
    {
      font.drawString(ScaleControl.getInterfaceWidth() / 2, 59, "$YEL1AUTOSAVING", FontModule.FontType.BODY, 0, true);
    }
  }
  
  /**
   * Updates every tick while this is the active game state. An autosave occurs at a frequency
   * corresponding to the Autosave Frequency setting.
   */
  @Override
  public void update() throws SlickException
  {
    saveTick++;

    // The default covers a frequency that matches none of the branches below; FULL sets the same
    // value.
    int saveRate = 16000;
    if (SettingsParser.getSaveFrequency() == SettingsParser.AutosaveFrequency.FULL)
    {
      saveRate = 16000;
    }
    else if (SettingsParser.getSaveFrequency() == SettingsParser.AutosaveFrequency.REDUCED)
    {
      saveRate = 32000;
    }
    else if (SettingsParser.getSaveFrequency() == SettingsParser.AutosaveFrequency.MINIMAL)
    {
      saveRate = 64000;
    }
    // At FULL the save runs on tick 16001, then the counter resets to zero.
    if (saveTick > saveRate)
    {
      long startTime = System.currentTimeMillis();
      saveGame();
      saveTick = 0;
      long endTime = System.currentTimeMillis();
      Console.out("Autosave completed, took " + (endTime-startTime) + "ms" , false);
    }
  }

  /**
   * Autosaves the currently active game.
   */
  public void saveGame() throws SlickException
  {
    // This throws if no active save has been set.
    activeSave.saveToDisk();
    // Only world map games share Limbo data, so skirmish games skip it.
    if (activeSave.getGameType() == StateBase.GameType.WORLD_MAP)
    {
      saveLimbo();
    }
  }

  /**
   * Saves all Limbo creatures and resources to the currently active game save.
   */
  public void saveLimbo()
  {
    saveLimbo(activeSave.getGameMode());
  }

  /**
   * Saves all Limbo creatures and resources for the given game mode.
   */
  public void saveLimbo(GameMode gameMode)
  {
    int profileSlot = Game.getActiveProfile();
    String saveFolder = "profiles/profile" + profileSlot + "/saves/";

    // Create folder if none exists
    File profileFolderCheck = new File(saveFolder);
    if (!profileFolderCheck.exists())
    {
      profileFolderCheck.mkdirs();
    }

    // Mob Data
    long startTime = System.currentTimeMillis();
    try
    {
      Properties mobProperties = mob.getLimboProperties();
      // saveFolder already ends in "/", so this path has a doubled slash, which file systems
      // accept.
      FileOutputStream mobOut = new FileOutputStream(saveFolder + "/" + gameMode.getText() + "Limbo.mobData");
      mobProperties.store(mobOut, "Limbo Mob Data");
      mobOut.close();
    }
    catch (IOException ioe)
    {
      Console.out("Failed to save mob properties file!", true);
    }
    long endTime = System.currentTimeMillis();
    // Logged even when the write failed.
    Console.out("Autosaved Limbo Creatures, took " + (endTime-startTime) + "ms" , true);

    // Resource Data
    startTime = System.currentTimeMillis();
    try
    {
      Properties resourceProperties = resource.getLimboProperties();
      FileOutputStream objectOut = new FileOutputStream(saveFolder + "/" + gameMode.getText() + "Limbo.resourceData");
      resourceProperties.store(objectOut, "Limbo Resource Data");
      objectOut.close();
    }
    catch (IOException ioe)
    {
      Console.out("Failed to save resource properties file!", true);
    }
    endTime = System.currentTimeMillis();
    Console.out("Autosaved Limbo Resources, took " + (endTime-startTime) + "ms" , true);
  }

  /**
   * Returns the active save instance in the game.
   */
  public SavedGame getActiveSave()
  {
    return activeSave;
  }
  
  /**
   * Sets the active save instance.
   */
  public void setActiveSave(SavedGame save)
  {
    this.activeSave = save;
  }

  /**
   * Deletes the played world map saves for the given game mode and recreates its Limbo data.
   */
  public void resetWorldMap(GameMode gameMode) throws SlickException
  {
    // The collection and the pause run before the file deletes, so files can be let go before they
    // are removed.
    System.gc();
    try
    {
      Thread.sleep(500L);
    }
    catch(InterruptedException e)
    {
      e.printStackTrace();
    }

    // World map saves
    int profileSlot = Game.getActiveProfile();
    String saveFolder = "profiles/profile" + profileSlot + "/saves/worldMap/WorldMaps";
    File saveFolderFile = new File(saveFolder);
    if (saveFolderFile.exists())
    {
      // saveFile.getParentFile().getName() is always "WorldMaps", so saveExist is called with that
      // as the pack name and entries whose pack is not called WorldMaps never match.
      for (File saveFile : saveFolderFile.listFiles())
      {
        if (DataHandler.saveExist(saveFile.getParentFile().getName(), saveFile.getName(), gameMode, GameType.WORLD_MAP))
        {
          SavedGame save = DataHandler.getSave(saveFile.getParentFile().getName(), saveFile.getName(), gameMode, GameType.WORLD_MAP);
          save.deletePlay();
        }
      }
    }

    // Recreate Limbo data
    profile.createLimboData(gameMode);
    // Reloading clears the deleted saves from memory.
    DataHandler.loadData();
  }

  /**
   * Deletes all world map saves and recreates the Limbo data of every game mode.
   */
  public void resetWorldMaps() throws SlickException
  {
    System.gc();

    int profileSlot = Game.getActiveProfile();
    String saveFolder = "profiles/profile" + profileSlot + "/saves/worldMap";
    File saveFolderFile = new File(saveFolder);
    // Deletes every world map save of the profile across all modes.
    Utilities.delete(saveFolderFile);

    // Reset all Limbos
    ArrayList<GameMode> gameModes = new ArrayList<>();
    gameModes.add(GameMode.SURVIVAL);
    gameModes.add(GameMode.PEACEFUL);
    gameModes.add(GameMode.SANDBOX);

    // Recreate the Limbo creature and resource data for these game modes
    for (GameMode gameMode : gameModes)
    {
      profile.createLimboData(gameMode);
    }

    // The version is reset after the Limbo data is rebuilt and before the data is reloaded.
    profile.resetWorldMapVersion();
    DataHandler.loadData();
  }
}
