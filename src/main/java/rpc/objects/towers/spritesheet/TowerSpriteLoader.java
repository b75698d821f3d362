/*
 * Cuts the shared tower image into one sprite sheet per tower type, pairs each type with a
 * template, and builds TowerSprite objects from that pair. Some types share a template, and
 * FIRE_BOLT and HEALING_EXPERIENCE_AURA also share the same block of the image.
 */
package rpc.objects.towers.spritesheet;

import gnu.trove.map.hash.THashMap;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.ImageLoader;
import rpc.objects.towers.TowerBase.TowerType;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateArrow;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateBase;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateBullet;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateSlingTower;

public class TowerSpriteLoader {
	
	/**
	 * Rows per tower block, one for each TowerAnimationFrames constant.
	 */
	private static final int ANIMATION_COUNT = 32;
	/**
	 * Frames per row, which matches the eight columns TowerSprite reads.
	 */
	private static final int ANIMATION_FRAMES = 8;
	private static final int ANIMATION_SIZE = 32;
	
	private Image towerBaseSpriteSheet;
	private THashMap<TowerType, SpriteSheet> spriteSheets = new THashMap<TowerType, SpriteSheet>();
	private THashMap<TowerType, TowerSpriteTemplateBase> spriteTemplates = new THashMap<TowerType, TowerSpriteTemplateBase>();
	
	public TowerSpriteLoader() throws SlickException {
		
		towerBaseSpriteSheet = ImageLoader.getImage("res/towers/towers.png");
		
		spriteTemplates.put(TowerType.BOW, new TowerSpriteTemplateArrow());
		spriteTemplates.put(TowerType.BULLET, new TowerSpriteTemplateBullet());
		spriteTemplates.put(TowerType.FIRE_BOLT, new TowerSpriteTemplateArrow());
		spriteTemplates.put(TowerType.HEALING_EXPERIENCE_AURA, new TowerSpriteTemplateArrow());
		spriteTemplates.put(TowerType.SLING, new TowerSpriteTemplateSlingTower());

		loadTower(TowerType.BOW, 0, 0);
		loadTower(TowerType.BULLET, 3, 0);
		loadTower(TowerType.FIRE_BOLT, 1, 0);
		loadTower(TowerType.HEALING_EXPERIENCE_AURA, 1, 0);
		loadTower(TowerType.SLING, 2, 0);
	}
	
	private void loadTower(TowerType type, int posX, int posY) {
		
		// Positions count whole tower blocks. For example, SLING at (2, 0) starts at x = 2*32*8 =
		// 512 and y 0, and the region is 256x1024, a grid of 8 by 32 cells of 32 pixels.
		posX = (posX * ANIMATION_SIZE) * ANIMATION_FRAMES;
		posY = (posY * ANIMATION_SIZE) * ANIMATION_FRAMES;
		
		spriteSheets.put(type, new SpriteSheet(towerBaseSpriteSheet.getSubImage(posX, posY, ANIMATION_FRAMES * ANIMATION_SIZE, ANIMATION_COUNT * ANIMATION_SIZE), ANIMATION_SIZE, ANIMATION_SIZE));
		
	}
	
	public Image getBaseSpriteSheet() throws SlickException {
		return towerBaseSpriteSheet;
	}
	
	public TowerSprite createNewTowerSprite(TowerType type) throws SlickException {
		// Only the five types registered in the constructor have a sheet and a template. Any other
		// type gets null from both maps.
		TowerSprite newTower = new TowerSprite(spriteSheets.get(type), spriteTemplates.get(type));
		return newTower;
	}
}
