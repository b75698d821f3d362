/*
 * Sets a bandage's fixed stats: an ITEM-slot resource based on SILK with 5 uses, use time 400,
 * health percent 20 and base durability 500 rather than 1000.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateBandage extends ResourceTemplateBase {
	
	public ResourceTemplateBandage() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Bandage";
		this.namePlural = "Bandages";
		this.baseResource = ResourceType.SILK;
		this.resourceSlot = ResourceSlot.ITEM;
		this.uses = 5;
		this.useTime = 400;
		this.damagePercent = 0;
		this.armorPercent = 0;
		this.foodPercent = 0;
		this.healthPercent = 20;
		this.baseDurability = 500;
	}
	
}
