/*
 * Plays a mob's layered animations from per-row image arrays. The constructor builds one Animation
 * per layer for every row, with auto update off, and applies each config's looping, manual and
 * random-frame flags from the template. The caller then drives it: setPosition picks a row,
 * playAnimation runs a row once and blocks setPosition until layer 0 stops, update advances all
 * layers by a fixed step, and render draws every layer with its own tint. All layers of a row are
 * kept on the same frame index.
 */
package rpc.mobs.spritesheet;

import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.map.hash.TObjectIntHashMap;

import java.util.ArrayList;
import java.util.HashMap;

import org.newdawn.slick.Animation;
import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

import rpc.map.MapModule;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateBase;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateBase.MobAnimationConfig;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateBase.MobAnimationFlags;
import rpc.states.StateBase;
import rpc.utilities.Utilities;

public class MobSprite {
	
	/**
	 * Each entry names a sheet row ID and the template config whose duration and flags apply to
	 * it; the four EAT directions share row 44, so they resolve to the same animation array.
	 */
	public enum MobAnimationFrames {
		WALK_NORTH        (0  , MobAnimationConfig.WALK),
		WALK_EAST 	      (1  , MobAnimationConfig.WALK),
		WALK_SOUTH	      (2  , MobAnimationConfig.WALK),
		WALK_WEST  	      (3  , MobAnimationConfig.WALK),
		FACE_NORTH 		  (4  , MobAnimationConfig.FACE),
		FACE_EAST  	      (5  , MobAnimationConfig.FACE),
		FACE_SOUTH        (6  , MobAnimationConfig.FACE),
		FACE_WEST  	      (7  , MobAnimationConfig.FACE),
		DEATH_NORTH  	  (8  , MobAnimationConfig.DEATH),
		DEATH_EAST 	      (9  , MobAnimationConfig.DEATH),
		DEATH_SOUTH  	  (10 , MobAnimationConfig.DEATH),
		DEATH_WEST   	  (11 , MobAnimationConfig.DEATH),
		DECAY_NORTH  	  (12 , MobAnimationConfig.DECAY),
		DECAY_EAST 	      (13 , MobAnimationConfig.DECAY),
		DECAY_SOUTH  	  (14 , MobAnimationConfig.DECAY),
		DECAY_WEST   	  (15 , MobAnimationConfig.DECAY),
		INTERACT_NORTH    (16 , MobAnimationConfig.INTERACT),
		INTERACT_EAST     (17 , MobAnimationConfig.INTERACT),
		INTERACT_SOUTH    (18 , MobAnimationConfig.INTERACT),
		INTERACT_WEST     (19 , MobAnimationConfig.INTERACT),
		CARRY_NORTH       (20 , MobAnimationConfig.CARRY),
		CARRY_EAST        (21 , MobAnimationConfig.CARRY),
		CARRY_SOUTH       (22 , MobAnimationConfig.CARRY),
		CARRY_WEST        (23 , MobAnimationConfig.CARRY),
		HOLD_NORTH        (24 , MobAnimationConfig.HOLD),
		HOLD_EAST         (25 , MobAnimationConfig.HOLD),
		HOLD_SOUTH        (26 , MobAnimationConfig.HOLD),
		HOLD_WEST         (27 , MobAnimationConfig.HOLD),
		INTERACT_WITH_TOOL_NORTH   (28 , MobAnimationConfig.INTERACT_WITH_TOOLS),
		INTERACT_WITH_TOOL_EAST    (29 , MobAnimationConfig.INTERACT_WITH_TOOLS),
		INTERACT_WITH_TOOL_SOUTH   (30 , MobAnimationConfig.INTERACT_WITH_TOOLS),
		INTERACT_WITH_TOOL_WEST    (31 , MobAnimationConfig.INTERACT_WITH_TOOLS),
		HIT_NORTH         (32 , MobAnimationConfig.HIT),
		HIT_EAST          (33 , MobAnimationConfig.HIT),
		HIT_SOUTH         (34 , MobAnimationConfig.HIT),
		HIT_WEST          (35 , MobAnimationConfig.HIT),
		SLEEP_NORTH    	  (36 , MobAnimationConfig.SLEEP), 
		SLEEP_EAST 	      (37 , MobAnimationConfig.SLEEP), 
		SLEEP_SOUTH  	  (38 , MobAnimationConfig.SLEEP),
		SLEEP_WEST   	  (39 , MobAnimationConfig.SLEEP),
		FLEE_NORTH     	  (40 , MobAnimationConfig.FLEE),
		FLEE_EAST  	      (41 , MobAnimationConfig.FLEE),
		FLEE_SOUTH    	  (42 , MobAnimationConfig.FLEE),
		FLEE_WEST    	  (43 , MobAnimationConfig.FLEE),
		EAT_NORTH         (44 , MobAnimationConfig.EAT),
		EAT_EAST          (44 , MobAnimationConfig.EAT),
		EAT_SOUTH         (44 , MobAnimationConfig.EAT),
		EAT_WEST          (44 , MobAnimationConfig.EAT);
		
	    private final int mobAnimID;
	    private final MobAnimationConfig mobAnimConfig;

	    MobAnimationFrames(int mobAnimID, MobAnimationConfig mobAnimConfig) {
	        this.mobAnimID = mobAnimID;
	        this.mobAnimConfig = mobAnimConfig;
	    }

	    public int getID() {
	        return mobAnimID;
	    }

	    public MobAnimationConfig getConfig() {
	        return mobAnimConfig;
	    }
	}
	
	private MapModule map = StateBase.getMapModule();
	
	/**
	 * Points at one row's array inside animationMap rather than a copy, so stepping or restarting
	 * either affects both; the index is the layer.
	 */
	private Animation[] animation;
	/**
	 * Keyed by row ID; each value holds one Animation per layer, with room for five.
	 */
	private TIntObjectHashMap<Animation[]> animationMap = new TIntObjectHashMap<>();
	/**
	 * Only rows whose config carries RANDOM_FRAMES get an entry; its value is the chance later
	 * passed to Utilities.randomInt.
	 */
	private TObjectIntHashMap<MobAnimationFrames> animationRandom = new TObjectIntHashMap<>();
	private int layers;
	
	private boolean randomFrames;
	private boolean playingAnimation;
	private int randomFramesChance = 1000;
	
	/**
	 * sheet must hold, for every MobAnimationFrames entry, one Image array per template layer; a
	 * template with more than five layers overruns the Animation[5] arrays.
	 */
	public MobSprite(HashMap<MobAnimationFrames, ArrayList<Image[]>> sheet, MobSpriteTemplateBase template) throws SlickException {
		
		int sheetHeight = MobAnimationFrames.values().length;
		layers = template.getLayers();
		
		for(int index=0; index<sheetHeight; index++){
			animationMap.put(index, new Animation[5]);	
		}
		
		for(MobAnimationFrames animationFrame : MobAnimationFrames.values()) {
			
			int row = animationFrame.getID();
			MobAnimationConfig c = animationFrame.getConfig();
			
			for(int l=0; l<layers; l++) {
				
				animationMap.get(row)[l]   = new Animation(sheet.get(animationFrame).get(l), template.getAnimationDurations().get(c), true);
				// With auto update off, frames advance only through update(), by a fixed step per
				// call.
				animationMap.get(row)[l].setAutoUpdate(false);
				
				// A non-looping animation stops on its last frame, and update() treats that stop
				// as the end of playAnimation.
				if(template.getAnimationFlags().get(c).contains(MobAnimationFlags.NO_LOOPING)) {
					animationMap.get(row)[l].setLooping(false);
				}
				if(template.getAnimationFlags().get(c).contains(MobAnimationFlags.MANUAL_FRAMES)) {
					// A stopped animation does not advance in update; its frame is then chosen by
					// setFrame, nextFrame or randomFrame.
					animationMap.get(row)[l].stop();
				}
				if(template.getAnimationFlags().get(c).contains(MobAnimationFlags.RANDOM_FRAMES)) {
					animationMap.get(row)[l].stop();
					animationRandom.put(animationFrame, 1000);				
				}
			}
		}
		
		// Selects an initial row so animation is non-null before the first render or update.
		setPosition(MobAnimationFrames.FACE_NORTH);
		}
	
	/**
	 * Draws each layer tinted by its colorLayers entry at the given alpha; cold adds 0.25 to blue
	 * and green, hot adds 0.25 to red. depth sinks the sprite: with 32-pixel tiles and depth 4 the
	 * main image is 28 pixels tall, and a faint copy one pixel taller is drawn beneath it first.
	 */
	public void render(float spriteX, float spriteY, int depth, Color[] colorLayers, float alpha, boolean isCold, boolean isHot, boolean drawEmbedded) throws SlickException {
		
		Color[] colorOut = new Color[layers];
		
		for(int l=0; l<layers; l++) {
			
			// colorLayers must have at least as many entries as the sprite has layers.
			colorOut[l] = new Color(colorLayers[l].r, colorLayers[l].g, colorLayers[l].b, alpha);
			
			if(isCold == true) {
				colorOut[l].b += 0.25;
				colorOut[l].g += 0.25;
			}
	
			if(isHot == true) {
				colorOut[l].r += 0.25;
			}
		
			if(drawEmbedded == true) {
		
				if(depth > 0) {		
					// drawEmbedded takes no colour argument, so each tint is bound to the current
					// colour before the call that uses it.
					new Color(255, 255, 255, 100).bind();
					animation[l].getCurrentFrame().drawEmbedded(spriteX, spriteY + depth, map.getTileWidth(),
							map.getTileHeight() - depth + 1);			
				}
				
				colorOut[l].bind();
				animation[l].getCurrentFrame().drawEmbedded(spriteX, spriteY + depth, map.getTileWidth(),
						map.getTileHeight()-depth);			
			}
			else {	
				if(depth > 0) {		
					animation[l].draw(spriteX, spriteY, map.getTileWidth(),
							map.getTileHeight() - depth + 1, new Color(255, 255, 255, 50));			
				}
				
				animation[l].draw(spriteX, spriteY, map.getTileWidth(),
						map.getTileHeight()-depth, colorOut[l]);
			}
		}	
	}
	
	public void update() throws SlickException {
		
		// randomFrame runs only when Utilities.randomInt(randomFramesChance) returns 0, and only
		// on rows flagged RANDOM_FRAMES.
		if(randomFrames  == true && Utilities.randomInt(randomFramesChance) == 0) {
			randomFrame();
		}
		
		for(int l=0; l<layers; l++) {
			// 1000 / 60 is integer division, so every call advances each layer 16 ms regardless of
			// real elapsed time.
			animation[l].update(1000 / 60);
		}

		// A played animation has finished once it stops
		if(playingAnimation == true && animation[0].isStopped() == true) {
			playingAnimation = false;
		}
	}
	
	/**
	 * Switches to the row and restarts every layer from its first frame; random-frame settings
	 * from the last setPosition stay in force.
	 */
	public void playAnimation(MobAnimationFrames animationFrame) {
		
		animation = animationMap.get(animationFrame.getID());
		
		for(int l=0; l<layers; l++) {
			animationMap.get(animationFrame.getID())[l].restart();
		}
		
		playingAnimation = true;
	}
	
	public void setPosition(MobAnimationFrames position) {
		
		// While a played animation runs, position changes are dropped, not queued, so the caller
		// must set the position again after it ends.
		if(playingAnimation == false) {
			
			animation = animationMap.get(position.getID());
			
			if(animationRandom.contains(position)) {
				
				randomFrames = true;
				randomFramesChance = animationRandom.get(position);
			}
			else {
				randomFrames = false;
				randomFramesChance = 1000;			
			}
		}
	}
	
	public void randomFrame() {
		
		// One index drawn from layer 0's frame count is applied to every layer so they stay
		// aligned.
		int randomFrame = Utilities.randomInt(animation[0].getFrameCount());
		
		for(int l=0; l<layers; l++) {
			animation[l].setCurrentFrame(randomFrame);
		}
	}
	
	public void setFrame(int frameIndex) {
		
		for(int l=0; l<layers; l++) {
			animation[l].setCurrentFrame(frameIndex);
		}
	}
	
	/**
	 * Steps every layer forward one frame and stops at the last frame without wrapping: with 8
	 * frames, index 7 stays 7.
	 */
	public void nextFrame() {
		
		if(animation[0].getFrame() + 1 < animation[0].getFrameCount()) {
			
			for(int l=0; l<layers; l++) {
				animation[l].setCurrentFrame(animation[l].getFrame() + 1);
			}
		}	
		else {		
			return;
		}
	}
	
	/**
	 * Measured from layer 0's first image in the current row.
	 */
	public int getSpriteWidth() {
		return animation[0].getImage(0).getWidth();
	}
	
	public int getSpriteHeight() {
		return animation[0].getImage(0).getHeight();
	}
}
