/*
 * Defines a crystal as a carried resource with no base resource, so getBaseResource returns null.
 * It has one use, durability 1000 and no bonuses.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;

public class ResourceTemplateCrystal extends ResourceTemplateBase {

	
	public ResourceTemplateCrystal() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Crystal";
		this.namePlural = "Crystals";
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
