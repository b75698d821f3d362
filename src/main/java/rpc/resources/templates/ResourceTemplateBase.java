/*
 * Holds the stat fields that every resource template shares and exposes them through read-only
 * getters. Subclasses assign the values in an overridden load, which this constructor calls.
 */
package rpc.resources.templates;

import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;

/**
 * The base value to inherit when creating new resources.
 * This is the template that everything is based on.
 */
public class ResourceTemplateBase {

	protected String name;
	protected String namePlural;
	protected ResourceType baseResource;
	protected ResourceSlot resourceSlot;
	protected int uses;
	protected int useTime;
	protected int damagePercent;
	protected int armorPercent;
	protected int foodPercent;
	protected int healthPercent;
	protected int baseDurability;
	
	/**
	 * Because load is overridable, this call runs the subclass version before the subclass
	 * constructor body. Subclasses that call load again only reassign the same constants.
	 */
	public ResourceTemplateBase() {
		this.load();
	}
	
	/**
	 * Assigns nothing, so a plain base instance keeps Java defaults: null name, type and slot, and
	 * zero for every int.
	 */
	public void load() {
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getNamePlural() {
		return this.namePlural;
	}
	
	public ResourceType getBaseResource() {
		return this.baseResource;
	}
	
	public ResourceSlot getResourceSlot() {
		return this.resourceSlot;
	}
	
	public int getUses() {
		return this.uses;
	}
	
	public int getUseTime() {
		return this.useTime;
	}
	
	public int getDamagePercent() {
		return this.damagePercent;
	}
	
	public int getArmorPercent() {
		return this.armorPercent;
	}
	
	public int getFoodPercent() {
		return this.foodPercent;
	}
	
	public int getHealthPercent() {
		return this.healthPercent;
	}
	
	public int getBaseDurability() {
		return this.baseDurability;
	}
	
}
