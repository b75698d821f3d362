/*
 * Defines stone balls as a CARRY-slot resource based on ROCK, with one use and durability 1000.
 * The name and plural name are the same string.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateStoneBalls extends ResourceTemplateBase {
	
	public ResourceTemplateStoneBalls() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Stone Balls";
		this.namePlural = "Stone Balls";
		this.baseResource = ResourceType.ROCK;
		this.resourceSlot = ResourceSlot.CARRY;
		this.uses = 1;
		this.useTime = 0;
		this.damagePercent = 0;
		this.armorPercent = 0;
		this.foodPercent = 0;
		this.healthPercent = 0;
		this.baseDurability = 1000;
	}
	
}
