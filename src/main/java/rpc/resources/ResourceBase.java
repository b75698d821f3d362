/*
 * Models one item in the game world that moves between states: lying on a map tile, stored in a
 * building, carried by a mob, held under the mouse, or falling after release. Every constructor
 * first takes the shared modules from StateBase and then either gives the item fresh stats from
 * its type or rebuilds each field from a saved comma-split string. Saved links to a carrier, an
 * assignee or a building are kept as IDs until loadSync turns them back into objects. Each frame,
 * update refreshes the tile, moves the item off blocked tiles and moves it according to its state,
 * while render draws it when it is on screen. getPlayProperties writes fields in the order the
 * string constructor reads them.
 */
package rpc.resources;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

import rpc.font.FontModule;
import rpc.font.FontModule.FontType;
import rpc.map.MapModule;
import rpc.mobs.MobBase;
import rpc.mobs.MobModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceModule.ResourceColorSet;
import rpc.resources.ResourceModule.ResourceSpriteSet;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class ResourceBase
{
	private MapModule map;
	private ResourceModule resource;
	private ParticleModule particle;
	private ProjectileModule projectile;
	private MobModule mob;
	private ObjectModule object;
	private FontModule font;
	
	private int resourceID;
	private float resourceX;
	private float resourceY;
	private int tileX;
	private int tileY;
	private ResourceType type;
	private Image sprite;
	private int spriteNumber;
	private ResourceSpriteSet spriteSet;
	private ResourceColorSet color;
	private int resourceDurability;
	private int resourceDurabilityMax;
	private int resourceUses;
	private int resourceUsesMax;
	private MobBase carrier;
	
	/**
	 * Carrier ID read from a save, -1 when there is none; only loadSync reads it, and the save
	 * writes the live carrier's ID instead.
	 */
	private int carrierID = -1;
	
	private MobBase assigned;
	
	private int assignedID = -1;
	
	private ObjectBase building;
	
	private int buildingID = -1;
	
	/**
	 * The five state flags; resetFlags clears them all and each place, grab or drop method then
	 * sets exactly one.
	 */
	private boolean onGround;
	private boolean inBuilding;
	private boolean onMob;
	private boolean grabbed;
	private boolean dropping;
	
	/**
	 * Counts update frames spent falling; once it passes 10 the item lands and on a normal landing
	 * it goes back to 0.
	 */
	protected int grabbedDropTick;
	
	/**
	 * Creates an item with no placement, so all state flags stay false until a place, grab or drop
	 * call.
	 */
	public ResourceBase(int iD, ResourceType t, ResourceColorSet rC)
	{
		this.map = StateBase.getMapModule();
		this.resource = StateBase.getResourceModule();
		this.particle = StateBase.getParticleModule();
		this.projectile = StateBase.getProjectileModule();
		this.mob = StateBase.getMobModule();
		this.object = StateBase.getObjectModule();
		this.font = StateBase.getFontModule();
		
		setupResource(iD, t, rC);
	}
	
	public ResourceBase(int iD, int tX, int tY, ResourceType t, ResourceColorSet rC)
	{
		this.map = StateBase.getMapModule();
		this.resource = StateBase.getResourceModule();
		this.particle = StateBase.getParticleModule();
		this.projectile = StateBase.getProjectileModule();
		this.mob = StateBase.getMobModule();
		this.object = StateBase.getObjectModule();
		this.font = StateBase.getFontModule();
		
		setupResource(iD, t, rC);
		placeOnGround(tX, tY);
	}
	
	public ResourceBase(int iD, ObjectBase b, ResourceType t, ResourceColorSet rC)
	{
		this.map = StateBase.getMapModule();
		this.resource = StateBase.getResourceModule();
		this.particle = StateBase.getParticleModule();
		this.projectile = StateBase.getProjectileModule();
		this.mob = StateBase.getMobModule();
		this.object = StateBase.getObjectModule();
		this.font = StateBase.getFontModule();
		
		setupResource(iD, t, rC);
		placeInBuilding(b);
	}
	
	public ResourceBase(int iD, MobBase m, ResourceType t, ResourceColorSet rC)
	{
		this.map = StateBase.getMapModule();
		this.resource = StateBase.getResourceModule();
		this.particle = StateBase.getParticleModule();
		this.projectile = StateBase.getProjectileModule();
		this.mob = StateBase.getMobModule();
		this.object = StateBase.getObjectModule();
		this.font = StateBase.getFontModule();
		
		setupResource(iD, t, rC);
		placeOnMob(m);
	}
	
	/**
	 * Parses saved fields 0 to 20 in the exact order getPlayProperties joins them. An enum field
	 * stays null if no constant's name matches its text. A "null" link leaves its ID at -1.
	 */
	public ResourceBase(int id, String [] newResourceString) 
	{
		this.map = StateBase.getMapModule();
		this.resource = StateBase.getResourceModule();
		this.particle = StateBase.getParticleModule();
		this.projectile = StateBase.getProjectileModule();
		this.mob = StateBase.getMobModule();
		this.object = StateBase.getObjectModule();
		this.font = StateBase.getFontModule();

		this.resourceID = id;
		this.resourceX = Float.parseFloat(newResourceString[0]);
		this.resourceY = Float.parseFloat(newResourceString[1]);
		this.tileX = Integer.parseInt(newResourceString[2]);
		this.tileY = Integer.parseInt(newResourceString[3]);
		
		for(ResourceType t : ResourceType.values())
		{
			if(t.toString().equals(newResourceString[4]))
			{
				this.type = t;
			}
		}
		
		this.spriteNumber = Integer.parseInt(newResourceString[5]);
		
		for(ResourceSpriteSet rSS : ResourceSpriteSet.values())
		{
			if(rSS.toString().equals(newResourceString[6]))
			{
				this.spriteSet = rSS;
			}
		}
		
		for(ResourceColorSet cS : ResourceColorSet.values())
		{
			if(cS.toString().equals(newResourceString[7]))
			{
				this.color = cS;
			}
		}
		
		this.resourceDurability = Integer.parseInt(newResourceString[8]);
		this.resourceDurabilityMax = Integer.parseInt(newResourceString[9]);
		this.resourceUses = Integer.parseInt(newResourceString[10]);
		this.resourceUsesMax = Integer.parseInt(newResourceString[11]);
				
		if(!newResourceString[12].equals("null"))
		{
			this.carrierID = Integer.parseInt(newResourceString[12]);
		}
		
		if(!newResourceString[13].equals("null"))
		{
			this.assignedID = Integer.parseInt(newResourceString[13]);
		}
		
		if(!newResourceString[14].equals("null"))
		{
			this.buildingID = Integer.parseInt(newResourceString[14]);
		}

		this.onGround = Boolean.parseBoolean(newResourceString[15]);
		this.inBuilding = Boolean.parseBoolean(newResourceString[16]);
		this.onMob = Boolean.parseBoolean(newResourceString[17]);
		this.grabbed = Boolean.parseBoolean(newResourceString[18]);
		this.dropping = Boolean.parseBoolean(newResourceString[19]);

		this.grabbedDropTick = Integer.parseInt(newResourceString[20]);
		
		// A ground item registers itself with the resource module at its saved tile; carrier and
		// building links wait for loadSync.
		if(this.onGround)
		{
			resource.setResourcesOnGround(this.tileX, this.tileY, this);
		}

		// The saved set and sprite number bring back the same picture the item had when saved.
		this.sprite = resource.getResourceSprite(spriteSet, spriteNumber);
	}
	
	/**
	 * Needs the resource module field already set, which every calling constructor does first. The
	 * sprite number is a random index taken from the length of getResourceImages. Durability and
	 * uses start at their type's full values.
	 */
	private void setupResource(int iD, ResourceType t, ResourceColorSet rC)
	{
		this.resourceID = iD;
		
		this.color = rC;
		
		this.spriteSet = resource.getResourceSpriteSet(t, color);
		
		this.spriteNumber = Utilities.randomInt(resource.getResourceImages().length);
		this.sprite = resource.getResourceSprite(this.spriteSet, this.spriteNumber);
		
		this.type = t;
		this.resourceDurabilityMax = this.type.getBaseDurability();
		this.resourceDurability = this.resourceDurabilityMax;
		this.resourceUsesMax = this.type.getUses();
		this.resourceUses = this.resourceUsesMax;
	}
	
	public void render()
	{
		// Items stored in a building are never drawn here.
		if(onGround || onMob || grabbed || dropping)
		{
			int displayWidth = ScaleControl.getWorldWidth();
			int displayHeight = ScaleControl.getWorldHeight();
			
			float mapX = map.getMapX();
			float mapY = map.getMapY();
			
			// Culls with a 10-pixel margin; with a world width of 800 the item is drawn while its
			// screen x is between -10 and 810.
			if(resourceX + mapX > -10 && resourceX + mapX < displayWidth + 10 && resourceY + mapY > -10 && resourceY + mapY < displayHeight + 10)
			{
				// Tints gray at or below a tenth of max durability; with a max of 50, durability 5
				// or lower draws gray.
				if(resourceDurability <= resourceDurabilityMax * 0.1f)
				{
					sprite.drawEmbedded(resourceX + mapX, resourceY + mapY, resourceX + mapX + map.getTileWidth(), resourceY + mapY + map.getTileHeight(), 0, 0, map.getTileWidth(), map.getTileHeight(), new Color(150, 150, 150, 255));
				}
				else
				{
					sprite.drawEmbedded(resourceX + mapX, resourceY + mapY, resourceX + mapX + map.getTileWidth(), resourceY + mapY + map.getTileHeight(), 0, 0, map.getTileWidth(), map.getTileHeight(), Color.white);
				}
				
				if(grabbed)
				{
					// The flame particle uses the item's map position without the map offset,
					// unlike the sprite draw above.
					particle.newParticle(resourceX + 8 + Utilities.randomInt(-3, 3), resourceY + 35 + Utilities.randomInt(-3, 3), ParticleType.FIRE, ParticleSet.FIRE_BLUE);
				}
			}
		}
	}
	
	/**
	 * Draws at a given screen point. The remaining-use count appears only for types with more than
	 * one use.
	 */
	public void renderSprite(int x, int y)
	{
		sprite.draw(x, y);
		
		if(type.getUses() > 1)
		{
			font.drawString(x + 1, y + 9, ""+resourceUses, FontType.BODY, 0);
		}
	}
	
	public void update() throws SlickException
	{				
		// Tile refresh and the blocked-tile check run before the item moves, so they see last
		// frame's position.
		tileUpdate();
		checkPosition();
		if(onMob)
		{
			resourceX = carrier.getMobX();
			// Keeps the item one tile height, less 2 pixels, above the carrier, the same offset
			// placeOnMob uses.
			resourceY = carrier.getMobY() - map.getTileHeight() + 2;
		}
		else if(grabbed)
		{
			resourceX = Game.getCS().getMouseOnMapX() - 7;
			resourceY = Game.getCS().getMouseOnMapY() - 9;
			
			// Clamps the cursor-following item to keep two tiles clear at the far edges and puts
			// it back at one tile when it reaches pixel 1 or less. With a 1600-pixel map and
			// 16-pixel tiles, x is capped at 1568.
			if(resourceX > map.getMapFullWidth() - map.getTileWidth() * 2)
			{
				resourceX = map.getMapFullWidth() - map.getTileWidth() * 2;
			}
			else if(resourceX <= 1)
			{
				resourceX = map.getTileWidth();
			}
			if(resourceY > map.getMapFullHeight() - map.getTileHeight() * 2)
			{
				resourceY = map.getMapFullHeight() - map.getTileHeight() * 2;
			}
			else if(resourceY <= 1)
			{
				resourceY = map.getTileHeight();
			}
		}
		else if(dropping)
		{
			int randomX = 0;
			int randomY = 0;
			
			// Falls 2 pixels per frame, clamped to the same vertical band as a held item.
			resourceY += 2;
			
			if(resourceY > map.getMapFullHeight() - map.getTileHeight() * 2)
			{
				resourceY = map.getMapFullHeight() - map.getTileHeight() * 2;
			}
			else if(resourceY <= 1)
			{
				resourceY = map.getTileHeight();
			}
			
			for(int x = 0; x < 2; x++)
			{
				randomX = (int) (resourceX + Utilities.randomInt(map.getTileWidth()));
				randomY = (int) (resourceY + Utilities.randomInt(map.getTileHeight()) + map.getTileHeight() / 2);
				
				particle.newParticle(randomX, randomY, ParticleType.SMOKE, ParticleSet.GRAY);
			}
			
			grabbedDropTick++;
			
			// Starting from 0, the item lands on the eleventh falling frame. tileUpdateForced
			// fixes the tile from the sprite centre, since tileUpdate may not have caught up.
			if(grabbedDropTick > 10)
			{
				this.tileUpdateForced();
				ObjectBase objectCheck = object.getBuildingAtLocation(tileX, tileY);
				
				// Only hits a gate when the landing tile is within one tile of the gate's interact
				// point on both axes. The item goes to limbo and the gate's instability rises by
				// 251 plus a random amount.
				if(objectCheck != null && objectCheck.isCullisGate() && Math.abs(tileX - objectCheck.getInteractOnMapX()) <= 1 && Math.abs(tileY - objectCheck.getInteractOnMapY()) <= 1)
				{
					for (int x = 0; x < 10; x++) //small energy explosion
					{
						projectile.newEnergyNova(this.getCenterPixelX(true), this.getCenterPixelY(true), ParticleSet.FIRE_PURPLE);
					}

					for (int x = 0; x < 50; x++)
					{
						projectile.newSmallBlast(this.getCenterPixelX(true), this.getCenterPixelY(true), ParticleSet.FIRE_PURPLE);
					}

					resource.transferResourceToLimbo(this);
					objectCheck.increaseInstability(251 + Utilities.randomInt(250));
					return;
				}
				
				for(int x = 0; x < 200; x++)
				{
					randomX = (int) (resourceX + Utilities.randomInt(map.getTileWidth()));
					randomY = (int) (resourceY + sprite.getHeight());
					
					particle.newParticle(randomX, randomY, Utilities.randomInt(360), ParticleType.DUST, ParticleSet.BLACK);
				}
				grabbedDropTick = 0;
				
				ObjectBase building = object.getBuildingAtLocation(tileX, tileY);
				// A building that takes this type for storage or construction gets priority. After
				// that comes a free spot next to an existing pile, and only then the bare tile.
				if(building != null && (building.canAcceptStorageResource(this.type, -1) || building.canAcceptBuildResource(this.type, -1))) //if there's a building here that accepts this resource for storage or construction
				{
					resource.setResourceInBuilding(building, this);
					building.increaseStores(this);
				}
				else if(resource.isResourcesOnGround(tileX, tileY)) //else if there's a pile
				{
					OrderedPair openSpace = resource.findOpenSpace(tileX, tileY);
					resource.setResourcesOnGround(openSpace.getX(), openSpace.getY(), this); //arrange to nearest free space
				}
				else
				{
					resource.setResourcesOnGround(tileX, tileY, this); // else place on ground
				}
				
				//Interrupt mobs at this location that can be incapacitated
				ArrayList<MobBase> mobs = mob.getMobsAt(tileX, tileY);
				// Only mobs that allow incapacitation are interrupted, and only those on the
				// landing tile.
				for(MobBase m : mobs)
				{
					if(m.getAllowIncapacitated())
					{
						m.interruptNode(m.getAIIncapacitated());
					}
				}
			}
		}
	}
	
	public void moveResource(OrderedPair o)
	{
		moveResource(o.getX(), o.getY());
	}
	
	/**
	 * Passes the current tile as the source so the resource module can move the item from one
	 * ground slot to the other.
	 */
	public void moveResource(int x, int y)
	{
		resource.moveResourcesOnGround(tileX, tileY, x, y, this);
	}
	
	/**
	 * A positive block-map value under a ground item sends it to the nearest open space. tileX and
	 * tileY must be within the block map's bounds.
	 */
	public void checkPosition() throws SlickException
	{
		if(onGround && map.getBlockMap()[tileX][tileY] > 0)
		{
			OrderedPair openSpace = resource.findOpenSpace(tileX, tileY);
			moveResource(openSpace.getX(), openSpace.getY());
		}
	}
	
	public float getResourceX() 
	{
		return resourceX;
	}
	
	public float getResourceY() 
	{
		return resourceY;
	}
	
	public int getTileX() 
	{
		return tileX;
	}
	
	public int getTileY() 
	{
		return tileY;
	}
	
	/**
	 * Changes the tile only while the pixel lies within the first 4 pixels of a tile, so the tile
	 * switches near a boundary and otherwise keeps its last value. With 16-pixel tiles, x=35 gives
	 * 35%16=3, so tileX becomes 2, while x=40 gives 8 and leaves tileX unchanged.
	 */
	protected void tileUpdate()
	{
		if((int)resourceX % map.getTileWidth() < 4)
		{
			tileX = ((int) resourceX / map.getTileWidth()); 
		}
		if((int)resourceY % map.getTileHeight() < 4)
		{
			tileY = ((int) resourceY / map.getTileHeight());
		}
	}
	
	/**
	 * Always computes the tile from the sprite centre in map pixels.
	 */
	public void tileUpdateForced()
	{
		tileX = ((int) getCenterPixelX(true) / map.getTileWidth());
		tileY = ((int) getCenterPixelY(true) / map.getTileHeight());
	}
	
	public ResourceType getType() 
	{
		return type;
	}

	public ResourceColorSet getColor()
	{
		return color;
	}
	
	public Image getSprite() 
	{
		return sprite;
	}
	
	public boolean isOnGround() 
	{
		return onGround;
	}
	
	public boolean isInBuilding()
	{
		return inBuilding;
	}

	public boolean isOnMob()
	{
		return onMob;
	}

	public boolean isGrabbed()
	{
		return grabbed;
	}

	public boolean isDropping() {return dropping;}


	/**
	 * Assignment is separate from placement; resetFlags never clears it.
	 */
	public void assign(MobBase m)
	{
		assigned = m;
	}
	
	public void unassign()
	{
		assigned = null;
	}
	
	public MobBase getAssigned()
	{
		return assigned;
	}

	public boolean isAssigned()
	{
		if(assigned == null)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * The tile is set exactly, but the pixel position is jittered by up to 1 pixel in x and 3 in
	 * y.
	 */
	public void placeOnGround(int x, int y)
	{
		resetFlags();
		onGround = true;
		resourceX = x * map.getTileWidth() + Utilities.randomInt(-1, 1);
		resourceY = y * map.getTileHeight() + Utilities.randomInt(-3, 3);
		tileX = x;
		tileY = y;
	}
	
	/**
	 * Leaves the pixel position unchanged; render skips building items anyway.
	 */
	public void placeInBuilding(ObjectBase b)
	{
		resetFlags();
		inBuilding = true;
		building = b;
	}
	
	public void placeOnMob(MobBase m)
	{
		resetFlags();
		onMob = true;
		carrier = m;
		resourceX = m.getMobX();
		resourceY = m.getMobY() - map.getTileHeight() + 2;
		tileX = m.getTileX();
		tileY = m.getTileY();
	}
	
	public void grab()
	{
		resetFlags();
		grabbed = true;
	}
	
	public void drop()
	{
		resetFlags();
		dropping = true;
	}
	
	/**
	 * Clears all flags, so the item is neither drawn nor moved by update, and its carrier and
	 * building links are dropped.
	 */
	public void plantInCrop()
	{
		resetFlags();
	}
	
	/**
	 * At zero or less the item is deleted with ten puffs of smoke; below a tenth of max it gives
	 * three. This test is a strict double compare while render uses <=, so with a max of 50,
	 * durability 5 draws gray but makes no smoke.
	 */
	public void damageResource(int amount)
	{
		resourceDurability -= amount;
		
		if (resourceDurability <= 0)
		{
			resource.deleteResource(this);
			for (int x = 0; x < 10; x++)
			{
				particle.newParticle(this.getCenterPixelX(true) + Utilities.randomInt(-3, 3), this.getCenterPixelY(true) + Utilities.randomInt(-3, 3), ParticleType.SMOKE, ParticleSet.GRAY);
			}
		}
		else if(resourceDurability < resourceDurabilityMax * 0.1)
		{
			for(int x = 0; x < 3; x++)
			{
				particle.newParticle(this.getCenterPixelX(true) + Utilities.randomInt(-3, 3), this.getCenterPixelY(true) + Utilities.randomInt(-3, 3), ParticleType.SMOKE, ParticleSet.GRAY);
			}
		}
	}
	
	/**
	 * Same thresholds as damageResource, applied to remaining uses; a zero or negative count
	 * deletes the item.
	 */
	public void useResource(int amount)
	{
		resourceUses -= amount;
		
		if (resourceUses <= 0)
		{
			resource.deleteResource(this);
			for (int x = 0; x < 10; x++)
			{
				particle.newParticle(this.getCenterPixelX(true) + Utilities.randomInt(-3, 3), this.getCenterPixelY(true) + Utilities.randomInt(-3, 3), ParticleType.SMOKE, ParticleSet.GRAY);
			}
		}
		else if(resourceUses < resourceUsesMax * 0.1)
		{
			for(int x = 0; x < 3; x++)
			{
				particle.newParticle(this.getCenterPixelX(true) + Utilities.randomInt(-3, 3), this.getCenterPixelY(true) + Utilities.randomInt(-3, 3), ParticleType.SMOKE, ParticleSet.GRAY);
			}
		}
	}
	
	public int getResourceUses()
	{
		return resourceUses;
	}
	
	/**
	 * Leaves assigned and the saved IDs untouched.
	 */
	public void resetFlags()
	{
		onGround = false;
		inBuilding = false;
		onMob = false;
		grabbed = false;
		dropping = false;
		carrier = null;
		building = null;
	}
	
	public int getID()
	{
		return resourceID;
	}
	
	public void setID(int id)
	{
		resourceID = id;
	}
	
	public MobBase getCarrier()
	{
		return carrier;
	}
	
	/**
	 * Must run after the mobs and objects with the saved IDs exist, since it looks each one up
	 * through get with that ID. The carrier and building links go through the resource module,
	 * while the assignee is set directly.
	 */
	public void loadSync()
	{
		if(carrierID != -1)
		{
			MobBase carrierMob = mob.getMob().get(carrierID);
			resource.setResourceOnMob(carrierMob, this);
		}
		
		if(assignedID != -1)
		{
			MobBase assignedMob = mob.getMob().get(assignedID);
			assigned = assignedMob;
		} 
		
		if(buildingID != -1)
		{
			ObjectBase buildingObject = object.getObjects().get(buildingID);
			resource.setResourceInBuilding(buildingObject, this);
		}
	}
	
	public Properties getPlayProperties()
	{
		Properties properties = new Properties();
		
		// The key is "resource" plus the ID. The value has 21 comma-separated fields, with missing
		// links written as "null", and type is written with no null check.
		properties.setProperty("resource"+Integer.toString(resourceID), resourceX+","+resourceY+","+tileX+","+tileY+","+type.toString()+","+spriteNumber+","+(spriteSet != null ? spriteSet.toString() : "null")+","+(color != null ? color.toString() : "null")+","+resourceDurability+","+resourceDurabilityMax+","+resourceUses+","+resourceUsesMax+","+(carrier != null ? carrier.getID() : "null")+","+(assigned != null ? assigned.getID() : "null")+","+(building != null ? building.getID() : "null")+","+onGround+","+inBuilding+","+onMob+","+grabbed+","+dropping+","+grabbedDropTick);
		
		return properties;
	}
	
	/**
	 * With useMap the result is a map pixel coordinate; without it, an offset inside the sprite.
	 * For resourceX 100.7 and width 16, the result is (int)108.7 = 108.
	 */
	public int getCenterPixelX(boolean useMap)
	{
		if(useMap)
		{
			return (int) (resourceX + (sprite.getWidth() / 2));
		}
		else
		{
			return sprite.getWidth() / 2;
		}
	}
	
	public int getCenterPixelY(boolean useMap)
	{
		if(useMap)
		{
			return (int) (resourceY +(sprite.getHeight() / 2));
		}
		else
		{
			return sprite.getHeight() / 2;
		}
	}
	
	/**
	 * The edge getters follow the same rule: map pixels with useMap, otherwise offsets from the
	 * sprite's top-left corner.
	 */
	public int getTopPixelY(boolean useMap)
	{
		if(useMap)
		{
			return (int) resourceY;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * The bottom edge adds the full sprite height, so it lies just past the last drawn row.
	 */
	public int getBottomPixelY(boolean useMap)
	{
		if(useMap)
		{
			return (int) (resourceY + sprite.getHeight());
		}
		else
		{
			return sprite.getHeight();
		}
	}
	
	public int getLeftPixelX(boolean useMap)
	{
		if(useMap)
		{
			return (int) resourceX;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * The right edge adds the full sprite width, matching getBottomPixelY.
	 */
	public int getRightPixelX(boolean useMap)
	{
		if(useMap)
		{
			return (int) (resourceX + sprite.getWidth());
		}
		else
		{
			return sprite.getWidth();
		}
	}
}
