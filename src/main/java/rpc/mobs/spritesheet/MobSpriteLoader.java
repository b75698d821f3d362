/*
 * Builds per-mob-type frame arrays from one shared sheet image and hands out MobSprite instances.
 * The constructor registers a template for each type, then slices that type's block of the sheet
 * into arrays of eight frames per row and per layer; createNewMobSprite pairs those arrays with
 * the type's template. Templates must be registered before loadMob runs, because slicing reads the
 * layer count from the template.
 */
package rpc.mobs.spritesheet;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;
import java.util.HashMap;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.ImageLoader;
import rpc.map.MapModule;
import rpc.mobs.MobBase.MobType;
import rpc.mobs.spritesheet.MobSprite.MobAnimationFrames;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateBase;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateFireElemental;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateGolem;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateSlime;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateSmallSlime;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateSpecture;
import rpc.mobs.spritesheet.templates.MobSpriteTemplateVillager;
import rpc.states.StateBase;

public class MobSpriteLoader {	
	
	/**
	 * Tile width and height set the slice size, so the map module must exist before the loader is
	 * built.
	 */
	private MapModule map = StateBase.getMapModule();
	
	/**
	 * A mob block is 45 tile rows tall, one per row ID 0 to 44, and each layer is 8 tile columns
	 * wide.
	 */
	private static final int ANIMATION_COUNT  = 45;
	private static final int ANIMATION_FRAMES = 8;

	private Image mobBaseSpriteSheet;

	private THashMap<MobType, HashMap<MobAnimationFrames, ArrayList<Image[]>>> spriteSheets = new THashMap<>();
	private THashMap<MobType, MobSpriteTemplateBase> spriteTemplates = new THashMap<>();
	
	public MobSpriteLoader() throws SlickException
	{			
		mobBaseSpriteSheet = ImageLoader.getImage("res/mobs/mobs.png");
		
		// Load base sprite templates
		spriteTemplates.put(MobType.VILLAGER, new MobSpriteTemplateVillager());
		// Several types reuse the villager layout, each with its own template instance.
		spriteTemplates.put(MobType.CHILD, new MobSpriteTemplateVillager());
		spriteTemplates.put(MobType.STONE_GOLEM, new MobSpriteTemplateGolem());
		spriteTemplates.put(MobType.WOOD_GOLEM, new MobSpriteTemplateGolem());
		spriteTemplates.put(MobType.GHOST, new MobSpriteTemplateVillager());
		spriteTemplates.put(MobType.GHOST_CHILD, new MobSpriteTemplateVillager());
		spriteTemplates.put(MobType.ZOMBIE, new MobSpriteTemplateVillager());
		spriteTemplates.put(MobType.HEADLESS, new MobSpriteTemplateVillager());
		spriteTemplates.put(MobType.SMALL_SLIME, new MobSpriteTemplateSmallSlime());
		spriteTemplates.put(MobType.SLIME, new MobSpriteTemplateSlime());
		spriteTemplates.put(MobType.SKELETON, new MobSpriteTemplateVillager());
		spriteTemplates.put(MobType.FIRE_ELEMENTAL, new MobSpriteTemplateFireElemental());
		spriteTemplates.put(MobType.SPECTURE, new MobSpriteTemplateSpecture());
		spriteTemplates.put(MobType.NOMAD, new MobSpriteTemplateVillager());
	
		// Load mob sprites
		loadMob(MobType.VILLAGER, 0, 0);
		// Coordinates count whole mob blocks; types given the same block, such as VILLAGER, GHOST,
		// SKELETON and NOMAD at (0, 0), receive identical images.
		loadMob(MobType.CHILD, 5, 0);
		loadMob(MobType.STONE_GOLEM, 0, 1);	
		loadMob(MobType.WOOD_GOLEM, 0, 1);	
		loadMob(MobType.GHOST, 0, 0);
		loadMob(MobType.GHOST_CHILD, 0, 0);
		loadMob(MobType.ZOMBIE, 10, 0);	
		loadMob(MobType.HEADLESS, 4, 1);	
		loadMob(MobType.SMALL_SLIME, 15, 0);	
		loadMob(MobType.SLIME, 16, 0);	
		loadMob(MobType.SKELETON, 0, 0);
		loadMob(MobType.FIRE_ELEMENTAL, 0, 1);	
		loadMob(MobType.SPECTURE, 10, 0);	
		loadMob(MobType.NOMAD, 0, 0);	
	}
	
	private void loadMob(MobType type, int posX, int posY)
	{
		int layers = spriteTemplates.get(type).getLayers();
		
		// Convert to sprite coords
		posX = posX * map.getTileWidth() * ANIMATION_FRAMES;
		// posX counts blocks 8 tiles wide and posY blocks 45 tiles tall; with 32-pixel tiles,
		// CHILD at (5, 0) starts at x = 5 * 32 * 8 = 1280, y = 0.
		posY = posY * map.getTileHeight() * ANIMATION_COUNT;

		// Slice out a spritesheet to work with
		SpriteSheet sheet = new SpriteSheet(mobBaseSpriteSheet.getSubImage(posX, posY, layers * (ANIMATION_FRAMES * map.getTileWidth()), ANIMATION_COUNT * map.getTileHeight()), map.getTileWidth(), map.getTileHeight());
		
		// Process each sprite in the sheet
		HashMap<MobAnimationFrames, ArrayList<Image[]>> processedOut = new HashMap<>();
		
		for(MobAnimationFrames animationFrame : MobAnimationFrames.values())
		{
			// The row comes from the enum ID, so the four EAT entries read the same row 44.
			int row = animationFrame.getID();
			processedOut.put(animationFrame, new ArrayList<>());
					
			for(int l=0; l<layers; l++) {
				
				// Layers sit side by side, so layer l's frames start at column l * 8; a two-layer
				// mob reads columns 0 to 7, then 8 to 15 of the same row.
				int offSet = l * 8;
				
				Image[] animationImages = {
						sheet.getSprite(offSet+0, row),
				        sheet.getSprite(offSet+1, row) ,
				        sheet.getSprite(offSet+2, row),
				        sheet.getSprite(offSet+3, row),
				        sheet.getSprite(offSet+4, row),
				        sheet.getSprite(offSet+5, row) ,
				        sheet.getSprite(offSet+6, row),
				        sheet.getSprite(offSet+7, row)
				};
				
				processedOut.get(animationFrame).add(animationImages);
			}
		}	

		// A later call for the same type replaces the earlier frame arrays.
		spriteSheets.put(type, processedOut);
	}
	
	/**
	 * Returns the image loaded once in the constructor.
	 */
	public Image getBaseSpriteSheet() throws SlickException {
		return mobBaseSpriteSheet;
	}
	
	public MobSprite createNewMobSprite(MobType type) throws SlickException {
		// Each call builds new Animation objects but passes the same Image arrays to every sprite
		// of a type; for a type not registered in the constructor, both lookups return null.
		return new MobSprite(spriteSheets.get(type), spriteTemplates.get(type));
	}
}
