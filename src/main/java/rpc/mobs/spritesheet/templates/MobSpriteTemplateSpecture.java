/*
 * Sets up the Specture template: five layers and the longest base duration among these templates,
 * 400, for all twelve animations. It uses the same non-looping and random-frame flags as the
 * others. Each run of load clears and refills the flag lists.
 */
package rpc.mobs.spritesheet.templates;

public class MobSpriteTemplateSpecture extends MobSpriteTemplateBase {

	public MobSpriteTemplateSpecture() {
		load();
	}

	@Override
	public void load() {

		// It runs before the adds because it resets every animation to a new empty flag list. That
		// gives get(...) a list to return and stops reloads from doubling the flags.
		super.load();
		layers = 5;
		// 400 goes into every animation's duration below, against 75 to 175 in the other
		// templates.
		baseDuration = 400;

		animationDurations.put(MobAnimationConfig.INTERACT, baseDuration);
		animationDurations.put(MobAnimationConfig.CARRY, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DEATH)
				.add(MobAnimationFlags.NO_LOOPING);
		animationDurations.put(MobAnimationConfig.DEATH, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DECAY)
				.add(MobAnimationFlags.MANUAL_FRAMES);
		// DECAY's flags are now MANUAL_FRAMES, then NO_LOOPING.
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
		// With this, every animation's duration is 400 and no entry is left at the default 0.
		animationDurations.put(MobAnimationConfig.EAT, baseDuration);
		
	}

}
