/*
 * Defines an iron helmet for the HEAD slot, made from IRON_INGOT, with 300 uses, armor percent 20
 * and durability 1000, against 30 for the iron chest armor.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateIronHelmet extends ResourceTemplateBase {
	
	
	public ResourceTemplateIronHelmet() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Iron Helmet";
		this.namePlural = "Iron Helmets";
		this.baseResource = ResourceType.IRON_INGOT;
		this.resourceSlot = ResourceSlot.HEAD;
		this.uses = 300;
		this.useTime = 0;
		this.damagePercent = 0;
		this.armorPercent = 20;
		this.foodPercent = 0;
		this.healthPercent = 0;
		this.baseDurability = 1000;
	}
}
