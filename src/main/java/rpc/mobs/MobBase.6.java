package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import rpc.lighting.Light;
import rpc.map.tileSets.TileSetBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;

/**
 * Contains all the variables and functions needed for mobs.
 */
public class MobBase {
    /**
     * NONE is a valid value, separate from lastDamageType being null, which is its state until
     * some damage is recorded.
     */
    public static enum DamageType { NONE, REGULAR, FIRE, ICE, POISON, STARVING, FREEZING, HEAT, LIGHTNING };




    //!Does it make sense to have ID, X, and Y without z?
    protected int mobID;
    /**
     * Created in every constructor, so it is never null after construction even when no reach map
     * was searched for.
     */
    protected MobReachMap mobReachMap;
    /*Mob X and Y containes the mob's current place, a mob's sprite can be much bigger than one tile so for the real placement
    we use Mob X and Y.
    */
    protected float mobX, mobY;
    //This is the hitbox used for mob collision detection
    protected Rectangle mobBox;
    /*This is the hitbox used for the GUI, if the mob sprites change the mobBox will have to be edited so
    the GUI will still work.
    */
    protected Rectangle mobBoxGUI;
    /**
     * Light colors for the mob. Set to white by default.
     */
    protected Color[] colorLayers = new Color[5];
    //-Hostile Wild Behaviors
    /**
     * A multiplier of how likely hostile wild mobs are to joining the enemies near them.
     * Should be higher for more pack like mobs.
     * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance
     * This chance is the final chance for all mobs.
     * This applies to Attack Character, Attack Mobs, and Follow Mob
     */
    protected int hostileBehaviorBreakawayChanceDusk, hostileBehaviorBreakawayChanceNight;
    /**
     * If other wild behaviors can include packs
     */
    protected boolean allowHostileBehaviorPack;
    /**
     * How likely hostile wild mobs are to travel with mobs near them.
     * Should be higher for more pack like mobs.
     * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
     * This chance is the final chance for all mobs.
     */
    protected int hostileBehaviorPackChanceDawn, hostileBehaviorPackChanceMorning, hostileBehaviorPackChanceMidday, hostileBehaviorPackChanceEvening, hostileBehaviorPackChanceDusk, hostileBehaviorPackChanceNight;
    /**
     * How far the mobs look for other mobs when trying to join a pack. 
     */
    protected int hostileBehaviorPackDistance, hostileBehaviorPackMaximum;
    //-Nomad Wild Behaviors
    /**
     * If the mob can use nomad wild behavior
     */
    protected boolean allowNomadBehavior;
    /**
     * How likely nomad wild mobs are to travel in groups.
     * Should be higher for more pack like mobs.
     * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
     * This chance is the final chance for all mobs.
     */
    protected int nomadBehaviorChanceDawn, nomadBehaviorChanceMorning, nomadBehaviorChanceMidday, nomadBehaviorChanceEvening, nomadBehaviorChanceDusk, nomadBehaviorChanceNight;
    /**
     * How far the mobs look for other mobs when trying to join a pack. 
     */
    protected int nomadBehaviorPackDistance;
    //-Spawn Searching
    /**
     * If the mob will find an unnocupied spawn to move to
     */
    protected boolean allowSpawnSearch;
    /**
     * How likly a mob is to find an unnocupied spawn. 
     * Should be higher for more spawn like mobs.
     * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
     */
    protected int spawnSearchChance;
    /**
     * How far the mobs look for spawns.
     */
    protected int spawnSearchDistance;
    //-Spawn Creation
    /**
     * If the mob will create spawns.
     */
    protected boolean allowSpawnCreation;
    /**
     * Which tiletypes the mob can create spawns on
     */
    protected ArrayList<TileSetBase.TileSet> spawnCreationTypes = new ArrayList<TileSetBase.TileSet>(); //The types of tile that they can make spawns on, can vary by mob
    /**
     * How likly a mob is to makes a new spawn.
     * Should be higher for more spawn like mobs.
     * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
     */
    protected int spawnCreationChance;
    /**
     * How far the other remembered spawns must be for the new spawn be placed. 
     */
    protected int spawnCreationPlaceDistance, spawnCreationLocalDistance;
    /**
     * How many other remembered spawns are allowed in the would be spawn within local distance (for tile that they can make spawns on). 
     */
    protected int spawnCreationLocalMaximum, spawnCreationGlobalMaximum;
    /*
    -1 if none assigned, positive int is the index of the spawnLocation they where assigned to
    */
    protected int assignedSpawn = -1;
    /*
    True when the mob is waiting to move to or waiting with the package.
    */
    protected boolean idle;
    /*
    If the mob is grabed and carried around by the player.
    */
    protected boolean grabbed;
    /**
     * The tick stuff to run, is reset when the mob is droped
     */
    protected int grabbedDropTick;
    /**
     * Is the mob allows to leave a ghost after death
     */
    protected boolean allowGhost;
    /**
     * What kind of ghost to leave after death if allowGhost is true
     */
    protected MobType ghostSpawnType;
    /**
     * Tiles circle of light it gives off if any
     */
    protected byte lightRadius, lightIntensity;
    /**
     * Contains the light map for this mob if it emits light
     */
    protected Light light;
    /**
     * If the mob can be attacked and is not invulnerable
     */
    protected boolean invulnerable;
    /*
    Clamps the mobs alpha so we can give it transparency for some states (like ghost mode)
    */
    protected float maximumAlpha = 1.0f;
    /**
     * The default blood type for creature.
     */
    protected ParticleModule.ParticleSet bloodType;
    /**
     * How much blood to spill, usually given by effects.
     */
    protected int bleedingAmount;
    /*
    True if you shouldn't be able to select the mob.
    */
    protected boolean noSelect;
    /*
    True if the mob moves to fast that you need to make a trail of the tile type they are moving on behind them.
    */
    protected boolean movementTrail;
    /*
    Chance that they will make a trail tile type if they enter a new tile. 
    0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
    Put to highest if they should make it all the time
    */
    protected int movementTrailChance;
    /**
     * If the mob can split when it dies
     */
    protected boolean allowDeathSplit;
    /**
     * The kind of mobs it splits into when it dies (depends on the funtion)
     */
    protected MobType deathSplitType;
    /**
     * Chance of splitting or giving some rewards when it dies (depends on the funtion)
     */
    protected int deathSplitChance;
    /**
     * How much to split into if it does (depends on the funtion)
     */
    protected int deathSplitAmount;
    /**
     * If the mob can grow
     */
    protected boolean allowGrowth;
    /**
     * What type of growth to have if that is enabled
     */
    protected MobType growthType;
    /**
     * How long you must feed it before it grows
     */
    protected int growthDelay, growthDelayTick;
    /**
     * What event last damage it
     */
    protected DamageType lastDamageType;
    /**
     * What mob last damage it
     */
    protected MobBase lastDamageMob;
    /**
     * What mob's ID damage it, only needs to be set if it was changed
     */
    protected int lastDamageMobID = -1;
    /**
     * What object last damage it
     */
    protected ObjectBase lastDamageObject;
    /**
     * What object's ID last damage it, only needs to be set if it was changed
     */
    protected int lastDamageObjectID = -1;





    /**
     * The chance getters below return the raw setting, which may be negative to mean a lower
     * chance or -1 for never; callers must handle the sign rather than treat it as a probability.
     */
    public int getHostileBehaviorBreakawayChanceDusk() { return hostileBehaviorBreakawayChanceDusk; }
    public int getHostileBehaviorBreakawayChanceNight() { return hostileBehaviorBreakawayChanceNight; }
    public boolean getAllowHostileBehaviorPack() { return allowHostileBehaviorPack; }
    public int getHostileBehaviorPackChanceDawn() { return hostileBehaviorPackChanceDawn; }
    public int getHostileBehaviorPackChanceMorning() { return hostileBehaviorPackChanceMorning; }
    public int getHostileBehaviorPackChanceMidday() { return hostileBehaviorPackChanceMidday; }
    public int getHostileBehaviorPackChanceEvening() { return hostileBehaviorPackChanceEvening; }
    public int getHostileBehaviorPackChanceDusk() { return hostileBehaviorPackChanceDusk; }
    public int getHostileBehaviorPackChanceNight() { return hostileBehaviorPackChanceNight; }
    public int getHostileBehaviorPackDistance() { return hostileBehaviorPackDistance; }
    public int getHostileBehaviorPackMaximum() { return hostileBehaviorPackMaximum; }
    public boolean getAllowNomadBehavior() { return allowNomadBehavior; }
    public int getNomadBehaviorChanceDawn() { return nomadBehaviorChanceDawn; }
    public int getNomadBehaviorChanceMorning() { return nomadBehaviorChanceMorning; }
    public int getNomadBehaviorChanceMidday() { return nomadBehaviorChanceMidday; }
    public int getNomadBehaviorChanceEvening() { return nomadBehaviorChanceEvening; }
    public int getNomadBehaviorChanceDusk() { return nomadBehaviorChanceDusk; }
    public int getNomadBehaviorChanceNight() { return nomadBehaviorChanceNight; }
    public int getNomadBehaviorPackDistance() { return nomadBehaviorPackDistance; }
    public boolean getAllowSpawnSearch() { return allowSpawnSearch; }
    public int getSpawnSearchChance() { return spawnSearchChance; }
    public int getSpawnSearchDistance() { return spawnSearchDistance; }
    public boolean getAllowSpawnCreation() { return allowSpawnCreation; }
    /**
     * Returns the list itself, not a copy, so changes made by a caller alter which tile types this
     * mob may create spawns on.
     */
    public ArrayList<TileSetBase.TileSet> getSpawnCreationTypes() { return spawnCreationTypes; }
    public int getSpawnCreationChance() { return spawnCreationChance; }
    public int getSpawnCreationPlaceDistance() { return spawnCreationPlaceDistance; }
    public int getSpawnCreationLocalDistance() { return spawnCreationLocalDistance; }
    public int getSpawnCreationLocalMaximum() { return spawnCreationLocalMaximum; }
    public int getSpawnCreationGlobalMaximum() { return spawnCreationGlobalMaximum; }
    /**
     * -1 means no spawn is assigned; any other value is used as an index into the spawn locations,
     * so it must stay within that list.
     */
    public int getAssignedSpawn() { return assignedSpawn; }
    /**
     * No range check, so passing a stale index after the spawn list changes leaves the mob
     * pointing at the wrong spawn.
     */
    public void setAssignedSpawn(int spawn) { assignedSpawn = spawn; }
    public boolean isIdle() { return idle; }
    public void setIdle(boolean value) { idle = value; }
    public boolean isGrabbed() { return grabbed; }
    public void setGrabbed(boolean value) { grabbed = value; }
    public int getGrabbedDropTick() { return grabbedDropTick; }
    /**
     * Adds to the counter with no upper limit, so a mob held long enough would overflow the int;
     * resetGrabbedDropTick clears it when the mob is dropped.
     */
    public void runGrabbedDropTick(int amount) { grabbedDropTick += amount; }
    public void resetGrabbedDropTick() { grabbedDropTick = 0; }
    public boolean getAllowGhost() { return allowGhost; }
    public MobType getGhostSpawnType() { return ghostSpawnType; }
    public byte getLightRadius() { return lightRadius; }
    public byte getLightIntensity() { return lightIntensity; }
    /**
     * Null unless a subclass or other code assigns a light; the constructor never creates one.
     */
    public Light getLight() { return light; }
    public boolean isInvulnerable() { return invulnerable; }
    /**
     * Defaults to 1.0, fully opaque; lower values cap how visible the mob can be, as in ghost
     * mode.
     */
    public float getMaximumAlpha() { return maximumAlpha; }
    public ParticleModule.ParticleSet getBloodType() { return bloodType; }
    public int getBleedingAmount() { return bleedingAmount; }
    public boolean getNoSelect() { return noSelect; }
    public void setNoSelect(boolean value) { noSelect = value; }
    public boolean getMovementTrail() { return movementTrail; }
    public int getMovementTrailChance() { return movementTrailChance; }
    public boolean getAllowDeathSplit() { return allowDeathSplit; }
    public MobType getDeathSplitType() { return deathSplitType; }
    public int getDeathSplitChance() { return deathSplitChance; }
    public int getDeathSplitAmount() { return deathSplitAmount; }
    public boolean getAllowGrowth() { return allowGrowth; }
    public MobType getGrowthType() { return growthType; }
    public int getGrowthDelay() { return growthDelay; }
    public int getGrowthDelayTick() { return growthDelayTick; }
    /**
     * Accumulates toward growthDelay; the comparison against growthDelay and the call to
     * resetGrowthDelayTick are left to the caller.
     */
    public void runGrowthDelayTick(int amount) { growthDelayTick += amount; }
    public void resetGrowthDelayTick() { growthDelayTick = 0; }
    public DamageType getLastDamageType() { return lastDamageType; }
    public MobBase getLastDamageMob() { return lastDamageMob; }
    /**
     * -1 until set, meaning no mob ID has been recorded; it is kept apart from lastDamageMob and
     * may not match it.
     */
    public int getLastDamageMobID() { return lastDamageMobID; }
    public ObjectBase getLastDamageObject() { return lastDamageObject; }
    /**
     * -1 until set, meaning no object ID has been recorded; it is kept apart from lastDamageObject
     * and may not match it.
     */
    public int getLastDamageObjectID() { return lastDamageObjectID; }





    //Builds the mob without finding its reach map
    //!Does it make sense to have ID, X, and Y without z?
    public MobBase(int id, float x, float y) throws SlickException
    {
        // Delegates with findReachMap false, leaving mobReachMap created but not yet searched.
        this(id, x, y, false);
    }

    //When you expliticly want to find the reach map of a mob when constructing it
    public MobBase(int id, float x, float y, boolean findReachMap) throws SlickException
    {
        // initAI runs before mobID, mobX and mobY are assigned, so anything it reads from those
        // fields sees 0 rather than the constructor arguments; move it below them only if it
        // should see the real position.
        initAI();

        // The id is stored as given; no check is made for negative or repeated values.
        mobID = id;

        mobX = x;
        mobY = y;

        // Runs after mobX and mobY are set so the forced tile update uses the new position, but
        // before mobBox and mobBoxGUI exist, so whatever it does must not rely on either box yet.
        tileUpdateForced();

        // Collision box is 12 by 12 at the origin; it is not placed at mobX and mobY here, so
        // callers position it relative to the mob's place.
        mobBox = new Rectangle(0, 0, 12, 12);
        // GUI box is narrower than the collision box, 8 by 12, and has to be kept in step by hand
        // if the sprites change.
        mobBoxGUI = new Rectangle(0, 0, 8, 12);

        //Sets basic default values for the lighting
        for(int i = 0; i < colorLayers.length; i++) colorLayers[i] = new Color(0xFFFFFFFF);

        // The reach map is given this mob while the constructor is still running; it is built last
        // so that the position, boxes and light colours are already set when findReachMap reads
        // them.
        mobReachMap = new MobReachMap(this);

        // Off by default through the three-argument constructor, so building a mob does not pay
        // for a reach map search unless the caller asks for one.
        if (findReachMap)
        {
            mobReachMap.findReachMap();
        }
    }
}
