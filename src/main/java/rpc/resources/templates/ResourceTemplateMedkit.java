/*
 * Defines a medkit as a TOOL-slot item based on SILK with 30 uses, use time 400 and health percent
 * 30, unlike the bandage, which sits in the ITEM slot.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateMedkit extends ResourceTemplateBase {
	
	public ResourceTemplateMedkit() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Medkit";
		this.namePlural = "Medkits";
		this.baseResource = ResourceType.SILK;
		this.resourceSlot = ResourceSlot.TOOL;
		this.uses = 30;
		this.useTime = 400;
		this.damagePercent = 0;
		this.armorPercent = 0;
		this.foodPercent = 0;
		this.healthPercent = 30;
		this.baseDurability = 1000;
	}
	
}
