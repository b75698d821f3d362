/*
 * Configures the arrow tower's animation timing: both facing animations and reload last 25, the
 * fire animation lasts 10, and fire and reload play once instead of looping.
 */
package rpc.objects.towers.spritesheet.templates;

public class TowerSpriteTemplateArrow extends TowerSpriteTemplateBase {	
	/**
	 * load() already ran once from the base constructor. super.load() replaces every flag list, so
	 * this second call does not add NO_LOOPING twice.
	 */
	public TowerSpriteTemplateArrow() {
		load();
	}
	
	@Override
	public void load() {
		super.load();
		baseDuration = 25;
		animationDurations.put(TowerAnimationConfig.FACE_LOADED		,		baseDuration);
		animationDurations.put(TowerAnimationConfig.FACE_UNLOADED	,		baseDuration);
		
		animationFlags.get(TowerAnimationConfig.FIRE).add(TowerAnimationFlags.NO_LOOPING);
		animationDurations.put(TowerAnimationConfig.FIRE, 10);
		
		animationFlags.get(TowerAnimationConfig.RELOAD).add(TowerAnimationFlags.NO_LOOPING);
		animationDurations.put(TowerAnimationConfig.RELOAD, baseDuration);
	}
}
