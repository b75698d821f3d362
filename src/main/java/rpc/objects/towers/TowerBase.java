package rpc.objects.towers;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.map.MapModule;
import rpc.mobs.MobBase;
import rpc.mobs.MobModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.objects.towers.missiles.MissileModule;
import rpc.objects.towers.spritesheet.TowerSprite;
import rpc.objects.towers.spritesheet.TowerSprite.TowerAnimationFrames;
import rpc.particles.ParticleModule;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.utilities.Utilities;

/**
 * A tower standing on one tile of its object. It keeps the facing, reload and fire state; the
 * object holds the ammo and energy it spends.
 */
public class TowerBase {
	
	public static enum TowerType {
		BOW,
		BULLET,
		FIRE_BOLT,
		HEALING_EXPERIENCE_AURA,
		SLING
	};
	
	// Module references
	protected ObjectModule object = StateBase.getObjectModule();
	protected MobModule mob = StateBase.getMobModule();
	protected MapModule map = StateBase.getMapModule();
	protected CollisionModule collision = StateBase.getCollisionModule();
	protected MissileModule missile = StateBase.getMissileModule();
	protected ParticleModule particle = StateBase.getParticleModule();
	protected ProjectileModule projectile = StateBase.getProjectileModule();
	
	protected TowerType towerType;
	protected TowerSprite sprite;
	protected ObjectBase tower;
	
	// Tile and centre pixel of the tower
	protected int towerX, towerY, towerCenterX, towerCenterY;
	
	protected int distance, fireEnergyCost, reloadRate, reloadRateTick, fireRate, fireRateTick, rotationRate;
	protected ResourceModule.ResourceType ammoType;
	protected CollisionModule.CollisionHeight collisionHeight;
	protected boolean firing, reloaded, reloading;
	protected MobBase target;
	/**
	 * The target's ID as read from a save; loadSync turns it into target once mobs exist. -1 means
	 * no target.
	 */
	private int targetID = -1;
	
	// Facing, 0 to 7 from north clockwise, as the rows of TowerAnimationFrames
	private int direction;
	
	public TowerBase(int tileX, int tileY, ObjectBase t) throws SlickException {
		towerX = tileX;
		towerY = tileY;
		tower = t;
		// The centre is in map pixels, without the map offset that render adds; with 16-pixel
		// tiles, tile 3 gives 3 * 16 + 8 = 56.
		towerCenterX = towerX * map.getTileWidth() + map.getTileWidth() / 2;
		towerCenterY = towerY * map.getTileHeight() + map.getTileHeight() / 2;
	}
	
	/** Reads the fields written by getSaveString, in the same order. */
	public TowerBase(String[] data, ObjectBase t) throws SlickException {
		// Field 0 is the type and fields 1 and 2 the tile, so the tile constructor runs first and
		// sets the centre pixels.
		this(Integer.parseInt(data[1]), Integer.parseInt(data[2]), t);
		towerType = TowerType.valueOf(data[0]);
		sprite = object.createTowerSpriteSheet(towerType);
		distance = Integer.parseInt(data[3]);
		fireEnergyCost = Integer.parseInt(data[4]);
		reloadRate = Integer.parseInt(data[5]);
		reloadRateTick = Integer.parseInt(data[6]);
		fireRate = Integer.parseInt(data[7]);
		fireRateTick = Integer.parseInt(data[8]);
		rotationRate = Integer.parseInt(data[9]);
		// getSaveString writes a null enum as the text "null", which valueOf would reject.
		ammoType = data[10].equals("null") ? null : ResourceModule.ResourceType.valueOf(data[10]);
		collisionHeight = data[11].equals("null") ? null : CollisionModule.CollisionHeight.valueOf(data[11]);
		reloaded = Boolean.parseBoolean(data[12]);
		targetID = Integer.parseInt(data[13]);
		direction = Integer.parseInt(data[14]);
	}
	
	/** The tower's state joined by '~', so it fits in one field of its object's record. */
	public String getSaveString() {
		// The target is stored as its ID, -1 when there is none. The firing and reloading flags
		// and the sprite pose are not stored; reloaded is.
		return towerType + "~" + towerX + "~" + towerY + "~" + distance + "~" + fireEnergyCost + "~" + reloadRate + "~" + reloadRateTick + "~" + fireRate
				+ "~" + fireRateTick + "~" + rotationRate + "~" + ammoType + "~" + collisionHeight + "~" + reloaded + "~" + (target != null ? target.getID() : -1) + "~" + direction;
	}
	
	public void loadSync() {
		if (targetID != -1) {
			// The mob is looked up by the saved ID.
			target = mob.getMob().get(targetID);
		}
	}
	
	public void update() throws SlickException {
		sprite.update();
	}
	
	/** Drawn embedded: the caller brackets all towers with one startUse/endUse of the sheet. */
	public void render() throws SlickException {
		sprite.render(towerX * map.getTileWidth() + map.getMapX(), towerY * map.getTileHeight() + map.getMapY(), true);
	}
	
	/** The object is running and holds the energy and ammo for a shot. */
	protected boolean canFire() {
		// A null ammoType means the tower spends no ammo.
		return !tower.isPaused() && tower.getEnergy() >= fireEnergyCost && (ammoType == null || tower.getAmmo() > 0);
	}
	
	/** Takes the nearest monster within distance that passes verifyTarget, or none. */
	protected void findTarget() throws SlickException {
		ArrayList<MobBase> mobList = mob.getMobsNearby(towerX, towerY, distance, MobBase.MobGroup.MONSTER);
		target = null;
		MobBase nearest = null;
		for (MobBase m : mobList) {
			// verifyTarget reads the target field, so each candidate is put there before it is
			// checked.
			target = m;
			if (verifyTarget() && (nearest == null || Math.hypot(m.getTileX() - towerX, m.getTileY() - towerY) < Math.hypot(nearest.getTileX() - towerX, nearest.getTileY() - towerY))) {
				nearest = m;
			}
		}
		// Null when no candidate passes.
		target = nearest;
	}
	
	/** The target is available, in sight at collisionHeight and a monster within distance. */
	protected boolean verifyTarget() throws SlickException {
		if (!target.isAvailable()) {
			return false;
		}
		// A hit on the line from centre to centre at collisionHeight means the view is blocked.
		if (collision.checkParticleCollisionBetween(towerCenterX, towerCenterY, target.getCenterPixelX(true), target.getCenterPixelY(true), collisionHeight)) {
			return false;
		}
		// Checked again because a kept target may have moved out of range since it was chosen.
		return mob.getMobsNearby(towerX, towerY, distance, MobBase.MobGroup.MONSTER).contains(target);
	}
	
	/** Turns one step per tick toward the target, the shorter way round. */
	protected void updateTargetDirection() {
		// Screen y grows downward, so atan2(dx, -dy) is degrees clockwise from north in -180 to
		// 180; a target due east gives 90.
		double angle = Math.toDegrees(Math.atan2(target.getCenterPixelX(true) - towerCenterX, towerCenterY - target.getCenterPixelY(true)));
		// Adding 360 keeps the value positive, and rounding picks the nearest 45-degree step; -170
		// gives 190 / 45 = 4.2, so 4 (south), and 170 gives 11.8, so 12 % 8 = 4.
		int wanted = (int) Math.round((angle + 360) / 45) % 8;
		// Clockwise steps still needed, 0 to 7; up to 4 turns clockwise, more turns back one step
		// (+7 is -1 mod 8).
		int turn = (wanted - direction + 8) % 8;
		if (turn != 0) {
			direction = (direction + (turn <= 4 ? 1 : 7)) % 8;
		}
	}
	
	/** While idle, turns one step either way at a chance of one in rotationRate per tick. */
	protected void runRandomRotation() {
		if (Utilities.randomInt(rotationRate) == 0) {
			direction = (direction + (Utilities.randomInt(2) == 0 ? 1 : 7)) % 8;
		}
	}
	
	protected void setPositionFace() {
		// The frames come in blocks of eight, one per direction: 0 faces loaded, 8 faces unloaded,
		// 16 fires, 24 reloads. The enum order must keep that layout.
		sprite.setPosition(TowerAnimationFrames.values()[(reloaded ? 0 : 8) + direction]);
	}
	
	protected void setPositionFire() {
		sprite.setPosition(TowerAnimationFrames.values()[16 + direction]);
	}
	
	protected void setPositionReload() {
		sprite.setPosition(TowerAnimationFrames.values()[24 + direction]);
	}
	
	public int getX() {
		return towerX;
	}
	
	public int getY() {
		return towerY;
	}
	
	public int getDistance() {
		return distance;
	}
}
