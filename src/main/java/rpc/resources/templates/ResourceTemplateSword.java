/*
 * Defines a sword, the only template here in the WEAPON slot, based on IRON_INGOT with 400 uses
 * and damage percent 50. That is the highest damage value any template assigns.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateSword extends ResourceTemplateBase {
	
	
	public ResourceTemplateSword() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Sword";
		this.namePlural = "Swords";
		this.baseResource = ResourceType.IRON_INGOT;
		this.resourceSlot = ResourceSlot.WEAPON;
		this.uses = 400;
		this.useTime = 0;
		this.damagePercent = 50;
		this.armorPercent = 0;
		this.foodPercent = 0;
		this.healthPercent = 0;
		this.baseDurability = 1000;
	}
	
}
