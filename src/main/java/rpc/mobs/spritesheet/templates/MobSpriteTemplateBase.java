/*
 * Holds per-animation sprite settings for mobs: a layer count, a list of flags and an integer
 * duration for each animation kind. The constructor runs load, which gives every animation an
 * empty flag list, and subclasses override load to fill in values. The getters return the live
 * maps, not copies.
 */
package rpc.mobs.spritesheet.templates;

import gnu.trove.map.hash.THashMap;
import gnu.trove.map.hash.TObjectIntHashMap;

import java.util.ArrayList;

public class MobSpriteTemplateBase {

	public static enum MobAnimationConfig {
		WALK,
		FACE,
		DEATH,
		DECAY,
		INTERACT,
		CARRY,
		HOLD,
		INTERACT_WITH_TOOLS,
		HIT,
		SLEEP,
		FLEE,
		EAT
	}

	public static enum MobAnimationFlags {
		RANDOM_FRAMES,
		NO_LOOPING,
		MANUAL_FRAMES,
	}
	
	protected int layers;
	
	/**
	 * After load runs, every MobAnimationConfig value has a list here, so get(...).add does not
	 * meet a null.
	 */
	protected THashMap<MobAnimationConfig, ArrayList<MobAnimationFlags>> animationFlags = new THashMap<MobAnimationConfig, ArrayList<MobAnimationFlags>>();
	/**
	 * The base load adds no durations, so an animation without an entry reads as Trove's no-entry
	 * value of 0.
	 */
	protected TObjectIntHashMap<MobAnimationConfig> animationDurations = new TObjectIntHashMap<MobAnimationConfig>();

	protected int baseDuration;
	
	public MobSpriteTemplateBase() {
		load();
	}
	
	public void load() {
		for(MobAnimationConfig c : MobAnimationConfig.values()) {
			animationFlags.put(c, new ArrayList<MobAnimationFlags>());
		}
	}
	
	public THashMap<MobAnimationConfig, ArrayList<MobAnimationFlags>> getAnimationFlags() {
		return animationFlags;
	}
	
	public TObjectIntHashMap<MobAnimationConfig> getAnimationDurations() {
		return animationDurations;
	}
	
	public int getLayers() {
		return layers;
	}
	
}
