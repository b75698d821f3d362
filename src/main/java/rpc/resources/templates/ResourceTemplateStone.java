/*
 * Defines stone as a CARRY-slot resource based on ROCK, with one use, zero use time, durability
 * 1000 and no damage, armor, food or health bonus.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateStone extends ResourceTemplateBase {
	
	
	public ResourceTemplateStone() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Stone";
		this.namePlural = "Stones";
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
