/*
 * Configures the bullet tower's animation timing: all four animations last 10, and fire and reload
 * play once instead of looping.
 */
package rpc.objects.towers.spritesheet.templates;

public class TowerSpriteTemplateBullet extends TowerSpriteTemplateBase {
	/**
	 * This second load() call is harmless because super.load() resets the flag lists before
	 * NO_LOOPING is added.
	 */
	public TowerSpriteTemplateBullet() {
		load();
	}
	
	@Override
	public void load() {
		super.load();
		baseDuration = 10;
		animationDurations.put(TowerAnimationConfig.FACE_LOADED		,		baseDuration);
		animationDurations.put(TowerAnimationConfig.FACE_UNLOADED	,		baseDuration);
		
		animationFlags.get(TowerAnimationConfig.FIRE).add(TowerAnimationFlags.NO_LOOPING);
		animationDurations.put(TowerAnimationConfig.FIRE, baseDuration);
		
		animationFlags.get(TowerAnimationConfig.RELOAD).add(TowerAnimationFlags.NO_LOOPING);
		animationDurations.put(TowerAnimationConfig.RELOAD, baseDuration);
	}
}
