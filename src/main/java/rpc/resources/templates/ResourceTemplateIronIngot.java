/*
 * Defines an iron ingot as a CARRY-slot resource whose base resource is IRON_ORE. It has one use,
 * zero use time, durability 1000 and no percentage bonuses.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateIronIngot extends ResourceTemplateBase {
	
	
	public ResourceTemplateIronIngot() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Iron Ingot";
		this.namePlural = "Iron Ingots";
		this.baseResource = ResourceType.IRON_ORE;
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
