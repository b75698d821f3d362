/*
 * Builds an energy-powered tower that fires fire bolt missiles at one target at a time. Its update
 * follows the shared missile-tower cycle: parent update, turning to the target, an optional ammo
 * refill, and a reload counter with a timed reload pose. A fire counter then launches a missile
 * once the target passes verifyTarget. Each shot costs fireEnergyCost energy.
 */
package rpc.objects.towers;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.objects.ObjectBase;
import rpc.objects.towers.missiles.MissileModule;
import rpc.objects.towers.spritesheet.templates.TowerSpriteTemplateBase;

public class TowerFireBolt extends TowerBase {
    // FIRE_BOLT
    // Fires a fire bolt missile at a single target, paid for with energy.

    public TowerFireBolt(int x, int y, ObjectBase t) throws SlickException {
        super(x, y, t);
        towerType = TowerType.FIRE_BOLT;
        sprite = object.createTowerSpriteSheet(towerType);

        // This constructor sets no ammoType; the cost set here for each shot is the 10 energy in
        // fireEnergyCost.
        distance = 14;
        collisionHeight = CollisionModule.CollisionHeight.HIGH;
        rotationRate = 300;
        reloadRate = 10;
        fireRate = 50;
        fireEnergyCost = 10;
    }

    public TowerFireBolt(String[] newTowerString, ObjectBase t) throws SlickException {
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

        int reloadAnimationTime = sprite.getSpriteTemplate().getAnimationDurations().get(TowerSpriteTemplateBase.TowerAnimationConfig.RELOAD);
        // With reloadRate 10, the reload pose begins once the tick exceeds 10 minus the RELOAD
        // animation duration, and reloaded is set at tick 11. A duration of 10 or more starts the
        // pose on the first counted tick.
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

                    missile.newMissile(towerCenterX, towerCenterY, target, MissileModule.MissileType.FIRE_BOLT);

                    // Energy is spent only after a verified launch, so a rejected target costs
                    // nothing.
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
}
