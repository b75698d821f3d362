/*
 * Keeps every live projectile in one list and runs it through the game loop: creation from a tower
 * shot or from saved text, a per-tick update, drawing in two layers, and removal. initModule cuts
 * one strip of sixteen 32-pixel frames per missile type out of a shared image and stores it by
 * type for getMissileSheet. Saving writes each missile under a consecutive numeric id plus a
 * missileCount, and loadPlaySurvival reads them back the same way. If reading the save throws a
 * NullPointerException, it falls back to newPlaySurvival.
 */
package rpc.objects.towers.missiles;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.ImageLoader;
import rpc.ModuleBase;
import rpc.console.Console;
import rpc.mobs.MobBase;
import rpc.states.StateBase;
import rpc.system.Game;

public class MissileModule extends ModuleBase {
	
	/**
	 * newMissile(String[]) matches these constant names against the first field of a saved
	 * missile, so renaming a constant stops existing saves from loading as that type.
	 */
	public static enum MissileType {
		ARROW,
		BULLET,
		FIRE_BOLT,
		STONE_BALL
	};

	private ArrayList<MissileBase> missileArray = new ArrayList<MissileBase>();
	
	/**
	 * Frames per missile strip. Each frame is a square of ANIMATION_SIZE pixels.
	 */
	private static final int ANIMATION_FRAMES = 16;
	private static final int ANIMATION_SIZE = 32;
	
	private Image missileBaseSpriteSheet;
	private THashMap<MissileType, SpriteSheet> spriteSheets = new THashMap<MissileType, SpriteSheet>();
	
	public void initModule(StateBase s) throws SlickException {
		super.initModule(s);	

		// Must be loaded before the loadMissile calls, since each one cuts a region out of this
		// image.
		missileBaseSpriteSheet = ImageLoader.getImage("res/towers/missiles.png");
		
		loadMissile(MissileType.ARROW, 0, 0);
		loadMissile(MissileType.BULLET, 0, 3);
		loadMissile(MissileType.FIRE_BOLT, 0, 1);
		loadMissile(MissileType.STONE_BALL, 0, 2);
		
		initLoad();
	}
	
	private void loadMissile(MissileType type, int posX, int posY) {
		
		// Grid cells become pixels. For example, BULLET (0, 3) gives x 0 and y 96, and the region
		// is 16*32 = 512 wide and 32 high, split into sixteen 32x32 cells.
		posX *= ANIMATION_SIZE;
		posY *= ANIMATION_SIZE;


		spriteSheets.put(type, new SpriteSheet(missileBaseSpriteSheet.getSubImage(posX, posY, ANIMATION_FRAMES * ANIMATION_SIZE, ANIMATION_SIZE), ANIMATION_SIZE, ANIMATION_SIZE));
		
	}
	
	public SpriteSheet getMissileSheet(MissileType type) {
		
		return spriteSheets.get(type);
		
	}
	
	/**
	 * Marks the module as synced, then passes loadSync on to each missile that already exists.
	 */
	public void initLoadSync() {
		synced = true;
		for (int i = 0; i < missileArray.size(); i++) {
			missileArray.get(i).loadSync();
		}
	}
	
	protected void loadPlaySurvival() throws SlickException {
		try {
			Properties properties = save.getActiveSave().getMissileProperties();
			// missileCount says how many numbered entries, 0 to count-1, to look for.
			int missileCount = Integer.parseInt(properties.getProperty("missileCount"));
			
			if (missileCount > 0) {
				for (int x = 0; x < missileCount; x++) {				
					// A missing id is logged and skipped, and loading goes on with the next id.
					if (properties.containsKey(Integer.toString(x))) {
						// Comma-separated fields whose first entry is the missile type's name.
						String [] newMissileString = properties.getProperty(Integer.toString(x)).split(",");
						newMissile(newMissileString);
					} else {
						Console.out("Missile " + x + " failed to load.", true);
					}
				}
			}
		} catch (NullPointerException npe) {			
			Console.out("Missile save data failed to load, loading defaults!", true);
			newPlaySurvival();
		}
	}
	
	public Properties getPlayProperties() {
		Properties properties = new Properties();
		properties.setProperty("version", Game.getVersion());
		
		// Ids run 0 to n-1 in list order, which matches the loader's loop. Three missiles give ids
		// 0, 1 and 2 and a missileCount of "3".
		int missileID = 0;			
		for (int i = 0; i < missileArray.size(); i++) {
			// putAll merges each missile's keys into one table, so keys from different missiles
			// must differ, or a later missile overwrites an earlier one.
			properties.putAll(missileArray.get(i).getPlayProperties(missileID));
			missileID++;
		}
		properties.setProperty("missileCount", Integer.toString(missileID));
	
		return properties;
	}
	
	public void resetModule() throws SlickException {
		super.resetModule();
		missileArray.clear();
	}
	
	public void update() throws SlickException {
		// size() is read again on every pass, so a missile added during this loop is also updated
		// in the same tick.
		for (int i = 0; i < missileArray.size(); i++) {
			missileArray.get(i).update();
		}
	}
	
	public void renderBottom() throws SlickException {
		// The shared image is bound once around the whole pass rather than once for each missile.
		missileBaseSpriteSheet.startUse();
		for (MissileBase m : missileArray) {
			// isTop splits missiles between the two layers, so when both passes run, each missile
			// is drawn exactly once per frame.
			if (!m.isTop()) {
				m.render();
			}
		}
		missileBaseSpriteSheet.endUse();
	}
	
	public void renderTop() throws SlickException {
		missileBaseSpriteSheet.startUse();
		for (MissileBase m : missileArray) {
			if (m.isTop()) {
				m.render();
			}
		}
		missileBaseSpriteSheet.endUse();
	}
		
	/**
	 * Picks the type whose name equals field 0, then hands the whole array to that class's
	 * constructor to rebuild its state.
	 */
	private void newMissile(String[] newMissileString) throws SlickException {
		MissileBase projectile = null;
		MissileType type = null;
		for (MissileType mT : MissileType.values()) {
			if (mT.toString().equals(newMissileString[0])) {
				type = mT;
			}
		}
		
		if (type == MissileType.ARROW) {
			projectile = new MissileArrow(newMissileString);
		} else if (type == MissileType.BULLET) {
			projectile = new MissileBullet(newMissileString);
		} else if (type == MissileType.FIRE_BOLT) {
			projectile = new MissileFireBolt(newMissileString);
		} else if (type == MissileType.STONE_BALL) {
			projectile = new MissileStoneBall(newMissileString);
		}
		
		missileArray.add(projectile);
	}
	
	/**
	 * Builds a live shot that starts at pixel (x, y) aimed at mob m.
	 */
	public void newMissile(int x, int y, MobBase m, MissileType type) {
		MissileBase projectile = null;
		if (type == MissileType.ARROW) {
			projectile = new MissileArrow(x, y, m);
		} else if (type == MissileType.BULLET) {
			projectile = new MissileBullet(x, y, m);
		} else if (type == MissileType.FIRE_BOLT) {
			projectile = new MissileFireBolt(x, y, m);
		} else if (type == MissileType.STONE_BALL) {
			projectile = new MissileStoneBall(x, y, m);
		}
		
		missileArray.add(projectile);
	}
	
	/**
	 * Returns the module's own list, so changes made by the caller affect what gets updated and
	 * drawn.
	 */
	public ArrayList<MissileBase> getMissileArray() {
		return missileArray;
	}
	
	public void remove(MissileBase p) {
		missileArray.remove(p);
	}
}
