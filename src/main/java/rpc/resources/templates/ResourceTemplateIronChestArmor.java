/*
 * Defines iron chest armor for the CHEST slot, made from IRON_INGOT, with 300 uses, armor percent
 * 30 and durability 1000. Its singular and plural names are the same string.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateIronChestArmor extends ResourceTemplateBase {
	
	
	public ResourceTemplateIronChestArmor() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Iron Chest Armor";
		this.namePlural = "Iron Chest Armor";
		this.baseResource = ResourceType.IRON_INGOT;
		this.resourceSlot = ResourceSlot.CHEST;
		this.uses = 300;
		this.useTime = 0;
		this.damagePercent = 0;
		this.armorPercent = 30;
		this.foodPercent = 0;
		this.healthPercent = 0;
		this.baseDurability = 1000;
	}
}
