/*
 * Owns the tile map: a 256 by 256 grid with seven layers of tile ids, plus block, light-block and
 * road-block flag grids derived from it. Loading a save or generating a blank map fills the grid.
 * buildInitialMaps then derives the flags, and the refreshFull methods draw the grid into three
 * large off-screen images that the render methods draw in 256-pixel pieces around the view. Every
 * editing method writes tile ids and then calls updateMap, which re-picks edge variants, rebuilds
 * the flag grids, notifies other modules and redraws only the changed square. It also tracks the
 * scrolling view offset, screen shake and spawn settings.
 */
package rpc.map;

import java.util.ArrayList;
import java.util.Properties;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.geom.Rectangle;

import rpc.BrushLoader.BrushType;
import rpc.ModuleBase;
import rpc.SettingsParser;
import rpc.console.Console;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.map.tileSets.TileSetBase.TileType;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobBase.MobType;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.states.StateBase.GameMode;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.ArrayFillUtil;
import rpc.utilities.GraphicsUtil;
import rpc.utilities.Utilities;

/**
 * Editing methods all finish by calling updateMap themselves, so the derived grids, the images and
 * other modules stay in step with mapArray. Any new code that writes mapArray directly must do the
 * same, or the change stays invisible until a full refresh.
 */
public class MapModule extends ModuleBase {
    
    /**
     * Selects which layers erase clears. ALL clears layers 1 to 6 and flags objects for removal.
     * TERRAIN clears layers 1 to 3. TOPOGRAPHY clears 5 and 6 away from objects. ROADS clears
     * layer 4. OBJECTS only flags objects. No mode touches layer 0.
     */
    public enum EraseMode {
        ALL,
        TERRAIN,
        TOPOGRAPHY,
        OBJECTS,
        ROADS
    }
    
    /**
     * Indices into the third dimension of mapArray. Layers 0 to 4 are drawn into the bottom image,
     * layer 5 into the middle one and layer 6 into the top one. Layer 0 holds the ground; a zero
     * there marks a void cell, which is blocked and which most tools refuse to draw on.
     */
    private static final int LAYER_BASE_TERRAIN_BOTTOM = 0;
    private static final int LAYER_BASE_TERRAIN_TOP = 1;
    private static final int LAYER_TERRAIN_BOTTOM = 2;
    private static final int LAYER_TERRAIN_TOP = 3;
    private static final int LAYER_ROADS = 4;
    private static final int LAYER_TOPOGRAPHY_BOTTOM = 5;
    private static final int LAYER_TOPOGRAPHY_TOP = 6;
    
    /**
     * Map size in tiles. Editing tools keep their writes inside 1..254 on each axis, so neighbour
     * reads at plus or minus one never leave the arrays.
     */
    private static final int MAP_HEIGHT = 256;
    private static final int MAP_WIDTH = 256;
    private static final int MAP_LAYERS = 7;
    private static final int MAP_TILE_WIDTH = 16;
    private static final int MAP_TILE_HEIGHT = 16;
    /**
     * Full map size in pixels: 256 tiles of 16 pixels gives 4096, which is also the size of each
     * off-screen image.
     */
    private static final int MAP_FULL_WIDTH = (MAP_WIDTH * MAP_TILE_WIDTH);
    private static final int MAP_FULL_HEIGHT = (MAP_HEIGHT * MAP_TILE_HEIGHT);
    /**
     * Size of the pieces each off-screen image is cut into for drawing. 4096 / 256 gives a 16 by
     * 16 grid of pieces, and only the pieces near the view are drawn.
     */
    private static final int MAP_FBO_TILE_WIDTH = 256;
    private static final int MAP_FBO_TILE_HEIGHT = 256;
    
    /**
     * Cost of stepping onto plain walkable ground in getMovementCost; the extras for resources,
     * roads and topography are added on top.
     */
    private static final int BASE_MOVEMENT_COST = 1000;
    
    /**
     * Tile loader that answers questions about tile ids: image, tile set, layer, size, movement
     * cost and block flags. It is created once in initModule and kept across resets.
     */
    private MapTilesLoader mtl;
    
    /**
     * Tile ids indexed [x][y][layer]; zero means no tile on that layer. getMap hands out this very
     * array, so writes by callers bypass updateMap.
     */
    private int[][][] mapArray;
    /**
     * One flag per cell, set to 1 when the cell is void or any layer holds a blocking tile.
     * updateBlockMaps rebuilds it cell by cell; buildInitialMaps only sets flags and relies on the
     * grid being zero beforehand.
     */
    private byte[][] blockMap;
    /**
     * Set to 1 where any layer holds a tile that the loader reports as blocking light.
     */
    private byte[][] lightBlockMap;
    /**
     * Set to 1 where any layer holds a road-blocking tile. updateBlockMaps also sets it for void
     * cells.
     */
    private byte[][] roadBlockMap;
    
    /**
     * Map metadata, written to and read from the save properties. mapFileName is mapName stripped
     * to letters and digits by setMap.
     */
    private String mapName;
    private String mapAuthor;
    private String mapFileName;
    /**
     * Tile set used for the ground layer. drawTerrain treats painting with it as erasing, and
     * patchTerrain and generateBlankMap fill layer 0 with its variants.
     */
    private TileSet baseTerrain;

    /**
     * View size in pixels, copied from ScaleControl at the start of each update. The scrolling
     * limits and the render-corner getters read these copies.
     */
    private int worldHeight = 0;
    private int worldWidth = 0;
    /**
     * Pixel offset of the map's top-left corner on screen. It is zero or negative while the view
     * is inside the map, so a tile at world pixel p appears at mapX + p. setMapPosition keeps it
     * between 256 and -(4096 - view width + 256).
     */
    private float mapX = 0;
    private float mapY = 0;
    /**
     * Scroll velocity in pixels per update. The move methods set it; slowDownMap applies it once
     * more each update and decays it by 0.4.
     */
    private float mapMoveSpeedX = 0;
    private float mapMoveSpeedY = 0;
    /**
     * Layer the current drawing tool writes to, taken from the loader for the chosen tile set. It
     * is shared state: drawTerrain, drawRoad, updateObject and placeWall each set it before use.
     * drawTerrain resets it to 0 after erasing base terrain.
     */
    private int layer = 1;
    /**
     * Accent drawing is active when exactly one of these two is true: the toggled lock or the
     * momentary flag. Turning on the momentary flag while the lock is set therefore switches
     * accents off again.
     */
    private boolean accentModeLock = false;
    private boolean accentMode = false;
    /**
     * Reused hit box for finding the object under an erased tile. Its 4 by 4 size stays fixed and
     * only its position changes.
     */
    private Rectangle eraseRectangle = new Rectangle(0, 0, 4, 4);
    
    /**
     * Shake state. screenShakeFlip alternates each call between a random push and the matching
     * push back. screenShakeDirection remembers which of eight directions was pushed.
     * screenShakeAmount is the strength, capped at 5 and lowered by 0.5 on each push back.
     */
    private boolean screenShaking;
    private boolean screenShakeFlip;
    private int screenShakeDirection;
    private float screenShakeAmount;
    
    /**
     * Off-screen images, each 4096 pixels square. Bottom holds layers 0 to 4, middle holds layer 5
     * and top holds layer 6. The refreshFull methods create them on first use, and they keep their
     * memory across resets.
     */
    private Image bottomFBO;
    private Image middleFBO;
    private Image topFBO;
    
    /**
     * Sprite sheets over the images above, used only to cut them into 256-pixel pieces.
     */
    private SpriteSheet bottomSheet;
    private SpriteSheet middleSheet;
    private SpriteSheet topSheet;
    
    /**
     * Pieces of each image indexed [column][row], filled once when the image is created. The
     * render methods draw from these.
     */
    private Image[][] bottomTiles;
    private Image[][] middleTiles;
    private Image[][] topTiles;
    
    /**
     * Set true after the matching full redraw and set false by resetModule, so callers can tell
     * whether an image holds the current map.
     */
    private boolean bottomFBOLoaded;
    private boolean middleFBOLoaded;
    private boolean topFBOLoaded;
    
    /**
     * Spawn settings. The increase and decrease methods keep the rate between 25 and 100000 and
     * the cap between 0 and 5000; the set methods store the value as given. The delay has no
     * setter here.
     */
    private int baseSpawnRate = 1000;
    private int baseSpawnCap = 750;
    private int baseSpawnDelay = 2;
    
    /**
     * Update counter for the debug-mode full redraw, which fires when it reaches 300.
     */
    private int reloadSheet = 0;
    
    /**
     * Allocates the grids and the loader only when they are absent, so repeated initialisation
     * reuses them and leaves clearing their contents to resetModule. It then hands over to
     * initLoad.
     */
    @Override
    public void initModule(StateBase state) throws SlickException {
        super.initModule(state);
        if (mapArray == null) {
            mapArray = new int[MAP_WIDTH][MAP_HEIGHT][MAP_LAYERS];
        }
        if (blockMap == null) {
            blockMap = new byte[MAP_WIDTH][MAP_HEIGHT];
        }
        if (lightBlockMap == null) {
            lightBlockMap = new byte[MAP_WIDTH][MAP_HEIGHT];
        }
        if (roadBlockMap == null) {
            roadBlockMap = new byte[MAP_WIDTH][MAP_HEIGHT];
        }
        if (mtl == null) {
            mtl = new MapTilesLoader();
        }
        initLoad();
    }
    
    @Override
    public void resetModule() throws SlickException {
        super.resetModule();

        // Zeroes all four grids in place rather than reallocating them, so arrays handed out
        // earlier by getMap or the block-map getters stay valid and now read as empty.
        ArrayFillUtil.fill(mapArray, 0);
        ArrayFillUtil.fill(blockMap, (byte) 0);
        ArrayFillUtil.fill(lightBlockMap, (byte) 0);
        ArrayFillUtil.fill(roadBlockMap, (byte) 0);

        mapName = "";
        mapAuthor = "";
        mapFileName = "";
        baseTerrain = null;

        worldHeight = 0;
        worldWidth = 0;
        mapX = 0;
        mapY = 0;
        mapMoveSpeedX = 0;
        mapMoveSpeedY = 0;
        layer = 1;
        accentModeLock = false;
        accentMode = false;

        screenShaking = false;
        screenShakeFlip = false;
        screenShakeDirection = 0;
        screenShakeAmount = 0;
        
        // The refresh methods create the three images together, so the bottom one stands in for
        // all three here. Their pixels are cleared, but the images themselves are kept for reuse.
        if (bottomFBO != null) {
            Graphics g = bottomFBO.getGraphics();
            GraphicsUtil.clearArea(g, 0, 0, bottomFBO.getWidth(), bottomFBO.getHeight());
            g = middleFBO.getGraphics();
            GraphicsUtil.clearArea(g, 0, 0, middleFBO.getWidth(), middleFBO.getHeight());
            g = topFBO.getGraphics();
            GraphicsUtil.clearArea(g, 0, 0, topFBO.getWidth(), topFBO.getHeight());
            
            bottomFBOLoaded = false;
            middleFBOLoaded = false;
            topFBOLoaded = false;
        }

        reloadSheet = 0;
    }
    
    @Override
    protected void loadPlaySurvival() throws SlickException {
        // Every play mode, new or loaded, ends up in loadMapEditor; the peaceful and sandbox
        // methods go through the survival ones. A new game therefore depends on the active save's
        // properties, and on its map data being null, to get a generated map.
        loadMapEditor();
    }
    
    @Override
    protected void newPlaySurvival() throws SlickException {
        loadMapEditor();
    }
    
    @Override
    protected void loadPlayPeaceful() throws SlickException {
        loadPlaySurvival();
    }
    
    @Override
    protected void newPlayPeaceful() throws SlickException {
        newPlaySurvival();
    }
    
    @Override
    protected void loadPlaySandbox() throws SlickException {
        loadPlaySurvival();
    }
    
    @Override
    protected void newPlaySandbox() throws SlickException {
        newPlaySurvival();
    }

    @Override
    protected void loadMapEditor() throws SlickException {
        // Reads name, author, file name and view position from the active save's properties. A
        // missing mapX or mapY defaults to 0.
        Properties mapProperties = save.getActiveSave().getMapProperties();
        mapName = mapProperties.getProperty("mapName");
        mapAuthor = mapProperties.getProperty("mapAuthor");
        mapFileName = mapProperties.getProperty("mapFileName");
        
        // Matches the saved base terrain by enum name. With no match, baseTerrain keeps its
        // previous value, which is null after resetModule.
        for (TileSet candidate : TileSet.values()) {
            if (candidate.toString().equals(mapProperties.getProperty("baseTerrain"))) {
                baseTerrain = candidate;
            }
        }
        
        mapX = Float.parseFloat(mapProperties.getProperty("mapX", "0"));
        mapY = Float.parseFloat(mapProperties.getProperty("mapY", "0"));
        
        // A save without map data gets a generated map; otherwise the saved array is adopted as
        // is. baseTerrain must already be set at this point, because generation fills layer 0 from
        // it.
        int[][][] getMap = save.getActiveSave().getMapData();
        if (getMap == null) {
            generateBlankMap();
        } else {
            mapArray = getMap;
        }
        
        // Runs only once the grid is final, so the referenced tile sets get loaded and the flag
        // grids match the grid.
        buildInitialMaps();
    }
    
    @Override
    protected void loadDrawingBoard() throws SlickException {
        // Fixed metadata and green grass ground. generateBlankMap sees the DRAWING_BOARD mode and
        // always uses the large layout.
        mapName = "Drawing Board";
        mapAuthor = "MapMaker";
        mapFileName = "";
        baseTerrain = TileSet.GRASS_GREEN;
        mapX = 0;
        mapY = 0;
        generateBlankMap();
        buildInitialMaps();
    }

    public int[][][] getEditorData() {
        // Array clone copies only the outer level, so the returned array shares its [x] column
        // arrays with mapArray.
        int[][][] mapData = mapArray.clone();
        return mapData;
    }
    
    public int[][][] getPlayData() {
        // Play saves store the same grid as editor saves.
        return getEditorData();
    }
    
    public Properties getEditorProperties() {
        // The keys match those that loadMapEditor reads back. A null base terrain is written as
        // the text null.
        Properties properties = new Properties();
        properties.setProperty("mapName", mapName);
        properties.setProperty("mapFileName", mapFileName);
        properties.setProperty("mapAuthor", mapAuthor);
        properties.setProperty("baseTerrain", (baseTerrain != null) ? baseTerrain.toString() : "null");
        properties.setProperty("mapX", Float.toString(mapX));
        properties.setProperty("mapY", Float.toString(mapY));
        return properties;
    }
    
    public Properties getPlayProperties() {
        // Same keys as the editor properties, plus the game version.
        Properties properties = getEditorProperties();
        properties.setProperty("version", Game.getVersion());
        return properties;
    }
    
    public void refreshFullBottom() throws SlickException {
        // On first use, creates the 4096 by 4096 image and cuts it into the 16 by 16 grid of
        // 256-pixel pieces that renderBottom draws.
        if (bottomFBO == null) {
            bottomFBO = new Image(MAP_FULL_WIDTH, MAP_FULL_HEIGHT);
            bottomSheet = new SpriteSheet(bottomFBO, MAP_FBO_TILE_WIDTH, MAP_FBO_TILE_HEIGHT);
            bottomTiles = new Image[bottomSheet.getHorizontalCount()][bottomSheet.getVerticalCount()];
            for (int x = 0; x < bottomTiles.length; x++) {
                for (int y = 0; y < bottomTiles[x].length; y++) {
                    bottomTiles[x][y] = bottomSheet.getSprite(x, y); 
                }
            }
        }
        
        // Redraws the whole image: a clear, then layers 0 to 4 of every cell in order, so higher
        // layers paint over lower ones.
        Graphics g = bottomFBO.getGraphics();
        g.clear();
        for (int x = 0; x < MAP_WIDTH; x++) {
            for (int y = 0; y < MAP_HEIGHT; y++) {
                for (int l = LAYER_BASE_TERRAIN_BOTTOM; l <= LAYER_ROADS; l++) {
                    // From layer 1 up, glColorMask turns off writes to the alpha channel. A cell's
                    // transparency is then settled by the clear and by layer 0, so overlays drawn
                    // on a void cell add no opacity.
                    if (l >= 1) {
                        g.setDrawMode(Graphics.MODE_NORMAL);
                        GL11.glColorMask(true, true, true, false);
                    } else {
                        g.setDrawMode(Graphics.MODE_NORMAL);
                    }
                    // Zero means an empty layer, so only real ids are looked up in the loader's
                    // tile list.
                    if (mapArray[x][y][l] != 0) {
                        g.drawImage(mtl.getTiles().get(mapArray[x][y][l]),
                                x * MAP_TILE_WIDTH, y * MAP_TILE_HEIGHT);
                    }
                }
            }
        }
        // Pushes the batched drawing into the image before it is marked as loaded.
        g.flush();
        bottomFBO.flushPixelData();
        bottomFBOLoaded = true;
    }
    
    public boolean isBottomFBOLoaded() {
        return bottomFBOLoaded;
    }
    
    public void refreshFullMiddle() throws SlickException {
        // Created on first use just like the bottom image. The redraw covers only layer 5 and does
        // not change the colour mask.
        if (middleFBO == null) {
            middleFBO = new Image(MAP_FULL_WIDTH, MAP_FULL_HEIGHT);
            middleSheet = new SpriteSheet(middleFBO, MAP_FBO_TILE_WIDTH, MAP_FBO_TILE_HEIGHT);
            middleTiles = new Image[middleSheet.getHorizontalCount()][middleSheet.getVerticalCount()];
            for (int x = 0; x < middleTiles.length; x++) {
                for (int y = 0; y < middleTiles[x].length; y++) {
                    middleTiles[x][y] = middleSheet.getSprite(x, y); 
                }
            }
        }
        
        Graphics g = middleFBO.getGraphics();
        g.clear();
        for (int x = 0; x < MAP_WIDTH; x++) {
            for (int y = 0; y < MAP_HEIGHT; y++) {
                if (mapArray[x][y][LAYER_TOPOGRAPHY_BOTTOM] != 0) {
                    g.drawImage(mtl.getTiles().get(mapArray[x][y][LAYER_TOPOGRAPHY_BOTTOM])
                            , x * MAP_TILE_WIDTH, y * MAP_TILE_HEIGHT);
                }
            }
        }
        g.flush();
        middleFBOLoaded = true;
    }
    
    public boolean isMiddleFBOLoaded() {
        return middleFBOLoaded;
    }
    
    public void refreshFullTop() throws SlickException {
        // Works like refreshFullMiddle, but for layer 6.
        if (topFBO == null) {
            topFBO = new Image(MAP_FULL_WIDTH, MAP_FULL_HEIGHT);
            topSheet = new SpriteSheet(topFBO, MAP_FBO_TILE_WIDTH, MAP_FBO_TILE_HEIGHT);
            topTiles = new Image[topSheet.getHorizontalCount()][topSheet.getVerticalCount()];
            for (int x = 0; x < topTiles.length; x++) {
                for (int y = 0; y < topTiles[x].length; y++) {
                    topTiles[x][y] = topSheet.getSprite(x, y); 
                }
            }
        }
        
        Graphics g = topFBO.getGraphics();
        g.clear();
        for (int x = 0; x < MAP_WIDTH; x++) {
            for (int y = 0; y < MAP_HEIGHT; y++) {
                if (mapArray[x][y][LAYER_TOPOGRAPHY_TOP] != 0) {
                    g.drawImage(mtl.getTiles().get(mapArray[x][y][LAYER_TOPOGRAPHY_TOP])
                            , x * MAP_TILE_WIDTH, y * MAP_TILE_HEIGHT);
                }
            }
        }
        g.flush();
        topFBOLoaded = true;
    }
    
    public boolean isTopFBOLoaded() {
        return topFBOLoaded;
    }

    private void buildInitialMaps() throws SlickException {
        // Walks every cell and layer once after loading. It loads each referenced tile set and
        // sets the cell's block, light and road flags when any layer calls for them. It only ever
        // sets flags to 1, so it relies on the grids being zero, as initModule and resetModule
        // leave them.
        for (int x = 0; x < MAP_WIDTH; x++) {
            for (int y = 0; y < MAP_HEIGHT; y++) {
                for (int l = 0; l < MAP_LAYERS; l++) {
                    if (mapArray[x][y][l] != 0) {
                        mtl.checkAndloadTileset(mapArray[x][y][l]);
                        
                        if (mtl.isTileBlock(mapArray[x][y][l])) {
                            blockMap[x][y] = 1;
                        }
                        if (mtl.isTileBlockLight(mapArray[x][y][l])) {
                            lightBlockMap[x][y] = 1;
                        }
                        if (mtl.isTileBlockRoad(mapArray[x][y][l])) {
                            roadBlockMap[x][y] = 1;
                        }
                    }
                }
                
                // Block off void tiles
                if (mapArray[x][y][0] == 0) {
                    blockMap[x][y] = 1;
                }
            }
        }
    }
    
    public void renderBottom() throws SlickException {
        // Draws only the pieces of the image that overlap the view, plus one extra piece on each
        // side. Example: mapX -1000 with a view 1280 wide gives sheet columns 3 to 8, so x runs
        // from 2 to 8 and each piece lands at mapX + x * 256.
        int startX = getMapRenderSheetTopLeftX() - 1;
        int startY = getMapRenderSheetTopLeftY() - 1;
        int endX = getMapRenderSheetBottomRightX() + 1;
        int endY = getMapRenderSheetBottomRightY() + 1;
        // drawEmbedded only works between startUse and endUse, which bind the image's texture once
        // for all the pieces.
        bottomFBO.startUse();
        for (int x = startX; x < endX; x++) {
            for (int y = startY; y < endY; y++) {
                // Skips indices off the sheet, which the widened range produces at the map edges
                // and when the view is scrolled past the map.
                if (x >= 0 && x <= bottomTiles.length - 1 
                        && y >= 0 && y <= bottomTiles[x].length - 1) {
                    bottomTiles[x][y].drawEmbedded(mapX + x * MAP_FBO_TILE_WIDTH
                            , mapY + y * MAP_FBO_TILE_HEIGHT, MAP_FBO_TILE_WIDTH, MAP_FBO_TILE_HEIGHT);
                }
            }
        }
        bottomFBO.endUse();
    }
    
    public void renderMiddle() throws SlickException {
        // Same windowing as renderBottom, applied to the layer 5 image.
        int startX = getMapRenderSheetTopLeftX() - 1;
        int startY = getMapRenderSheetTopLeftY() - 1;
        int endX = getMapRenderSheetBottomRightX() + 1;
        int endY = getMapRenderSheetBottomRightY() + 1;
        middleFBO.startUse();
        for (int x = startX; x < endX; x++) {
            for (int y = startY; y < endY; y++) {
                if (x >= 0 && x <= middleTiles.length - 1 
                        && y >= 0 && y <= middleTiles[x].length - 1) {
                    middleTiles[x][y].drawEmbedded(mapX + x * MAP_FBO_TILE_WIDTH
                            , mapY + y * MAP_FBO_TILE_HEIGHT, MAP_FBO_TILE_WIDTH, MAP_FBO_TILE_HEIGHT);
                }
            }
        }
        middleFBO.endUse();
    }
    
    public void renderTop() throws SlickException {
        // Same windowing as renderBottom, applied to the layer 6 image.
        int startX = getMapRenderSheetTopLeftX() - 1;
        int startY = getMapRenderSheetTopLeftY() - 1;
        int endX = getMapRenderSheetBottomRightX() + 1;
        int endY = getMapRenderSheetBottomRightY() + 1;
        topFBO.startUse();
        for (int x = startX; x < endX; x++) {
            for (int y = startY; y < endY; y++) {
                if (x >= 0 && x <= topTiles.length - 1 
                        && y >= 0 && y <= topTiles[x].length - 1) {
                    topTiles[x][y].drawEmbedded(mapX + x * MAP_FBO_TILE_WIDTH
                            , mapY + y * MAP_FBO_TILE_HEIGHT, MAP_FBO_TILE_WIDTH, MAP_FBO_TILE_HEIGHT);
                }
            }
        }
        topFBO.endUse();
    }
    
    public Image getBottom() throws SlickException {
        return bottomFBO;
    }
    
    public Image getMiddle() throws SlickException {
        return middleFBO;
    }
    
    public Image getTop() throws SlickException {
        return topFBO;
    }
    
    public void update() throws SlickException {
        // Refreshes the cached view size first, because the scrolling limits and the render
        // windows depend on it.
        worldWidth  = ScaleControl.getWorldWidth();
        worldHeight = ScaleControl.getWorldHeight();
        // In debug mode, every 300th update redraws all three images from mapArray and requests
        // garbage collection. Direct edits to the grid therefore show up without an updateMap
        // call.
        if (debug) {
            reloadSheet++;
            if (reloadSheet >= 300) {
                Console.out("Reloading tilesheet", true);
                refreshFullTop();
                refreshFullMiddle();
                refreshFullBottom();
                reloadSheet = 0;
                System.gc();
            }
        }
        // Shake moves mapX and mapY before slowDownMap applies the scroll velocity in the same
        // update.
        if (screenShaking) {
            screenShake();
        }
        slowDownMap();
        miniMap.update();
    }
    
    public void screenShake() {
        // Each call moves the view by the current strength plus a random jitter. Calls alternate:
        // one picks one of eight directions and pushes that way, the next pushes the opposite way
        // and lowers the strength by 0.5. From the cap of 5, ten push-backs reach 0, so a full
        // shake lasts about twenty updates. The jitter differs between the two halves, so the view
        // need not return exactly.
        float amount = screenShakeAmount
                + ((Utilities.randomFloat() - Utilities.randomFloat()) * 4);
        if (screenShakeFlip) {
            // Directions 0 to 3 move both axes diagonally and 4 to 7 move a single axis; any other
            // value moves nothing.
            screenShakeDirection = Utilities.randomInt(8);
            if (screenShakeDirection == 0) {
                mapX -= (amount);
                mapY -= (amount);
            } else if (screenShakeDirection == 1) {
                mapX += (amount);
                mapY += (amount);
            } else if (screenShakeDirection == 2) {
                mapX -= (amount);
                mapY += (amount);
            } else if (screenShakeDirection == 3) {
                mapX += (amount);
                mapY -= (amount);
            } else if (screenShakeDirection == 4) {
                mapX -= (amount);
            } else if (screenShakeDirection == 5) {
                mapY -= (amount);
            } else if (screenShakeDirection == 6) {
                mapX += (amount);
            } else if (screenShakeDirection == 7) {
                mapY += (amount);
            }
        } else {
            // Undoes the previous push, using the stored direction with its signs reversed.
            if (screenShakeDirection == 0) {
                mapX += (amount);
                mapY += (amount);
            } else if (screenShakeDirection == 1) {
                mapX -= (amount);
                mapY -= (amount);
            } else if (screenShakeDirection == 2) {
                mapX += (amount);
                mapY -= (amount);
            } else if (screenShakeDirection == 3) {
                mapX -= (amount);
                mapY += (amount); 
            } else if (screenShakeDirection == 4) {
                mapX += (amount);
            } else if (screenShakeDirection == 5) {
                mapY += (amount);
            } else if (screenShakeDirection == 6) {
                mapX -= (amount);
            } else if (screenShakeDirection == 7) {
                mapY -= (amount);
            }
            screenShakeAmount-= .5f;
        }
        screenShakeFlip = !screenShakeFlip; 
        // Ends the shake once the strength is used up, clamping a negative value to zero.
        if (screenShakeAmount <= 0) {
            screenShakeAmount = 0;
            screenShaking = false;
        }
    }
    
    public void refreshPartMap(int tileX, int tileY, int refreshArea) throws SlickException {
        // Clears and redraws a square refreshArea tiles wide, centred on the tile, in all three
        // images, leaving the rest untouched. Example: tile (100, 40) with area 9 clears 144
        // pixels square from (1536, 576), then redraws tiles 96 to 104 across and 36 to 44 down.
        Graphics g = bottomFBO.getGraphics();
        GraphicsUtil.clearArea(g, 
                (tileX * MAP_TILE_WIDTH) - ((refreshArea / 2) * MAP_TILE_WIDTH)
                , (tileY * MAP_TILE_HEIGHT) - ((refreshArea / 2) * MAP_TILE_HEIGHT)
                , refreshArea * MAP_TILE_WIDTH
                , refreshArea * MAP_TILE_HEIGHT);
        for (int x = 0; x < refreshArea; x++) {
            for (int y = 0; y < refreshArea; y++) {
                int checkX = x + tileX - (refreshArea / 2);
                int checkY = y + tileY - (refreshArea / 2);
                // Cells outside 1..254 are cleared but not redrawn.
                if (checkX >= 1 && checkX <= MAP_WIDTH - 2 
                        && checkY >= 1 && checkY <= MAP_HEIGHT - 2) {
                    // Same layer order and alpha masking as refreshFullBottom.
                    for (int l = LAYER_BASE_TERRAIN_BOTTOM; l <= LAYER_ROADS; l++) {
                        if (l >= 1) {
                            g.setDrawMode(Graphics.MODE_NORMAL);
                            GL11.glColorMask(true, true, true, false);
                        } else {
                            g.setDrawMode(Graphics.MODE_NORMAL);
                        }
                        if (mapArray[checkX][checkY][l] != 0) {
                            g.drawImage(mtl.getTiles().get(mapArray[checkX][checkY][l]),
                                    checkX * MAP_TILE_WIDTH, checkY * MAP_TILE_HEIGHT);
                        }
                    }
                }
            }
        }
        g.flush();
        
        // Middle
        g = middleFBO.getGraphics();
        GraphicsUtil.clearArea(g, (tileX * MAP_TILE_WIDTH) - ((refreshArea / 2) * MAP_TILE_WIDTH)
                , (tileY * MAP_TILE_HEIGHT) - ((refreshArea / 2) * MAP_TILE_HEIGHT)
                , refreshArea * MAP_TILE_WIDTH, refreshArea * MAP_TILE_HEIGHT);
        for (int x = 0; x < refreshArea; x++) {
            for (int y = 0; y < refreshArea; y++) {
                int checkX = x + tileX - (refreshArea / 2);
                int checkY = y + tileY - (refreshArea / 2);
                if (checkX >= 1 && checkX <= MAP_WIDTH - 2 
                        && checkY >= 1 && checkY <= MAP_HEIGHT - 2) {
                    if (mapArray[checkX][checkY][LAYER_TOPOGRAPHY_BOTTOM] != 0) {
                        g.drawImage(mtl.getTiles().get(mapArray[checkX][checkY][LAYER_TOPOGRAPHY_BOTTOM])
                                , checkX * MAP_TILE_WIDTH, checkY * MAP_TILE_HEIGHT);
                    }
                }
            }
        }
        g.flush();
        
        // Top
        g = topFBO.getGraphics();
        GraphicsUtil.clearArea(g, (tileX * MAP_TILE_WIDTH) - ((refreshArea / 2) * MAP_TILE_WIDTH)
                , (tileY * MAP_TILE_HEIGHT) - ((refreshArea / 2) * MAP_TILE_HEIGHT)
                , refreshArea * MAP_TILE_WIDTH, refreshArea * MAP_TILE_HEIGHT);
        for (int x = 0; x < refreshArea; x++) {
            for (int y = 0; y < refreshArea; y++) {
                int checkX = x + tileX - (refreshArea / 2);
                int checkY = y + tileY - (refreshArea / 2);
                if (checkX >= 1 && checkX <= MAP_WIDTH - 2 
                        && checkY >= 1 && checkY <= MAP_HEIGHT - 2) {
                    if (mapArray[checkX][checkY][LAYER_TOPOGRAPHY_TOP] != 0) {
                        g.drawImage(mtl.getTiles().get(mapArray[checkX][checkY][LAYER_TOPOGRAPHY_TOP])
                                , checkX * MAP_TILE_WIDTH, checkY * MAP_TILE_HEIGHT);
                    }
                }
            }
        }
        g.flush();
    }
    
    public void setMap(String name, String author) throws SlickException {
        mapName = name;
        mapAuthor = author;
        // Keeps only ASCII letters and digits: 'My Map #1' becomes 'MyMap1'. A name with none of
        // these yields an empty file name.
        mapFileName = mapName.replaceAll("[^a-zA-Z0-9]", "");
    }

    public void moveMapMouse(int mouseXPressed, int mouseYPressed, int mouseX, int mouseY) {
        // Velocity is the drag distance times a speed that falls as the world scale rises: speed =
        // 0.1 - scale / 100, which is 0.08 at scale 2. A drag 50 pixels left of the press point
        // then gives 4 pixels per update, with the sign flipped when inverted scrolling is set.
        float speed = (float) (.1 - (ScaleControl.getWorldScale() / 100));
        if (!SettingsParser.getMapScrollInverted()) {
            mapMoveSpeedX = (mouseXPressed - mouseX) * speed;
            mapMoveSpeedY = (mouseYPressed - mouseY) * speed;
        } else {
            mapMoveSpeedX = (mouseXPressed - mouseX) * -1 * speed;
            mapMoveSpeedY = (mouseYPressed - mouseY) * -1 * speed;
        }
        moveMap(mapMoveSpeedX, mapMoveSpeedY);
    }

    public void moveMapKeyboard(float moveX, float moveY) {
        // Same speed formula, applied to a key-driven amount instead of a drag distance.
        float speed = (float) (.1 - (ScaleControl.getWorldScale() / 100));
        mapMoveSpeedX = moveX * speed;
        mapMoveSpeedY = moveY * speed;
        moveMap(mapMoveSpeedX, mapMoveSpeedY);
    }
    
    private void moveMap(float moveX, float moveY) {
        // Applies the velocity fields once, but stops moving outward once the view is 128 pixels
        // beyond an edge. mapX may not grow past 128, nor fall below -(4096 - view width + 128).
        // The parameters only decide the direction; both callers have just stored the same values
        // in the velocity fields.
        if (!((mapX >= 128) && (moveX > 0)
                || ((mapX * -1) >= (MAP_FULL_WIDTH - worldWidth) + 128) && (moveX < 0))) {
            mapX += mapMoveSpeedX;
        }
        if (!((mapY >= 128) && (moveY > 0) 
                || ((mapY * -1) >= (MAP_FULL_HEIGHT - worldHeight) + 128) && (moveY < 0))) {
            mapY += mapMoveSpeedY;
        }
    }
    
    private void slowDownMap() {
        // Called every update. It keeps scrolling by the stored velocity and then decays the
        // velocity toward zero. The far limit here is 256 pixels past the edge, looser than the
        // 128 in moveMap, and reaching it zeroes that axis's velocity. Past 128 on the near side,
        // the axis simply stops advancing.
        if (!(mapX >= 128)) {
            if (!((mapX * -1) >= (MAP_FULL_WIDTH - worldWidth) + 256)) {
                mapX += mapMoveSpeedX;
            } else {
                mapMoveSpeedX = 0;
            }
        }
        if (!(mapY >= 128)) {
            if (!((mapY * -1) >= (MAP_FULL_HEIGHT - worldHeight) + 256)) {
                mapY += mapMoveSpeedY;
            } else {
                mapMoveSpeedY = 0;
            }
        }
        // Speeds within 0.4 of zero snap to zero, so the decay cannot overshoot. Example: 1.0
        // becomes 0.6, then 0.2, then 0.
        if (mapMoveSpeedX < 0.4f && mapMoveSpeedX > -0.4f) {
            mapMoveSpeedX = 0;
        } else {
            if (mapMoveSpeedX > 0) {
                mapMoveSpeedX -= 0.4f;
            }
            if (mapMoveSpeedX < 0) {
                mapMoveSpeedX += 0.4f;
            }
        }
        if (mapMoveSpeedY < 0.4f && mapMoveSpeedY > -0.4f) {
            mapMoveSpeedY = 0;
        } else {
            if (mapMoveSpeedY > 0) {
                mapMoveSpeedY -= 0.4f;
            }
            if (mapMoveSpeedY < 0) {
                mapMoveSpeedY += 0.4f;
            }
        }
    }
    
    public void drawToMap(int tileX, int tileY, TileSet tileSet
            , int brushSize, BrushType brushType) throws SlickException {
        // Uses the same exactly-one-of test as getAccentMode to choose between accent and plain
        // drawing.
        if ((accentModeLock && !accentMode) 
                || (!accentModeLock && accentMode)) {
            drawTerrainAccent(tileX, tileY, tileSet, brushSize, brushType);
        } else {
            drawTerrain(tileX, tileY, tileSet, brushSize, brushType);
        }
    }
    
    public void drawRoad(int tileX, int tileY, TileSet tileSet) throws SlickException {
        // Places one random variant (tileRange to tileRange + 4) of the road set on the loader's
        // layer. It does so only inside 1..254, on non-void ground, and where that layer does not
        // already hold the same set, so redrawing over a road keeps its variant. The neighbourhood
        // is repaired even when nothing was placed.
        int tileRange = mtl.getTileSetGID(tileSet);
        mtl.checkAndloadTileset(mtl.getTileSetGID(tileSet));
        layer = mtl.getTileLayer(tileRange);
        
        if (tileX >= 1 && tileX <= MAP_WIDTH - 2 
                && tileY >= 1 && tileY <= MAP_HEIGHT - 2 
                && mapArray[tileX][tileY][LAYER_BASE_TERRAIN_BOTTOM] != 0
                && mtl.getTileSetGID(tileSet) != mtl.getTileSetGID(mapArray[tileX][tileY][layer])) {
            mapArray[tileX][tileY][layer] = Utilities.randomInt(5) + tileRange;
        }
        updateMap(tileX, tileY, 1, false);
    }
    
    public boolean canPlaceObject(int tileX, int tileY, TileSet baseType, boolean ignoreRangeMap) throws SlickException {
        // Checks the whole footprint, centred on the tile with the left and top halves rounded
        // down. Example: a 3 by 2 object at (50, 50) has offsets 1 and 1 and covers x 49 to 51, y
        // 49 to 50. The object is rejected if any cell is outside 1..254, blocked, under an
        // object, or holds bottom topography. A range-map value of zero also rejects it unless
        // ignoreRangeMap is set.
        mtl.checkAndloadTileset(mtl.getTileSetGID(baseType));
        int objectWidth = mtl.getTileWidth(mtl.getTileSetGID(baseType));
        int objectHeight = mtl.getTileHeight(mtl.getTileSetGID(baseType));
        
        int offsetX = objectWidth / 2;
        int offsetY = objectHeight / 2;
        
        byte[][] rangeMap = object.getRangeMap();
        
        // for w
        for (int w = 0; w < objectWidth; w++) {
            // for h
            for (int h = 0; h < objectHeight; h++) {
                // check for map boundary
                if (w + tileX - offsetX < 1 || w + tileX - offsetX > MAP_WIDTH - 2) {
                   return false;
                }
                if (h + tileY - offsetY < 1 || h + tileY - offsetY > MAP_HEIGHT - 2) {
                    return false;
                }
                // check for a block 
                if (blockMap[w + tileX - offsetX][h + tileY - offsetY] == 1
                        || object.isObject(w + tileX - offsetX, h + tileY - offsetY)
                        || mapArray[w + tileX - offsetX][h + tileY - offsetY][LAYER_TOPOGRAPHY_BOTTOM] > 0) {
                    return false;
                }
                
                // check the range map
                if (!ignoreRangeMap && rangeMap[w + tileX - offsetX][h + tileY - offsetY] == 0) {
                    return false;
                }
                
            }
        }
        
        return true;
    }
    
    public ObjectBase placeObject(int tileX, int tileY, TileSet baseType
            , ObjectSubType subType, boolean ignoreRangeMap) throws SlickException {
        
        // The sub type picks which tile set sizes the footprint offset: the abandoned, built,
        // construction or fifth construction phase set. The fit test itself uses the base type's
        // size. The new object's top-left is (tileX - offsetX, tileY - offsetY). Returns null when
        // the object does not fit. No tiles are written here.
        int tileRange = 0;
        if (subType == ObjectSubType.ABANDONED) {
            tileRange = mtl.getTileSetGID(baseType.getAbandoned());
        } else if (subType == ObjectSubType.BUILT) {
            tileRange = mtl.getTileSetGID(baseType);
        } else if (subType == ObjectSubType.CONSTRUCTION) {
            tileRange = mtl.getTileSetGID(baseType.getConstruction());
        } else if (subType == ObjectSubType.DISMANTLE) {
            tileRange = mtl.getTileSetGID(baseType.getConstructionPhase5());
        }
        
        mtl.checkAndloadTileset(tileRange);
        
        int objectWidth = mtl.getTileWidth(tileRange);
        int objectHeight = mtl.getTileHeight(tileRange);
        
        int offsetX = objectWidth / 2;
        int offsetY = objectHeight / 2;

        if (canPlaceObject(tileX, tileY, baseType, ignoreRangeMap)) {
            // A sound plays only for objects in the villager group.
            if (object.getObjectInstance(baseType).getMobGroup() == MobGroup.VILLAGER) {
                sound.playPlaceObject();
            }
            
            return object.addObject(tileX - offsetX, tileY - offsetY, objectWidth, objectHeight, baseType, subType);
        }
        return null;
    }
    
    public void updateObject(int tileX, int tileY
            , TileSet objectBasePhase, TileSet objectCurrentPhase) throws SlickException {
        // Writes an object's current phase into the grid with (tileX, tileY) as its top-left.
        // Multi-tile sets are written row by row from the set's GID: tile (w, h) gets tileRange +
        // h * width + w, so a 2 by 2 object gets +0 and +1 on the top row and +2 and +3 below.
        // Walls other than the construction phase take one of five random variants.
        int tileRange = mtl.getTileSetGID(objectCurrentPhase);
        mtl.checkAndloadTileset(tileRange);
        layer = mtl.getTileLayer(tileRange);
        // Any walls except construction
        int objectWidth = 1;
        int objectHeight = 1;
        if (!objectCurrentPhase.isWall() || objectCurrentPhase == objectBasePhase.getConstruction()) {
            objectWidth = mtl.getTileWidth(mtl.getTileSetGID(tileRange));
            objectHeight = mtl.getTileHeight(mtl.getTileSetGID(tileRange));
            
            // for w
            for (int w = 0; w < objectWidth; w++) {
                // for h
                for (int h = 0; h < objectHeight; h++) {
                    mapArray[w + tileX][h + tileY][layer]
                            = tileRange + (h * objectWidth + w);
                }
            }
        } else {
            mapArray[tileX][tileY][layer] = Utilities.randomInt(5) + tileRange;
        }
        // Repairs a window of width + height + 8 tiles centred on the top-left corner, which
        // covers the footprint and its surroundings.
        updateMap(tileX, tileY, (objectWidth + objectHeight), false);
    }
    
    public void placeWall(int tileX, int tileY, TileSet baseType
            , ObjectSubType subType, boolean ignoreRangeMap) throws SlickException {
        
        // Single-tile counterpart of placeObject. It rejects cells outside 1..254, blocked cells,
        // occupied cells and cells with bottom topography. Unless the range map is ignored, it
        // also rejects a range-map value of zero or less. It then writes one of five random wall
        // variants, registers the object, plays the sound and repairs the area.
        int tileRange = mtl.getTileSetGID(baseType);
        mtl.checkAndloadTileset(mtl.getTileSetGID(baseType));
        layer = mtl.getTileLayer(tileRange);
        
        byte[][] rangeMap = object.getRangeMap();
        
        if (tileX < 1 || tileX > MAP_WIDTH - 2) {
            return;
        }
        
        if (tileY < 1 || tileY > MAP_HEIGHT - 2) {
            return;
        }

        // Don't place over blocked tiles, objects or topography
        if (blockMap[tileX][tileY] == 1
                || object.isObject(tileX, tileY)
                || mapArray[tileX][tileY][LAYER_TOPOGRAPHY_BOTTOM] > 0) {
            return;
        }
        
        if (!ignoreRangeMap && rangeMap[tileX][tileY] <= 0) {
            return;
        }
        
        if (tileX < 1 || tileX > MAP_WIDTH - 2) {
            return;
        }
            
        if (tileY < 1 || tileY > MAP_HEIGHT - 2) {
            return;
        }

        if (object.isObject(tileX, tileY)) {
            return;
        }

       if (mapArray[tileX][tileY][LAYER_BASE_TERRAIN_BOTTOM] != 0) {
           mapArray[tileX][tileY][layer] = Utilities.randomInt(5) + tileRange;
       }

       object.addObject(tileX, tileY, 1, 1, baseType, subType);
       sound.playPlaceObject();

       updateMap(tileX, tileY, 1, false);
    }
    
    public void removeObjectFromMap(ObjectBase objectToRemove) throws SlickException {
        // Clears only layer 5 across the object's footprint, starting from its stored top-left.
        // Other layers are left as they are, and only the grid is changed here.
        int objectWidth = objectToRemove.getObjectWidth();
        int objectHeight = objectToRemove.getObjectHeight();
        
        int tileX = objectToRemove.getObjectX();
        int tileY = objectToRemove.getObjectY();
                
        // for w
        for (int w = 0; w < objectWidth; w++) {
            // for h
            for (int h = 0; h < objectHeight; h++) {
                mapArray[w + tileX][h + tileY][LAYER_TOPOGRAPHY_BOTTOM] = 0;
            }
        }
        
        updateMap(tileX, tileY, (objectWidth + objectHeight), false);
    }
    
    private void drawTerrain(int tileX, int tileY, TileSet tileSet
            , int brushSize, BrushType brushType) throws SlickException {
        // Painting with the base terrain is treated as erasing terrain layers 1 to 3 under the
        // brush, which uncovers the ground; layer is then reset to 0. Otherwise the brush writes
        // one of 25 random variants of the set onto the set's layer.
        int tileRange = mtl.getTileSetGID(tileSet);
        mtl.checkAndloadTileset(mtl.getTileSetGID(tileSet));

        if (tileSet == baseTerrain) {
            layer = mtl.getTileLayer(tileRange);
            erase(tileX, tileY, EraseMode.TERRAIN, brushSize, brushType);
            layer = 0;
            return;
        } else {
            layer = mtl.getTileLayer(tileRange);

        }
        
        // Brush masks come from the brush store, and cells with a value of 1 or more are painted.
        // The mask is centred by subtracting half its size: a mask 5 wide at x 20 covers 18 to 22.
        byte[][] currentBrush = Game.getCS().getBrushes().getBrush(brushSize, brushType);
        
        // For x
        for (int x = 0; x < currentBrush.length; x++) {
            // For y
            for (int y = 0; y < currentBrush[x].length; y++) {
                if (currentBrush[x][y] >= 1) {
                    int brushX = x + tileX - (currentBrush.length / 2);
                    int brushY = y + tileY - (currentBrush[x].length / 2);
                    
                    // Check for map boundary
                    if (brushX >= 1 && brushX <= MAP_WIDTH - 2 
                            && brushY >= 1 && brushY <= MAP_HEIGHT - 2) {
                        
                        // Don't draw topography layers over objects
                        if (layer >= 5 && object.isObject(brushX, brushY)) {
                            continue;
                        }
                        
                        // Clear the base accent layer when drawing terrain
                        if (layer == 2) {
                            mapArray[brushX][brushY][1] = 0;
                        }
                        
                        // Don't draw on blocked void tiles
                        if (mapArray[brushX][brushY][0] == 0) {
                            continue;
                        }
                        
                        // A cell is rewritten when it holds a different set on this layer or has
                        // anything on the layer above. The layer above is cleared as well, so
                        // fresh terrain drops its accent. A cell that already holds this set keeps
                        // its variant across repeated strokes.
                        if (mtl.getTileSetGID(tileSet) != mtl.getTileSetGID(mapArray[brushX][brushY][layer])
                                || mapArray[brushX][brushY][layer + 1] != 0) {
                            mapArray[brushX][brushY][layer] = Utilities.randomInt(25) + tileRange;
                            mapArray[brushX][brushY][layer + 1] = 0;
                        }
                    }
                }
            }
        }
        // Repairs a window brushSize + 8 wide. updateMap replaces the random interior variants
        // with edge variants wherever the neighbours call for them.
        updateMap(tileX, tileY, (brushSize), false);
    }
    
    private void drawTerrainAccent(int tileX, int tileY, TileSet tileSet
            , int brushSize, BrushType brushType) throws SlickException {
        // Works in two passes and ignores sets without an accent. The accent brush writes ids
        // randomInt(25) + accent GID - 200 onto the layer. The normal brush then writes accent
        // variants onto the layer above, wherever that layer does not already hold the accent set.
        // The 200 offset pairs with updateTerrainAccent, which subtracts 200 from an accent id to
        // find the set it must sit on.
        if (tileSet.getAccent() == null) {
            return;
        }
        
        int tileRange = mtl.getTileSetGID(tileSet.getAccent());
        mtl.checkAndloadTileset(mtl.getTileSetGID(tileSet));
        mtl.checkAndloadTileset(mtl.getTileSetGID(tileSet.getAccent()));
        
        // As in drawTerrain, the base terrain first erases layers 1 to 3. Unlike drawTerrain, this
        // method does not return afterwards, so both passes then write to layers 0 and 1.
        if (tileSet.equals(baseTerrain)) {
            layer = mtl.getTileLayer(tileRange);
            erase(tileX, tileY, EraseMode.TERRAIN, brushSize, brushType);
            layer = 0;
        } else {
            layer = mtl.getTileLayer(tileRange);
        }
        
        byte[][] currentAccentBrush = Game.getCS().getBrushes().getAccentBrush(brushSize, brushType);
        
        // For x
        for (int x = 0; x < currentAccentBrush.length; x++) {
            // For y
            for (int y = 0; y < currentAccentBrush[x].length; y++) {
                if (currentAccentBrush[x][y] >= 1) {
                    int brushX = x + tileX - (currentAccentBrush.length / 2);
                    int brushY = y + tileY - (currentAccentBrush[x].length / 2);

                    // Check for map boundary
                    if (brushX >= 1 && brushX <= MAP_WIDTH - 2 
                            && brushY >= 1 && brushY <= MAP_HEIGHT - 2) {

                        // Don't draw topography layers over objects
                        if (layer >= 5 && object.isObject(brushX, brushY)) {
                            continue;
                        }

                        // Clear the base accent layer when drawing terrain
                        if (layer == 2) {
                            mapArray[brushX][brushY][1] = 0;
                        }
                        
                        // Don't draw on blocked void tiles
                        if (mapArray[brushX][brushY][0] == 0) {
                            continue;
                        }

                        // Same rewrite test as drawTerrain, but the layer above is left for the
                        // second pass.
                        if (mtl.getTileSetGID(tileSet) != mtl.getTileSetGID(mapArray[brushX][brushY][layer])
                                || mapArray[brushX][brushY][layer + 1] != 0) {
                            mapArray[brushX][brushY][layer] = Utilities.randomInt(25) + tileRange - 200;
                        }
                    }
                }
            }
        }
        
        byte[][] currentBrush = Game.getCS().getBrushes().getBrush(brushSize, brushType);
        
        // For x
        for (int x = 0; x < currentBrush.length; x++) {
            // For y
            for (int y = 0; y < currentBrush[x].length; y++) {
                if (currentBrush[x][y] >= 1) {
                    int brushX = x + tileX - (currentBrush.length / 2);
                    int brushY = y + tileY - (currentBrush[x].length / 2);

                    // Check for map boundary
                    if (brushX >= 1 && brushX <= MAP_WIDTH - 2 
                            && brushY >= 1 && brushY <= MAP_HEIGHT - 2) {

                        // Don't draw topography layers over objects
                        if (layer >= 5 && object.isObject(brushX, brushY)) {
                            continue;
                        }

                        // Don't draw on blocked void tiles
                        if (mapArray[brushX][brushY][0] == 0) {
                            continue;
                        }
                        
                        // Draw the accent layer
                        if (mtl.getTileSetGID(tileSet.getAccent()) != mtl.getTileSetGID(mapArray[brushX][brushY][layer + 1])) {
                            mapArray[brushX][brushY][layer + 1] = Utilities.randomInt(25) + tileRange;
                        }
                        
                    }
                }
            }
        }
        
        updateMap(tileX, tileY, brushSize, false);
    }
    
    public void erase(int tileX, int tileY, EraseMode eraseMode
            , int brushSize, BrushType brushType) throws SlickException {
        // Walks the brush like drawTerrain and clears, in each cell inside 1..254, the layers the
        // mode selects. Objects are never cleared from the grid here. In ALL and OBJECTS modes,
        // the object under the cell is looked up by screen position and flagged for removal, and
        // its layer 5 tile stays.
        byte[][] currentBrush = Game.getCS().getBrushes().getBrush(brushSize, brushType);
        
        // For x
        for (int x = 0; x < currentBrush.length; x++) {
            // For y
            for (int y = 0; y < currentBrush[x].length; y++) {
                if (currentBrush[x][y] >= 1) {
                    int brushX = x + tileX - (currentBrush.length / 2);
                    int brushY = y + tileY - (currentBrush[x].length / 2);
                    
                    // Check for map boundary
                    if (brushX >= 1 && brushX <= MAP_WIDTH - 2
                            && brushY >= 1 && brushY <= MAP_HEIGHT - 2) {
                        for (int l = 0; l < MAP_LAYERS; l++) {
                            // Erase everything
                            if (eraseMode == EraseMode.ALL) {
                                if (l == LAYER_TOPOGRAPHY_BOTTOM) {
                                    // Converts the tile to a screen point 2 pixels inside it,
                                    // scaled by the scaling difference, for hit-testing objects.
                                    // Example with a difference of 1: tile (10, 5) at mapX -100,
                                    // mapY 0 gives (62, 82).
                                    eraseRectangle.setX((brushX * MAP_TILE_WIDTH + mapX + 2) 
                                            * ScaleControl.getScalingDifference());
                                    eraseRectangle.setY((brushY * MAP_TILE_HEIGHT + mapY + 2) 
                                            * ScaleControl.getScalingDifference());
                                    if (object.isObject(brushX, brushY)) {
                                        ObjectBase objectErase 
                                                = object.getObjectAt(eraseRectangle);
                                        
                                        if (objectErase != null) {
                                            object.flagObjectForRemoval(objectErase);
                                        }
                                        // Skips clearing layer 5 for a cell under an object; the
                                        // other layers of that cell are still cleared.
                                        continue;
                                    }
                                }
                                
                                // Don't erase the void
                                if (l != 0) {
                                    mapArray[brushX][brushY][l] = 0;
                                }
                            }
                            
                            // Erase just terrain
                            if (eraseMode == EraseMode.TERRAIN
                                    && (l == 1 || l == 2 || l == 3)) {
                                // Leaves the ground and roads alone, so erasing terrain uncovers
                                // layer 0.
                                mapArray[brushX][brushY][l] = 0;
                            }
                            
                            // Erase just topograpy, no object removing
                            if (eraseMode == EraseMode.TOPOGRAPHY) {
                                // In this mode, every layer of a cell under an object is left
                                // alone.
                                if (object.isObject(brushX, brushY)) {
                                    continue;
                                }
                                if (l == 5 || l == 6) {
                                    mapArray[brushX][brushY][l] = 0;
                                }
                            } 
                            
                            // Erase just roads
                            if (eraseMode == EraseMode.ROADS
                                    && l == 4) {
                                mapArray[brushX][brushY][l] = 0;
                            }
                        }
                        
                        // Erase the object
                        if (eraseMode == EraseMode.OBJECTS) {
                            eraseRectangle.setX((brushX * MAP_TILE_WIDTH + mapX + 2) 
                                            * ScaleControl.getScalingDifference());
                            eraseRectangle.setY((brushY * MAP_TILE_HEIGHT + mapY + 2) 
                                    * ScaleControl.getScalingDifference());
                            if (object.isObject(brushX, brushY)) {
                                ObjectBase objectErase 
                                        = object.getObjectAt(eraseRectangle);
                                if (objectErase != null) {
                                    object.flagObjectForRemoval(objectErase);
                                }
                            }
                        }
                    }
                }
            }
        }
        updateMap(tileX, tileY, brushSize, false);
    }
    
    public void holeTerrain(int tileX, int tileY
            , int brushSize, BrushType brushType) throws SlickException {
        // Clears every layer, the ground included, so brushed cells become void and are marked
        // blocked by updateBlockMaps. Cells under objects are skipped.
        byte[][] currentBrush = Game.getCS().getBrushes().getBrush(brushSize, brushType);
        
        // For x
        for (int x = 0; x < currentBrush.length; x++) {
            // For y
            for (int y = 0; y < currentBrush[x].length; y++) {
                if (currentBrush[x][y] >= 1) {
                    int brushX = x + tileX - (currentBrush.length / 2);
                    int brushY = y + tileY - (currentBrush[x].length / 2);
                    
                    // Check for map boundary
                    if (brushX >= 1 && brushX <= MAP_WIDTH - 2
                            && brushY >= 1 && brushY <= MAP_HEIGHT - 2) {
                        
                        if (object.isObject(brushX, brushY)) {
                            continue;
                        }
                        
                        for (int l = 0; l < MAP_LAYERS; l++) {
                            mapArray[brushX][brushY][l] = 0;
                        }
            
                    }
                }
            }
        }
        
        updateMap(tileX, tileY, (brushSize), false);
    }
    
    public void patchTerrain(int tileX, int tileY
            , int brushSize, BrushType brushType) throws SlickException {
        // Fills the ground layer with random base-terrain variants, turning void back into ground
        // without touching higher layers. Cells under objects are skipped.
        int tileRange = mtl.getTileSetGID(baseTerrain);
        byte[][] currentBrush = Game.getCS().getBrushes().getBrush(brushSize, brushType);
        
        // For x
        for (int x = 0; x < currentBrush.length; x++) {
            // For y
            for (int y = 0; y < currentBrush[x].length; y++) {
                if (currentBrush[x][y] >= 1) {
                    int brushX = x + tileX - (currentBrush.length / 2);
                    int brushY = y + tileY - (currentBrush[x].length / 2);
                    
                    if (brushX >= 1 && brushX <= MAP_WIDTH - 2
                            && brushY >= 1 && brushY <= MAP_HEIGHT - 2) {
                        
                        if (object.isObject(brushX, brushY)) {
                            continue;
                        }
                        
                        // Overwrites any existing ground, so patched cells get a fresh random
                        // variant that updateMap may then swap for an edge variant.
                        mapArray[brushX][brushY][0] = Utilities.randomInt(25) + tileRange;
                    }
                }
            }
        }
        
        updateMap(tileX, tileY, (brushSize), false);
    }

    public void consumeResourceTerrain(int tileX, int tileY) throws SlickException {
        // For each layer that holds a resource tile, paints that set's collected counterpart on
        // this one tile. Layers are tested in order, after any earlier paint, so a layer changed
        // by a previous paint is seen in its new state.
        for (int l = 0; l < MAP_LAYERS; l++) {
            if (mtl.getTileResourceType(mapArray[tileX][tileY][l]) != null) {
                drawTerrain(tileX, tileY, 
                        mtl.getTileSetByGID(mapArray[tileX][tileY][l]).getCollected(), 1, BrushType.ROUND);
            }
        }
    }
    
    public void spreadResourceTerrain(int tileX, int tileY, TileSet tileSet, boolean accent) throws SlickException {
        // Paints one tile with the given set, going through the accent path when accent is true.
        if (accent) {
            drawTerrainAccent(tileX, tileY, tileSet, 1, BrushType.ROUND);
        } else {
            drawTerrain(tileX, tileY, tileSet, 1, BrushType.ROUND);
        }
    }

    public void regrowResourceTerrain(int tileX, int tileY, TileSet tileSet) throws SlickException {
        drawTerrain(tileX, tileY, tileSet, 1, BrushType.ROUND);
    }

    private void updateMap(int tileX, int tileY, int brushSize, boolean basicsOnly) throws SlickException {
        // Repair terrain, accent and wall tiles around the change
        for (int loop = 0; loop < 2; loop++) {
            
            for (int x = 0; x < brushSize + 8; x++) {
                for (int y = 0; y < brushSize + 8; y++) {
                    // Counts down from tileX + half. The 1..254 test keeps every neighbour read at
                    // plus or minus one inside the arrays.
                    int checkX = tileX - x + ((brushSize + 8) / 2);
                    int checkY = tileY - y + ((brushSize + 8) / 2);
                    if (checkX >= 1 && checkX <= MAP_WIDTH - 2 
                            && checkY >= 1 && checkY <= MAP_HEIGHT - 2) {
                        for (int l = 0; l < MAP_LAYERS; l++) {
                            if (mapArray[checkX][checkY][l] > 0) { 

                                // Terrain on layers 1, 3 and 6 first checks its accent fit against
                                // the layer below. If the accent is cleared, the following
                                // updateTerrain sees an empty cell and returns. Wall and road
                                // tiles take the four-neighbour repair instead.
                                if (mtl.getTileType(mapArray[checkX][checkY][l]) == TileType.TERRAIN) {
                                    if (l == 1 || l == 3 || l == 6) {
                                        updateTerrainAccent(checkX, checkY, l);
                                    } 
                                    updateTerrain(checkX, checkY, l);
                                } else if (mtl.getTileType(mapArray[checkX][checkY][l]) == TileType.WALL
                                        || mtl.getTileType(mapArray[checkX][checkY][l]) == TileType.ROAD) {
                                    updateWall(checkX, checkY, l);
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // The flag grids and the collision and depth modules are always updated; modules that are
        // not initialised yet are skipped.
        for (int x = 0; x < brushSize + 8; x++) { 
            for (int y = 0; y < brushSize + 8; y++) { 
                int checkX = tileX - x + ((brushSize + 8) / 2);
                int checkY = tileY - y + ((brushSize + 8) / 2);
                if (checkX >= 1 && checkX <= MAP_WIDTH - 2 
                        && checkY >= 1 && checkY <= MAP_HEIGHT - 2) {
                    updateBlockMaps(checkX, checkY);
                    if (collision.isInitialized()) {
                        collision.updateCollisionMap(checkX, checkY);
                    }
                    if (depth.isInitialized()) {
                        depth.updateDepthMap(checkX, checkY);
                    }
                    // basicsOnly, which generateBlankMap uses, skips the minimap, particle,
                    // resource and AI grids as well as the lighting, image and shadow redraws.
                    if (!basicsOnly) {
                        miniMap.flagForUpdate(checkX, checkY);
                        if (particle.isInitialized()) {
                            particle.updateParticleMap(checkX, checkY);
                        }
                        if (resource.isInitialized()) {
                            resource.updateResourceMap(checkX, checkY);
                        }
                        if (mapAI.isInitialized()) {
                            mapAI.updateMapAI(checkX, checkY);
                        }
                    }
                }
            }
        }

        if (!basicsOnly) {
            // Update lighting
            lighting.updateLightMap(tileX, tileY, brushSize);
            // Redraw the map tiles
            refreshPartMap(tileX, tileY, (brushSize + 8));
            // Update shadows
            shadow.refreshPartMap(tileX, tileY, (brushSize + 8));
        }

        // Mob reach maps are rebuilt after every edit once mobs are initialised, in basicsOnly
        // mode too.
        if (mob.isInitialized()) {
            // Update pathfinding maps
            mob.buildNewReachMaps();
        }
    }
    
    private void updateBlockMaps(int tileX, int tileY) {
        // Recomputes one cell from scratch. Void cells block movement and roads, and each flag is
        // then set if any layer's tile has it. Because it clears first, unlike buildInitialMaps,
        // blockers that were removed are forgotten.
        blockMap[tileX][tileY] = 0;
        lightBlockMap[tileX][tileY] = 0;
        roadBlockMap[tileX][tileY] = 0;
        if (mapArray[tileX][tileY][0] == 0) {
            blockMap[tileX][tileY] = 1;
            roadBlockMap[tileX][tileY] = 1;
        }
        for (int l = 0; l < MAP_LAYERS; l++) {
            if (mtl.isTileBlock(mapArray[tileX][tileY][l])) {
                blockMap[tileX][tileY] = 1;
            }
            if (mtl.isTileBlockLight(mapArray[tileX][tileY][l])) {
                lightBlockMap[tileX][tileY] = 1;
            }
            if (mtl.isTileBlockRoad(mapArray[tileX][tileY][l])) {
                roadBlockMap[tileX][tileY] = 1;
            }
        }
    }

    private void updateTerrainAccent(int tileX, int tileY, int layer) {
        if (getTileId(tileX, tileY, layer) == 0) {
            return;
        }
        // An accent tile is kept only if all nine cells under and around it on the layer below
        // belong to the set it accents. That set is found by subtracting 200 from the accent id.
        // Membership means an id from the set's GID up to GID + 200 inclusive.
        int tileRange = mtl.getTileSetGID(getTileId(tileX, tileY, layer) - 200);
        // Neighbour pattern on the layer below: one digit per tile, 1 = same tile set
        int tileCheck = 2;
        int tileSetSize = 200;
        
        if (mapArray[tileX - 1][tileY - 1][layer - 1] >= tileRange 
                && mapArray[tileX - 1][tileY - 1][layer - 1] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX][tileY - 1][layer - 1] >= tileRange 
                && mapArray[tileX][tileY - 1][layer - 1] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX + 1][tileY - 1][layer - 1] >= tileRange 
                && mapArray[tileX + 1][tileY - 1][layer - 1] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX - 1][tileY][layer - 1] >= tileRange 
                && mapArray[tileX - 1][tileY][layer - 1] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        // Unlike updateTerrain, the centre cell below is tested too.
        if (mapArray[tileX][tileY][layer - 1] >= tileRange 
                && mapArray[tileX][tileY][layer - 1] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX + 1][tileY][layer - 1] >= tileRange 
                && mapArray[tileX + 1][tileY][layer - 1] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX - 1][tileY + 1][layer - 1] >= tileRange 
                && mapArray[tileX - 1][tileY + 1][layer - 1] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX][tileY + 1][layer - 1] >= tileRange 
                && mapArray[tileX][tileY + 1][layer - 1] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX + 1][tileY + 1][layer - 1] >= tileRange 
                && mapArray[tileX + 1][tileY + 1][layer - 1] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        
        // 2111111111
        if (tileCheck != 2111111111) {
            // Any absent neighbour removes the accent; accents have no edge variants.
            mapArray[tileX][tileY][layer] = 0;
        }
    }
    
    private void updateTerrain(int tileX, int tileY, int layer) {
        if (getTileId(tileX, tileY, layer) == 0) {
            return;
        }
        // Builds a ten-digit code: a leading 2, then one digit per cell of the 3 by 3 block, read
        // left to right and top to bottom. A digit is 1 when the cell's id lies between the set's
        // GID and GID + 200. The leading 2 keeps leading zeros, and 2,111,111,111 still fits under
        // the int limit of 2,147,483,647. Each group of codes maps to a block of five variants,
        // and a tile already in its block is left unchanged.
        int tileRange = mtl.getTileSetGID(getTileId(tileX, tileY, layer));
        // Neighbour pattern: one digit per tile, 1 = same tile set
        int tileCheck = 2;
        int tileSetSize = 200;
        
        if (mapArray[tileX - 1][tileY - 1][layer] >= tileRange 
                && mapArray[tileX - 1][tileY - 1][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX][tileY - 1][layer] >= tileRange 
                && mapArray[tileX][tileY - 1][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX + 1][tileY - 1][layer] >= tileRange 
                && mapArray[tileX + 1][tileY - 1][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX - 1][tileY][layer] >= tileRange 
                && mapArray[tileX - 1][tileY][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        // The centre digit is always 1, since the tile being repaired belongs to this set.
        tileCheck = (tileCheck * 10) + 1;
        if (mapArray[tileX + 1][tileY][layer] >= tileRange
                && mapArray[tileX + 1][tileY][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX - 1][tileY + 1][layer] >= tileRange 
                && mapArray[tileX - 1][tileY + 1][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX][tileY + 1][layer] >= tileRange 
                && mapArray[tileX][tileY + 1][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        if (mapArray[tileX + 1][tileY + 1][layer] >= tileRange 
                && mapArray[tileX + 1][tileY + 1][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        
        // 2111111111
        if (tileCheck == 2111111111) {
            // With every neighbour matching, any of the first 25 variants is accepted, so a tile
            // already among them keeps its random pick.
            if (mapArray[tileX][tileY][layer] < tileRange
                    || mapArray[tileX][tileY][layer] > tileRange + 24) {
                mapArray[tileX][tileY][layer] = tileRange + Utilities.randomInt(25);
            }
            return;
        }
        
        // 2000111111
        // 2100111111
        // 2001111111
        // 2101111111
        // 2010111111
        if (tileCheck == 2000111111
                || tileCheck == 2100111111
                || tileCheck == 2001111111
                || tileCheck == 2101111111
                || tileCheck == 2010111111) {
            // These five codes have full middle and bottom rows and a top row that lacks its
            // centre or both corners; they use offsets 25 to 29 from the GID.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 26
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 30) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 26 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2111111000
        // 2111111101
        // 2111111100
        // 2111111001
        // 2111111010
        if (// 2111111000
                tileCheck == 2111111000
                || tileCheck == 2111111101
                || tileCheck == 2111111100
                || tileCheck == 2111111001
                || tileCheck == 2111111010) {
            // Mirror of the previous group: full top and middle rows, with a bottom row lacking
            // its centre or both corners, use offsets 30 to 34.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 31
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 35) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 31 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2011011011
        // 2111011011
        // 2011011111
        // 2111011111
        // 2011111011
        if (tileCheck == 2011011011
                || tileCheck == 2111011011
                || tileCheck == 2011011111
                || tileCheck == 2111011111
                || tileCheck == 2011111011) {
            // Full centre and right columns, with a left column lacking its middle or both
            // corners, use offsets 35 to 39.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 36
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 40) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 36 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2110110110
        // 2110110111
        // 2111110110
        // 2111110111
        // 2110111110
        if (tileCheck == 2110110110
                || tileCheck == 2110110111
                || tileCheck == 2111110110
                || tileCheck == 2111110111
                || tileCheck == 2110111110) {
            // Full left and centre columns, with a right column lacking its middle or both
            // corners, use offsets 40 to 44.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 41
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 45) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 41 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2000011011
        // 2001011111
        // 2001011011
        // 2000011111
        // 2101011111
        // 2101011011
        // 2100011111
        // 2100011011
        // 2100111011
        // 2110011011
        // 2000111011
        // 2010011011
        // 2001111011
        // 2010011111
        // 2110011111
        // 2101111011
        // 2010111011
        if (tileCheck == 2000011011
                || tileCheck == 2001011111      
                || tileCheck == 2001011011      
                || tileCheck == 2000011111      
                || tileCheck == 2101011111      
                || tileCheck == 2101011011      
                || tileCheck == 2100011111      
                || tileCheck == 2100011011      
                || tileCheck == 2100111011      
                || tileCheck == 2110011011      
                || tileCheck == 2000111011      
                || tileCheck == 2010011011      
                || tileCheck == 2001111011      
                || tileCheck == 2010011111      
                || tileCheck == 2110011111      
                || tileCheck == 2101111011      
                || tileCheck == 2010111011) {   
            // The 17 codes listed above share offsets 45 to 49.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 46
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 50) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 46 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2011011000
        // 2111011001
        // 2111011000
        // 2011011001
        // 2111011101
        // 2111011100
        // 2011011101
        // 2011011100
        // 2011111100
        // 2011011110
        // 2011111000
        // 2011011010
        // 2111011010
        // 2011111001
        // 2011111101
        // 2111011110
        // 2011111010
        if (tileCheck == 2011011000  
                || tileCheck == 2111011001
                || tileCheck == 2111011000
                || tileCheck == 2011011001
                || tileCheck == 2111011101
                || tileCheck == 2111011100
                || tileCheck == 2011011101
                || tileCheck == 2011011100
                || tileCheck == 2011111100
                || tileCheck == 2011011110
                || tileCheck == 2011111000
                || tileCheck == 2011011010
                || tileCheck == 2111011010
                || tileCheck == 2011111001
                || tileCheck == 2011111101
                || tileCheck == 2111011110
                || tileCheck == 2011111010) {
            // The 17 codes listed above share offsets 50 to 54.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 51
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 55) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 51 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2000110110
        // 2100110111
        // 2100110110
        // 2000110111
        // 2101110111
        // 2101110110
        // 2001110111
        // 2001110110
        // 2011110110
        // 2001111110
        // 2010110110
        // 2000111110
        // 2010110111
        // 2100111110
        // 2101111110
        // 2011110111
        // 2010111110
        if (tileCheck == 2000110110
                || tileCheck == 2100110111
                || tileCheck == 2100110110
                || tileCheck == 2000110111
                || tileCheck == 2101110111
                || tileCheck == 2101110110
                || tileCheck == 2001110111
                || tileCheck == 2001110110
                || tileCheck == 2011110110
                || tileCheck == 2001111110
                || tileCheck == 2010110110
                || tileCheck == 2000111110
                || tileCheck == 2010110111
                || tileCheck == 2100111110
                || tileCheck == 2101111110
                || tileCheck == 2011110111
                || tileCheck == 2010111110) {
            // The 17 codes listed above share offsets 55 to 59.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 56
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 60) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 56 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2110110000
        // 2111110100
        // 2111110000
        // 2110110100
        // 2111110101
        // 2111110001
        // 2110110101
        // 2110110001
        // 2110111001
        // 2110110011
        // 2110111000
        // 2110110010
        // 2111110010
        // 2110111100
        // 2110111101
        // 2111110011   
        // 2110111010   
        if (tileCheck == 2110110000
                || tileCheck == 2111110100
                || tileCheck == 2111110000
                || tileCheck == 2110110100
                || tileCheck == 2111110101
                || tileCheck == 2111110001
                || tileCheck == 2110110101
                || tileCheck == 2110110001
                || tileCheck == 2110111001
                || tileCheck == 2110110011
                || tileCheck == 2110111000
                || tileCheck == 2110110010
                || tileCheck == 2111110010
                || tileCheck == 2110111100
                || tileCheck == 2110111101
                || tileCheck == 2111110011
                || tileCheck == 2110111010) {
            // The 17 codes listed above share offsets 60 to 64.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 61
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 65) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 61 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2111111110
        if (tileCheck == 2111111110) {
            // From here on, each single code differs from the full pattern by one or two corners:
            // only bottom-right absent gives offsets 65 to 69.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 66
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 70) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 66 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2110111111
        if (tileCheck == 2110111111) {
            // Only top-right absent gives offsets 70 to 74.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 71
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 75) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 71 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2111111011
        if (tileCheck == 2111111011) {
            // Only bottom-left absent gives offsets 75 to 79.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 76
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 80) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 76 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2011111111
        if (tileCheck == 2011111111) {
            // Only top-left absent gives offsets 80 to 84.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 81
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 85) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 81 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2011111110
        if (tileCheck == 2011111110) {
            // Top-left and bottom-right absent give offsets 85 to 89.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 86
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 90) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 86 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2110111011
        if (tileCheck == 2110111011) {
            // Top-right and bottom-left absent give offsets 90 to 94.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 91
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 95) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 91 + Utilities.randomInt(5);
            }
            return;
        }
        
        // Any other pattern
        if (mapArray[tileX][tileY][layer] < tileRange - 1 + 96
                || mapArray[tileX][tileY][layer] > tileRange - 1 + 100) {
            mapArray[tileX][tileY][layer] = tileRange - 1 + 96 + Utilities.randomInt(5);
        }
    }
    
    private void updateWall(int tileX, int tileY, int layer) {
        if (getTileId(tileX, tileY, layer) == 0) {
            return;
        }
        // Same coding as updateTerrain, but only the four direct neighbours are tested; corner
        // digits are always 0 and the centre always 1. Example: a tile with neighbours above and
        // below codes 2010010010 and takes variants 0 to 4, while one with neighbours left and
        // right codes 2000111000 and takes 5 to 9. updateMap uses this for roads as well as walls.
        int tileRange = mtl.getTileSetGID(getTileId(tileX, tileY, layer));
        
        // Neighbour pattern of the four direct neighbours, 1 = same tile set
        int tileCheck = 2;
        int tileSetSize = 200;

        // Corner digits are appended as fixed zeros, so the codes keep the same ten-digit layout
        // as in updateTerrain.
        tileCheck = (tileCheck * 10);
        if (mapArray[tileX][tileY - 1][layer] >= tileRange
                && mapArray[tileX][tileY - 1][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        tileCheck = (tileCheck * 10);
        if (mapArray[tileX - 1][tileY][layer] >= tileRange
                && mapArray[tileX - 1][tileY][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        tileCheck = (tileCheck * 10) + 1;
        if (mapArray[tileX + 1][tileY][layer] >= tileRange
                && mapArray[tileX + 1][tileY][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        tileCheck = (tileCheck * 10);
        if (mapArray[tileX][tileY + 1][layer] >= tileRange
                && mapArray[tileX][tileY + 1][layer] <= tileRange + tileSetSize) {
            tileCheck = (tileCheck * 10) + 1;
        } else {
            tileCheck = (tileCheck * 10);
        }
        tileCheck = (tileCheck * 10);
        
        // 2010010010
        if (tileCheck == 2010010010) {
            if (mapArray[tileX][tileY][layer] < tileRange
                    || mapArray[tileX][tileY][layer] > tileRange + 4) {
                mapArray[tileX][tileY][layer] = tileRange + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2000111000
        if (tileCheck == 2000111000) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 6
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 10) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 6 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2000011010
        if (tileCheck == 2000011010) {
            // Two-neighbour corners: right and below here, followed by above and right, left and
            // below, then above and left.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 11
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 15) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 11 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2010011000
        if (tileCheck == 2010011000) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 16
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 20) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 16 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2000110010
        if (tileCheck == 2000110010) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 21
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 25) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 21 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2010110000
        if (tileCheck == 2010110000) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 26
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 30) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 26 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2010011010
        if (tileCheck == 2010011010) {
            // Three-neighbour codes, each lacking one side: left here, then right, above and
            // below. The code with all four sides follows at offsets 50 to 54.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 31
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 35) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 31 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2010110010
        if (tileCheck == 2010110010) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 36
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 40) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 36 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2000111010
        if (tileCheck == 2000111010) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 41
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 45) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 41 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2010111000
        if (tileCheck == 2010111000) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 46
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 50) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 46 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2010111010
        if (tileCheck == 2010111010) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 51
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 55) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 51 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2000010010
        if (tileCheck == 2000010010) {
            // Single-neighbour codes follow: below only here, then above only, right only and left
            // only.
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 56
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 60) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 56 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2010010000
        if (tileCheck == 2010010000) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 61
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 65) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 61 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2000011000
        if (tileCheck == 2000011000) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 66
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 70) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 66 + Utilities.randomInt(5);
            }
            return;
        }
        
        // 2000110000
        if (tileCheck == 2000110000) {
            if (mapArray[tileX][tileY][layer] < tileRange - 1 + 71
                    || mapArray[tileX][tileY][layer] > tileRange - 1 + 75) {
                mapArray[tileX][tileY][layer] = tileRange - 1 + 71 + Utilities.randomInt(5);
            }
            return;
        }
        
        // Any other pattern
        if (mapArray[tileX][tileY][layer] < tileRange - 1 + 76
                || mapArray[tileX][tileY][layer] > tileRange - 1 + 80) {
            mapArray[tileX][tileY][layer] = tileRange - 1 + 76 + Utilities.randomInt(5);
        }
    }
    
    /**
     * Accessors for the constants and state. The render getters below turn the view offset into
     * world coordinates.
     */
    public int getLayerBaseTerrainBottom() { 
        return LAYER_BASE_TERRAIN_BOTTOM; 
    } public int getLayerBaseTerrainTop() { 
        return LAYER_BASE_TERRAIN_TOP; 
    } public int getLayerTerrainBottom() { 
        return LAYER_TERRAIN_BOTTOM; 
    } public int getLayerTerrainTop() { 
        return LAYER_TERRAIN_TOP; 
    } public int getLayerRoads() { 
        return LAYER_ROADS; 
    } public int getLayerTopographyBottom() { 
        return LAYER_TOPOGRAPHY_BOTTOM; 
    } public int getLayerTopographyTop() { 
        return LAYER_TOPOGRAPHY_TOP; 
    } public int getMapHeight() { 
        return MAP_HEIGHT; 
    } public int getMapWidth() { 
        return MAP_WIDTH; 
    } public int getMapLayers() { 
        return MAP_LAYERS; 
    } public int getTileHeight() { 
        return MAP_TILE_HEIGHT; 
    } public int getTileWidth() { 
        return MAP_TILE_WIDTH; 
    } public int[][][] getMap() { 
        // Returns the live grid itself, so edits through it skip the repair and redraw done by
        // updateMap.
        return mapArray; 
    } public String getMapName() { 
        return mapName; 
    } public String getMapAuthor() { 
        return mapAuthor; 
    } public TileSet getBaseTerrain() { 
        return baseTerrain; 
    }  public String getFileName() { 
        return mapFileName; 
    } public int getMapFullHeight() { 
        return MAP_FULL_HEIGHT; 
    } public int getMapFullWidth() { 
        return MAP_FULL_WIDTH; 
    } public float getMapX() {
        return mapX; 
    } public float getMapY() {
        return mapY; 
    } public int getMapRenderTopLeftX() { 
        // View corners in world pixels. Negating mapX gives the world x at the screen's left edge,
        // and adding the cached view size gives the right or bottom edge. Example: mapX -1000 with
        // a view 1280 wide gives 1000 and 2280.
        return (int) (mapX * -1); 
    } public int getMapRenderTopLeftY() { 
        return (int) (mapY * -1); 
    } public int getMapRenderTopRightX() { 
        return (int) (mapX * -1 + worldWidth); 
    } public int getMapRenderTopRightY() { 
        return (int) (mapY * -1); 
    } public int getMapRenderBottomLeftX() { 
        return (int) (mapX * -1); 
    } public int getMapRenderBottomLeftY() { 
        return (int) (mapY * -1 + worldHeight); 
    } public int getMapRenderBottomRightX() { 
        return (int) (mapX * -1 + worldWidth); 
    } public int getMapRenderBottomRightY() { 
        return (int) (mapY * -1 + worldHeight); 
    } public int getMapRenderTileTopLeftX() { 
        // The tile variants divide the pixel corner by 16 after the int cast, for example 2280 /
        // 16 = 142. Integer division truncates toward zero, so mapX 100 gives -100 / 16 = -6.
        return (int) (mapX * -1) / MAP_TILE_WIDTH; 
    } public int getMapRenderTileTopLeftY() { 
        return (int) (mapY * -1) / MAP_TILE_HEIGHT; 
    } public int getMapRenderTileTopRightX() { 
        return (int) (mapX * -1 + worldWidth) / MAP_TILE_WIDTH; 
    } public int getMapRenderTileTopRightY() { 
        return (int) (mapY * -1) / MAP_TILE_HEIGHT; 
    } public int getMapRenderTileBottomLeftX() { 
        return (int) (mapX * -1) / MAP_TILE_WIDTH; 
    } public int getMapRenderTileBottomLeftY() { 
        return (int) (mapY * -1 + worldHeight) / MAP_TILE_HEIGHT; 
    } public int getMapRenderTileBottomRightX() { 
        return (int) (mapX * -1 + worldWidth) / MAP_TILE_WIDTH; 
    } public int getMapRenderTileBottomRightY() { 
        return (int) (mapY * -1 + worldHeight) / MAP_TILE_HEIGHT; 
    } public int getMapRenderSheetTopLeftX() { 
        // The sheet variants divide by 256 to find the image piece under each corner, for example
        // 2280 / 256 = 8. The render methods widen these by one piece in each direction.
        return (int) (mapX * -1) / MAP_FBO_TILE_WIDTH; 
    } public int getMapRenderSheetTopLeftY() { 
        return (int) (mapY * -1) / MAP_FBO_TILE_HEIGHT; 
    } public int getMapRenderSheetTopRightX() { 
        return (int) (mapX * -1 + worldWidth) / MAP_FBO_TILE_WIDTH; 
    } public int getMapRenderSheetTopRightY() { 
        return (int) (mapY * -1) / MAP_FBO_TILE_HEIGHT; 
    } public int getMapRenderSheetBottomLeftX() { 
        return (int) (mapX * -1) / MAP_FBO_TILE_WIDTH; 
    } public int getMapRenderSheetBottomLeftY() { 
        return (int) (mapY * -1 + worldHeight) / MAP_FBO_TILE_HEIGHT; 
    } public int getMapRenderSheetBottomRightX() { 
        return (int) (mapX * -1 + worldWidth) / MAP_FBO_TILE_WIDTH; 
    } public int getMapRenderSheetBottomRightY() { 
        return (int) (mapY * -1 + worldHeight) / MAP_FBO_TILE_HEIGHT; 
    } public int getTileId(int tileX, int tileY, int layer) { 
        // Indices outside 0..255 or layers outside 0..6 throw ArrayIndexOutOfBoundsException.
        return mapArray[tileX][tileY][layer]; 
    } public byte[][] getBlockMap() { 
        return blockMap; 
    } public byte[][] getLightBlockMap() { 
        return lightBlockMap; 
    } public byte[][] getRoadBlockMap() { 
        return roadBlockMap; 
    } public void lockAccentMode() { 
        // Toggles the lock on each call rather than setting it.
        accentModeLock = !accentModeLock; 
    } public void accentModeOn() { 
        accentMode = true; 
    } public void accentModeOff() { 
        accentMode = false; 
    } public boolean getAccentMode() { 
        // True when exactly one of the lock and the momentary flag is set.
        if ((accentModeLock && !accentMode) 
            || (!accentModeLock && accentMode)) {
            return true;
        }
        return false; 
    } 
    
    public void realignMapPosition() {
        // Re-clamps the current position against the view size ScaleControl reports now, which may
        // differ from the copy cached in the last update.
        setMapPosition(mapX, mapY);
    }
    
    public void setMapPosition(float x, float y) {
        // Clamps each axis so that at most 256 pixels of empty space show past either edge.
        // Example: a view 1280 wide keeps mapX between -3072 (that is, -4096 + 1280 - 256) and
        // 256.
        if (x > 256) {
            mapX = 256;
        } else if (x < (-1 * MAP_FULL_WIDTH) + ScaleControl.getWorldWidth() - 256) {
            mapX = (-1 * MAP_FULL_WIDTH) + ScaleControl.getWorldWidth() - 256;
        } else {
            mapX = x;
        }
        if (y > 256) {
            mapY = 256;
        } else if (y < (-1 * MAP_FULL_HEIGHT) + ScaleControl.getWorldHeight() - 256) {
            mapY = (-1 * MAP_FULL_HEIGHT) + ScaleControl.getWorldHeight() - 256;
        } else {
            mapY = y;
        }
    }
    
    public MapTilesLoader getMapTileLoader() {
        return mtl;
    }

    public ResourceType getTileResourceAtCoord(int checkX, int checkY) {
        // Returns the resource type of the lowest layer that has one, checking from layer 0
        // upward, or null when no layer does.
        for (int l = 0; l < MAP_LAYERS; l++) {
            int tileID = getTileId(checkX, checkY, l);
            ResourceType checkTile = mtl.getTileResourceType(tileID);
            if (checkTile != null) {
                return checkTile;
            }
        }
        return null;
    }
    
    public boolean canClearAtCoord(int checkX, int checkY) {
        // True if the loader says any layer's tile can be cleared; empty layers pass id 0 to the
        // loader too.
        for (int l = 0; l < MAP_LAYERS; l++) {
            int tileID = getTileId(checkX, checkY, l);
            boolean checkTile = mtl.canClear(tileID);
            if (checkTile) {
                return true;
            }
        }
        return false;
    }
    
    private void generateBlankMap() throws SlickException {
        // Builds the ground layer for a new map. It marks a void frame whose size follows the map
        // size setting and roughens the frame's inner edge by random growth. It fills the rest
        // with random base-terrain variants, repairs the edges, then removes edge tiles left with
        // no recognised shape. Only layer 0 is written.
        byte[][] generationArray = new byte[MAP_WIDTH][MAP_HEIGHT];
        int minX = 0;
        int maxX = MAP_WIDTH - 1;
        int minY = 0;
        int maxY = MAP_HEIGHT - 1;
        
        String mapSize = "large";
        
        // Outside the drawing board, the size comes from the save's mapSize property. A missing or
        // unknown value keeps the large bounds of 0 and 255.
        if (currentState.getGameMode() != GameMode.DRAWING_BOARD) {
            mapSize = save.getActiveSave().getMapProperties().getProperty("mapSize");
        } else {
            mapSize = "large";
        }
        
        if (mapSize != null) {
            if (mapSize.equals("large")) {
                minX = 0;
                maxX = MAP_WIDTH - 1;
                minY = 0;
                maxY = MAP_HEIGHT - 1;
            }
            if (mapSize.equals("medium")) {
                // Medium uses bounds 64 and 191, leaving tiles 65 to 190 open on each axis. Small
                // uses 96 and 159, leaving 97 to 158 open.
                minX = MAP_WIDTH / 4;
                maxX = (MAP_WIDTH / 4 * 3) - 1;
                minY = MAP_HEIGHT / 4;
                maxY = (MAP_HEIGHT / 4 * 3) - 1;
            }
            if (mapSize.equals("small")) {
                minX = MAP_WIDTH * 3 / 8;
                maxX = (MAP_WIDTH * 5 / 8) - 1;
                minY = MAP_HEIGHT * 3 / 8;
                maxY = (MAP_HEIGHT * 5 / 8) - 1;
            }
            if (mapSize.equals("empty")) {
                // Empty sets minX to 128 and maxX to 127, so every cell passes the void test below
                // and the whole map starts out void.
                minX = MAP_WIDTH / 2;
                maxX = (MAP_WIDTH / 2) - 1;
                minY = MAP_HEIGHT / 2;
                maxY = (MAP_HEIGHT / 2) - 1;
            }
        }
        
        for (int x = 0; x < MAP_WIDTH; x++) {
            for (int y = 0; y < MAP_HEIGHT; y++) {
                // Cells on or outside the bounds are void, marked 1 in the working grid.
                if (x <= minX || x >= maxX || y <= minY || y >= maxY) {
                    generationArray[x][y] = 1;
                }
                
                // About one cell in 64 within six tiles inside the bounds also starts void,
                // seeding uneven growth.
                if (Utilities.randomInt(64) == 0
                        && (x < minX + 6 || x >= maxX - 6 || y < minY + 6 || y >= maxY - 6)) {
                    generationArray[x][y] = 1;
                }
            }
        }
        
        // Fifteen growth rounds. In each, every void cell has a one-in-ten chance per neighbour to
        // mark an empty neighbour with 2. In the first ten rounds the 2s are promoted to 1, so
        // they grow further. In the last five they stay 2 and do not spread, which leaves a fringe
        // of 2s along the edge.
        for (int loop = 0; loop < 15; loop++) {
            for (int x = 0; x < generationArray.length; x++) {
                for (int y = 0; y < generationArray[x].length; y++) {
                    // Check chance to expand
                    if (generationArray[x][y] == 1) {
                        if (Utilities.randomInt(10) == 0 
                                && x - 1 >= 0 && y - 1 >= 0 
                                && generationArray[x - 1][y - 1] == 0) {
                            generationArray[x - 1][y - 1] = 2;
                        }
                        if (Utilities.randomInt(10) == 0 
                                && y - 1 >= 0 && generationArray[x][y - 1] == 0) {
                            generationArray[x][y - 1] = 2;
                        }
                        if (Utilities.randomInt(10) == 0 
                                && x + 1 <= MAP_WIDTH - 1 && y - 1 >= 0 
                                && generationArray[x + 1][y - 1] == 0) {
                            generationArray[x + 1][y - 1] = 2;
                        }
                        if (Utilities.randomInt(10) == 0 
                                && x - 1 >= 0 && generationArray[x - 1][y] == 0) {
                            generationArray[x - 1][y] = 2;
                        }
                        if (Utilities.randomInt(10) == 0 
                                && x + 1 <= MAP_WIDTH - 1 && generationArray[x + 1][y] == 0) {
                            generationArray[x + 1][y] = 2;
                        }
                            
                        if (Utilities.randomInt(10) == 0 
                                && x - 1 >= 0 && y + 1 <= MAP_HEIGHT - 1 
                                && generationArray[x - 1][y + 1] == 0) {
                            generationArray[x - 1][y + 1] = 2;
                        }
                        if (Utilities.randomInt(10) == 0 
                                && y + 1 <= MAP_HEIGHT - 1 && generationArray[x][y + 1] == 0) {
                            generationArray[x][y + 1] = 2;
                        }
                        if (Utilities.randomInt(10) == 0 
                                && x + 1 <= MAP_WIDTH - 1 && y + 1 <= MAP_HEIGHT - 1 
                                && generationArray[x + 1][y + 1] == 0) {
                            generationArray[x + 1][y + 1] = 2;
                        }
                    }
                }
            }
            
            // Expand the array
            if (loop < 10) {
                for (int x = 0; x < generationArray.length; x++) {
                    for (int y = 0; y < generationArray[x].length; y++) {
                        if (generationArray[x][y] == 2) {
                            generationArray[x][y] = 1;
                        }
                    }
                }
            }
        }
        
        // Load up
        for (int x = 0; x < generationArray.length; x++) {
            for (int y = 0; y < generationArray[x].length; y++) {
                // Both void and fringe cells (values 1 and 2) get no ground tile.
                if (generationArray[x][y] >= 1) {
                    mapArray[x][y][0] = 0;
                } else {
                    mapArray[x][y][0] = Utilities.randomInt(25) + mtl.getTileSetGID(baseTerrain);
                }
            }
        }
        
        // Fill in edge updates
        for (int x = 0; x < generationArray.length; x++) {
            for (int y = 0; y < generationArray[x].length; y++) {
                if (generationArray[x][y] == 2) {
                    // Repairs around each fringe cell in basicsOnly mode. This picks edge variants
                    // for the neighbouring ground without touching the images or the other
                    // modules' grids.
                    updateMap(x, y, 1, true);
                }
            }
        }
        
        // Remove edge tiles
        for (int x = 0; x < generationArray.length; x++) {
            for (int y = 0; y < generationArray[x].length; y++) {
                // Ground tiles left in the fallback block, offsets 95 to 99 from the GID, are
                // turned into void. Their flag grids are not rebuilt here; both callers run
                // buildInitialMaps next.
                if (mapArray[x][y][0] >= mtl.getTileSetGID(baseTerrain) - 1 + 96
                        && mapArray[x][y][0] <= mtl.getTileSetGID(baseTerrain) - 1 + 100) {
                    mapArray[x][y][0] = 0;
                }
            }
        }
        
        generationArray = null;
    }
    
    public void initSreenShake(float amount) {
        // Does nothing when screenshake is disabled in the settings. Otherwise it adds to the
        // strength only while it is below 5, then caps it at 5: two calls with 3 give 3, then 6
        // clamped to 5.
        if (!SettingsParser.getScreenshakeEnabled()) {
            return;
        }
        screenShaking = true;
        if (screenShakeAmount < 5) {
            screenShakeAmount += amount;
        }
        if (screenShakeAmount > 5) {
            screenShakeAmount = 5;
        }
        
    }
    
    public int getMovementCost(int x, int y) {
        // Void cells cost 1,000,000 and blocked cells 100,000, far above any open step. Open cells
        // start from map.getBaseMovementCost(), add 150 when resources lie on the ground, and add
        // the loader's cost for any road and topography tiles. Example: a road cell with nothing
        // on it costs the base plus the road tile's cost.
        if (mapArray[x][y][0] == 0) {
            return 1000000;
        }
        if (blockMap[x][y] > 0) {
            return 100000;
        }
        
        int costOut = map.getBaseMovementCost();
        if (resource.getResourcesOnGroundByteMap()[x][y] > 0) {
            costOut += 150;
        }
        
        if (mapArray[x][y][LAYER_ROADS] != 0) {
            costOut += mtl.getMovementCost(mapArray[x][y][LAYER_ROADS]);
        }
        if (mapArray[x][y][LAYER_TOPOGRAPHY_BOTTOM] != 0) {
            costOut += mtl.getMovementCost(mapArray[x][y][LAYER_TOPOGRAPHY_BOTTOM]);
        }
        if (mapArray[x][y][LAYER_TOPOGRAPHY_TOP] != 0) {
            costOut += mtl.getMovementCost(mapArray[x][y][LAYER_TOPOGRAPHY_TOP]);
        }
        
        return costOut;
    }
        
    public int getBaseMovementCost() {
        return BASE_MOVEMENT_COST;
    }
    
    public ArrayList<MobType> getSpawnTypes() {
        // Builds a new list of the seven mob types on each call, so changes made by a caller do
        // not carry over.
        ArrayList<MobType> spawnTypes = new ArrayList<MobType>();
        spawnTypes.add(MobType.FIRE_ELEMENTAL);
        spawnTypes.add(MobType.SKELETON);
        spawnTypes.add(MobType.SLIME);
        spawnTypes.add(MobType.SMALL_SLIME);
        spawnTypes.add(MobType.SPECTURE);
        spawnTypes.add(MobType.ZOMBIE);
        spawnTypes.add(MobType.HEADLESS);
        return spawnTypes;
    }
    
    public void increaseSpawnRate(int amount) {
        // Clamps at 100000: for example, 99,500 plus 1,000 becomes 100000.
        if (baseSpawnRate + amount < 100000) {
            baseSpawnRate += amount;
        } else {
            baseSpawnRate = 100000;
        }
    }
    
    public void decreaseSpawnRate(int amount) {
        // Never drops below 25; a result of exactly 25 is also set through the else branch.
        if (baseSpawnRate - amount > 25) {
            baseSpawnRate -= amount;
        } else {
            baseSpawnRate = 25;
        }
    }
    
    public void setSpawnRate(int rate) {
        // Stores the rate without the clamping that the increase and decrease methods apply.
        baseSpawnRate = rate;
    }
    
    public void increaseSpawnCap(int amount) {
        // Clamps at 5000.
        if (baseSpawnCap + amount < 5000) {
            baseSpawnCap += amount;
        } else {
            baseSpawnCap = 5000;
        }
    }
    
    public void decreaseSpawnCap(int amount) {
        // Floors at 0.
        if (baseSpawnCap - amount > 0) {
            baseSpawnCap -= amount;
        } else {
            baseSpawnCap = 0;
        }
    }
    
    public void setSpawnCap(int cap) {
        // Stores the cap without clamping.
        baseSpawnCap = cap;
    }
    
    public int getSpawnRate() {
        return baseSpawnRate;
    }
    
    public int getSpawnCap() {
        return baseSpawnCap;
    }
    
    public int getSpawnDelay() {
        return baseSpawnDelay; 
    }
}
