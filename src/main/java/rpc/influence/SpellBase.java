/*
 * Base for spells: it holds module references, the spell type, name, description and a step
 * counter, and its render and update do nothing until a subclass overrides them. Each subclass
 * drives itself through a switch on spellStep inside update and advances the counter as each phase
 * completes.
 */
package rpc.influence;

import org.newdawn.slick.SlickException;

import rpc.SoundModule;
import rpc.TimeModule;
import rpc.lighting.LightingModule;
import rpc.map.MapAIModule;
import rpc.map.MapModule;
import rpc.mobs.MobModule;
import rpc.mobs.jobs.MobJobModule;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceModule;
import rpc.save.SaveModule;
import rpc.states.StateBase;

public class SpellBase {

    public enum SpellType {
        BANISH,
        DISSOLVE,
        DISTRACT,
        DROP,
        FIRE_BLAST,
        FLAME,
        GRAB,
        HEALING_AURA,
        MAGIC_TORCH,
        MOTIVATE_LAND,
        RECALL,
        RESURRECT,
        SPOTLIGHT,
        SEND_TO_LIMBO,
        TAKE_FROM_LIMBO,
        SPECIAL_INITIAL_WORLD_MAP_SPAWN_IN
    }

    /**
     * Each module is fetched from StateBase when the spell is built. Field initializers run before
     * a subclass constructor body, so subclass constructors can already use map to convert pixels
     * to tiles.
     */
    protected ParticleModule    particle        = StateBase.getParticleModule();
    protected ProjectileModule  projectile      = StateBase.getProjectileModule();
    protected InfluenceModule   influence       = StateBase.getInfluenceModule();
    protected MapModule         map             = StateBase.getMapModule();
    protected LightingModule    lighting        = StateBase.getLightingModule();
    protected MapAIModule       mapAI           = StateBase.getMapAIModule();
    protected MobModule         mob             = StateBase.getMobModule();
    protected MobJobModule      mobJob          = StateBase.getMobJobModule();
    protected ObjectModule      object          = StateBase.getObjectModule();
    protected ResourceModule    resource        = StateBase.getResourceModule();
    protected SoundModule       sound           = StateBase.getSoundModule();
    protected SaveModule        save            = StateBase.getSaveModule();
    protected TimeModule        time            = StateBase.getTimeModule();

    protected SpellType         type;
    protected String            name,
                                description;
    /**
     * Starts at 0. Subclasses treat it as the index of their current phase and increment it
     * themselves.
     */
    protected int               spellStep       = 0;

    public void render() { }

    public void update() throws SlickException { }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

}
