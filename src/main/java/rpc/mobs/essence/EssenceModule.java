/*
 * Keeps the live list of essence objects for a game session, rebuilds it from the active survival
 * save, writes it back out as Properties and advances every entry once per update call. Loading
 * reads an "essenceCount" value, then looks for one comma-separated record under each decimal key
 * from 0 to count minus one; saving merges each essence's own properties and records how many were
 * merged. Entries come from the newEssence overloads and leave one at a time through removeEssence
 * or all at once through resetModule, and initModule runs the inherited setup before the inherited
 * initLoad.
 */
package rpc.mobs.essence;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.console.Console;
import rpc.objects.ObjectBase;
import rpc.states.StateBase;
import rpc.system.Game;

public class EssenceModule extends ModuleBase {
	private ArrayList<EssenceBase> essenceArray = new ArrayList<EssenceBase>();
	
	@Override
	public void initModule(StateBase cSV) throws SlickException {
		super.initModule(cSV);
		initLoad();
	}

	@Override
	public void resetModule() throws SlickException {
		super.resetModule();
		
		essenceArray.clear();
	}
	
	/**
	 * Sets the inherited synced flag first, then calls loadSync on each essence in list order.
	 */
	public void initLoadSync() {
		synced = true;
		for(int index=0; index < essenceArray.size(); index++) {
			essenceArray.get(index).loadSync();
		}
	}
	
	@Override
	protected void loadPlaySurvival() throws SlickException {
		try {
			Properties essenceProperties = save.getActiveSave().getEssenceProperties();
			int essenceCount = Integer.parseInt(essenceProperties.getProperty("essenceCount"));
			
			if(essenceCount > 0) {
				for(int x = 0; x < essenceCount; x++) {
					// A key missing inside the count is logged and skipped while later indices
					// still load, so a count of 3 with no "1" key yields two essences.
					if(essenceProperties.containsKey(Integer.toString(x))) {
						String[] newEssenceString = essenceProperties.getProperty(Integer.toString(x)).split(",");
						newEssence(newEssenceString);
					} else {
						Console.out("Essence " + x + " failed to load.", true);
					}
				}
			}
		} catch (NullPointerException npe) {
			Console.out("Essence save data failed to load, loading defaults!", true);
			newPlaySurvival();
		}
	}
	
	public Properties getPlayProperties() {	
		Properties essenceProperties = new Properties();
		
		essenceProperties.setProperty("version", Game.getVersion());
		
		// essenceID always equals the loop index, so essenceCount ends as the list size, and 0 for
		// an empty list.
		int essenceID = 0;
		for(int index = 0; index < essenceArray.size(); index++) {
			essenceProperties.putAll(essenceArray.get(index).getPlayProperties(essenceID));
			essenceID++;
		}
		
		essenceProperties.setProperty("essenceCount", Integer.toString(essenceID));
		
		return essenceProperties;
	}
	
	public void update() throws SlickException {
		for(int index = 0; index < essenceArray.size(); index++) {
			essenceArray.get(index).update();
		}
	}
	
	/**
	 * Removes only the first entry equal to the argument; an absent essence leaves the list
	 * unchanged.
	 */
	public void removeEssence(EssenceBase essence) {
		essenceArray.remove(essence);
	}
	
	/**
	 * Adds chunkSize separate essences at the same position; a chunk of zero or less adds nothing.
	 */
	public void newEssence(float posX, float posY, int essenceType, int chunkSize, ObjectBase sender) throws SlickException {
		for(int index = 0; index < chunkSize; index++) {
			essenceArray.add(new EssenceBase(posX, posY, essenceType, sender));
		}
	}
	
	public void newEssence(float posX, float posY, int essenceType, int chunkSize) {
		for(int index = 0; index < chunkSize; index++) {
			essenceArray.add(new EssenceBase(posX, posY, essenceType));
		}
	}
	
	public void newEssence(String[] essenceData) {
		essenceArray.add(new EssenceBase(essenceData));
	}
	
	/**
	 * Returns the live list itself, so a caller's changes alter what update and getPlayProperties
	 * see.
	 */
	public ArrayList<EssenceBase> getEssenceArray() {
		return essenceArray;
	}
}
