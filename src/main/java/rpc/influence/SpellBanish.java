/*
 * Runs a timed spell that sprays fire and magic particles around the cast point on every update.
 * From tick 160, on every tenth tick, it confuses mobs within 8 tiles and teleports one randomly
 * chosen monster in range to a random open tile. The first update adds a light and moves to step
 * 1, where the pick-and-move repeats. randomCoordinates picks the landing tile, and moveMob draws
 * the beam and bursts around the jump.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class SpellBanish extends SpellBase {

    protected int   blastX,
                    blastY,
                    targetX,
                    targetY,
                    tileX,
                    tileY,
                    duration,
                    durationTick,
                    distance;
    protected OrderedPair randomCoordinates;

    public SpellBanish(int x, int y) {
        type        = SpellType.BANISH;
        name        = "Banish";
        description = "Banish your enemies to a random location on the map!";
        blastX      = x;
        blastY      = (y - (500) + Utilities.randomInt(50));
        targetX     = x;
        targetY     = y;
        // Pixel coordinates become tile indices by integer division, so with 16-pixel tiles x =
        // 100 gives tileX = 6.
        tileX       = (x / map.getTileWidth());
        tileY       = (y / map.getTileHeight());
        duration    = 1_000;
        distance    = 8;
    }

    @Override
    public void update() throws SlickException {
        // durationTick advances on every update from the very first, so with duration 1000
        // removeSpell is called on the 1001st update.
        durationTick++;
        if (durationTick > duration) { influence.removeSpell(this); }

        int randomX = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileHeight());
        int randomY = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileHeight());
        particle.newParticle((targetX + randomX), (targetY + randomY), ParticleType.FIRE, ParticleSet.FIRE_RED);

        randomX = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileHeight());
        randomY = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileHeight());
        particle.newParticle((targetX + randomX), (targetY + randomY), ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_RED);

        switch (spellStep) {
            case 0:
                // Step 0 runs once: it passes distance + 4 = 12 to the light, uses the full
                // duration as its lifetime, and then moves to step 1.
                lighting.addShortTermLight(tileX, tileY, (byte)(distance + 4), (byte)10, duration);
                spellStep++;
                break;
            case 1:
                // Nothing is banished up to tick 150. After that the block runs only on multiples
                // of ten, so first at 160, then 170, and so on.
                if (durationTick > 150) {
                    if (durationTick % 10 == 0) {
                        mob.tryConfuseInArea(tileX, tileY, distance, false);
                        ArrayList<MobBase> mobsInRange = mob.getMobsNearby(tileX, tileY, distance, MobGroup.MONSTER);
                        if (mobsInRange.size() > 0) {
                            // One monster in range is drawn at random; an empty list skips the
                            // banish for this tick.
                            MobBase selectedTarget = mobsInRange.get(Utilities.randomInt(mobsInRange.size()));

                            randomCoordinates = randomCoordinates();
                            moveMob(selectedTarget, randomCoordinates);

                            // Every mob whose combat target was the banished monster has its
                            // active node interrupted with its confused AI node.
                            for (MobBase m : mob.getMobArray()) {
                                if (m.getCombatTargetMob() == selectedTarget) {
                                    m.getActiveNode().interruptNode(m.getAIConfused());
                                }
                            }
                        }
                    }
                }
                break;
            case 2:

                break;
        }
    }

    /**
     * Draws tile indices with randomInt(255) and keeps redrawing until the block map, the bottom
     * topography layer and the object range map are all zero or less at that tile. There is no
     * retry limit.
     */
    protected OrderedPair randomCoordinates() {

        int randomX = Utilities.randomInt(255);
        int randomY = Utilities.randomInt(255);

        while ( (map.getBlockMap()[randomX][randomY] > 0) ||
                (map.getMap()[randomX][randomY][map.getLayerTopographyBottom()] > 0) ||
                (object.getRangeMap()[randomX][randomY] > 0) ) {
            randomX = Utilities.randomInt(255);
            randomY = Utilities.randomInt(255);
        }

        return OrderedPair.getOrderedPair(randomX, randomY);
    }

    /**
     * Order matters here. The beam and the first ring and smoke burst read the mob's center before
     * move, and the second burst reads it again after move, so one burst marks the departure point
     * and one the arrival. The beam ends at the middle of the destination tile: tile (10, 4) with
     * 16-pixel tiles gives (168, 72).
     */
    private void moveMob(MobBase selectedTarget, OrderedPair randomCoordinates) throws SlickException {

        projectile.newEnergyBeam(selectedTarget.getCenterPixelX(true),
                                    selectedTarget.getCenterPixelY(true),
                                    (randomCoordinates.getX() * map.getTileWidth()) + (map.getTileWidth() / 2),
                                    (randomCoordinates.getY() * map.getTileHeight()) + (map.getTileHeight() / 2));

        lighting.addShortTermLight(randomCoordinates.getX(), randomCoordinates.getY(), (byte)5, (byte)5, 50);

        for (int x = 0; x < 20; x++) {
            projectile.newEnergyRing(selectedTarget.getCenterPixelX(true),
                                        selectedTarget.getCenterPixelY(true),
                                        16, ParticleSet.FIRE_RED);
        }
        for (int x = 0; x < 10; x++) {
            particle.newParticle((selectedTarget.getCenterPixelX(true) + Utilities.randomInt(-1, 1)),
                                    (selectedTarget.getTopPixelY(true) + Utilities.randomInt(selectedTarget.getSprite().getSpriteWidth())),
                                    ParticleType.SMOKE, ParticleSet.FIRE_BLUE);
        }

        selectedTarget.move(randomCoordinates);

        for (int x = 0; x < 20; x++) {
            projectile.newEnergyRing(selectedTarget.getCenterPixelX(true),
                    selectedTarget.getCenterPixelY(true),
                    16, ParticleSet.FIRE_RED);
        }
        for (int x = 0; x < 10; x++) {
            particle.newParticle((selectedTarget.getCenterPixelX(true) + Utilities.randomInt(-1, 1)),
                    (selectedTarget.getTopPixelY(true) + Utilities.randomInt(selectedTarget.getSprite().getSpriteWidth())),
                    ParticleType.SMOKE, ParticleSet.FIRE_BLUE);
        }

        // After arriving, the moved mob itself is interrupted with its confused AI node.
        selectedTarget.interruptNode(selectedTarget.getAIConfused());

    }
}
