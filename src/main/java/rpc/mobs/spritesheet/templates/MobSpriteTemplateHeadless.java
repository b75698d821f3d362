/*
 * Sets up the headless template with four layers and a base duration of 125, the same values as
 * the golem, for all twelve animations. Load resets the flag lists through super.load before
 * adding the non-looping and random-frame flags.
 */
package rpc.mobs.spritesheet.templates;

public class MobSpriteTemplateHeadless extends MobSpriteTemplateBase {

	public MobSpriteTemplateHeadless() {
		load();
	}

	@Override
	public void load() {

		// It runs before the adds because it places a new empty list under each animation. Without
		// it, get would return no list to append to, and reloading would duplicate the flags.
		super.load();
		layers = 4;
		baseDuration = 125;

		animationDurations.put(MobAnimationConfig.INTERACT, baseDuration);
		animationDurations.put(MobAnimationConfig.CARRY, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DEATH)
				.add(MobAnimationFlags.NO_LOOPING);
		animationDurations.put(MobAnimationConfig.DEATH, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DECAY)
				.add(MobAnimationFlags.MANUAL_FRAMES);
		// The second flag on DECAY: its list is now MANUAL_FRAMES, then NO_LOOPING.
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
		// Every animation now maps to 125. WALK, EAT, FLEE, CARRY, INTERACT and
		// INTERACT_WITH_TOOLS have a duration but keep an empty flag list.
		animationDurations.put(MobAnimationConfig.EAT, baseDuration);
		
	}

}
