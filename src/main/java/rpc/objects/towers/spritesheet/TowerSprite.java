/*
 * Holds one tower's 32 animations, one per row of its sheet with 8 frames each, and tracks which
 * one is current. The rows form four blocks of eight directions (facing loaded, facing unloaded,
 * firing and reloading), and the template sets durations and flags for each block. Animations
 * don't advance on their own: update moves the current one on by a fixed step, may jump to a
 * random frame, and clears the playing flag once it reports stopped. While a playAnimation clip
 * runs, setPosition is ignored.
 */
package rpc.objects.towers.spritesheet;

import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.map.hash.TObjectIntHashMap;

import org.newdawn.slick.Animation;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.map.MapModule;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateBase;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateBase.TowerAnimationConfig;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateBase.TowerAnimationFlags;
import rpc.states.StateBase;
import rpc.utilities.Utilities;

public class TowerSprite {
	
	private MapModule map = StateBase.getMapModule();
	
	/**
	 * Each id is a sheet row. Within a block the directions run N, NE, E, SE, S, SW, W, NW.
	 */
	public static enum TowerAnimationFrames {
		
		// Face Loaded
		FACE_LOADED_NORTH(0,  TowerAnimationConfig.FACE_LOADED),
		FACE_LOADED_NORTHEAST(1, TowerAnimationConfig.FACE_LOADED),
		FACE_LOADED_EAST(2, TowerAnimationConfig.FACE_LOADED),
		FACE_LOADED_SOUTHEAST(3, TowerAnimationConfig.FACE_LOADED),
		FACE_LOADED_SOUTH(4, TowerAnimationConfig.FACE_LOADED),
		FACE_LOADED_SOUTHWEST(5, TowerAnimationConfig.FACE_LOADED),
		FACE_LOADED_WEST(6, TowerAnimationConfig.FACE_LOADED),
		FACE_LOADED_NORTHWEST(7, TowerAnimationConfig.FACE_LOADED),
						
		// Face Unloaded
		FACE_UNLOADED_NORTH(8, TowerAnimationConfig.FACE_UNLOADED),
		FACE_UNLOADED_NORTHEAST(9, TowerAnimationConfig.FACE_UNLOADED),
		FACE_UNLOADED_EAST(10, TowerAnimationConfig.FACE_UNLOADED),
		FACE_UNLOADED_SOUTHEAST(11,TowerAnimationConfig.FACE_UNLOADED),
		FACE_UNLOADED_SOUTH(12,TowerAnimationConfig.FACE_UNLOADED),
		FACE_UNLOADED_SOUTHWEST(13, TowerAnimationConfig.FACE_UNLOADED),
		FACE_UNLOADED_WEST(14, TowerAnimationConfig.FACE_UNLOADED),
		FACE_UNLOADED_NORTHWEST(15, TowerAnimationConfig.FACE_UNLOADED),
		
		// Fire
		FIRE_NORTH(16, TowerAnimationConfig.FIRE),
		FIRE_NORTHEAST(17, TowerAnimationConfig.FIRE),
		FIRE_EAST(18, TowerAnimationConfig.FIRE),
		FIRE_SOUTHEAST(19, TowerAnimationConfig.FIRE),
		FIRE_SOUTH(20, TowerAnimationConfig.FIRE),
		FIRE_SOUTHWEST(21, TowerAnimationConfig.FIRE),
		FIRE_WEST(22, TowerAnimationConfig.FIRE),
		FIRE_NORTHWEST(23, TowerAnimationConfig.FIRE),
		
		// Reload
		RELOAD_NORTH(24, TowerAnimationConfig.RELOAD),
		RELOAD_NORTHEAST(25, TowerAnimationConfig.RELOAD),
		RELOAD_EAST(26, TowerAnimationConfig.RELOAD),
		RELOAD_SOUTHEAST(27, TowerAnimationConfig.RELOAD),
		RELOAD_SOUTH(28, TowerAnimationConfig.RELOAD),
		RELOAD_SOUTHWEST(29, TowerAnimationConfig.RELOAD),
		RELOAD_WEST(30, TowerAnimationConfig.RELOAD),
		RELOAD_NORTHWEST(31, TowerAnimationConfig.RELOAD);
		
		private final int mobAnimID;
		private final TowerAnimationConfig mobAnimConfig;
		
		TowerAnimationFrames(int mobAnimID, TowerAnimationConfig mobAnimConfig) {
			this.mobAnimID = mobAnimID;
			this.mobAnimConfig = mobAnimConfig;
		}
		
		public int getID() {
			return mobAnimID;
		}
		
		public TowerAnimationConfig getConfig() {
			return mobAnimConfig;
		}
	};
	
	private Animation animation;
	/**
	 * Keyed by row id, which is the same as TowerAnimationFrames.getID().
	 */
	private TIntObjectHashMap<Animation> animationMap = new TIntObjectHashMap<Animation>();
	/**
	 * Holds only the frames whose block has RANDOM_FRAMES, mapped to their chance denominator.
	 */
	private TObjectIntHashMap<TowerAnimationFrames> animationRandom = new TObjectIntHashMap<TowerAnimationFrames>();
	
	private TowerSpriteTemplateBase spriteTemplate;
	private SpriteSheet spriteArray;
	
	private boolean randomFrames;
	private boolean playingAnimation;
	/**
	 * Denominator of the per-update chance of jumping to a random frame. setPosition resets it to
	 * 1000 when the new position has none.
	 */
	private int randomFramesChance = 1000;

	public TowerSprite(SpriteSheet sheet, TowerSpriteTemplateBase t) throws SlickException {
		
		spriteArray = sheet;
		spriteTemplate = t;
		
		for (TowerAnimationFrames animationFrame : TowerAnimationFrames.values()) {
			
			int row = animationFrame.getID();
			TowerAnimationConfig config = animationFrame.getConfig();
			
			// The eight columns of this row, in order, make up the animation's frames.
			Image[] animationImages = {spriteArray.getSprite(0, row), spriteArray.getSprite(1, row), spriteArray.getSprite(2, row), spriteArray.getSprite(3, row), spriteArray.getSprite(4, row), spriteArray.getSprite(5, row), spriteArray.getSprite(6, row), spriteArray.getSprite(7, row)};		
			animationMap.put(row, new Animation(animationImages, spriteTemplate.getAnimationDurations().get(config), true));
			
			// Drawing no longer advances the frame, so update() is the only thing that moves time
			// forward.
			animationMap.get(row).setAutoUpdate(false);
			
			if (spriteTemplate.getAnimationFlags().get(config).contains(TowerAnimationFlags.NO_LOOPING)) {
				animationMap.get(row).setLooping(false);
			}
			
			if (spriteTemplate.getAnimationFlags().get(config).contains(TowerAnimationFlags.MANUAL_FRAMES)) {
				// Stopped so that frames change only through setFrame.
				animationMap.get(row).stop();
			}
			
			if (spriteTemplate.getAnimationFlags().get(config).contains(TowerAnimationFlags.RANDOM_FRAMES)) {
				// Stopped, and frames change only through randomFrame, fired from update().
				animationMap.get(row).stop();
				animationRandom.put(animationFrame, 1000);
			}
		}
		
		// Starts in a pose, so animation is never null once the constructor returns.
		setPosition(TowerAnimationFrames.FACE_UNLOADED_NORTH);
	}

	public void render(float spriteX, float spriteY, boolean drawEmbedded) throws SlickException {
		if (drawEmbedded) {
			// The -8 offset shifts the 32-pixel frame up and left of the given point. drawEmbedded
			// must run between startUse and endUse on the shared tower image from
			// TowerSpriteLoader.getBaseSpriteSheet.
			animation.getCurrentFrame().drawEmbedded(spriteX - 8, spriteY - 8, animation.getWidth(), animation.getHeight());
		} else {
			animation.draw(spriteX - 8, spriteY - 8);
		}
	}

	public void update() throws SlickException {
		
		if (randomFrames && Utilities.randomInt(randomFramesChance) == 0) {
			randomFrame();
		}
				
		// Integer division makes the step 16 ms, whatever the real frame time is.
		animation.update(1000 / 60);
		
		if (playingAnimation && animation.isStopped()) {
			playingAnimation = false;
		}
	}
	
	/**
	 * Switches right away, even if another clip is still playing, and restarts the clip from its
	 * first frame.
	 */
	public void playAnimation(TowerAnimationFrames frame) {
		animation = animationMap.get(frame.getID());
		animationMap.get(frame.getID()).restart();
		playingAnimation = true;
	}
	
	public void setPosition(TowerAnimationFrames position) {
		// While a clip plays the call is dropped rather than queued, so callers have to set the
		// pose again after the clip ends.
		if (!playingAnimation) {		
			animation = animationMap.get(position.getID());
			
			if (animationRandom.contains(position)) {
				randomFrames = true;
				randomFramesChance  = animationRandom.get(position);
			} else {
				randomFrames = false;
				randomFramesChance = 1000;
			}
		}
	}
		
	public void randomFrame() {
		// The index comes from the current animation's frame count, which is 8 for sheets built
		// here.
		int randomFrame = Utilities.randomInt(animation.getFrameCount());
		animation.setCurrentFrame(randomFrame);
	}
	
	public void setFrame(int i) {
		animation.setCurrentFrame(i);
	}
	
	/**
	 * Frame 0 stands for all frames, which are 32 pixels square when the sheet comes from
	 * TowerSpriteLoader.
	 */
	public int getSpriteWidth() {
		return animation.getImage(0).getWidth();
	}
	
	public int getSpriteHeight() {
		return animation.getImage(0).getHeight();
	}

	public TowerSpriteTemplateBase getSpriteTemplate() {
		return spriteTemplate;
	}
	
	public boolean isStopped() {
		return animation.isStopped();
	}
	
	public void restart() {
		animation.restart();
	}
}
