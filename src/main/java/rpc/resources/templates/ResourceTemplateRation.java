/*
 * Defines a ration as an ITEM based on RAW_FOOD with 4 uses, use time 500, food percent 15 and
 * durability 500. Every other percent stays zero.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateRation extends ResourceTemplateBase {
	
	
	public ResourceTemplateRation() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Ration";
		this.namePlural = "Rations";
		this.baseResource = ResourceType.RAW_FOOD;
		this.resourceSlot = ResourceSlot.ITEM;
		this.uses = 4;
		this.useTime = 500;
		this.damagePercent = 0;
		this.armorPercent = 0;
		this.foodPercent = 15;
		this.healthPercent = 0;
		this.baseDurability = 500;
	}
	
}
