/*
 * Sets up the villager template: five layers and a base duration of 125 for all twelve animations.
 * Like the others, DEATH, DECAY, HIT and SLEEP do not loop, and FACE and HOLD use random frames.
 * Every load starts over from empty flag lists.
 */
package rpc.mobs.spritesheet.templates;

public class MobSpriteTemplateVillager extends MobSpriteTemplateBase {

	public MobSpriteTemplateVillager() {
		load();
	}

	@Override
	public void load() {

		// This comes first so that each animation has its own new empty list. The get(...).add
		// calls need that list to exist, and running load again does not pile up duplicate flags.
		super.load();
		layers = 5;
		baseDuration = 125;

		animationDurations.put(MobAnimationConfig.INTERACT, baseDuration);
		animationDurations.put(MobAnimationConfig.CARRY, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DEATH)
				.add(MobAnimationFlags.NO_LOOPING);
		animationDurations.put(MobAnimationConfig.DEATH, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DECAY)
				.add(MobAnimationFlags.MANUAL_FRAMES);
		// DECAY now holds two flags: MANUAL_FRAMES, then NO_LOOPING.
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
		// This completes the twelve puts, so every MobAnimationConfig value maps to 125.
		animationDurations.put(MobAnimationConfig.EAT, baseDuration);
		
	}

}
