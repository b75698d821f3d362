/*
 * Holds per-animation settings for a tower sprite: a list of flags and a duration for each
 * animation state. Subclasses override load() to fill them in. The constructor builds both maps
 * and then calls load(), so an override runs before the subclass constructor body does. Callers
 * read the maps through the getters, which return the live maps rather than copies.
 */
package rpc.objects.towers.spritesheet.templates;

import gnu.trove.map.hash.THashMap;
import gnu.trove.map.hash.TObjectIntHashMap;

import java.util.ArrayList;

public class TowerSpriteTemplateBase {
	/**
	 * The four animation states a tower sprite can be in; load() gives each one a flag list.
	 */
	public static enum TowerAnimationConfig		{FACE_UNLOADED, FACE_LOADED, FIRE, RELOAD}
	public static enum TowerAnimationFlags		{RANDOM_FRAMES	, NO_LOOPING, MANUAL_FRAMES}
	
	/**
	 * Every animation state has a non-null list after load(), so subclasses can call
	 * get(...).add(...) without a null check.
	 */
	protected THashMap<TowerAnimationConfig, ArrayList<TowerAnimationFlags>> animationFlags;
	/**
	 * The base class stores no durations. A state that no subclass sets falls back to the Trove
	 * map's no-entry value.
	 */
	protected TObjectIntHashMap<TowerAnimationConfig> animationDurations;
	protected int baseDuration;
	
	public TowerSpriteTemplateBase() {
		animationFlags		= new THashMap<TowerAnimationConfig, ArrayList<TowerAnimationFlags>>();
		animationDurations	= new TObjectIntHashMap<TowerAnimationConfig>();
		// Java dispatches this call to the subclass override even though the subclass constructor
		// has not run yet.
		load();
	}
	
	/**
	 * Puts a new empty list for every state, which discards any flags added by an earlier call.
	 */
	public void load() {
		for(TowerAnimationConfig config : TowerAnimationConfig.values())
			animationFlags.put(config, new ArrayList<TowerAnimationFlags>());
	}
	
	public THashMap<TowerAnimationConfig, ArrayList<TowerAnimationFlags>> getAnimationFlags() {
		return animationFlags;
	}
	
	public TObjectIntHashMap<TowerAnimationConfig> getAnimationDurations() {
		return animationDurations;
	}
}
