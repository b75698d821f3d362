/*
 * Runs once, on its first update. It releases whatever mob or resource the influence module holds
 * as grabbed, clears that hold and switches the selected spell back to GRAB. It then panics mobs
 * within 2 tiles and confuses those within 4 before removing itself.
 */
package rpc.influence;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.resources.ResourceBase;

public class SpellDrop extends SpellBase {

    int         targetX,
                targetY,
                tileX,
                tileY,
                duration,
                durationTick;

    public SpellDrop(int x, int y) {
        type        = SpellBase.SpellType.DROP;
        name        = "Drop";
        description = "Drop a resource or creature in your hands. This spell should not be accessable directly.";
        targetX     = x;
        targetY     = y;
        tileX       = (x / map.getTileWidth());
        tileY       = (y / map.getTileHeight());
    }

    @Override
    public void update() throws SlickException {
        switch (spellStep) {
            case 0:
                MobBase mobSelection = influence.getMobGrabbed();
                // Mob and resource are checked separately, so if both are held, both are released;
                // a null hold is skipped.
                if (mobSelection != null) {
                    mobSelection.setGrabbed(false);
                    influence.setMobGrabbed(null);
                    influence.setSelectedSpell(SpellType.GRAB);
                }
                ResourceBase resourceSelection = influence.getResourceGrabbed();
                if (resourceSelection != null) {
                    resourceSelection.drop();
                    influence.setResourceGrabbed(null);
                    influence.setSelectedSpell(SpellType.GRAB);
                }
                // Panic and confusion fire even when nothing was held.
                mob.tryPanicInArea(tileX, tileY, 2, true);
                mob.tryConfuseInArea(tileX, tileY, 4, true);
                influence.removeSpell(this);
                break;
        }
    }
}
