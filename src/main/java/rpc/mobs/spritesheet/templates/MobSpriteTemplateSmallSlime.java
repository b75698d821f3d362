/*
 * Sets up the small slime template, with values identical to the slime's: one layer and a base
 * duration of 175 for all twelve animations. DEATH, DECAY, HIT and SLEEP are marked as
 * non-looping, and FACE and HOLD as random-frame.
 */
package rpc.mobs.spritesheet.templates;

public class MobSpriteTemplateSmallSlime extends MobSpriteTemplateBase {

	public MobSpriteTemplateSmallSlime() {
		load();
	}

	@Override
	public void load() {

		// This must stay ahead of the flag adds because it installs a new empty list per
		// animation. Otherwise get would find nothing to add to, and a second load would leave
		// duplicate flags.
		super.load();
		layers = 1;
		baseDuration = 175;

		animationDurations.put(MobAnimationConfig.INTERACT, baseDuration);
		animationDurations.put(MobAnimationConfig.CARRY, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DEATH)
				.add(MobAnimationFlags.NO_LOOPING);
		animationDurations.put(MobAnimationConfig.DEATH, baseDuration);
		
		animationFlags.get(MobAnimationConfig.DECAY)
				.add(MobAnimationFlags.MANUAL_FRAMES);
		// After this line, DECAY carries MANUAL_FRAMES followed by NO_LOOPING.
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
		// This is the last of the twelve duration entries. Each enum value now reads 175 rather
		// than the default 0.
		animationDurations.put(MobAnimationConfig.EAT, baseDuration);
		
	}

}
