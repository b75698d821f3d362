/*
 * Drops a gray smoke column from roughly 500 pixels above the cast point, then bursts into a cloud
 * and panics and confuses mobs within 12 tiles before removing itself. The first update adds a
 * light, and each following update draws the column and lowers it. The impact update does all the
 * remaining work at once.
 */
package rpc.influence;

import org.newdawn.slick.SlickException;

import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.utilities.Utilities;

public class SpellDistract extends SpellBase {

    int         blastX,
                blastY,
                targetX,
                targetY,
                tileX,
                tileY;

    public SpellDistract(int x, int y) {
        type        = SpellBase.SpellType.DISTRACT;
        name        = "Distract";
        description = "Distract villagers, sometimes luring them to the location the spell was cast.";
        blastX      = x;
        // The start height is 500 pixels above the target plus randomInt(50). blastX equals x, so
        // the column falls straight down.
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
                lighting.addShortTermLight(tileX, tileY, (byte)5, (byte)5, 150);
                spellStep++;
                break;
            case 1:
                particle.newParticle((targetX + Utilities.randomInt(-2, 2)), (targetY + Utilities.randomInt(-2, 2)),
                        ParticleType.SMOKE, ParticleSet.GRAY);
                for (int x = 0; x < 6; x++) {
                    particle.newParticle(blastX + Utilities.randomInt(-2, 2), blastY + Utilities.randomInt(map.getTileHeight() * -1, map.getTileHeight()),
                            ParticleType.SMOKE, ParticleSet.GRAY);
                }

                // The column falls 6 pixels per update. Starting exactly 500 above the target,
                // blastY passes targetY on the 84th update, since 6 x 84 = 504.
                blastY += 6;

                if (blastY > targetY) { spellStep++; }

                break;
            case 2:
                blastY = targetY;

                int distance = 12;
                for (int x = 0; x < 150; x++) {
                    particle.newParticle(targetX + Utilities.randomInt(-6, 6), targetY + Utilities.randomInt(-6, 6),
                            ParticleType.SMOKE, ParticleSet.GRAY);
                }
                // 600 smoke particles are scattered across a square reaching 12 tiles out on each
                // axis around the target.
                for (int x = 0; x < 600; x++) {
                    particle.newParticle(targetX + Utilities.randomInt((distance * map.getTileWidth() * -1), (distance * map.getTileWidth())),
                            targetY + Utilities.randomInt((distance * map.getTileHeight() * -1), (distance * map.getTileHeight())),
                            ParticleType.SMOKE, ParticleSet.GRAY);
                }

                mob.tryPanicInArea(tileX, tileY, distance, false);
                mob.tryConfuseInArea(tileX, tileY, distance, true);
                // The shake is started with 50 plus randomInt(25).
                map.initSreenShake(50 + Utilities.randomInt(25));
                influence.removeSpell(this);
                break;
        }
    }
}
