/*
 * Configures the sling tower's animation timing: the facing animations last 25, fire lasts 10 and
 * reload lasts 200, and fire and reload play once instead of looping.
 */
package rpc.objects.towers.spritesheet.templates;

public class TowerSpriteTemplateSlingTower extends TowerSpriteTemplateBase {
	/**
	 * Repeats the load() that the base constructor already ran. Flag lists are rebuilt each time,
	 * so there are no duplicates.
	 */
	public TowerSpriteTemplateSlingTower() {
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
		animationDurations.put(TowerAnimationConfig.RELOAD, 200);
	}
}
