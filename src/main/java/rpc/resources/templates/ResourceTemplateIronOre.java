/*
 * Defines iron ore as a carried resource with a null base resource, one use, zero use time,
 * durability 1000 and every percentage bonus at zero.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;

public class ResourceTemplateIronOre extends ResourceTemplateBase {
		
	
	public ResourceTemplateIronOre() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Iron Ore";
		this.namePlural = "Iron Ores";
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
