/*
 * Drops a fireball from about 500 pixels above the cast point, trailing fire particles as it falls
 * 6 pixels per update. On impact it spawns destruction projectiles and damages mobs, objects and
 * resources around the target tile. The first update adds a light, the falling updates run in step
 * 1, and the impact step does its work once and calls removeSpell.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.utilities.Utilities;

public class SpellFireBlast extends SpellBase {

    int         blastX,
                blastY,
                targetX,
                targetY,
                tileX,
                tileY;

    public SpellFireBlast(int x, int y) {
        type        = SpellBase.SpellType.FIRE_BLAST;
        name        = "Fire Blast";
        description = "Blast fireballs from the sky!";
        blastX      = x;
        blastY      = (y - (500) + Utilities.randomInt(50));
        targetX     = x;
        targetY     = y;
        tileX       = (x / map.getTileWidth());
        tileY       = (y / map.getTileHeight());
    }

    @Override
    public void update() throws SlickException {
        switch (spellStep) {
            case 0:
                lighting.addShortTermLight(tileX, tileY, (byte)5, (byte)5, 100);
                spellStep++;
                break;
            case 1:
                particle.newParticle((targetX + Utilities.randomInt(-2, 2)), (targetY + Utilities.randomInt(-2, 2)),
                        ParticleType.FIRE, ParticleSet.FIRE_BLUE);
                for (int x = 0; x < 6; x++) {
                    particle.newParticle(blastX + Utilities.randomInt(-2, 2), blastY + Utilities.randomInt(map.getTileHeight() * -1, map.getTileHeight()),
                            ParticleType.FIRE, ParticleSet.FIRE_RED);
                }

                // Extra blue smoke appears only when randomInt(5) returns 0.
                if (Utilities.randomInt(5) == 0) {
                    particle.newParticle((targetX + Utilities.randomInt(-10, 10)), (targetY + Utilities.randomInt(-10, 10)),
                            ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
                }

                blastY += 6;

                // Starting 500 pixels above the target, this passes it after 84 updates, because 6
                // x 84 = 504 > 500.
                if (blastY > targetY) { spellStep++; }

                break;
            case 2:
                // Snaps the fireball to the target height, since it overshot by 1 to 6 pixels.
                blastY = targetY;

                for (int x = 0; x < 50; x++) {
                    projectile.newDestruction(targetX, targetY);
                }

                // Mobs within 4 tiles take 25 plus randomInt(10) fire damage, or 250 plus
                // randomInt(100) when standing on the target tile itself.
                ArrayList<MobBase> mobsInRange = mob.getMobsNearby(tileX, tileY, 4);
                for (MobBase m : mobsInRange) {
                    if (m.getTileX() == tileX && m.getTileY() == tileY) {
                        m.takeDamage((250 + Utilities.randomInt(100)), targetX, targetY, MobBase.DamageType.FIRE);
                    } else {
                        m.takeDamage((25 + Utilities.randomInt(10)), targetX, targetY, MobBase.DamageType.FIRE);
                    }

                }
                // Objects within 4 tiles take 25 plus randomInt(25) damage, or 50 plus
                // randomInt(50) when a building occupies the target tile.
                ArrayList<ObjectBase> objectsInRange = object.getObjectsNearby(tileX, tileY, 4);
                for (ObjectBase o : objectsInRange) {
                    if (o.isBuildingAtLocation(tileX, tileY)) {
                        o.takeDamage((50 + Utilities.randomInt(50)), true);
                    } else {
                        o.takeDamage((25 + Utilities.randomInt(25)), true);
                    }
                }
                mob.tryPanicInArea(tileX, tileY, 8, true);
                mob.tryConfuseInArea(tileX, tileY, 12, true);
                // Five resource hits land on tiles offset by randomInt(-2, 2) on each axis, so one
                // tile can be hit more than once.
                for (int x = 0; x < 5; x++) {
                    resource.damageResource(tileX + Utilities.randomInt(-2, 2), tileY + Utilities.randomInt(-2, 2));
                }
                map.initSreenShake(50 + Utilities.randomInt(25));
                lighting.addShortTermLight(tileX, tileY, (byte)15, (byte)5, 20);
                influence.removeSpell(this);
                break;
        }
    }
}
