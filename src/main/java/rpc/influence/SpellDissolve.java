/*
 * After one setup update that adds a light and one that collects the tiles within an 8-tile circle
 * of the cast point, each later update picks one of those tiles at random and showers it with
 * particles. From tick 105, on every fifth tick, it damages any resource on that tile whose
 * bottom-layer tile yields essence. On every tenth tick past 100 it also confuses nearby mobs and
 * pokes dead ones. It calls removeSpell once durationTick passes 650.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class SpellDissolve extends SpellBase {

    int         targetX,
                targetY,
                tileX,
                tileY,
                duration,
                durationTick;
    /**
     * Filled once in step 1 and only read afterwards; step 2 indexes it at a random position.
     */
    ArrayList<OrderedPair>  regrowTilesInRange = new ArrayList<>();

    public SpellDissolve(int x, int y) {
        type        = SpellBase.SpellType.DISSOLVE;
        name        = "Dissolve";
        description = "Dissolves crystals and dead bodies on the map, converting them into essence.";
        targetX     = x;
        targetY     = y;
        tileX       = (x / map.getTileWidth());
        tileY       = (y / map.getTileHeight());
        duration    = 650;
    }

    @Override
    public void update() throws SlickException {
        int distance = 8;

        // These two particles spawn on every update, whatever the step.
        particle.newParticle((targetX + Utilities.randomInt(-2, 2)), (targetY + Utilities.randomInt(-2, 2)),
                ParticleType.FIRE, ParticleSet.FIRE_BLUE);
        particle.newParticle(targetX, targetY, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_GREEN);

        switch (spellStep) {
            case 0:
                lighting.addShortTermLight(tileX, tileY, (byte)distance, (byte)3, duration);
                spellStep++;
                break;
            case 1:
                // Scans the square from distance below to just under distance above the center on
                // each axis, keeping tiles with indices from 2 to 250 whose truncated distance is
                // under 8. For example, dx = 5, dy = 6 gives sqrt(61) = 7.8, which is kept, while
                // dx = 6, dy = 6 gives sqrt(72) = 8.4, which is dropped.
                for (int x = (tileX - distance); x < (tileX + distance); x++) {
                    for (int y = (tileY - distance); y < (tileY + distance); y++) {
                        if ( (x <= 250 && x >= 2) && (y <= 250 && y >= 2) ) {
                            int dx = tileX - x;
                            int dy = tileY - y;
                            int hValue = (int)Math.sqrt((dx * dx) + (dy * dy));

                            if (hValue < distance) {
                                regrowTilesInRange.add(OrderedPair.getOrderedPair(x, y));
                            }
                        }
                    }
                }
                spellStep++;
                break;
            case 2:
                // durationTick counts only in step 2, so the two setup updates do not use up the
                // 650-tick duration.
                durationTick++;
                int randomX = 0, randomY = 0;

                projectile.newEnergyRing(targetX, targetY, map.getTileWidth(), ParticleSet.FIRE_GREEN);

                OrderedPair random = regrowTilesInRange.get(Utilities.randomInt(regrowTilesInRange.size()));
                for (int x = 0; x < 5; x++) {
                    randomX = (random.getX() * map.getTileWidth()) + Utilities.randomInt(map.getTileWidth());
                    randomY = (random.getY() * map.getTileHeight()) + Utilities.randomInt(map.getTileHeight());
                    particle.newParticle(randomX, randomY, ParticleType.FIRE, ParticleSet.FIRE_GREEN);
                }
                for (int x = 0; x < 5; x++) {
                    randomX = (random.getX() * map.getTileWidth()) + Utilities.randomInt(map.getTileWidth());
                    randomY = (random.getY() * map.getTileHeight()) + Utilities.randomInt(map.getTileHeight());
                    particle.newParticle(randomX, randomY, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_GREEN);
                }

                // The first 100 ticks are visual only. After that, the resource check fires on
                // ticks 105, 110 and so on, and the mob check on 110, 120 and so on.
                if (durationTick > 100) {
                    if (durationTick % 5 == 0) {
                        if (resource.getResourceValues()[random.getX()][random.getY()] > 0) {
                            int tileID = map.getTileId(random.getX(), random.getY(), map.getLayerTopographyBottom());
                            // The resource is damaged only when the bottom-layer tile id has an
                            // essence amount above zero. Each hit adds a brief light and 50 gray
                            // smoke particles around the tile.
                            if (map.getMapTileLoader().getTileEssenceAmount(tileID) > 0) {
                                resource.damageResource(random.getX(), random.getY());
                                lighting.addShortTermLight(random.getX(), random.getY(), (byte)5, (byte)4, 20);
                                randomX = (random.getX() * map.getTileWidth()) + Utilities.randomInt(map.getTileWidth());
                                randomY = (random.getY() * map.getTileHeight()) + Utilities.randomInt(map.getTileHeight());

                                for (int x = 0; x < 50; x++) {
                                    randomX = (random.getX() * map.getTileWidth()) + Utilities.randomInt((map.getTileWidth() * -1), map.getTileWidth());
                                    randomY = (random.getY() * map.getTileHeight()) + Utilities.randomInt((map.getTileHeight() * -1), map.getTileHeight());
                                    particle.newParticle(randomX, randomY, ParticleType.SMOKE, ParticleSet.GRAY);
                                }
                            }
                        }
                    }
                    if (durationTick % 10 == 0) {
                        mob.tryConfuseInArea(tileX, tileY, distance, false);
                        // poke is called only on mobs that report isDead.
                        ArrayList<MobBase> mobsInRange = mob.getDeadMobsNearby(tileX, tileY, distance);
                        for (MobBase m : mobsInRange) {
                            if (m.isDead()) { m.poke(); }
                        }
                    }
                }

                if (durationTick > duration) {
                    influence.removeSpell(this);
                }
                break;
        }
    }
}
