/*
 * Defines raw food as an ITEM with no base resource, 3 uses, use time 600, food percent 10 and
 * durability 500. Its plural name equals the singular.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;

public class ResourceTemplateRawFood extends ResourceTemplateBase {
	
	
	public ResourceTemplateRawFood() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Raw Food";
		this.namePlural = "Raw Food";
		this.baseResource = null;
		this.resourceSlot = ResourceSlot.ITEM;
		this.uses = 3;
		this.useTime = 600;
		this.damagePercent = 0;
		this.armorPercent = 0;
		this.foodPercent = 10;
		this.healthPercent = 0;
		this.baseDurability = 500;
	}
}
