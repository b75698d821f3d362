/*
 * Defines a healing potion as a single-use ITEM with use time 5 and health percent 50. Its base
 * resource is null, so getBaseResource returns null for it.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;

public class ResourceTemplateHealingPotion extends ResourceTemplateBase {

	
	public ResourceTemplateHealingPotion() {
		super();
		this.load();
	}

	@Override
	public void load() {
		this.name = "Healing Potion";
		this.namePlural = "Healing Potions";
		this.baseResource = null;
		this.resourceSlot = ResourceSlot.ITEM;
		this.uses = 1;
		this.useTime = 5;
		this.damagePercent = 0;
		this.armorPercent = 0;
		this.foodPercent = 0;
		this.healthPercent = 50;
		this.baseDurability = 1000;
	}
}
