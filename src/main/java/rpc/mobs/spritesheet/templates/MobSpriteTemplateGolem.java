/*
 * Sets up the golem template: four layers and a base duration of 125 for all twelve animations.
 * DEATH, DECAY, HIT and SLEEP do not loop, while FACE and HOLD use random frames. Each run of load
 * starts from empty flag lists.
 */
package rpc.mobs.spritesheet.templates;

public class MobSpriteTemplateGolem extends MobSpriteTemplateBase {

	public MobSpriteTemplateGolem() {
		load();
	}

	@Override
	public void load() {

		// This has to come before any flag is added. It swaps in a new empty list for each
		// animation, so get(...) returns a list and repeated runs of load do not stack duplicate
		// flags.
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
		// DECAY's list then holds MANUAL_FRAMES followed by NO_LOOPING.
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
		// This is the last of twelve puts, one for each enum value, all set to 125.
		animationDurations.put(MobAnimationConfig.EAT, baseDuration);
		
	}

}
