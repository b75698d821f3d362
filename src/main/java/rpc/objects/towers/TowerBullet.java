/*
 * Builds a fast single-target tower that fires bullet missiles at monsters and uses stone balls as
 * ammo. Each update first runs the parent update and turns toward the current target. It then
 * refills ammo from stores when the tower is empty and advances a reload counter. Once reloaded, a
 * fire counter runs, and a missile is launched after verifyTarget accepts the target. The firing
 * and reloading flags decide which sprite pose is shown.
 */
package rpc.objects.towers;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.objects.towers.missiles.MissileModule;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateBase;
import rpc.resources.ResourceModule;

public class TowerBullet extends TowerBase {
    // BULLET
    // Single target, rapid fire.

    public TowerBullet(int x, int y, ObjectBase t) throws SlickException {
        super(x, y, t);
        towerType = TowerType.BULLET;
        sprite = object.createTowerSpriteSheet(towerType);

        // Range passed to getMobsNearby in verifyTarget; reloadRate and fireRate below are counted
        // in update calls.
        distance = 10;
        collisionHeight = CollisionModule.CollisionHeight.HIGH;
        rotationRate = 100;
        reloadRate = 15;
        fireRate = 15;
        ammoType = ResourceModule.ResourceType.STONE_BALLS;
    }

    public TowerBullet(String[] newTowerString, ObjectBase t) throws SlickException {
        super(newTowerString, t);
    }

    @Override
    public void update() throws SlickException {
        super.update();  // See parent class TowerBase

        if (target != null) {
            updateTargetDirection();
        }

        if (firing && sprite.isStopped()) {
            firing = false;
        }
        if (!reloading && !firing) {
            setPositionFace();
        }

        // If out of ammo and ammo is available, add ammo and consume the resource
        if (ammoType != null && tower.getAmmo() <= 0 && tower.isResourceAvailable(ammoType)) {
            tower.consumeStores(tower.getAvailableResource(ammoType));
            tower.increaseAmmo(tower.getAmmoMax());  // Max possible ammo
        }

        if (!canFire()) {
            return;
        }

        if (!reloaded && canFire()) {
            reloadRateTick++;
        } else {
            reloadRateTick = 0;
        }

        // The reload pose starts reloadAnimationTime ticks before the reload ends, so the
        // animation finishes as the tower becomes reloaded. For example, with reloadRate 15 and a
        // 5-tick animation, the pose starts at tick 11 and reloaded is set at tick 16.
        int reloadAnimationTime = sprite.getSpriteTemplate().getAnimationDurations().get(TowerSpriteTemplateBase.TowerAnimationConfig.RELOAD);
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
            // This counter keeps running while there is no target, so once the wait has passed, a
            // newly found target can be shot on the next verified tick.
            fireRateTick++;

            if (target == null) {
                findTarget();
            }

            if (target != null) {
                //-- a target is found ----------------------------------------
                if (fireRateTick > fireRate && canFire()) {

                    if (!verifyTarget()) {
                        target = null;
                        // fireRateTick is not reset, so the next update searches for a new target
                        // and can fire at it at once.
                        return;  // Unable to verify the target, end here
                    }

                    missile.newMissile(towerCenterX, towerCenterY, target, MissileModule.MissileType.BULLET);

                    tower.decreaseEnergy(fireEnergyCost);  // Fire energy cost

                    // Spend some ammo
                    if (ammoType != null) {
                        tower.decreaseAmmo(1);
                    }

                    setPositionFire();
                    sprite.restart();
                    firing = true;
                    reloadRateTick = 0;
                    fireRateTick = 0;
                    reloaded = false;
                }
            } else {
                runRandomRotation();
            }
        }
    }

    @Override
    protected boolean verifyTarget() throws SlickException {
        if (!target.isAvailable()) {
            return false;
        }
        if (collision.checkParticleCollisionBetween(towerCenterX, towerCenterY,    // Start (tower)
                target.getCenterPixelX(true), target.getCenterPixelY(true),        // End (target)
                collisionHeight)) {                                                // At this height
            return false;
        }
        ArrayList<MobBase> mobList = mob.getMobsNearby(towerX, towerY, distance, MobBase.MobGroup.MONSTER);
        if (!mobList.contains(target)) {
            return false;
        }
        return true;
    }
}
