/*
 * Sets a hoe's stats: a TOOL-slot item from IRON_INGOT with 200 uses and damage percent 10, half
 * the 20 that the axe, hammer and pickaxe templates assign.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateHoe extends ResourceTemplateBase {
		
	public ResourceTemplateHoe() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Hoe";
		this.namePlural = "Hoes";
		this.baseResource = ResourceType.IRON_INGOT;
		this.resourceSlot = ResourceSlot.TOOL;
		this.uses = 200;
		this.useTime = 0;
		this.damagePercent = 10;
		this.armorPercent = 0;
		this.foodPercent = 0;
		this.healthPercent = 0;
		this.baseDurability = 1000;
	}
}
