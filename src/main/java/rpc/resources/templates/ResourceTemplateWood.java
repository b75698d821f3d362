/*
 * Defines wood as a carried resource with a null base resource, one use, zero use time and
 * durability 1000. Its plural name is also Wood.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;

public class ResourceTemplateWood extends ResourceTemplateBase {
		
	
	public ResourceTemplateWood() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Wood";
		this.namePlural = "Wood";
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
