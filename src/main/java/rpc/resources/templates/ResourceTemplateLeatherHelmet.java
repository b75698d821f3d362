/*
 * Defines a leather helmet for the HEAD slot based on WOOD, with 150 uses, armor percent 5 and
 * durability 1000. The plural name is the same as the singular.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateLeatherHelmet extends ResourceTemplateBase {
		
	
	public ResourceTemplateLeatherHelmet() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Leather Helmet";
		this.namePlural = "Leather Helmet";
		this.baseResource = ResourceType.WOOD;
		this.resourceSlot = ResourceSlot.HEAD;
		this.uses = 150;
		this.useTime = 0;
		this.damagePercent = 0;
		this.armorPercent = 5;
		this.foodPercent = 0;
		this.healthPercent = 0;
		this.baseDurability = 1000;
	}
}
