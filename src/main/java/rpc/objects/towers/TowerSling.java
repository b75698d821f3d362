/*
 * Builds a slow tower that lobs stone ball missiles at one target, using stone balls from the
 * stores as ammo. Its update runs the shared cycle: parent update, turning, ammo refill, reload
 * counting and fire counting. It launches only after verifyTarget accepts the target, then spends
 * one ammo and restarts both counters.
 */
package rpc.objects.towers;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.objects.ObjectBase;
import rpc.objects.towers.missiles.MissileModule;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateBase;
import rpc.resources.ResourceModule;

public class TowerSling extends TowerBase {
    // SLING
    // Shoots stone ball projectiles, using stone balls as ammo.

    public TowerSling(int x, int y, ObjectBase t) throws SlickException {
        super(x, y, t);
        towerType = TowerType.SLING;
        sprite = object.createTowerSpriteSheet(towerType);

        distance = 10;
        // Sets the collision height to MEDIUM, where the bullet and fire bolt towers use HIGH.
        collisionHeight = CollisionModule.CollisionHeight.MEDIUM;
        rotationRate = 500;
        // With reloadRate 200 and fireRate 150, reloaded is set on update 201 after a shot, and
        // the fire counter passes 150 about 150 updates later. That makes roughly 351 updates from
        // one launch to the next while a target stays valid.
        reloadRate = 200;
        fireRate = 150;
        ammoType = ResourceModule.ResourceType.STONE_BALLS;
    }

    public TowerSling(String[] newTowerString, ObjectBase t) throws SlickException {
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
            // The whole available resource is handed to consumeStores and ammo is raised by
            // getAmmoMax, so a refill happens only when ammo is at zero or below.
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
            fireRateTick++;

            if (target == null) {
                findTarget();
            }

            if (target != null) {
                //-- a target is found ----------------------------------------
                if (fireRateTick > fireRate && canFire()) {

                    if (!verifyTarget()) {
                        target = null;
                        return;  // Unable to verify the target, end here
                    }

                    missile.newMissile(towerCenterX, towerCenterY, target, MissileModule.MissileType.STONE_BALL);

                    // This constructor sets no fireEnergyCost, so this charge uses whatever value
                    // the tower already holds.
                    tower.decreaseEnergy(fireEnergyCost);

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
}
