/*
 * Defines Crylithium as a CARRY-slot resource based on CRYSTAL, with one use, durability 1000 and
 * no bonuses. Its plural name is the same string as its singular.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateCrylithium extends ResourceTemplateBase {
	
	
	public ResourceTemplateCrylithium() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Crylithium";
		this.namePlural = "Crylithium";
		this.baseResource = ResourceType.CRYSTAL;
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
