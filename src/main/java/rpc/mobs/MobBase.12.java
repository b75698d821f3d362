package rpc.mobs;

import java.util.ArrayList;
import java.util.Collections;
import org.newdawn.slick.SlickException;
import rpc.map.MapModule;
import rpc.mobs.essence.EssenceModule;
import rpc.mobs.spritesheet.MobSprite;
import rpc.particles.ParticleModule;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/*
 * Contains the base values and functions for any mob.
 */
public class MobBase {

	// Interfaces for the modules.
	protected MapModule map = StateBase.getMapModule();
	protected ParticleModule particle = StateBase.getParticleModule();
	protected ProjectileModule projectile = StateBase.getProjectileModule();
	protected ResourceModule resource = StateBase.getResourceModule();
	protected EssenceModule essence = StateBase.getEssenceModule();

	protected MobSprite sprite;
	
	// The mobs XY position.
	protected float mobX;
	protected float mobY;
	
	// The mobs current tile XY position.
	protected int tileX;
	protected int tileY;
	
	// Fade state of the mob on the map.
	protected boolean fadeIn = true;
	protected boolean fadeOut = false;
	
	// Chance of spawning random items and which slots the mob can equip.
	protected int inventoryRandomSpawnItemsChance;
	protected boolean canInventoryEquipHead;
	protected boolean canInventoryEquipChest;
	protected boolean canInventoryEquipTool;
	protected boolean canInventoryEquipWeapon;
	protected boolean canInventoryEquipItemOne;
	protected boolean canInventoryEquipItemTwo;
	
	// Used to determine if the mob is available to be interacted with.
	protected boolean insideHouse;
	protected boolean dead;
	protected boolean grabbed;
	
	// Enums describing mobs.
	public static enum DamageType {NONE, REGULAR, FIRE, ICE, POISON, STARVING, FREEZING, HEAT, LIGHTNING};
	public static enum MobType {VILLAGER("Villager", "Villagers"), CHILD("Child", "Children"), 
		STONE_GOLEM("Stone Golem", "Stone Golems"), WOOD_GOLEM("Wood Golem", "Wood Golems"), 
		SMALL_SLIME("Small Slime", "Small Slimes"), SLIME("Slime", "Slimes"), HEADLESS("Headless"), 
		ZOMBIE("Zombie", "Zombies"), SKELETON("Skeleton", "Skeletons"), GHOST("Ghost", "Ghosts"), 
		GHOST_CHILD("Ghost Child", "Ghost Children"), FIRE_ELEMENTAL("Fire Elemental", "Fire Elementals"),
		SPECTURE("Specture", "Spectures"), NOMAD("Nomad", "Nomads");
		
		private final String mobTypeText;
		private final String mobTypeTextPlural;
		
		private MobType(String inMobTypeText, String inMobTypeTextPlural) {
			mobTypeText = inMobTypeText;
			mobTypeTextPlural = inMobTypeTextPlural;
		}
		
		/**
		 * Used for names whose plural is the same as the singular, such as HEADLESS.
		 */
		private MobType(String inMobTypeText) {
			mobTypeText = inMobTypeText;
			mobTypeTextPlural = inMobTypeText;
		}
		
		public String getText() {
			return mobTypeText;
		}
		
		public String getTextPlural() {
			return mobTypeTextPlural;
		}
		}
	public static enum MobGroup {VILLAGER, GOLEM, MONSTER, ANIMAL, NOMAD, NONE};
	public static enum MobPosition{NORTH, EAST, SOUTH, WEST};
	/**
	 * Each gender holds a colour code string that is returned as is by getGenderColor.
	 */
	public static enum MobGender {MALE("$CYA1"), FEMALE("$PIN1"), NONE("$WHI0");
		private final String mobGenderColor;
		private MobGender(String inMobGenderColor) {
			mobGenderColor = inMobGenderColor;
		}
		
		public String getGenderColor() {
			return mobGenderColor;
		}
	}
	
	/*
	 * Fades the mob out of the map and marks it as inside a house.
	 */
	public void enterBuilding() {
		// The mob starts fading out before it is flagged as inside, and from then on it is
		// unavailable for interaction.
		fadeOut();
		insideHouse = true;
	}
	
	/*
	 * Returns true if the mob can be interacted with by the player.
	 */
	public boolean isAvailable() {
		// A mob is available only when it is not inside a house, not grabbed and not dead.
		boolean available = false;
		if (!insideHouse && !grabbed && !dead) {
			available = true;
		}
		return available;
	}
	
	/*
	 * Sets the fade direction of the mob.
	 */
	public void fadeIn() {
		// Fade in and fade out are always set as opposites, so at most one is true after either
		// call.
		fadeIn = true;
		fadeOut = false;
	}
	
	public void fadeOut() {
		fadeIn = false;
		fadeOut = true;
	}


	/*
	 * Moves the mob. Forces the tile move and rebuilds the reach map if it wasn't reachable.
	 */
	public void move(OrderedPair o) {
		// Tile coordinates are turned into pixels by the tile size. For example, tile (3,5) with
		// 16-pixel tiles puts the mob at (48,80).
		mobX = o.getX() * map.getTileWidth();
		mobY = o.getY() * map.getTileHeight();
		// The tile position must be updated before the reach check so that the check and any
		// rebuilt reach map use the new tile.
		tileUpdateForced();
		// The reach map is rebuilt only when the destination is not reachable from the current
		// one.
		if (!canReach(o.getX(), o.getY())) {
			removeReachMap();
			buildNewReachMap();
		}
	}
	
	/*
	 * Returns the XY midpoint of the mobs sprite.
	 * Depending on the useMap flag, returns it with respect
	 * to the map or to the sprite itself.
	 */
	public int getCenterPixelX(boolean useMap) {
		if (useMap) {
			// Half the width uses integer division, so an odd width rounds down. For example,
			// width 31 gives 15.
			return (int)(mobX + sprite.getSpriteWidth() / 2);
		}
		else {
			return (sprite.getSpriteWidth() / 2);
		}
	}
	public int getCenterPixelY(boolean useMap) {
		if (useMap) {
			return (int)(mobY + sprite.getSpriteHeight() / 2);
		}
		else {
			return (sprite.getSpriteHeight() / 2);
		}
	}
	
	/*
	 * Edges of the mobs sprite, with respect to the map
	 * or to the sprite itself.
	 */
	public int getTopPixelY(boolean useMap) {
		if (useMap) {
			// With useMap false, the edges are relative to the sprite, so top and left are always
			// 0.
			return (int)mobY;
		}
		else {
			return 0;
		}
	}
	
	public int getBottomPixelY(boolean useMap) {
		if (useMap) {
			return (int)(mobY + sprite.getSpriteHeight());
		}
		else {
			return sprite.getSpriteHeight();
		}
	}
	
	public int getLeftPixelX(boolean useMap) {
		if (useMap) {
			return (int)mobX;
		}
		else {
			return 0;
		}
	}
	
	public int getRightPixelX(boolean useMap) {
		if (useMap) {
			return (int)(mobX + sprite.getSpriteWidth());
		}
		else {
			return sprite.getSpriteWidth();
		}
	}

	/*
	 * Used to swipe past an entitiy. Makes the entity
	 * decay a tick and effects are made.
	 * Decaying may create essence out of the body, see the decay() function.
	 * If the entitiy has decayed a certain amount, blasts are made.
	 */
	public void poke() {
		if (dead) {

			// Update decay tick and sprite.
			runDecayTick(1000);
			decay();
		
			// Let the world know you're still here.
			for (int x = 0; x < 10; x++) { // Fire at base
				int randX = Utilities.randomInt(-4, 4);
				int randY = Utilities.randomInt(-1, 1);
				// Particles are spread a few pixels around a point 8 pixels below the sprite's
				// centre.
				particle.newParticle(getCenterPixelX(true) + randX, getCenterPixelY(true) + 8 + randY, ParticleType.FIRE, ParticleSet.MAGIC_BLUE);
			}
			for (int x = 0; x < 4; x++) { // Smoke at base top
				int randX = Utilities.randomInt(-4, 4);
				int randY = Utilities.randomInt(-1, 1);
				particle.newParticle(getCenterPixelX(true) + randX, getCenterPixelY(true) + 8 + randY, ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
			}
			
			// Make with the magic.
			if (getDecayTick() >= 10000) {
				for (int x = 0; x < 10; x++) { // Explosions
					int randX = Utilities.randomInt(-4, 4);
					int randY = Utilities.randomInt(-1, 1);
					projectile.newSmallBlast(getCenterPixelX(true) + randX, getCenterPixelY(true) + 8 + randY, ParticleSet.MAGIC_BLUE);
					for (int y = 0; y < 10; y++) { // Smoke
						randX = Utilities.randomInt(-4, 4);
						randY = Utilities.randomInt(-1, 1);
						particle.newParticle(getCenterPixelX(true) + randX, getCenterPixelY(true) + 8 + randY, ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
					}
				}
			}
		}		
	}

	/*
	 * A dead mob advances its decay frame and may drop
	 * a random amount of a random essence.
	 */
	public void decay() {
		if (dead) {
			int randX = getCenterPixelX(true) + Utilities.randomInt(-4, 4);
			int randY = getCenterPixelY(true) + 8 + Utilities.randomInt(-1, 1);
			// Essence is created only when both rolls are nonzero, so the roll that gives zero
			// essence also gives no drop. The type and amount come straight from those rolls.
			int randType = Utilities.randomInt(3);
			int randDecay = Utilities.randomInt(3);
			// The decay frame advances on every call for a dead mob, whether or not essence drops.
			getSprite().nextFrame();
			if (randType != 0 && randDecay != 0) {
				essence.newEssence(randX, randY, randType, randDecay);
			}
		}
	}

	public void equipResource(ResourceBase r, ResourceSlot s) throws SlickException {
		// The resource is registered on this mob and assigned before any slot changes. A resource
		// already in the slot is unequipped, which unassigns it, and dropped on open ground near
		// the mob's tile.
		resource.setResourceOnMob(this, r);
		r.assign(this);
		if (s == ResourceSlot.CARRY) {
			if (getInventoryCarriedSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.CARRY);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryCarriedSlot(r);
		}
		else if (s == ResourceSlot.HEAD) {
			if (getInventoryHeadSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.HEAD);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryHeadSlot(r);
		}
		else if (s == ResourceSlot.CHEST) {
			if (getInventoryChestSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.CHEST);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryChestSlot(r);
		}
		else if (s == ResourceSlot.TOOL) {
			if (getInventoryToolSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.TOOL);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryToolSlot(r);
		}
		else if (s == ResourceSlot.WEAPON) {
			if (getInventoryWeaponSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.WEAPON);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryWeaponSlot(r);
		}
		else if (s == ResourceSlot.ITEM) {
			// Item resources fill slot one first, then slot two, and only displace an existing
			// item when both are taken.
			if (getInventoryItemOneSlot() == null) {
				setInventoryItemOneSlot(r);
			}
			else if (getInventoryItemTwoSlot() == null) {
				setInventoryItemTwoSlot(r);
			}
			else {
				// Both item slots are full here. Emptying the ITEM slot clears slot one first,
				// because it is non-null, so the new resource always lands in slot one and slot
				// two keeps its old resource.
				ResourceBase dropped = unequipResource(ResourceSlot.ITEM);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
				if (getInventoryItemOneSlot() == null) {
					setInventoryItemOneSlot(r);
				}
				else if (getInventoryItemTwoSlot() == null) {
					setInventoryItemTwoSlot(r);
				}
			}
		}
	}
	
	public ResourceBase unequipResource(ResourceSlot s) {
		ResourceBase removedResource = null;
		if (s == ResourceSlot.CARRY) {
			removedResource = getInventoryCarriedSlot();
			setInventoryCarriedSlot(null);
		}
		else if (s == ResourceSlot.HEAD) {
			removedResource = getInventoryHeadSlot();
			setInventoryHeadSlot(null);
		}
		else if (s == ResourceSlot.CHEST) {
			removedResource = getInventoryChestSlot();
			setInventoryChestSlot(null);
		}
		else if (s == ResourceSlot.TOOL) {
			removedResource = getInventoryToolSlot();
			setInventoryToolSlot(null);
		}
		else if (s == ResourceSlot.WEAPON) {
			removedResource = getInventoryWeaponSlot();
			setInventoryWeaponSlot(null);
		}
		else if (s == ResourceSlot.ITEM) {
			// Slot one is emptied before slot two. If both are empty, this returns null from slot
			// two.
			if (getInventoryItemOneSlot() != null) {
				removedResource = getInventoryItemOneSlot();
				setInventoryItemOneSlot(null);
			}
			else {
				removedResource = getInventoryItemTwoSlot();
				setInventoryItemTwoSlot(null);
			}
		}
		// An empty slot gives null, so unassign is only called on a resource that was actually
		// removed.
		if (removedResource != null) {
			removedResource.unassign();
		}
		return removedResource;
	}

	public ResourceBase unequipResource(ResourceBase r) {
		ResourceBase removedResource = null;
		// Resources are matched by identity, not equality, and only the first slot holding this
		// exact object is cleared.
		if (r == getInventoryCarriedSlot()) {
			removedResource = getInventoryCarriedSlot();
			setInventoryCarriedSlot(null);
		}
		else if (r == getInventoryHeadSlot()) {
			removedResource = getInventoryHeadSlot();
			setInventoryHeadSlot(null);
		}
		else if (r == getInventoryChestSlot()) {
			removedResource = getInventoryChestSlot();
			setInventoryChestSlot(null);
		}
		else if (r == getInventoryToolSlot()) {
			removedResource = getInventoryToolSlot();
			setInventoryToolSlot(null);
		}
		else if (r == getInventoryWeaponSlot()) {
			removedResource = getInventoryWeaponSlot();
			setInventoryWeaponSlot(null);
		}
		else if (r == getInventoryItemOneSlot()) {
			removedResource = getInventoryItemOneSlot();
			setInventoryItemOneSlot(null);
		}
		else if (r == getInventoryItemTwoSlot()) {
			removedResource = getInventoryItemTwoSlot();
			setInventoryItemTwoSlot(null);
		}
		removedResource.unassign();
		return removedResource;
	}
	
	/**
	 * The item slot holds up to two resources, so it is emptied once in the branch and again by
	 * the shared call below. Each drop looks for open ground from the mob's current tile.
	 */
	private void unequipAndDropAll() throws SlickException {
		for (ResourceSlot s : ResourceSlot.values()) {
			// The item slot holds two resources, so it is emptied twice.
			if (s == ResourceSlot.ITEM) {
				ResourceBase drop = unequipResource(s);
				if (drop != null) {
					OrderedPair openSpace = resource.findOpenSpace(tileX, tileY);
					resource.setResourcesOnGround(openSpace.getX(), openSpace.getY(), drop);
				}
			}
			ResourceBase drop = unequipResource(s);
			if (drop != null) {
				OrderedPair openSpace = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(openSpace.getX(), openSpace.getY(), drop);
			}
		}
	}
	
	protected void spawnRandomItems() throws SlickException {
		ArrayList<ResourceType> validResourceTypes = new ArrayList<ResourceType>();
		for (ResourceType t : ResourceType.values()) {
			if (canInventoryEquipHead && t.getResourceSlot() == ResourceSlot.HEAD) {
				// The else-if chain adds each resource type at most once, based on the single slot
				// it belongs to.
				validResourceTypes.add(t);
			}
			else if (canInventoryEquipChest && t.getResourceSlot() == ResourceSlot.CHEST) {
				validResourceTypes.add(t);
			}
			else if (canInventoryEquipTool && t.getResourceSlot() == ResourceSlot.TOOL) {
				validResourceTypes.add(t);
			}
			else if (canInventoryEquipWeapon && t.getResourceSlot() == ResourceSlot.WEAPON) {
				validResourceTypes.add(t);
			}
			else if ((canInventoryEquipItemOne || canInventoryEquipItemTwo) && t.getResourceSlot() == ResourceSlot.ITEM) {
				validResourceTypes.add(t);
			}
		}
		// Each eligible slot rolls on its own, so a mob can spawn with anything from no items to
		// one in every allowed slot. A slot is filled only when its roll comes up zero.
		if (canInventoryEquipHead && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			// The list is shuffled so that the first matching type found is a random pick among
			// the valid types for that slot.
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.HEAD) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}
		}
		if (canInventoryEquipChest && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.CHEST) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}		
		}
		if (canInventoryEquipTool && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.TOOL) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}			
		}
		if (canInventoryEquipWeapon && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.WEAPON) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}			
		}
		if (canInventoryEquipItemOne && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.ITEM) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}				
		}
		if (canInventoryEquipItemTwo && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.ITEM) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}				
		}
	}
	
	public boolean hasFoodResource() {
		boolean foundFood = true;
		// This is true if the carried slot or either item slot holds a resource with a positive
		// food percent. Head, chest, tool and weapon slots are not checked.
		if ((getInventoryCarriedSlot() == null || getInventoryCarriedSlot().getType().getFoodPercent() <= 0) && (getInventoryItemOneSlot() == null || getInventoryItemOneSlot().getType().getFoodPercent() <= 0)  && (getInventoryItemTwoSlot() == null || getInventoryItemTwoSlot().getType().getFoodPercent() <= 0)) {
			foundFood = false;
		}
		return foundFood;
	}

	public boolean hasHealthRepairResource() {
		boolean foundHealthRepair = true;
		// Same as the food check, but the tool slot also counts, along with the carried slot and
		// both item slots.
		if ((getInventoryCarriedSlot() == null || getInventoryCarriedSlot().getType().getHealthPercent() <= 0) && (getInventoryToolSlot() == null || getInventoryToolSlot().getType().getHealthPercent() <= 0) && (getInventoryItemOneSlot() == null || getInventoryItemOneSlot().getType().getHealthPercent() <= 0) && (getInventoryItemTwoSlot() == null || getInventoryItemTwoSlot().getType().getHealthPercent() <= 0)) {
			foundHealthRepair = false;
		}
		return foundHealthRepair;
	}
}
