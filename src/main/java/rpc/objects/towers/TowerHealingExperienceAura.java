/*
 * Builds a support tower that deals no damage. On a fixed pulse it spends energy to repair itself
 * and, once at full health, heals nearby non-ghost mobs and grants extra XP to some of them.
 * update does all the work itself without calling the parent update. It first spawns ring and
 * particle effects that reflect damage and energy level, then counts ticks toward the next pulse.
 * Energy is checked before each pulse and goes down by one per self-repair or per mob healed.
 */
package rpc.objects.towers;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class TowerHealingExperienceAura extends TowerBase {
    // HEALING_EXPERIENCE_AURA
    // Damages no mobs or objects.
    // Heals the tower first; once the tower is at full health, it heals the
    // non-ghost mobs in range and gives some of them a little exp.

    public TowerHealingExperienceAura(int x, int y, ObjectBase t) throws SlickException {
        super(x, y, t);
        towerType = TowerType.HEALING_EXPERIENCE_AURA;
        sprite = object.createTowerSpriteSheet(towerType);

        distance = 4;
        reloadRate = 15;
        fireEnergyCost = 1;
    }

    public TowerHealingExperienceAura(String[] newTowerString, ObjectBase t) throws SlickException {
        super(newTowerString, t);
    }

    @Override
    public void update() throws SlickException {
        // Reassigned every tick so these values hold whichever constructor built the tower; the
        // string constructor here sets neither.
        distance = 4;
        reloadRate = 15;
        // Pixel center of the tower's tile; for example, tile 3 with 16-pixel tiles gives 3*16+8 =
        // 56.
        final int centerX = towerX * map.getTileWidth() + map.getTileWidth()/2;
        final int centerY = towerY * map.getTileHeight() + map.getTileHeight()/2;

        // VORTEX PARTICLES
        if (tower.getEnergy() > 0) {
            if (tower.getHitPoints() < tower.getHitPointsMax()) {
                projectile.newEnergyRing(centerX, centerY, map.getTileHeight(), ParticleModule.ParticleSet.FIRE_PURPLE);
                particle.newParticle(centerX+ Utilities.randomInt(-4,4), centerY+ Utilities.randomInt(-4,4),
                        ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_PURPLE);
            } else {
                if (Utilities.randomInt(3)==0) {
                    projectile.newEnergyRing(centerX, centerY, distance * map.getTileHeight(), ParticleModule.ParticleSet.FIRE_BLUE);
                }
                if (Utilities.randomInt(5)==0) {
                    projectile.newExpandingEnergyRing(centerX, centerY, ParticleModule.ParticleSet.FIRE_BLUE);
                }
                // Extra purple rings appear only above 80% energy, for example above 80 when the
                // maximum is 100.
                if (tower.getEnergy() > tower.getEnergyMax()*0.8) {  // When nearly full of energy
                    if (Utilities.randomInt(12)==0) {
                        projectile.newEnergyRing(centerX, centerY, distance * map.getTileHeight(), ParticleModule.ParticleSet.FIRE_PURPLE);
                    }
                    if (Utilities.randomInt(20)==0) {
                        projectile.newExpandingEnergyRing(centerX, centerY, ParticleModule.ParticleSet.FIRE_PURPLE);
                    }
                }
            }
        }

        // The pulse counter advances only while at least fireEnergyCost energy remains, so an
        // empty tower pauses its counter rather than resetting it.
        if (tower.getEnergy()>=fireEnergyCost) {
            reloadRateTick++;
            if (reloadRateTick >= reloadRate) {
                reloadRateTick = 0;

                // HEALING
                if (tower.getHitPoints() < tower.getHitPointsMax()) {
                    // Self-repair comes first: while damaged, the tower heals 3 hit points per
                    // pulse for 1 energy, and mobs are not healed.
                    tower.increaseHitPoints(3);

                    tower.decreaseEnergy(1);

                } else {
                    // EXPERIENCE
                    if (Utilities.randomInt(3)==0) {
                        projectile.newEnergyRing(centerX, centerY, distance * map.getTileHeight(), ParticleModule.ParticleSet.FIRE_BLUE);
                    }
                    if (Utilities.randomInt(5)==0) {
                        projectile.newExpandingEnergyRing(centerX, centerY, ParticleModule.ParticleSet.FIRE_BLUE);
                    }

                    ArrayList<MobBase> mobList = mob.getMobsNearby(towerX, towerY, distance);
                    if (mobList.size() > 0) {
                        // Filter for only non-ghosts
                        for (int x = mobList.size()-1; x >= 0; x--) {
                            MobBase m = mobList.get(x);
                            if (m.getMobType() == MobBase.MobType.GHOST || m.getMobType() == MobBase.MobType.GHOST_CHILD) {
                                mobList.remove(m);
                            }
                        }
                    }
                    if (mobList.size() > 0) {
                        for (MobBase m : mobList) {
                            // Bonus XP goes only to mobs at least three levels above a nonzero
                            // high level cap; for example, cap 5 needs level 8, and a cap of 0
                            // never qualifies.
                            if (m.getLevel() >= m.getLevelCapHigh()+3 && m.getLevelCapHigh() != 0) {
                                m.awardXP(2);
                            }
                            // Every remaining mob is healed 5 hit points whether or not it earned
                            // XP.
                            m.increaseHitPoints(5);

                            // PARTICLES
                            for (int x=0; x<5; x++) {
                                particle.newParticle(m.getCenterPixelX(true)+Utilities.randomInt(-3,3), m.getCenterPixelY(true)+Utilities.randomInt(-3,3),
                                        ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_GREEN);
                                particle.newParticle(m.getCenterPixelX(true)+Utilities.randomInt(-3,3), m.getCenterPixelY(true)+Utilities.randomInt(-3,3),
                                        ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);
                                if (Utilities.randomInt(3)==0) {
                                    particle.newParticle(m.getCenterPixelX(true)+Utilities.randomInt(-3,3), m.getCenterPixelY(true)+Utilities.randomInt(-3,3),
                                            ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_BLUE);
                                }
                            }

                            // Energy is charged per mob after the single check above, so a pulse
                            // reaching three mobs spends 3 energy.
                            tower.decreaseEnergy(1);
                        }
                    }
                }
            }
        }
    }
}
