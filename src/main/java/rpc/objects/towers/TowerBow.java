package rpc.objects.towers;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.objects.ObjectBase;
import rpc.objects.towers.missiles.MissileModule;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateBase;
import rpc.resources.ResourceModule;

/**
 * Light tower that shoots arrows, using arrow bundles as ammo and restocking a full load from
 * stores when it runs out.
 */
public class TowerBow extends TowerBase {
    // BOW
    // Shoots arrow missiles at a single target, using arrow bundles as ammo.

    public TowerBow(int x, int y, ObjectBase t) throws SlickException {
        super(x, y, t);
        towerType = TowerType.BOW;
        // The sprite sheet is chosen by towerType, so the type is set first.
        sprite = object.createTowerSpriteSheet(towerType);

        // Arrows fly high, the height MissileArrow checks for obstacles, and reach a little farther
        // than bullets and stones.
        distance = 12;
        collisionHeight = CollisionModule.CollisionHeight.HIGH;
        rotationRate = 200;
        reloadRate = 60;
        fireRate = 40;
        // fireEnergyCost stays 0, so canFire checks only the pause and the ammo.
        ammoType = ResourceModule.ResourceType.ARROW_BUNDLE;
    }

    /**
     * Every stat comes from the saved string; none of the defaults above apply.
     */
    public TowerBow(String[] newTowerString, ObjectBase t) throws SlickException {
        super(newTowerString, t);
    }

    @Override
    public void update() throws SlickException {
        super.update();  // See parent class TowerBase

        if (target != null) {
            // The tower turns toward a kept target every tick, even while reloading.
            updateTargetDirection();
        }

        // The fire pose plays until its animation stops; the face pose is set only while neither
        // animation plays.
        if (firing && sprite.isStopped()) {
            firing = false;
        }
        if (!reloading && !firing) {
            setPositionFace();
        }

        // If out of ammo and ammo is available, add ammo and consume the resource
        if (ammoType != null && tower.getAmmo() <= 0 && tower.isResourceAvailable(ammoType)) {
            // A refill always fills to the maximum, whatever the previous count.
            tower.consumeStores(tower.getAvailableResource(ammoType));
            tower.increaseAmmo(tower.getAmmoMax());  // Max possible ammo
        }

        // While paused or short of energy or ammo, both counters and the pose stay as they are.
        if (!canFire()) {
            return;
        }

        if (!reloaded && canFire()) {
            reloadRateTick++;
        } else {
            // The counter runs only while the tower is unloaded.
            reloadRateTick = 0;
        }

        // The reload pose starts early by the animation length, so it ends as reloaded is set.
        int reloadAnimationTime = sprite.getSpriteTemplate().getAnimationDurations().get(TowerSpriteTemplateBase.TowerAnimationConfig.RELOAD);
        // With reloadRate 60 and a 20-tick animation, the pose starts at tick 41 and reloaded is
        // set at tick 61.
        if (reloadRateTick > reloadRate - reloadAnimationTime) {
            if (!reloading) {
                setPositionReload();
                sprite.restart();
                reloading = true;
            }

            if (reloadRateTick > reloadRate) {
                reloaded = true;
                reloading = false;
                reloadRateTick = 0;
            }
        }

        if (reloaded) {
            // It counts only while loaded, so with fireRate 40 a shot comes 40 ticks after loading
            // at the earliest; the defaults give about 101 ticks between shots.
            fireRateTick++;

            // A found target is kept until a failed check at firing time.
            if (target == null) {
                findTarget();
            }

            if (target != null) {
                //-- a target is found ----------------------------------------
                if (fireRateTick > fireRate && canFire()) {

                    // A failed check clears the target and ends this tick with no ammo used.
                    if (!verifyTarget()) {
                        // fireRateTick keeps its count, so a new target found on the next tick can
                        // be fired at at once.
                        target = null;
                        return;  // Unable to verify the target, end here
                    }

                    missile.newMissile(towerCenterX, towerCenterY, target, MissileModule.MissileType.ARROW);

                    tower.decreaseEnergy(fireEnergyCost);  // Fire energy cost

                    // Spend some ammo
                    if (ammoType != null) {
                        tower.decreaseAmmo(1);
                    }

                    setPositionFire();
                    sprite.restart();
                    firing = true;
                    // Clearing reloaded starts the next reload count on the next tick.
                    reloadRateTick = 0;
                    fireRateTick = 0;
                    reloaded = false;
                }
            } else {
                // Idle turning only happens while loaded with no target.
                runRandomRotation();
            }
        }
    }
}
