/*
 * Defines silk as a carried resource with a null base resource, one use and durability 1000. Its
 * singular and plural names are both Silk.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;

public class ResourceTemplateSilk extends ResourceTemplateBase {
		
	public ResourceTemplateSilk() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Silk";
		this.namePlural = "Silk";
		this.baseResource = null;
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
