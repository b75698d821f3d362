/*
 * Fills the shared template fields with the arrow bundle's constant stats: kept in the CARRY slot,
 * based on WOOD, one use, durability 1000, and every percentage bonus left at zero.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateArrowBundle extends ResourceTemplateBase {
		
	
	public ResourceTemplateArrowBundle() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Arrow Bundle";
		this.namePlural = "Arrow Bundles";
		this.baseResource = ResourceType.WOOD;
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
