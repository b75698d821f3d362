/*
 * Sets up the slime template: a single layer and a base duration of 175 for all twelve animations.
 * It is the same flag layout as the other templates: DEATH, DECAY, HIT and SLEEP do not loop, and
 * FACE and HOLD pick random frames. Load rebuilds its state each time it runs.
 */
package rpc.mobs.spritesheet.templates;

public class MobSpriteTemplateSlime extends MobSpriteTemplateBase {

	public MobSpriteTemplateSlime() {
		load();
	}

	@Override
	public void load() {

		// This goes first so that each animation has a fresh, empty flag list. The get(...).add
		// calls below depend on it, and it keeps repeated loads from appending the same flag
		// twice.
		super.load();
		// There is one layer here, against four or five in the other templates.
		layers = 1;
		baseDuration = 175;

		animationDurations.put(MobAnimationConfig.INTERACT, baseDuration);
		animationDurations.put(MobAnimationConfig.CARRY, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DEATH)
				.add(MobAnimationFlags.NO_LOOPING);
		animationDurations.put(MobAnimationConfig.DEATH, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DECAY)
				.add(MobAnimationFlags.MANUAL_FRAMES);
		// DECAY holds two flags, MANUAL_FRAMES and then NO_LOOPING.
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
		// At this point all twelve animations have the duration 175.
		animationDurations.put(MobAnimationConfig.EAT, baseDuration);
		
	}

}
