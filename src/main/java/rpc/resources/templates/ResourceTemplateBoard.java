/*
 * Sets the board template's constants: a CARRY-slot resource based on WOOD with one use,
 * durability 1000 and every percent bonus at zero, the same numbers the arrow bundle assigns.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

public class ResourceTemplateBoard extends ResourceTemplateBase {
	

	public ResourceTemplateBoard() {
		super();
		this.load();
	}
	
	@Override
	public void load() {
		this.name = "Board";
		this.namePlural = "Boards";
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
