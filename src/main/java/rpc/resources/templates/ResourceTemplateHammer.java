/*
 * Sets a hammer's fixed stats: a TOOL-slot item from IRON_INGOT with 200 uses and damage percent
 * 20, the same numbers the axe and pickaxe templates assign.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateHammer extends ResourceTemplateBase {
	
	
	public ResourceTemplateHammer() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Hammer";
		this.namePlural = "Hammers";
		this.baseResource = ResourceType.IRON_INGOT;
		this.resourceSlot = ResourceSlot.TOOL;
		this.uses = 200;
		this.useTime = 0;
		this.damagePercent = 20;
		this.armorPercent = 0;
		this.foodPercent = 0;
		this.healthPercent = 0;
		this.baseDurability = 1000;
	}		
}
