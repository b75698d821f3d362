/*
 * Sets an area ablaze. One opening update fires 100 small blasts and a bright light. Each later
 * update sprays fire, sets nearby mobs that allow it on fire, occasionally deals small damage to
 * mobs and objects within 3 tiles, and panics mobs within 5 tiles and confuses those within 8.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.RegrowTile;
import rpc.map.SpreadTile;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.utilities.Utilities;

public class SpellFlame extends SpellBase {

    ArrayList<RegrowTile>   regrowTilesInRange = new ArrayList<>();
    ArrayList<SpreadTile>   spreadTilesInRange = new ArrayList<>();
    int         targetX,
                targetY,
                tileX,
                tileY,
                duration,
                durationTick;

    public SpellFlame(int x, int y) {
        type        = SpellBase.SpellType.FLAME;
        name        = "Flame";
        description = "Ignite an area (and anything else that happens to be in the way) in flames!";
        targetX     = x;
        targetY     = y;
        tileX       = (x / map.getTileWidth());
        tileY       = (y / map.getTileHeight());
        duration    = 30;
    }

    @Override
    public void update() throws SlickException {
        particle.newParticle((targetX + Utilities.randomInt(-2, 2)), (targetY + Utilities.randomInt(-2, 2)),
                    ParticleType.FIRE, ParticleSet.FIRE_RED);

        switch (spellStep) {
            case 0:
                for (int x = 0; x < 100; x++) {
                    projectile.newSmallBlast(targetX, targetY,  ParticleSet.FIRE_RED);
                }

                lighting.addShortTermLight(tileX, tileY, (byte)15, (byte)5, 10);

                spellStep++;
                break;
            case 1:
                particle.newParticle((targetX + Utilities.randomInt(-16, 16)), (targetY + Utilities.randomInt(-16, 16)),
                        ParticleType.FIRE, ParticleSet.FIRE_RED);

                ArrayList<MobBase> mobList = mob.getMobsNearby(tileX, tileY, 3);
                for (MobBase m : mobList) {
                    // Each mob takes 3 fire damage only on updates where randomInt(10) returns 1;
                    // setting it on fire does not depend on that roll.
                    if (Utilities.randomInt(10) == 1) {
                        m.takeDamage(3, targetX, targetY, MobBase.DamageType.FIRE);
                    }
                    if (m.getAllowOnFire()) {
                        // setOnFire(30) is called again on every update while the mob stays within
                        // 3 tiles.
                        m.setOnFire(30);
                    }
                }

                ArrayList<ObjectBase> objectList = object.getObjectsNearby(tileX, tileY, 3);
                for (ObjectBase o : objectList) {
                    if (Utilities.randomInt(10) == 1) {
                        o.takeDamage(3, true);
                    }
                }

                // Panic reaches 5 tiles and confusion 8, both wider than the 3-tile damage area.
                mob.tryPanicInArea(tileX, tileY, 5, true);
                mob.tryConfuseInArea(tileX, tileY, 8, true);

                // durationTick counts only step-1 updates, so with duration 30 removeSpell is
                // called on the 31st of them, which is the 32nd update overall.
                durationTick++;
                if (durationTick > duration) { influence.removeSpell(this); }
                break;
        }
    }
}
