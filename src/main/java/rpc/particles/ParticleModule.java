package rpc.particles;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.ImageLoader;
import rpc.ModuleBase;
import rpc.SettingsParser;
import rpc.console.Console;
import rpc.particles.templates.ParticleTemplateBase;
import rpc.particles.templates.ParticleTemplateBlood;
import rpc.particles.templates.ParticleTemplateBloodPool;
import rpc.particles.templates.ParticleTemplateCrumb;
import rpc.particles.templates.ParticleTemplateDust;
import rpc.particles.templates.ParticleTemplateFall;
import rpc.particles.templates.ParticleTemplateFallFast;
import rpc.particles.templates.ParticleTemplateFire;
import rpc.particles.templates.ParticleTemplateFlash;
import rpc.particles.templates.ParticleTemplateFlashFast;
import rpc.particles.templates.ParticleTemplateMagicFloat;
import rpc.particles.templates.ParticleTemplateRain;
import rpc.particles.templates.ParticleTemplateSmoke;
import rpc.particles.templates.ParticleTemplateSnow;
import rpc.particles.templates.ParticleTemplateSparkle;
import rpc.particles.templates.ParticleTemplateSpeck;
import rpc.particles.templates.ParticleTemplateWater;
import rpc.particles.templates.ParticleTemplateWaterPool;
import rpc.particles.templates.ParticleTemplateWindDust;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.RPCThreadPool;
import rpc.system.ScaleControl;
import rpc.utilities.GraphicsUtil;
import rpc.utilities.Utilities;

/**
 * The particle module. Keeps the top, bottom and GUI particle sets.
 *
 * Particles that change layer or expire are collected in separate add and remove sets while updating, and these are
 * applied to the main sets afterwards. Expired particles are kept in storage and reused for new particles.
 *
 * Large sets are updated and prepared for rendering on a thread pool with one extra thread per 10000 particles.
 */
public class ParticleModule extends ModuleBase
{
    /* Emitters per map tile. */
    private ArrayList<ParticleEmitter>[][] particleEmittersMap;

    public enum ParticleSet
    {
        /* particleID is the row of res/particles.png the colours of the set are taken from. */

        //Particle set
        BLOOD_RED(0), BLOOD_GREEN(1), WATER(2), FIRE_RED(8), FIRE_GREEN(9), FIRE_BLUE(10), FIRE_PURPLE(11), FIRE_YELLOW(12),
        //MAGIC
        MAGIC_RED(3), MAGIC_GREEN(4), MAGIC_BLUE(5), MAGIC_PURPLE(6), MAGIC_YELLOW(7),
        //GRAYS
        LIGHT_GRAY(13), GRAY(14), DARK_GRAY(15), BLACK(16), BROWN(17);

        private final int particleID;

        ParticleSet(int particleID) { this.particleID = particleID; }

        public int getID() { return particleID; }
    }

    public enum ParticleType
    {
        /* Each type carries the template that configures its particles. */
        BLOOD(new ParticleTemplateBlood()), BLOOD_POOL(new ParticleTemplateBloodPool()), WATER(new ParticleTemplateWater()), WATER_POOL(new ParticleTemplateWaterPool()), RAIN(new ParticleTemplateRain()), SPARKLE(new ParticleTemplateSparkle()), FIRE(new ParticleTemplateFire()), FLASH(new ParticleTemplateFlash()), FLASH_FAST(new ParticleTemplateFlashFast()), MAGIC_FLOAT(new ParticleTemplateMagicFloat()), FALL(new ParticleTemplateFall()), FALL_FAST(new ParticleTemplateFallFast()), SMOKE(new ParticleTemplateSmoke()), SPECK(new ParticleTemplateSpeck()), DUST(new ParticleTemplateDust()), CRUMB(new ParticleTemplateCrumb()), SNOW(new ParticleTemplateSnow()), WIND_DUST(new ParticleTemplateWindDust());

        private final ParticleTemplateBase template;

        ParticleType(ParticleTemplateBase template) { this.template = template; }

        public ParticleTemplateBase getTemplate() { return template; }
    }

    /* Emitters on the world map. */
    private ArrayList<ParticleEmitter> particleEmittersWorldMap = new ArrayList<>();

    /* Particle emitter masks per tile ID. */
    private TIntObjectHashMap<byte[][]> emitterMasks;

    /* Current tile global coordinates used to build up the particle map tiles, this just saves passing through values. */
    private int tileGlobalX;
    private int tileGlobalY;

    /* Storage for the removed particles, for reuse */
    private Deque<Particle> particleStorage = new ArrayDeque<>(70000);

    /* The particles that are rendered on the top layer. */
    private HashSet<Particle> particleArrayTop = new HashSet<>();
    /* The particles that are below a layer (i.e: on the floor), they will be overlapped by a player. */
    private HashSet<Particle> particleArrayBottom = new HashSet<>();
    /* GUI particles, these are always fixed relative to the screen coordinates. */
    private HashSet<Particle> particleArrayGUI = new HashSet<>();

    /* Particles collected for rendering in the current render pass. */
    private List<Particle> particleArrayOut = Collections.synchronizedList(new ArrayList<>());

    /* Particles to be added to the top, bottom and GUI sets on the next update. */
    private HashSet<Particle> particleArrayTopAdd = new HashSet<>();
    private HashSet<Particle> particleArrayBottomAdd = new HashSet<>();
    private HashSet<Particle> particleArrayGUIAdd = new HashSet<>();

    /* Expired particles to be removed from the top, bottom and GUI sets at the end of the update. */
    private HashSet<Particle> particleArrayTopRemove = new HashSet<>();
    private HashSet<Particle> particleArrayBottomRemove = new HashSet<>();
    private HashSet<Particle> particleArrayGUIRemove = new HashSet<>();

    /* Map pixels that hold liquid. */
    private BitSet particleLiquidMap;

    /* Similar to above, this stores footprints. */
    private BitSet particleFootPrintMap;

    /* Particle colours, read pixel by pixel from res/particles.png. */
    private Color [][] particleColors;

    @Override
    public void initModule(StateBase cS) throws SlickException
    {
        super.initModule(cS);

        // The colour table and masks are loaded only once and kept across later initialisations.
        if (particleColors == null)
        {
            // Sprites of 1x1 pixel make each sprite a single pixel, so getColor(0, 0) reads that
            // pixel's colour.
            SpriteSheet particleSheet = new SpriteSheet("res/particles.png", 1 , 1);
            particleSheet.setFilter(Image.FILTER_NEAREST);
            particleColors = new Color[particleSheet.getHorizontalCount()][particleSheet.getVerticalCount()];
            for (int x = 0; x < particleSheet.getHorizontalCount(); x++)
            {
                for (int y=0; y < particleSheet.getVerticalCount(); y++)
                {
                    particleColors[x][y] = particleSheet.getSprite(x, y).getColor(0, 0);
                }
            }

            // Only the colours are kept, so the sheet's pixel data is no longer needed.
            particleSheet.flushPixelData();
        }

        // Emitter lists and pixel maps are rebuilt for each map, since their sizes follow the map
        // dimensions.
        particleEmittersMap = new ArrayList[map.getMapWidth()][map.getMapHeight()];
        particleLiquidMap = new BitSet(map.getMapFullWidth() * map.getMapFullHeight());
        particleFootPrintMap = new BitSet(map.getMapFullWidth() * map.getMapFullHeight());

        if (emitterMasks == null) emitterMasks = map.getMapTileLoader().getParticleTiles();

        initLoad();
    }

    @Override
    public void resetModule() throws SlickException
    {
        super.resetModule();

        tileGlobalX = 0;
        tileGlobalY = 0;
        // Emitter map entries and pixel maps are not cleared here, and initModule replaces them.
        particleArrayTop.clear();
        particleArrayBottom.clear();
        particleArrayTopAdd.clear();
        particleArrayBottomAdd.clear();
        particleArrayGUI.clear();
        particleArrayGUIAdd.clear();
        particleEmittersWorldMap.clear();
    }

    @Override
    protected void loadPlaySurvival() throws SlickException
    {
        buildFullEmitterMap();

        try
        {
            Properties properties = save.getActiveSave().getParticleProperties();
            // A save without particle data is caught below and starts the map fresh. A missing
            // single index is only reported, and loading continues.
            int particleCount = Integer.parseInt(properties.getProperty("particleCount"));

            if (particleCount > 0)
            {
                for (int x = 0 ; x < particleCount; x++)
                {
                    if (properties.containsKey(Integer.toString(x)))
                    {
                        String[] newParticleString = properties.getProperty(Integer.toString(x)).split(",");
                        newParticle(newParticleString);
                    }
                    else Console.out("Particle " + x + " failed to load.", true);
                }
            }
        }
        catch (NullPointerException | NumberFormatException npe)
        {
            Console.out("Particle save data failed to load, loading defaults!", true);
            particleArrayTop.clear();
            particleArrayBottom.clear();
            particleLiquidMap.clear();
        }
    }

    @Override
    protected void newPlaySurvival() throws SlickException { buildFullEmitterMap(); }

    @Override
    protected void newWorldMap() throws SlickException { buildEmitterWorldMap(); }

    public Properties getPlayProperties()
    {
        Properties properties = new Properties();
        properties.setProperty("version", Game.getVersion());
        // Only savable particles advance the counter, so the saved keys run 0 to count-1 without
        // gaps. This matches the loader, which reads keys up to particleCount.
        int particleID = 0;

        //Save all of the particles in top and bottom.
        for (Particle p : particleArrayTop)
        {
            if (p.canSave())
            {
                properties.putAll(p.getPlayProperties(particleID));
                particleID++;
            }
        }
        for (Particle p : particleArrayBottom)
        {
            if (p.canSave())
            {
                properties.putAll(p.getPlayProperties(particleID));
                particleID++;
            }
        }

        properties.setProperty("particleCount", Integer.toString(particleID));

        return properties;
    }

    /**
     * Renders the bottom layer of the particle module.
     */
    public void renderBottom()
    {
        // The output list is shared by the top and bottom passes and is emptied at the start of
        // each pass.
        particleArrayOut.clear();
        ForkJoinPool activePool = RPCThreadPool.getThreadPool(1);

        //One extra thread per 10000 particles.
        int maximumThreads = ((particleArrayBottom.size() / 10000) + 1);

        if (maximumThreads == 1)
        {
            Object [] ArrayBottomLoop = particleArrayBottom.toArray();
            for (int i = 0; i < ArrayBottomLoop.length; i ++)
            {
                Particle p = (Particle) ArrayBottomLoop[i];
                if (p.canRender()) particleArrayOut.add(p);
            }
        }
        else
        {
            activePool = RPCThreadPool.getThreadPool(maximumThreads);
            activePool.submit(() -> { particleArrayBottom.parallelStream().forEach(p -> { if (p.canRender()) particleArrayOut.add(p); }); });
        }

        //Wait until the pool has finished collecting the particles.
        activePool.awaitQuiescence(Long.MAX_VALUE, TimeUnit.NANOSECONDS);

        Graphics g = new Graphics();
        GraphicsUtil.glBeginPoints(g, ScaleControl.getWorldScale());

        for (Particle p : particleArrayOut) p.render(g);

        GL11.glEnd();
    }

    /**
     * Renders the top layer of the particle module.
     */
    public void renderTop()
    {
        particleArrayOut.clear();
        ForkJoinPool activePool = RPCThreadPool.getThreadPool(1);

        //One extra thread per 10000 particles.
        int maximumThreads = ((particleArrayTop.size() / 10000) + 1);

        if (maximumThreads == 1)
        {
            Object [] ArrayTopLoop = particleArrayTop.toArray();
            for (int i = 0; i < ArrayTopLoop.length; i ++)
            {
                Particle p = (Particle) ArrayTopLoop[i];
                if (p.canRender()) particleArrayOut.add(p);
            }
        }
        else
        {
            activePool = RPCThreadPool.getThreadPool(maximumThreads);
            activePool.submit(() -> { particleArrayTop.parallelStream().forEach(p -> { if (p.canRender()) particleArrayOut.add(p); }); });
        }
        //Wait until the pool has finished collecting the particles.
        activePool.awaitQuiescence(Long.MAX_VALUE, TimeUnit.NANOSECONDS);

        Graphics g = new Graphics();
        GraphicsUtil.glBeginPoints(g, ScaleControl.getWorldScale());

        for (Particle p : particleArrayOut) p.render(g);

        GL11.glEnd();
    }

    /**
     * Renders the GUI layer of the particle module.
     * @throws SlickException
     */
    public void renderGUI() throws SlickException
    {
        Graphics g = new Graphics();
        GraphicsUtil.glBeginPoints(g, ScaleControl.getInterfaceScale());

        Object [] ArrayGUILoop = particleArrayGUI.toArray();
        for (int i = 0; i < ArrayGUILoop.length; i ++) ((Particle) ArrayGUILoop[i]).renderGUI(g);

        GL11.glEnd();
    }

    /**
     * Renders world map particles
     *
     * @param mapX New map x to render around.
     * @param mapY New map y to render around.
     * @throws SlickException
     */
    public void renderWorldMap(float mapX, float mapY) throws SlickException
    {
        Graphics g = new Graphics();
        GraphicsUtil.glBeginPoints(g, ScaleControl.getWorldScale());

        //This is serial loop to ensure the particles are rendered in order.
        Object [] ArrayBottomLoop = particleArrayBottom.toArray();
        for (int i = 0; i < ArrayBottomLoop.length; i ++) ((Particle) ArrayBottomLoop[i]).renderWorldMap(g, mapX, mapY);

        Object [] ArrayTopLoop = particleArrayTop.toArray();
        for (int i = 0; i < ArrayTopLoop.length; i ++) ((Particle) ArrayTopLoop[i]).renderWorldMap(g, mapX, mapY);

        GL11.glEnd();
    }

    /**
     * Renders the splash screen particles.
     *
     * @throws SlickException
     */
    public void renderSplash() throws SlickException
    {
        Graphics g = new Graphics();
        GraphicsUtil.glBeginPoints(g, ScaleControl.getWorldScale());

        // Splash particles come from the GUI set but are drawn at world scale, not interface
        // scale.
        Object [] ArrayGUILoop = particleArrayGUI.toArray();
        for (int i = 0; i < ArrayGUILoop.length; i ++) ((Particle) ArrayGUILoop[i]).renderGUI(g);

        GL11.glEnd();
    }

    /**
     * Updates all particles and emitters.
     *
     * Particles that changed layer in the last update are first moved into their new set. Each set is then updated,
     * serially or on a thread pool with one extra thread per 10000 particles, collecting expired particles and particles
     * that changed layer. After all pools are done the emitters around the visible tiles emit, and the expired particles
     * are removed and kept in storage for reuse.
     */
    public void update() throws SlickException
    {
        // In debug mode, every template is reloaded on each update.
        if (SettingsParser.getDebug()) for (ParticleType r : ParticleType.values()) r.getTemplate().load();

        //Move the particles that changed layer into their new set.
        particleArrayTop.removeAll(particleArrayBottomAdd);
        particleArrayTop.addAll(particleArrayTopAdd);

        particleArrayBottom.removeAll(particleArrayTopAdd);
        particleArrayBottom.addAll(particleArrayBottomAdd);

        particleArrayGUI.addAll(particleArrayGUIAdd);

        particleArrayTopAdd.clear();
        particleArrayBottomAdd.clear();
        particleArrayGUIAdd.clear();

        /* Pools default to a single thread and are replaced by larger pools for large sets. */
        ForkJoinPool activePoolTop = RPCThreadPool.getThreadPool(1);
        ForkJoinPool activePoolBot = RPCThreadPool.getThreadPool(1);
        ForkJoinPool activePoolGUI = RPCThreadPool.getThreadPool(1);

        //Thread pooling cutoff.
        int maximumThreads = ((particleArrayTop.size() / 10000) + 1);

        if (maximumThreads == 1)
        {
            Object [] ArrayTopLoop = particleArrayTop.toArray();
            for (int i = 0; i < ArrayTopLoop.length; i ++)
            {
                Particle p = (Particle) ArrayTopLoop[i];
                p.update();
                // An expired particle goes only to the remove set, even if it also changed layer.
                // It stays in the main set until the end of this update, after the emitters have
                // run.
                if (p.getDuration() <= 0) particleArrayTopRemove.add(p);
                else if (!p.isTop()) particleArrayBottomAdd.add(p);
            }
        } else
        {
            activePoolTop = RPCThreadPool.getThreadPool(maximumThreads);
            activePoolTop.submit(() ->
            {
                particleArrayTop.parallelStream().forEach((p) ->
                {
                    p.update();
                    // These adds run from several threads at once, on the same sets as the serial
                    // branch.
                    if (p.getDuration() <= 0) { synchronized (particleArrayTopRemove) { particleArrayTopRemove.add(p); } }
                    else if (!p.isTop()) { synchronized (particleArrayBottomAdd) { particleArrayBottomAdd.add(p); } }
                });
            });
        }

        //Bot particles
        maximumThreads = ((particleArrayBottom.size() / 10000) + 1);

        if (maximumThreads == 1)
        {
            Object [] ArrayBottomLoop = particleArrayBottom.toArray();
            for (int i = 0; i < ArrayBottomLoop.length; i ++)
            {
                Particle p = (Particle) ArrayBottomLoop[i];
                p.update();
                if (p.getDuration() <= 0) particleArrayBottomRemove.add(p);
                else if (p.isTop()) particleArrayTopAdd.add(p);
            }
        }
        else
        {
            activePoolBot = RPCThreadPool.getThreadPool(maximumThreads);
            activePoolBot.submit(() ->
            {
                particleArrayBottom.parallelStream().forEach((p) ->
                {
                    p.update();
                    if (p.getDuration() <= 0) { synchronized (particleArrayBottomRemove) { particleArrayBottomRemove.add(p); } }
                    else if (p.isTop()) { synchronized (particleArrayTopAdd) { particleArrayTopAdd.add(p); } }
                });
            });
        }

        //GUI particles
        maximumThreads = ((particleArrayGUI.size() / 10000) + 1);

        if (maximumThreads == 1)
        {
            Object [] ArrayBottomLoop = particleArrayGUI.toArray();
            for (int i = 0; i < ArrayBottomLoop.length; i ++)
            {
                Particle p = (Particle) ArrayBottomLoop[i];
                p.update();
                if (p.getDuration() <= 0) particleArrayGUIRemove.add(p);
            }
        } else
        {
            activePoolGUI = RPCThreadPool.getThreadPool(maximumThreads);
            activePoolGUI.submit(() ->
            {
                particleArrayGUI.parallelStream().forEach((p) ->
                {
                    p.update();
                    if (p.getDuration() <= 0) { synchronized (particleArrayGUIRemove) { particleArrayGUIRemove.add(p); } }
                });
            });
        }

        //Wait until all pools have finished updating.
        activePoolTop.awaitQuiescence(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        activePoolBot.awaitQuiescence(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        activePoolGUI.awaitQuiescence(Long.MAX_VALUE, TimeUnit.NANOSECONDS);

        //Only the emitters on and around the rendered tiles emit.
        int startX = ((map.getMapRenderTileTopLeftX() - 2));
        int startY = ((map.getMapRenderTileTopLeftY() - 2));
        int endX = (map.getMapRenderTileBottomRightX() + 2);
        int endY = (map.getMapRenderTileBottomRightY() + 2);

        // The window extends two tiles past each rendered edge. The end bounds are exclusive, and
        // tiles outside the map are skipped by the check below.
        for (int x = startX; x < endX; x++)
        {
            for (int y = startY; y < endY; y++)
            {
                if (x >= 0 && x <= map.getMapWidth() - 1 && y >= 0 && y <= map.getMapHeight() - 1)
                {
                    ArrayList<ParticleEmitter> emitOut = particleEmittersMap[x][y];
                    if (emitOut != null) for (ParticleEmitter e : emitOut) e.emit();
                }
            }
        }

        //Remove the expired particles, keep them in storage and clear the temp sets.
        particleArrayTop.removeAll(particleArrayTopRemove);
        particleStorage.addAll(particleArrayTopRemove);
        particleArrayTopRemove.clear();
        particleArrayBottom.removeAll(particleArrayBottomRemove);
        particleStorage.addAll(particleArrayBottomRemove);
        particleArrayBottomRemove.clear();
        particleArrayGUI.removeAll(particleArrayGUIRemove);
        particleStorage.addAll(particleArrayGUIRemove);
        particleArrayGUIRemove.clear();
    }

    public void updateWorldMapEmitters(int mapX, int mapY)
    {
        // In reduced mode, about half of the calls emit nothing. In minimal mode, world map
        // emitters never emit.
        if (SettingsParser.getParticleAmount() == SettingsParser.ParticleAmount.REDUCED && Utilities.randomInt(2) == 0) return;
        if (SettingsParser.getParticleAmount() == SettingsParser.ParticleAmount.MINIMAL) return;

        int displayWidth = ScaleControl.getWorldWidth();
        int displayHeight = ScaleControl.getWorldHeight();

        for (ParticleEmitter e : particleEmittersWorldMap)
        {
            //Only emit from emitters on or next to the screen.
            if  ((e.getX() + mapX) > -2 && (e.getX() + mapX) < (displayWidth + 2) && (e.getY() + mapY) > -2 && (e.getY() + mapY) < (displayHeight + 2))
            {
                e.emit();
            }
        }
    }

    private void buildFullEmitterMap() throws SlickException
    {
        /* Builds the emitters of every tile on every layer of the map. */
        int [] tileID = new int [map.getMapLayers()];

        for (int x = 0; x < map.getMapWidth(); x++)
        {
            for (int y = 0; y < map.getMapHeight(); y++)
            {
                for (int l =0; l < tileID.length; l++)
                {
                    tileID[l] = map.getTileId(x,y, l);
                    // Tile ID 0 is skipped, so no emitters are built for it.
                    if (tileID[l] != 0) builder(x,y, l, tileID[l]);
                }
            }
        }
    }

    private void buildEmitterWorldMap()throws SlickException
    {
        Image worldMap = ImageLoader.getImage("res/GUI/worldMap/worldMapParticles.png");
        byte [][] worldMapByteArray = map.getMapTileLoader().generateWorldMapParticleData();
        ImageLoader.unloadImage("res/GUI/worldMap/worldMapParticles.png");

        // Each marked pixel is covered by a whole-tile emitter and must not get its own per-pixel
        // emitter below.
        byte [][] checkedByte = new byte [worldMap.getWidth()][worldMap.getHeight()];
        boolean wholeTile;

        for (int x = 0; x < worldMapByteArray.length; x++)
        {
            for (int y = 0; y < worldMapByteArray[x].length; y++)
            {
                // A whole-tile check starts only at tile-aligned pixels, so each tile is tested
                // once, from its top-left corner.
                if (x % map.getTileWidth() == 0 && y % map.getTileHeight() == 0)
                {
                    wholeTile = true;
                    byte firstEmitter = worldMapByteArray[x][y];
                    int xStop = x + map.getTileWidth();
                    int yStop = y + map.getTileHeight();

                    for (int xStart = x; xStart < xStop; xStart++)
                    {
                        for (int yStart = y; yStart < yStop; yStart++)
                        {
                            //Check OutOfBounds.
                            if (worldMap.getWidth() - 1 < xStart || worldMap.getHeight() - 1 < yStart || worldMapByteArray[xStart][yStart] != firstEmitter)
                            {
                                wholeTile = false;
                                // Setting both counters to their stop values ends both loops at
                                // the first mismatch.
                                xStart = xStop;
                                yStart = yStop;
                            }
                        }
                    }

                    if (wholeTile)
                    {
                        //Do whole tile marker.
                        for (int xStart = x; xStart < xStop; xStart++)
                        {
                            for (int yStart = y; yStart < yStop; yStart++)
                            {
                                checkedByte[xStart][yStart] = 1;
                            }
                        }

                        ParticleEmitter emitter = createNewEmitter(worldMapByteArray[x][y], x, y, true);
                        if (emitter != null) particleEmittersWorldMap.add(emitter);
                    }
                }

                // Every pixel not covered by a whole-tile emitter gets its own emitter. Values
                // that createNewEmitter does not know, including 0, return null and are dropped
                // here.
                if (checkedByte[x][y] == 0)
                {
                    ParticleEmitter emitter = createNewEmitter(worldMapByteArray[x][y], x, y, false);
                    if (emitter != null) particleEmittersWorldMap.add(emitter);
                    checkedByte[x][y] = 1;
                }
            }
        }
    }

    private void builder(int tX, int tY, int tL, int tileID) throws SlickException
    {
        if (!map.getMapTileLoader().isTileParticles(tileID)) return;

        tileGlobalX = tX * map.getTileWidth();
        tileGlobalY = tY * map.getTileHeight();
        //Emitter mask is essentially a byte array of the tiles.
        byte [][] emitterTile = emitterMasks.get(tileID);

        //A tile filled with one emitter value gets a single emitter for the whole tile.
        boolean isFull = true;
        // The mask is "full" only when every value equals the top-left value. A full mask yields
        // one emitter for the whole tile instead of one per pixel.
        int start = emitterTile[0][0];
        for (int x = 0 ; x < emitterTile.length; x++)
        {
            for (int y = 0; y < emitterTile[x].length; y++)
            {
                if (emitterTile[x][y] != start) isFull = false;
            }
        }

        // The mask is read with the map's tile size, so it must be at least tile width by tile
        // height.
        for (int x = 0; x < map.getTileWidth(); x++)
        {
            for (int y = 0; y < map.getTileHeight(); y++)
            {
                int pixelX = (tileGlobalX + x);
                int pixelY = (tileGlobalY + y);

                if (emitterTile[x][y] != 0)
                {
                    // Per-tile lists are created only when a tile actually has an emitter, so
                    // empty tiles stay null.
                    if (particleEmittersMap[tX][tY] == null) particleEmittersMap[tX][tY] = new ArrayList<>();

                    ParticleEmitter emitter = createNewEmitter(emitterTile[x][y], pixelX, pixelY, isFull);
                    if (emitter != null) particleEmittersMap[tX][tY].add(emitter);

                    // With a full mask, the first non-zero pixel already stands for the whole
                    // tile, so no further emitters are built. A mask full of zeros builds none.
                    if (isFull) return;
                }
            }
        }
    }

    private ParticleEmitter createNewEmitter(byte emitterNumber, int pixelX, int pixelY, boolean isFull)
    {
        // Each colour group repeats the same type and set with a falling third argument. Any value
        // not listed, including 0, gives no emitter.
        switch (emitterNumber)
        {
            case 1: return new ParticleEmitter(pixelX, pixelY, 200, ParticleType.FIRE, ParticleSet.FIRE_RED, isFull);
            case 2: return new ParticleEmitter(pixelX, pixelY, 100, ParticleType.FIRE, ParticleSet.FIRE_RED, isFull);
            case 3: return new ParticleEmitter(pixelX, pixelY, 30, ParticleType.FIRE, ParticleSet.FIRE_RED, isFull);
            case 4: return new ParticleEmitter(pixelX, pixelY, 10, ParticleType.FIRE, ParticleSet.FIRE_RED, isFull);
            case 5: return new ParticleEmitter(pixelX, pixelY, 200, ParticleType.FIRE, ParticleSet.FIRE_GREEN, isFull);
            case 6: return new ParticleEmitter(pixelX, pixelY, 100, ParticleType.FIRE, ParticleSet.FIRE_GREEN, isFull);
            case 7: return new ParticleEmitter(pixelX, pixelY, 30, ParticleType.FIRE, ParticleSet.FIRE_GREEN, isFull);
            case 8: return new ParticleEmitter(pixelX, pixelY, 10, ParticleType.FIRE, ParticleSet.FIRE_GREEN, isFull);
            case 9: return new ParticleEmitter(pixelX, pixelY, 200, ParticleType.FIRE, ParticleSet.FIRE_BLUE, isFull);
            case 10: return new ParticleEmitter(pixelX, pixelY, 100, ParticleType.FIRE, ParticleSet.FIRE_BLUE, isFull);
            case 11: return new ParticleEmitter(pixelX, pixelY, 30, ParticleType.FIRE, ParticleSet.FIRE_BLUE, isFull);
            case 12: return new ParticleEmitter(pixelX, pixelY, 10, ParticleType.FIRE, ParticleSet.FIRE_BLUE, isFull);
            case 13: return new ParticleEmitter(pixelX, pixelY, 100, ParticleType.SMOKE, ParticleSet.GRAY, isFull);
            case 14: return new ParticleEmitter(pixelX, pixelY, 30, ParticleType.SMOKE, ParticleSet.GRAY, isFull);
            case 15: return new ParticleEmitter(pixelX, pixelY, 10, ParticleType.SMOKE, ParticleSet.GRAY, isFull);

            //SPARKLE
            case 16: return new ParticleEmitter(pixelX, pixelY, 4000, ParticleType.SPARKLE, ParticleSet.MAGIC_RED, isFull);
            case 17: return new ParticleEmitter(pixelX, pixelY, 2000, ParticleType.SPARKLE, ParticleSet.MAGIC_RED, isFull);
            case 18: return new ParticleEmitter(pixelX, pixelY, 1000, ParticleType.SPARKLE, ParticleSet.MAGIC_RED, isFull);
            case 19: return new ParticleEmitter(pixelX, pixelY, 500, ParticleType.SPARKLE, ParticleSet.MAGIC_RED, isFull);

            case 20: return new ParticleEmitter(pixelX, pixelY, 4000, ParticleType.SPARKLE, ParticleSet.MAGIC_GREEN, isFull);
            case 21: return new ParticleEmitter(pixelX, pixelY, 2000, ParticleType.SPARKLE, ParticleSet.MAGIC_GREEN, isFull);
            case 22: return new ParticleEmitter(pixelX, pixelY, 1000, ParticleType.SPARKLE, ParticleSet.MAGIC_GREEN, isFull);
            case 23: return new ParticleEmitter(pixelX, pixelY, 500, ParticleType.SPARKLE, ParticleSet.MAGIC_GREEN, isFull);

            case 24: return new ParticleEmitter(pixelX, pixelY, 4000, ParticleType.SPARKLE, ParticleSet.MAGIC_BLUE, isFull);
            case 25: return new ParticleEmitter(pixelX, pixelY, 2000, ParticleType.SPARKLE, ParticleSet.MAGIC_BLUE, isFull);
            case 26: return new ParticleEmitter(pixelX, pixelY, 1000, ParticleType.SPARKLE, ParticleSet.MAGIC_BLUE, isFull);
            case 27: return new ParticleEmitter(pixelX, pixelY, 500, ParticleType.SPARKLE, ParticleSet.MAGIC_BLUE, isFull);

            //MAGIC FLOAT
            case 28: return new ParticleEmitter(pixelX, pixelY, 1000, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_RED, isFull);
            case 29: return new ParticleEmitter(pixelX, pixelY, 500, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_RED, isFull);
            case 30: return new ParticleEmitter(pixelX, pixelY, 100, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_RED, isFull);

            case 31: return new ParticleEmitter(pixelX, pixelY, 1000, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_GREEN, isFull);
            case 32: return new ParticleEmitter(pixelX, pixelY, 500, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_GREEN, isFull);
            case 33: return new ParticleEmitter(pixelX, pixelY, 100, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_GREEN, isFull);

            case 34: return new ParticleEmitter(pixelX, pixelY, 1000, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE, isFull);
            case 35: return new ParticleEmitter(pixelX, pixelY, 500, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE, isFull);
            case 36: return new ParticleEmitter(pixelX, pixelY, 100, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE, isFull);

            case 37: return new ParticleEmitter(pixelX, pixelY, 4000, ParticleType.SPARKLE, ParticleSet.MAGIC_PURPLE, isFull);
            case 38: return new ParticleEmitter(pixelX, pixelY, 2000, ParticleType.SPARKLE, ParticleSet.MAGIC_PURPLE, isFull);
            case 39: return new ParticleEmitter(pixelX, pixelY, 1000, ParticleType.SPARKLE, ParticleSet.MAGIC_PURPLE, isFull);
            case 40: return new ParticleEmitter(pixelX, pixelY, 500, ParticleType.SPARKLE, ParticleSet.MAGIC_PURPLE, isFull);

            case 41: return new ParticleEmitter(pixelX, pixelY, 200, ParticleType.FIRE, ParticleSet.FIRE_PURPLE, isFull);
            case 42: return new ParticleEmitter(pixelX, pixelY, 100, ParticleType.FIRE, ParticleSet.FIRE_PURPLE, isFull);
            case 43: return new ParticleEmitter(pixelX, pixelY, 30, ParticleType.FIRE, ParticleSet.FIRE_PURPLE, isFull);
            case 44: return new ParticleEmitter(pixelX, pixelY, 10, ParticleType.FIRE, ParticleSet.FIRE_PURPLE, isFull);

            case 45: return new ParticleEmitter(pixelX, pixelY, 1000, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_PURPLE, isFull);
            case 46: return new ParticleEmitter(pixelX, pixelY, 500, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_PURPLE, isFull);
            case 47: return new ParticleEmitter(pixelX, pixelY, 100, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_PURPLE, isFull);

            //Unknown emitter number.
            default: return null;
        }
    }

    public void updateParticleMap(int x, int y) throws SlickException
    {
        /// Clears the emitters of the tile and rebuilds them from the tile data. ///
        if (particleEmittersMap[x][y] != null) particleEmittersMap[x][y].clear();

        //Get the tile ID and build if necessary.
        int [] tileID = new int [map.getMapLayers()];

        for (int l =0; l < tileID.length; l++)
        {
            tileID[l] = map.getTileId(x,y, l);
            if (tileID[l] != 0) builder(x,y, l, tileID[l]);
        }
    }

    /**
     * Particles restored from a save go to the top or bottom set by their layer, never to the GUI
     * set.
     */
    public void newParticle(String [] propertiesString) {
        Particle p = new Particle(propertiesString);
        if (p.isTop()) particleArrayTop.add(p);
        else particleArrayBottom.add(p);
    }

    /**
     * Creates a particle with the angle given by its template.
     * @param x particle
     * @param y particle
     * @param t particle type
     * @param s particle set
     */
    public void newParticle(float x, float y, ParticleType t, ParticleSet s) { newParticle(x, y, -1, t, s, false); }

    public void newParticle(float x, float y, float a, ParticleType t, ParticleSet s) { newParticle(x, y, a, t, s , false); }

    public void newParticle(float x, float y, ParticleType t, ParticleSet s, boolean guiParticle) { newParticle(x, y, -1, t, s, guiParticle); }

    /**
     * Default way to call to new particle, this adds particles to the respective arrays.
     * @param x - X coordinate of particle (floating type)
     * @param y - Y coordinate of particle (floating type)
     * @param a - Angle of particle (use for particle that have complex one-off angles)
     * @param t - Type of particle (will have a specific particleType)
     * @param s - Specific particleSetting of particle (will load the respective particle set)
     */
    public void newParticle(float x, float y, float a, ParticleType t, ParticleSet s, boolean guiParticle)
    {
        //Reduced mode drops half of the particles.
        if (SettingsParser.getParticleAmount() == SettingsParser.ParticleAmount.REDUCED && Utilities.randomInt(2) == 0) return;

        //Minimal mode drops a third of the particles.
        if (SettingsParser.getParticleAmount() == SettingsParser.ParticleAmount.MINIMAL && Utilities.randomInt(3) == 0) return;

        //Prevents some particles from even being generated when in minimal mode.
        if (SettingsParser.getParticleAmount() == SettingsParser.ParticleAmount.MINIMAL &&
                (t == ParticleType.BLOOD || t == ParticleType.BLOOD_POOL || t == ParticleType.CRUMB || t == ParticleType.DUST || t == ParticleType.SPARKLE || t == ParticleType.SPECK
                    || t == ParticleType.WATER || t == ParticleType.WATER_POOL || t == ParticleType.WIND_DUST)) return;

        Particle p;

        //Get the particle from storage and reset it's values, otherwise create a new particle.
        if (particleStorage.size() > 0) p = particleStorage.removeFirst();
        else p = new Particle();

        if (p != null)
        {
            p.configure(x, y, t.getTemplate(), s, a);

            //GUI particles go to their own set, the others by their layer.
            if (guiParticle) particleArrayGUI.add(p);
            else if (p.isTop()) particleArrayTop.add(p);
            else particleArrayBottom.add(p);
        }
    }

    /**
     * Pixel (x, y) maps to bit x + y * full map width. For example, with a width of 3200, (5, 2)
     * is bit 6405. x must stay below the full width, or the index lands on the next row.
     */
    public boolean checkLiquidMap(int x, int y) { return particleLiquidMap.get(x + y * map.getMapFullWidth()); }

    public void addLiquidMap(int x, int y) { particleLiquidMap.set(x + y * map.getMapFullWidth(), true); }

    public void removeLiquidMap(int x, int y) { particleLiquidMap.set(x + y * map.getMapFullWidth(), false); }

    public boolean checkFootPrintMap(int x, int y) { return particleFootPrintMap.get(x + y * map.getMapFullWidth()); }

    public void addFootPrintMap(int x, int y) { particleFootPrintMap.set(x + y * map.getMapFullWidth(), true); }

    public void removeFootPrintMap(int x, int y)
    {
        particleFootPrintMap.set(x + y * map.getMapFullWidth(), false);
    }

    /**
     * Particles waiting in the add sets or in storage are not counted.
     */
    public int getParticleCount() { return (particleArrayTop.size() + particleArrayBottom.size() + particleArrayGUI.size()); }

    public Color getParticleColor(ParticleSet s)
    {
        // The column is picked at random across the whole sheet width while the row is fixed by
        // the set ID, so particles of one set vary in shade. A new Color is returned so a caller
        // changing it never alters the shared colour table.
        Color randomColor = particleColors[Utilities.randomInt(particleColors.length)][s.getID()];
        return new Color(randomColor.r, randomColor.g, randomColor.b);
    }
}
