/*
 * Defines leather chest armor for the CHEST slot with WOOD as its base resource, 150 uses and
 * armor percent 10. Its names are Leather Chest and Leather Chests.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateLeatherChestArmor extends ResourceTemplateBase {
	
	
	public ResourceTemplateLeatherChestArmor() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Leather Chest";
		this.namePlural = "Leather Chests";
		this.baseResource = ResourceType.WOOD;
		this.resourceSlot = ResourceSlot.CHEST;
		this.uses = 150;
		this.useTime = 0;
		this.damagePercent = 0;
		this.armorPercent = 10;
		this.foodPercent = 0;
		this.healthPercent = 0;
		this.baseDurability = 1000;
	}
}
