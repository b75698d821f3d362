/*
 * Draws debug overlays on top of the tile map, plus the placement preview shown while an object or
 * wall is being built. Two mode fields, a transient one and a locked one, are both tested by
 * render, so one overlay can be pinned while another is shown on top of it; resetModule clears
 * both. Most tile overlays follow one pattern: switch the blend function, emit translucent quads
 * between glBeginQuads and glEnd, restore the usual blend function, then draw tinted gridBox
 * outlines between startUse and endUse. Data comes from the map, resource, object, collision,
 * depth, lighting, road and mob references inherited from ModuleBase, and every position is
 * shifted by the map's current scroll offset.
 */
package rpc;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

import rpc.font.FontModule;
import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.objects.towers.TowerBase;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.GraphicsUtil;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
* The data module controls the display of information about the game.
*/
public class DataModule extends ModuleBase {
    /**
    * Debugging data modes.
    */
    public enum DataDisplayMode {
        /**
         * Most constants except NONE select one branch of render. The RESOURCE_HIGHLIGHT constants
         * share the RESOURCE_VALUE branch and add a type filter, HIDE_TOPOGRAPHY shares the
         * blocked-tile branch with BLOCK_MAP, and the SHADOW_MAP branch draws nothing.
         */
        NONE, RESOURCE_VALUE, MOVEMENT_COST, BLOCK_MAP, GRID, HIDE_TOPOGRAPHY, RANGE_MAP, DESIRABILITY_MAP, TOWER_RANGE_MAP, COLLISION_MAP, SHADOW_MAP,
        DEPTH_MAP, LIGHT_VALUE, PATHS, TRAFFIC, ROAD_DURABILITY, RESOURCE_HIGHLIGHT_WOOD, RESOURCE_HIGHLIGHT_ROCK, RESOURCE_HIGHLIGHT_FOOD, 
        RESOURCE_HIGHLIGHT_CRYSTAL
    }
    
    //Overlay modes.
    DataDisplayMode displayMode = DataDisplayMode.NONE;
    /**
     * Independent pinned overlay, set by lockDisplayMode and cleared by unlockDisplayMode. render
     * tests it alongside displayMode, so the two overlays are drawn in the same frame when they
     * differ.
     */
    DataDisplayMode lockedDisplayMode = DataDisplayMode.NONE;
    
    //Overlay images.
    private Image gridBox;
    /**
     * Marker drawn once per path entry in the PATHS overlay. gridBox, above it, is the cell
     * outline image that every grid overlay and renderGenericMap tint and draw with drawEmbedded.
     */
    private Image pathDot;

    /**
    * Creates the graphic objects for the data overlay.
    */
    @Override
    public void initModule(StateBase cS) throws SlickException {
        // The parent initialisation runs before the images are touched, so the inherited module
        // references are in place first.
        super.initModule(cS);
        
        //Load images.
        if (gridBox == null) {
            // Loading only while the field is still null means a repeated initModule on the same
            // instance keeps the image it already holds instead of fetching it again.
            gridBox = ImageLoader.getImage("res/GUI/gridBox.png");
        }
        if (pathDot == null) {
            pathDot = ImageLoader.getImage("res/GUI/pathDot.png");
        }
        
        // Runs only after both overlay images are assigned.
        initLoad();
    }
    
    /**
    * Resets the data module as needed.
    */
    @Override
    public void resetModule() throws SlickException {
        // The parent reset runs first; afterwards both modes are cleared.
        super.resetModule();
        
        //Reset mode.
        displayMode = DataDisplayMode.NONE;
        // The locked mode is cleared as well, so no pinned overlay survives a reset;
        // unlockDisplayMode alone would leave displayMode untouched.
        lockedDisplayMode = DataDisplayMode.NONE;
    }

    /**
    * Updates the data module.
    */
    public void update() {
    }
    
    /**
    * Renders the debug data overlay.
    */
    public void render(Graphics g) throws SlickException {
        // These world-space bounds drive culling. A tile is processed only when its top-left
        // corner plus the map offset lies within a 10-unit margin around 0..width and 0..height.
        // With 16-unit tiles and mapX = -100, column 5 gives 80 - 100 = -20 and is skipped, while
        // column 6 gives -4 and is drawn.
        int displayWidth = ScaleControl.getWorldWidth();
        int displayHeight = ScaleControl.getWorldHeight();
        // Tile counts bound the per-tile overlays. The full sizes below bound the collision and
        // depth overlays, which step one world unit per cell.
        int mapWidth = map.getMapWidth();
        int mapHeight = map.getMapHeight();
        int mapFullWidth = map.getMapFullWidth();
        int mapFullHeight = map.getMapFullHeight();
        // The scroll offset is added to every computed tile position, so overlays stay aligned
        // with the map as it pans.
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        
        //Show resource value map.
        if (displayMode == DataDisplayMode.RESOURCE_VALUE || displayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_WOOD || displayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_ROCK || 
                displayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_FOOD || displayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_CRYSTAL || lockedDisplayMode == DataDisplayMode.RESOURCE_VALUE ||
                lockedDisplayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_WOOD || lockedDisplayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_ROCK ||
                lockedDisplayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_FOOD || lockedDisplayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_CRYSTAL) {
            // Indexed as [x][y] in tile coordinates. Only entries above zero are drawn.
            byte[][] resourceValue = resource.getResourceValues();
            Color color;
            int drawX, drawY;
            int value;
            
            //Resource-based filter.
            ResourceModule.ResourceType filter = null;
            if (displayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_WOOD || lockedDisplayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_WOOD) {
                filter = ResourceModule.ResourceType.WOOD;
            } else if (displayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_ROCK || lockedDisplayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_ROCK) {
                filter = ResourceModule.ResourceType.ROCK;
            } else if (displayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_FOOD || lockedDisplayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_FOOD) {
                filter = ResourceModule.ResourceType.RAW_FOOD;
            } else if (displayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_CRYSTAL || lockedDisplayMode == DataDisplayMode.RESOURCE_HIGHLIGHT_CRYSTAL) {
                filter = ResourceModule.ResourceType.CRYSTAL;
            }
            
            //Draw colored grid.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            // Opens one quad batch for the whole loop. Each fillRectEmbedded call inside adds to
            // it, so the matching glEnd must follow before any other drawing.
            GraphicsUtil.glBeginQuads(g);
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        // A tile gets a fill only if its value is positive and, when a filter is
                        // set, its resource type matches the filter.
                        if (resourceValue[x][y] > 0 && (filter == null || map.getTileResourceAtCoord(x, y) == filter)) {
                            drawX = x * map.getTileWidth();
                            drawY = y * map.getTileHeight();
                            value = resourceValue[x][y];
                            
                            // With a filter set, every matching tile is full green. Without one,
                            // values of 6 and above are full green and lower values step toward
                            // orange. For example, with a null filter and a value of 3, the
                            // negated test is false, the checks for 5 and 4 fail, and the tile
                            // takes (255, 255, 0).
                            if (!(value < 6 && filter == null)) {
                                color = new Color(0, 255, 0, 25);
                            } else if (value >= 5) {
                                color = new Color(100, 255, 0, 25);
                            } else if (value >= 4) {
                                color = new Color(150, 255, 0, 25);
                            } else if (value >= 3) {
                                color = new Color(255, 255, 0, 25);
                            } else if (value >= 2) {
                                color = new Color(255, 150, 0, 25);
                            } else if (value >= 1) {
                                color = new Color(255, 100, 0, 25);
                            } else {
                                color = new Color(255, 0, 0, 25);
                            }
                            // The colour is set per tile, inside the open quad batch.
                            g.setColor(color);
                            
                            // The tile's world position plus the scroll offset, sized one tile.
                            GraphicsUtil.fillRectEmbedded(drawX + mapX, drawY + mapY, map.getTileWidth(), map.getTileHeight());
                        }
                    }
                }
            }
            GL11.glEnd();
            // Restores standard alpha blending before the textured outlines and before anything
            // drawn after render.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            
            //Draw grid.
            gridBox.startUse();
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        // Same tile selection as the fill pass, so outlines appear only over
                        // filled tiles.
                        if (resourceValue[x][y] > 0 && (filter == null || map.getTileResourceAtCoord(x, y) == filter)) {
                            drawX = x * map.getTileWidth();
                            drawY = y * map.getTileHeight();
                            value = resourceValue[x][y];
                            
                            // Same colour buckets as the fill, at alpha 100, so the outlines stand
                            // out over the 25-alpha fill.
                            if (!(value < 6 && filter == null)) {
                                color = new Color(0, 255, 0, 100);
                            } else if (value >= 5) {
                                color = new Color(100, 255, 0, 100);
                            } else if (value >= 4) {
                                color = new Color(150, 255, 0, 100);
                            } else if (value >= 3) {
                                color = new Color(255, 255, 0, 100);
                            } else if (value >= 2) {
                                color = new Color(255, 150, 0, 100);
                            } else if (value >= 1) {
                                color = new Color(255, 100, 0, 100);
                            } else {
                                color = new Color(255, 0, 0, 100);
                            }
                            
                            // The destination box spans 16 units from the tile corner. The source
                            // region is tile-sized from the image origin, and the bucket colour
                            // tints it.
                            gridBox.drawEmbedded(drawX + mapX, drawY + mapY, drawX + mapX + 16.0f, drawY + mapY + 16.0f, 0, 0, map.getTileWidth(), map.getTileHeight(), color);
                        }
                    }
                }
            }
            gridBox.endUse();
        }
        
        //Show movement cost.
        if (displayMode == DataDisplayMode.MOVEMENT_COST || lockedDisplayMode == DataDisplayMode.MOVEMENT_COST) {
            //Draw colored grid.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            GraphicsUtil.glBeginQuads(g);
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        // Only tiles with a block value of exactly zero get a movement-cost tint.
                        if (map.getBlockMap()[x][y] == 0) {
                            int drawX = x * map.getTileWidth();
                            int drawY = y * map.getTileHeight();
                            // Buckets: 1250 and up is red, 1000 and up is orange, 800 and up is
                            // yellow, anything lower is green. A cost of 900 fails the first two
                            // tests and takes yellow.
                            int movementCost = map.getMovementCost(x, y);
                            Color color;
                            
                            if (movementCost >= 1250) {
                                color = new Color(255, 0, 0, 75);
                            } else if (movementCost >= 1000) {
                                color = new Color(255, 100, 0, 75);
                            } else if (movementCost >= 800) {
                                color = new Color(255, 255, 0, 75);
                            } else {
                                color = new Color(0, 255, 0, 75);
                            }
                            g.setColor(color);
                            
                            GraphicsUtil.fillRectEmbedded(drawX + mapX, drawY + mapY, map.getTileWidth(), map.getTileHeight());
                        }
                    }
                }
            }
            GL11.glEnd();
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            
            //Draw grid.
            gridBox.startUse();
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        if (map.getBlockMap()[x][y] == 0) {
                            int drawX = x * map.getTileWidth();
                            int drawY = y * map.getTileHeight();
                            int movementCost = map.getMovementCost(x, y);
                            Color color;
                            
                            // The outlines use the same thresholds and the same alpha of 75 as the
                            // fill.
                            if (movementCost >= 1250) {
                                color = new Color(255, 0, 0, 75);
                            } else if (movementCost >= 1000) {
                                color = new Color(255, 100, 0, 75);
                            } else if (movementCost >= 800) {
                                color = new Color(255, 255, 0, 75);
                            } else {
                                color = new Color(0, 255, 0, 75);
                            }
                            
                            gridBox.drawEmbedded(drawX + mapX, drawY + mapY, drawX + mapX + 16.0f, drawY + mapY + 16.0f, 0, 0, map.getTileWidth(), map.getTileHeight(), color);
                        }
                    }
                }
            }
            gridBox.endUse();
        }
        
        //Show blocked area.
        if (displayMode == DataDisplayMode.BLOCK_MAP || lockedDisplayMode == DataDisplayMode.BLOCK_MAP ||
                displayMode == DataDisplayMode.HIDE_TOPOGRAPHY || lockedDisplayMode == DataDisplayMode.HIDE_TOPOGRAPHY) {
            //Draw colored grid.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            // This fill uses one fixed red for every blocked tile. It runs for both BLOCK_MAP and
            // HIDE_TOPOGRAPHY.
            GraphicsUtil.glBeginQuads(g);
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        // Tints tiles whose block value is above zero; the movement-cost branch
                        // instead tints those equal to zero.
                        if (map.getBlockMap()[x][y] > 0) {
                            int drawX = x * map.getTileWidth();
                            int drawY = y * map.getTileHeight();
                            g.setColor(new Color(255, 0, 0, 75));
                            
                            GraphicsUtil.fillRectEmbedded(drawX + mapX, drawY + mapY, map.getTileWidth(), map.getTileHeight());
                        }
                    }
                }
            }
            GL11.glEnd();
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            
            //Draw grid.
            gridBox.startUse();
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        if (map.getBlockMap()[x][y] > 0) {
                            int drawX = x * map.getTileWidth();
                            int drawY = y * map.getTileHeight();
                            
                            // Outlines in the same red at alpha 100, over the 75-alpha fill.
                            gridBox.drawEmbedded(drawX + mapX, drawY + mapY, drawX + mapX + 16.0f, drawY + mapY + 16.0f, 0, 0, map.getTileWidth(), map.getTileHeight(), new Color(255, 0, 0, 100));
                        }
                    }
                }
            }
            gridBox.endUse();
        }
        
        //Show grid lines.
        if (displayMode == DataDisplayMode.GRID || lockedDisplayMode == DataDisplayMode.GRID) {
            // Here the blend function is switched before the outline pass and restored after it,
            // because the grid has no fill pass. Every visible tile gets a faint white box,
            // whatever its data.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            gridBox.startUse();
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        int drawX = x * map.getTileWidth();
                        int drawY = y * map.getTileHeight();
                        
                        gridBox.drawEmbedded(drawX + mapX, drawY + mapY, drawX + mapX + 16.0f, drawY + mapY + 16.0f, 0, 0, map.getTileWidth(), map.getTileHeight(), new Color(255, 255, 255, 35));
                    }
                }
            }
            gridBox.endUse();
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }
        
        //Show object range map.
        if (displayMode == DataDisplayMode.RANGE_MAP || lockedDisplayMode == DataDisplayMode.RANGE_MAP) {
            // This branch draws outlines first and fills second, the reverse of the other
            // branches. The outline pass therefore runs under the standard blend function.
            byte[][] rangeMap = object.getRangeMap();
            int drawX, drawY;
            Color aColor;
            
            //Draw grid.
            gridBox.startUse();
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        drawX = x * map.getTileWidth();
                        drawY = y * map.getTileHeight();
                        
                        // Only tiles with a positive range value are marked.
                        if (rangeMap[x][y] > 0) {
                            // Green where map layer 4 at this tile is zero or less and no object
                            // occupies the tile; yellow otherwise. The fill pass below repeats
                            // this test.
                            if (map.getMap()[x][y][4] <= 0 && !object.isObject(x, y)) {
                                aColor = new Color(0, 255, 0, 50);
                            } else {
                                aColor = new Color(255, 255, 0, 50);
                            }
                            
                            // Outlines at alpha 50, stronger than the 25-alpha fill drawn
                            // afterwards.
                            gridBox.drawEmbedded(drawX + mapX, drawY + mapY, drawX + mapX + 16.0f, drawY + mapY + 16.0f, 0, 0, map.getTileWidth(), map.getTileHeight(), aColor);
                        }
                    }
                }
            }
            gridBox.endUse();
            
            //Draw colored grid.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            GraphicsUtil.glBeginQuads(g);
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        if (rangeMap[x][y] > 0) {
                            drawX = x * map.getTileWidth();
                            drawY = y * map.getTileHeight();
                            Color color;
                            
                            if (map.getMap()[x][y][4] <= 0 && !object.isObject(x, y)) {
                                color = new Color(0, 255, 0, 25);
                            } else {
                                color = new Color(255, 255, 0, 25);
                            }
                            g.setColor(color);
                            
                            GraphicsUtil.fillRectEmbedded(drawX + mapX, drawY + mapY, map.getTileWidth(), map.getTileHeight());
                        }
                    }
                }
            }
            GL11.glEnd();
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }
        
        //Show desirability value map.
        if (displayMode == DataDisplayMode.DESIRABILITY_MAP || lockedDisplayMode == DataDisplayMode.DESIRABILITY_MAP) {
            // Reads the same object range map as RANGE_MAP and colours it by value.
            byte[][] rangeMap = object.getRangeMap();
            Color color;
            int drawX, drawY;
            int desirability;
            
            //Draw colored grid.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            GraphicsUtil.glBeginQuads(g);
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        if (rangeMap[x][y] > 0) {
                            drawX = x * map.getTileWidth();
                            drawY = y * map.getTileHeight();
                            desirability = rangeMap[x][y];
                            
                            // Buckets step by 5: 30 and up is green, down to red for values 1
                            // through 4. A value of 17 fails the checks for 30, 25 and 20, passes
                            // the check for 15, and takes (255, 255, 0).
                            if (desirability >= 30) {
                                color = new Color(0, 255, 0, 100);
                            } else if (desirability >= 25) {
                                color = new Color(100, 255, 0, 100);
                            } else if (desirability >= 20) {
                                color = new Color(150, 255, 0, 100);
                            } else if (desirability >= 15) {
                                color = new Color(255, 255, 0, 100);
                            } else if (desirability >= 10) {
                                color = new Color(255, 150, 0, 100);
                            } else if (desirability >= 5) {
                                color = new Color(255, 100, 0, 100);
                            } else {
                                color = new Color(255, 0, 0, 100);
                            }
                            g.setColor(color);
                            
                            GraphicsUtil.fillRectEmbedded(drawX + mapX, drawY + mapY, map.getTileWidth(), map.getTileHeight());
                        }
                    }
                }
            }
            GL11.glEnd();
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            
            //Draw grid.
            gridBox.startUse();
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        if (rangeMap[x][y] > 0) {
                            drawX = x * map.getTileWidth();
                            drawY = y * map.getTileHeight();
                            desirability = rangeMap[x][y];
                            
                            // The outline pass repeats the fill buckets at the same alpha of 100.
                            if (desirability >= 30) {
                                color = new Color(0, 255, 0, 100);
                            } else if (desirability >= 25) {
                                color = new Color(100, 255, 0, 100);
                            } else if (desirability >= 20) {
                                color = new Color(150, 255, 0, 100);
                            } else if (desirability >= 15) {
                                color = new Color(255, 255, 0, 100);
                            } else if (desirability >= 10) {
                                color = new Color(255, 150, 0, 100);
                            } else if (desirability >= 5) {
                                color = new Color(255, 100, 0, 100);
                            } else {
                                color = new Color(255, 0, 0, 100);
                            }
                            
                            
                            gridBox.drawEmbedded(drawX + mapX, drawY + mapY, drawX + mapX + 16.0f, drawY + mapY + 16.0f, 0, 0, map.getTileWidth(), map.getTileHeight(), color);
                        }
                    }
                }
            }
            gridBox.endUse();
        }
        
        //Show tower range map.
        if (displayMode == DataDisplayMode.TOWER_RANGE_MAP || lockedDisplayMode == DataDisplayMode.TOWER_RANGE_MAP) {
            // Rebuilt every frame from the current towers, so it reflects placements and removals
            // immediately. Cells start at zero.
            byte[][] towerRangeMap = new byte[mapWidth][mapHeight];
            int x, y, tX, tY;
            
            // Only objects that carry a tower contribute.
            for (ObjectBase o : object.getObjectsArrayList()) {
                if (o.getTower() != null) {
                    TowerBase t = o.getTower();
                    // A square grid derived from the tower's distance. The offsets below centre it
                    // on the tower.
                    byte[][] towerRange = Utilities.createRangeMap(t.getDistance());
                    
                    for (x = 0; x < towerRange.length; x += 1) {
                        for (y = 0; y < towerRange[x].length; y += 1) {
                            // Index `distance` maps to the tower's own tile. With distance 3 and a
                            // tower at x = 10, indices 0..6 cover columns 7..13.
                            tX = t.getX() - t.getDistance() + x;
                            tY = t.getY() - t.getDistance() + y;
                            
                            // Cells falling outside the map are dropped rather than clamped.
                            if (!Utilities.isOutOfBounds(mapWidth, mapHeight, tX, tY)) {
                                // Overlapping towers add up. If two towers each contribute 1 to a
                                // cell, it holds 2 and is tinted (255, 150, 0).
                                towerRangeMap[tX][tY] += towerRange[x][y];
                            }
                        }
                    }
                }
            }
            
            //Draw colored grid.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            GraphicsUtil.glBeginQuads(g);
            for (x = 0; x < mapWidth; x += 1) {
                for (y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        if (towerRangeMap[x][y] > 0) {
                            int drawX = x * map.getTileWidth();
                            int drawY = y * map.getTileHeight();
                            int value = towerRangeMap[x][y];
                            Color color;
                            
                            // Buckets by accumulated value: 6 and up is green, then 5, 4, 3, 2 and
                            // 1 each get their own shade.
                            if (value >= 6) {
                                color = new Color(0, 255, 0, 25);
                            } else if (value >= 5) {
                                color = new Color(100, 255, 0, 25);
                            } else if (value >= 4) {
                                color = new Color(150, 255, 0, 25);
                            } else if (value >= 3) {
                                color = new Color(255, 255, 0, 25);
                            } else if (value >= 2) {
                                color = new Color(255, 150, 0, 25);
                            } else if (value >= 1) {
                                color = new Color(255, 100, 0, 25);
                            } else {
                                color = new Color(255, 0, 0, 25);
                            }
                            g.setColor(color);
                            
                            GraphicsUtil.fillRectEmbedded(drawX + mapX, drawY + mapY, map.getTileWidth(), map.getTileHeight());
                        }
                    }
                }
            }
            GL11.glEnd();
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            
            //Draw grid.
            gridBox.startUse();
            for (x = 0; x < mapWidth; x += 1) {
                for (y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        if (towerRangeMap[x][y] > 0) {
                            int drawX = x * map.getTileWidth();
                            int drawY = y * map.getTileHeight();
                            int desirability = towerRangeMap[x][y];
                            Color color;
                            
                            // Same buckets as the fill, at alpha 150.
                            if (desirability >= 6) {
                                color = new Color(0, 255, 0, 150);
                            } else if (desirability >= 5) {
                                color = new Color(100, 255, 0, 150);
                            } else if (desirability >= 4) {
                                color = new Color(150, 255, 0, 150);
                            } else if (desirability >= 3) {
                                color = new Color(255, 255, 0, 150);
                            } else if (desirability >= 2) {
                                color = new Color(255, 150, 0, 150);
                            } else if (desirability >= 1) {
                                color = new Color(255, 100, 0, 150);
                            } else {
                                color = new Color(255, 0, 0, 150);
                            }
                            
                            
                            gridBox.drawEmbedded(drawX + mapX, drawY + mapY, drawX + mapX + 16.0f, drawY + mapY + 16.0f, 0, 0, map.getTileWidth(), map.getTileHeight(), color);
                        }
                    }
                }
            }
            gridBox.endUse();
        }
        
        //Show collision map.
        if (displayMode == DataDisplayMode.COLLISION_MAP || lockedDisplayMode == DataDisplayMode.COLLISION_MAP) {
            // No blend change here: the quads use the standard blend function at full alpha, so
            // they are opaque. The batch is opened before the loops and closed by the glEnd after
            // them.
            GraphicsUtil.glBeginQuads(g);
            byte[][] collisionMap = collision.getCollisionMap();
            Color color;
            // Walks every world unit rather than every tile. Each cell becomes a 1×1 quad at x +
            // mapX, and culling uses the same 10-unit margin.
            for (int x = 0; x < mapFullWidth; x += 1) {
                for (int y = 0; y < mapFullHeight; y += 1) {
                    if (x + mapX > -10 && x + mapX < displayWidth + 10 && y + mapY > -10 && y + mapY < displayHeight + 10) {
                        // Cells equal to the collision module's none value are skipped.
                        if (collisionMap[x][y] != collision.getCollisionNone()) {
                            // Hue follows direction (north red, east yellow, south green, west
                            // blue) and brightness follows level, with high the brightest and low
                            // the darkest.
                            if (collisionMap[x][y] == collision.getCollisionNorthHigh()) {
                                color = new Color(255, 0, 0, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionNorthMedium()) {
                                color = new Color(150, 0, 0, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionNorthLow()) {
                                color = new Color(100, 0, 0, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionEastHigh()) {
                                color = new Color(255, 255, 0, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionEastMedium()) {
                                color = new Color(150, 150, 0, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionEastLow()) {
                                color = new Color(100, 100, 0, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionSouthHigh()) {
                                color = new Color(0, 255, 0, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionSouthMedium()) {
                                color = new Color(0, 150, 0, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionSouthLow()) {
                                color = new Color(0, 100, 0, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionWestHigh()) {
                                color = new Color(0, 0, 255, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionWestMedium()) {
                                color = new Color(0, 0, 150, 255);
                            } else if (collisionMap[x][y] == collision.getCollisionWestLow()) {
                                color = new Color(0, 0, 100, 255);
                            } else {
                                // Any non-none value matching none of the twelve directional
                                // values is drawn white.
                                color = new Color(255, 255, 255, 255);
                            }
                            g.setColor(color);
                            
                            GraphicsUtil.fillRectEmbedded(x + mapX, y + mapY, 1, 1);
                        }
                    }
                }
            }
            GL11.glEnd();
        }
        
        //The shadow map has no overlay here.
        if (displayMode == DataDisplayMode.SHADOW_MAP || displayMode == DataDisplayMode.SHADOW_MAP) {
        }
        
        //Show depth map.
        if (displayMode == DataDisplayMode.DEPTH_MAP || lockedDisplayMode == DataDisplayMode.DEPTH_MAP) {
            // Opaque 1×1 quads per world unit, drawn under the standard blend function like the
            // collision overlay.
            GraphicsUtil.glBeginQuads(g);
            byte[][] depthMap = depth.getDepthMap();
            for (int x = 0; x < mapFullWidth; x += 1) {
                for (int y = 0; y < mapFullHeight; y += 1) {
                    if (x + mapX > -10 && x + mapX < displayWidth + 10 && y + mapY > -10 && y + mapY < displayHeight + 10) {
                        // Only depths above zero are drawn.
                        if (depthMap[x][y] > 0) {
                            // The grey level is ten times the depth, so a depth of 12 draws (120,
                            // 120, 120).
                            g.setColor(new Color(depthMap[x][y] * 10, depthMap[x][y] * 10, depthMap[x][y] * 10, 255));
                            
                            GraphicsUtil.fillRectEmbedded(x + mapX, y + mapY, 1, 1);
                        }
                    }
                }
            }
            GL11.glEnd();
        }
        
        //Show light value map.
        if (displayMode == DataDisplayMode.LIGHT_VALUE || lockedDisplayMode == DataDisplayMode.LIGHT_VALUE) {
            // Each visible tile gets its light value printed as text. The text is centred
            // horizontally through drawX and vertically by subtracting half the measured height.
            int[][] values = lighting.getLightValueMap();
            int drawX, drawY;
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        drawX = (x * map.getTileWidth()) + (map.getTileWidth() / 2);
                        // The height is measured on the string with the $GRE1 prefix, whichever
                        // prefix is actually drawn below.
                        drawY = (y * map.getTileHeight()) + (map.getTileHeight() / 2) - font.getHeight("$GRE1" + values[x][y], FontModule.FontType.BODY, 0) / 2;
                    
                        // The prefix token changes at thresholds above 30, 20, 10 and 0. Values of
                        // zero or less print nothing.
                        if (values[x][y] > 30) {
                            font.drawString(drawX + mapX, drawY + mapY, "$GRE1" + values[x][y], FontModule.FontType.BODY, 0, true);
                        } else if (values[x][y] > 20) {
                            font.drawString(drawX + mapX, drawY + mapY, "$YEL1" + values[x][y], FontModule.FontType.BODY, 0, true);
                        } else if (values[x][y] > 10) {
                            font.drawString(drawX + mapX, drawY + mapY, "$ORA1" + values[x][y], FontModule.FontType.BODY, 0, true);
                        } else if (values[x][y] > 0) {
                            font.drawString(drawX + mapX, drawY + mapY, "$RED1" + values[x][y], FontModule.FontType.BODY, 0, true);
                        }
                    }
                }
            }
        }
        
        //Show pathfinding paths.
        if (displayMode == DataDisplayMode.PATHS || lockedDisplayMode == DataDisplayMode.PATHS) {
            // Binds the marker image once for every mob's path. endUse closes the pass.
            pathDot.startUse();
            
            //Loop through all mobs.
            for (MobBase m : mob.getMobArray()) {
                // Each mob's active node supplies its coordinate list.
                ArrayList<OrderedPair> path = m.getActiveNode().getPathCoordinatesList();
                // Null and empty lists are skipped before any entry is read.
                if (path != null && path.size() > 0) {
                    // Draws entries from index pathStep - 1 down to 0. A pathStep of 0 draws none,
                    // and a pathStep of 3 draws entries 2, 1 and 0.
                    for (int x = m.getActiveNode().getPathStep() - 1; x >= 0; x -= 1) {
                        // Tile coordinates are scaled by tile size and shifted by the current map
                        // offset, with no culling, at the marker's own size.
                        pathDot.drawEmbedded(map.getMapX() + (path.get(x).getX() * map.getTileWidth()), map.getMapY() + (path.get(x).getY() * map.getTileHeight()), pathDot.getWidth(), pathDot.getHeight());
                    }
                }
            }
            
            pathDot.endUse();
        }
        
        //Show road traffic amount.
        if (displayMode == DataDisplayMode.TRAFFIC || lockedDisplayMode == DataDisplayMode.TRAFFIC) {
            // Each visible tile's traffic count is printed in thousands.
            int[][] values = road.getTrafficAmount();
            
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        int drawX = (x * map.getTileWidth()) + (map.getTileWidth() / 2);
                        // Integer division truncates: 9500 prints as 9k with the top prefix, 2500
                        // as 2k with the lowest, and 500 as 0k because it is still above zero.
                        int drawY = (y * map.getTileHeight()) + (map.getTileHeight() / 2) - font.getHeight("$GRE1" + values[x][y] / 1000 + "k", FontModule.FontType.BODY, 0) / 2;
                    
                        // Tiers switch above 9000, 6000 and 3000. Counts of zero or less print
                        // nothing.
                        if (values[x][y] > 9000) {
                            font.drawString(drawX + mapX, drawY + mapY, "$GRE1" + values[x][y] / 1000  + "k", FontModule.FontType.BODY, 0, true);
                        } else if (values[x][y] > 6000) {
                            font.drawString(drawX + mapX, drawY + mapY, "$YEL1" + values[x][y] / 1000 + "k", FontModule.FontType.BODY, 0, true);
                        } else if (values[x][y] > 3000) {
                            font.drawString(drawX + mapX, drawY + mapY, "$ORA1" + values[x][y] / 1000 + "k", FontModule.FontType.BODY, 0, true);
                        } else if (values[x][y] > 0) {
                            font.drawString(drawX + mapX, drawY + mapY, "$RED1" + values[x][y] / 1000 + "k", FontModule.FontType.BODY, 0, true);
                        }
                    }
                }
            }
        }
        
        //Show road durability.
        if (displayMode == DataDisplayMode.ROAD_DURABILITY || lockedDisplayMode == DataDisplayMode.ROAD_DURABILITY) {
            // Durability is printed as the raw value, without division.
            int[][] values = road.getRoadDurability();
            
            for (int x = 0; x < mapWidth; x += 1) {
                for (int y = 0; y < mapHeight; y += 1) {
                    if (x * map.getTileWidth() + mapX > -10 && x * map.getTileWidth() + mapX < displayWidth + 10 &&
                            y * map.getTileHeight() + mapY > -10 && y * map.getTileHeight() + mapY < displayHeight + 10) {
                        int drawX = (x * map.getTileWidth()) + (map.getTileWidth() / 2);
                        int drawY = (y * map.getTileHeight()) + (map.getTileHeight() / 2) - font.getHeight("$GRE1" + values[x][y] / 1000 + "k", FontModule.FontType.BODY, 0) / 2;
                    
                        // Tiers switch above 900, 500 and 300. Zero or less prints nothing.
                        if (values[x][y] > 900) {
                            font.drawString(drawX + mapX, drawY + mapY, "$GRE1" + values[x][y], FontModule.FontType.BODY, 0, true);
                        } else if (values[x][y] > 500) {
                            font.drawString(drawX + mapX, drawY + mapY, "$YEL1" + values[x][y], FontModule.FontType.BODY, 0, true);
                        } else if (values[x][y] > 300) {
                            font.drawString(drawX + mapX, drawY + mapY, "$ORA1" + values[x][y], FontModule.FontType.BODY, 0, true);
                        } else if (values[x][y] > 0) {
                            font.drawString(drawX + mapX, drawY + mapY, "$RED1" + values[x][y], FontModule.FontType.BODY, 0, true);
                        }
                    }
                }
            }
        }
    }
    
    /**
    * Renders the outline of an object to be built.
    */
    public void renderObjectOutline(int tileX, int tileY, Graphics g, TileSetBase.TileSet objectType, ObjectBase.ObjectSubType subType, boolean ignoreRange) throws SlickException {
        // Tile counts bound the footprint check below, which marks only tiles inside 1..width-1
        // and 1..height-1.
        int mapWidth = map.getMapWidth();
        int mapHeight = map.getMapHeight();
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        
        //Load object image and dimensions.
        int tileGID = map.getMapTileLoader().getTileSetGID(objectType);
        if (subType == ObjectBase.ObjectSubType.CONSTRUCTION) {
            tileGID = map.getMapTileLoader().getTileSetGID(objectType.getConstruction());
        } else if (subType == ObjectBase.ObjectSubType.ABANDONED) {
            tileGID = map.getMapTileLoader().getTileSetGID(objectType.getAbandoned());
        }
        // These dimensions are multiplied by tile size below, so they are counts of tiles.
        int objectWidth = map.getMapTileLoader().getTileWidth(tileGID);
        int objectHeight = map.getMapTileLoader().getTileHeight(tileGID);
        // Integer halves anchor the footprint on the cursor tile. A width of 3 gives offset 1 (one
        // tile on each side), and a width of 2 also gives 1, so the cursor sits on the right-hand
        // tile.
        int offsetX = objectWidth / 2;
        int offsetY = objectHeight / 2;
        
        //Draw object at location.
        float drawX = mapX + (tileX * map.getTileWidth()) - (offsetX * map.getTileWidth());
        float drawY = mapY + (tileY * map.getTileHeight()) - (offsetY * map.getTileHeight());
        // The object image is drawn before the tints, so the build-state colours lie on top of it.
        map.getMapTileLoader().getObjectImage(tileGID).draw(drawX, drawY);
        
        //Draw tower range.
        ObjectBase o = object.getObjectInstance(objectType);
        if (o.getTower() != null) {
            // The range is centred on the tower's position inside the footprint: cursor tile plus
            // the tower's offset minus the footprint offset. renderGenericMap centres the array on
            // that tile.
            renderGenericMap(tileX + o.getTower().getX() - offsetX, tileY + o.getTower().getY() - offsetY, Utilities.createRangeMap(o.getTower().getDistance()), new Color(200, 0, 0, 25), g);
        }
        
        //Draw spaces that can be built on.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
        // One tint per footprint tile. Tiles outside the map bounds above are left untinted.
        for (int w = 0; w < objectWidth; w += 1) {
            for (int h = 0; h < objectHeight; h += 1) {
                // Column and row 0 are excluded while the last index is allowed, so an edge
                // footprint shows gaps on the top and left only.
                if (tileX - offsetX + w >= 1 && tileX - offsetX + w <= mapWidth - 1 && tileY - offsetY + h >= 1 && tileY - offsetY + h <= mapHeight - 1) {
                    // Red when the tile is blocked, or when range is not ignored and the range map
                    // is zero there. CASTLE_1 is exempt from the range test, so it can be placed
                    // outside range.
                    if (map.getBlockMap()[tileX - offsetX + w][tileY - offsetY + h] == 1 || (!ignoreRange && object.getRangeMap()[tileX - offsetX + w][tileY - offsetY + h] == 0 && objectType != TileSetBase.TileSet.CASTLE_1)) {
                        g.setColor(new Color(255, 0, 0, 100));
                        g.fillRect(drawX + (w * map.getTileWidth()), drawY + (h * map.getTileHeight()), map.getTileWidth(), map.getTileHeight());
                    } else {
                        // Yellow when another object or either topography layer is present.
                        if (object.isObject(tileX - offsetX + w, tileY - offsetY + h) || map.getMap()[tileX - offsetX + w][tileY - offsetY + h][map.getLayerTopographyBottom()] > 0 || map.getMap()[tileX - offsetX + w][tileY - offsetY + h][map.getLayerTopographyTop()] > 0) {
                            g.setColor(new Color(255, 255, 0, 100));
                            g.fillRect(drawX + (w * map.getTileWidth()), drawY + (h * map.getTileHeight()), map.getTileWidth(), map.getTileHeight());
                        } else {
                            // A road tile gets a stronger light green; a plain free tile gets a
                            // faint green.
                            if (map.getMap()[tileX - offsetX + w][tileY - offsetY + h][map.getLayerRoads()] > 0) {
                                g.setColor(new Color(100, 255, 100, 70));
                                g.fillRect(drawX + (w * map.getTileWidth()), drawY + (h * map.getTileHeight()), map.getTileWidth(), map.getTileHeight());
                            } else {
                                g.setColor(new Color(0, 255, 0, 30));
                                g.fillRect(drawX + (w * map.getTileWidth()), drawY + (h * map.getTileHeight()), map.getTileWidth(), map.getTileHeight());
                            }
                        }
                    }
                }
            }
        }
        // Restored before any text is drawn, so the font renders with normal blending.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        
        // The text overlay is shown in every mode except the map editor.
        if (Game.getCS().getGameMode() != StateBase.GameMode.MAP_EDITOR) {
            // The text anchor is the footprint's horizontal centre, one tile above its top edge,
            // converted to interface coordinates.
            float transformX = ScaleControl.getTransformedPositionX(drawX + (offsetX * map.getTileWidth()), false);
            float transformY = ScaleControl.getTransformedPositionY(drawY - map.getTileHeight(), false);
            
            //Draw instructions.
            g.resetTransform();
            g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
            // The hint names the configured accent-mode key in upper case, and only in sandbox
            // mode.
            if (currentState.getGameMode() == StateBase.GameMode.SANDBOX) {
                font.drawString(transformX, transformY, "Hold $GRE1" + SettingsParser.getKeyAccentModeToggleName().toUpperCase() + "$WHI0 to autobuild~and ignore range map.", FontModule.FontType.BODY, 2, true);
            }
            
            //Render construction requirements.
            transformY = ScaleControl.getTransformedPositionY(drawY + (offsetY * map.getTileWidth()), false);
            object.getObjectInstance(objectType).objectConstructionRequirements(transformX, transformY, g);
            g.resetTransform();
            g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
        }
    }
    
    /**
    * Renders the outline of a wall to be built.
    */
    public void renderWallOutline(int tileX, int tileY, Graphics g, TileSetBase.TileSet objectType, boolean ignoreRange) throws SlickException {
        // Tile counts bound the single-tile check, using the same 1..size-1 rule as objects.
        int mapWidth = map.getMapWidth();
        int mapHeight = map.getMapHeight();
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        
        //Load object image and dimensions.
        int tileGID = map.getMapTileLoader().getTileSetGID(objectType);
        
        //Draw object at location.
        map.getMapTileLoader().getWallImage(tileGID).draw(mapX + (tileX * map.getTileWidth()), mapY + (tileY * map.getTileHeight()));
        
        //Draw space that can be built on.
        float drawX = mapX + (tileX * map.getTileWidth());
        float drawY = mapY + (tileY * map.getTileHeight());
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
        // Outside these bounds the image is still drawn, but the tile gets no tint.
        if (tileX >= 1 && tileX <= mapWidth - 1 && tileY >= 1 && tileY <= mapHeight - 1) {
            // Same red, yellow, road-green and faint-green rules as renderObjectOutline, applied
            // to one tile.
            if (map.getBlockMap()[tileX][tileY] == 1 || (!ignoreRange && object.getRangeMap()[tileX][tileY] == 0 && objectType != TileSetBase.TileSet.CASTLE_1)) {
                g.setColor(new Color(255, 0, 0, 100));
                g.fillRect(mapX + (tileX * map.getTileWidth()), mapY + (tileY * map.getTileHeight()), map.getTileWidth(), map.getTileHeight());
            } else {
                if (object.isObject(tileX, tileY) || map.getMap()[tileX][tileY][map.getLayerTopographyBottom()] > 0 || map.getMap()[tileX][tileY][map.getLayerTopographyTop()] > 0) {
                    g.setColor(new Color(255, 255, 0, 100));
                    g.fillRect(mapX + (tileX * map.getTileWidth()), mapY + (tileY * map.getTileHeight()), map.getTileWidth(), map.getTileHeight());
                } else {
                    if (map.getMap()[tileX][tileY][map.getLayerRoads()] > 0) {
                        g.setColor(new Color(100, 255, 100, 70));
                        g.fillRect(mapX + (tileX * map.getTileWidth()), mapY + (tileY * map.getTileHeight()), map.getTileWidth(), map.getTileHeight());
                    } else {
                        g.setColor(new Color(0, 255, 0, 30));
                        g.fillRect(mapX + (tileX * map.getTileWidth()), mapY + (tileY * map.getTileHeight()), map.getTileWidth(), map.getTileHeight());
                    }
                }
            }
        }
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        
        // As with objects, the hint and requirements are skipped in the map editor. The world
        // scale is restored afterwards.
        if (Game.getCS().getGameMode() != StateBase.GameMode.MAP_EDITOR) {
            float transformX = ScaleControl.getTransformedPositionX(drawX, false);
            float transformY = ScaleControl.getTransformedPositionY(drawY, false);
            
            //Draw instructions.
            g.resetTransform();
            g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
            if (currentState.getGameMode() == StateBase.GameMode.SANDBOX) {
                // The hint is placed 48 interface units above the tile's converted position.
                font.drawString(transformX, transformY - 48.0f, "Hold $GRE1" + SettingsParser.getKeyAccentModeToggleName().toUpperCase() + "$WHI0 to autobuild~and ignore range map.", FontModule.FontType.BODY, 2, true);
            }
            
            //Render construction requirements.
            object.getObjectInstance(objectType).objectConstructionRequirements(transformX + 32, transformY + 32, g);
            g.resetTransform();
            g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
        }
    }
    
    /**
    * Renders a generic tile map.
    */
    public void renderGenericMap(int tileX, int tileY, byte[][] array, Color c, Graphics g) {
        // No culling or map-bounds checks here: every positive array cell is drawn, even off-map.
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        // Half the array length, so index towerDistance lands on tileX. A 7-wide array gives 3,
        // and indices 0..6 cover tileX - 3 through tileX + 3.
        int towerDistance = array.length / 2;
        
        // Fills are drawn first under destination-alpha blending, then outlines under the restored
        // standard blend, each with the same colour c.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
        GraphicsUtil.glBeginQuads(g);
        for (int x = 0; x < array.length; x += 1) {
            for (int y = 0; y < array[x].length; y += 1) {
                if (array[x][y] > 0) {
                    // The world position is truncated to int before drawing, so fills and outlines
                    // snap to whole units.
                    int drawX = (int) (((tileX - towerDistance + x) * map.getTileWidth()) + mapX);
                    int drawY = (int) (((tileY - towerDistance + y) * map.getTileHeight()) + mapY);
                    
                    g.setColor(c);
                    GraphicsUtil.fillRectEmbedded(drawX, drawY, map.getTileWidth(), map.getTileHeight());
                }
            }
        }
        GL11.glEnd();
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        
        gridBox.startUse();
        for (int x = 0; x < array.length; x += 1) {
            for (int y = 0; y < array[x].length; y += 1) {
                if (array[x][y] > 0) {
                    int drawX = (int) (((tileX - towerDistance + x) * map.getTileWidth()) + mapX);
                    int drawY = (int) (((tileY - towerDistance + y) * map.getTileHeight()) + mapY);
                    
                    // Unlike the overlays in render, the outline uses gridBox's own size for both
                    // the destination and the source.
                    gridBox.drawEmbedded(drawX, drawY, drawX + gridBox.getWidth(), drawY + gridBox.getHeight(), 0, 0, gridBox.getWidth(), gridBox.getHeight(), c);
                }
            }
        }
        gridBox.endUse();
    }
    
    /**
    * Returns the current debugging data display mode.
    * @return Current mode.
    */
    public DataDisplayMode getDisplayMode() {
        return displayMode;
    }
    
    /**
    * Returns the current locked debugging data display mode.
    * @return Current mode.
    */
    public DataDisplayMode getLockedDisplayMode() {
        return lockedDisplayMode;
    }
    
    /**
    * Sets the display mode to one entry.
    * @param m New mode.
    */
    public void setDisplayMode(DataDisplayMode m) {
        // Replaces only the transient mode; a locked mode stays drawn.
        displayMode = m;
    }
    
    /**
    * Locks the display mode.
    * @param m New mode.
    */
    public void lockDisplayMode(DataDisplayMode m) {
        // Pins a second overlay that stays until unlockDisplayMode or resetModule.
        lockedDisplayMode = m;
    }
    
    /**
    * Unlocks the display mode.
    */
    public void unlockDisplayMode() {
        // Clears only the pinned overlay; the transient mode is left as it was.
        lockedDisplayMode = DataDisplayMode.NONE;
    }
}
