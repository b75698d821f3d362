/*
 * Sets up the fire elemental template: four layers, a base duration of 75 for all twelve
 * animations, and looping or frame flags on six of them. Each run of load rebuilds the flag lists
 * from empty and rewrites every duration.
 */
package rpc.mobs.spritesheet.templates;

public class MobSpriteTemplateFireElemental extends MobSpriteTemplateBase {

	public MobSpriteTemplateFireElemental() {
		load();
	}

	@Override
	public void load() {

		// This must run first because it puts a fresh empty list under every animation. Without it
		// the get(...).add calls below would find no list, and a repeated load would add each flag
		// twice.
		super.load();
		layers = 4;
		baseDuration = 75;

		animationDurations.put(MobAnimationConfig.INTERACT, baseDuration);
		animationDurations.put(MobAnimationConfig.CARRY, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DEATH)
				.add(MobAnimationFlags.NO_LOOPING);
		animationDurations.put(MobAnimationConfig.DEATH, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DECAY)
				.add(MobAnimationFlags.MANUAL_FRAMES);
		// DECAY ends with two flags in this order: MANUAL_FRAMES, then NO_LOOPING.
		animationFlags.get(MobAnimationConfig.DECAY)
				.add(MobAnimationFlags.NO_LOOPING);
		animationDurations.put(MobAnimationConfig.DECAY, baseDuration);
		
		animationFlags.get(MobAnimationConfig.FACE)
				.add(MobAnimationFlags.RANDOM_FRAMES);
		animationDurations.put(MobAnimationConfig.FACE, baseDuration);
		
		animationDurations.put(MobAnimationConfig.FLEE, baseDuration);
		animationDurations.put(MobAnimationConfig.INTERACT_WITH_TOOLS, baseDuration);

		animationFlags.get(MobAnimationConfig.HIT)
				.add(MobAnimationFlags.NO_LOOPING);
		animationDurations.put(MobAnimationConfig.HIT, baseDuration);
		
		animationFlags.get(MobAnimationConfig.HOLD)
				.add(MobAnimationFlags.RANDOM_FRAMES);
		animationDurations.put(MobAnimationConfig.HOLD, baseDuration);
		
		animationFlags.get(MobAnimationConfig.SLEEP)
				.add(MobAnimationFlags.NO_LOOPING);
		animationDurations.put(MobAnimationConfig.SLEEP, baseDuration);
		
		animationDurations.put(MobAnimationConfig.WALK, baseDuration);
		// After EAT, every MobAnimationConfig value has a duration of 75, so none of them falls
		// back to the map's default of 0.
		animationDurations.put(MobAnimationConfig.EAT, baseDuration);
		
	}

}
