/*
 * Bakes per-tile shadow masks for the map's top and bottom topography layers into two map-sized
 * off-screen images, then draws only the 256-pixel sections of each image that overlap the visible
 * world area, tinted a translucent black. initModule reads the map's sizes, creates both images
 * and their section grids once, fetches the masks and builds both layers in full. refreshPartMap
 * redraws a square of tiles around one tile, and resetModule zeroes the sizes and clears both
 * images, which are kept for the next init. The corner getters turn the negated map offset into
 * section indices for the render loops.
 */
package rpc;

import gnu.trove.map.hash.TIntObjectHashMap;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.GraphicsUtil;

public class ShadowModule extends ModuleBase {
  /**
   * Section size in pixels; the render loops multiply a section index by it to get that section's
   * screen offset.
   */
  private static final int shadowFBOTileWidth = 256;
  private static final int shadowFBOTileHeight = 256;
  /**
   * mapWidth and mapHeight count tiles, as the build loops show; the two "full" values size the
   * shadow images.
   */
  private int mapHeight;
  private int mapWidth;
  private int mapFullHeight;
  private int mapFullWidth;
  /**
   * Its alpha of 0.3 is both the draw tint for sections and the alpha set on the images by the
   * getters.
   */
  private Color shadowColor = new Color(0f, 0f, 0f, 0.3f);
  private Image shadowFBOBottom;
  private Image shadowFBOTop;
  /**
   * Keyed by tile ID; each mask byte at [w][h] is the length of a diagonal line drawn from that
   * pixel, and 0 means no shadow there.
   */
  private TIntObjectHashMap<byte[][]> shadowMasks;
  /**
   * Sections of the shadow images indexed [column][row], taken from a SpriteSheet so each draw
   * samples the shared image.
   */
  private Image[][] bottomTiles;
  private Image[][] topTiles;
  private SpriteSheet bottomSheet;
  private SpriteSheet topSheet;

  @Override
  public void initModule(StateBase cS) throws SlickException {
    super.initModule(cS);
    this.mapHeight = map.getMapHeight();
    this.mapWidth = map.getMapWidth();
    this.mapFullHeight = map.getMapFullHeight();
    this.mapFullWidth = map.getMapFullWidth();
    // Images and grids are built only on the first init; later inits after a reset reuse them at
    // the size set by the first map.
    if (shadowFBOBottom == null) {
      shadowFBOBottom = new Image(this.mapFullWidth, this.mapFullHeight);
      bottomSheet = new SpriteSheet(shadowFBOBottom, shadowFBOTileWidth, shadowFBOTileHeight);
      bottomTiles =
          new Image[bottomSheet.getHorizontalCount()][bottomSheet.getVerticalCount()];
      for (int x = 0; x < bottomTiles.length; x++) {
        for (int y = 0; y < bottomTiles[x].length; y++) {
          bottomTiles[x][y] = bottomSheet.getSprite(x, y);
        }
      }
    }
    if (shadowFBOTop == null) {
      shadowFBOTop = new Image(this.mapFullWidth, this.mapFullHeight);
      topSheet = new SpriteSheet(shadowFBOTop, shadowFBOTileWidth, shadowFBOTileHeight);
      topTiles = new Image[topSheet.getHorizontalCount()][topSheet.getVerticalCount()];
      for (int x = 0; x < topTiles.length; x++) {
        for (int y = 0; y < topTiles[x].length; y++) {
          topTiles[x][y] = topSheet.getSprite(x, y);
        }
      }
    }
    // Masks are fetched once and reused for every later build and refresh.
    if (this.shadowMasks == null) {
      this.shadowMasks = this.map.getMapTileLoader().getShadowTiles();
    }
    buildShadowMap();
  }

  @Override
  public void resetModule() throws SlickException {
    super.resetModule();
    this.mapHeight = 0;
    this.mapWidth = 0;
    this.mapFullHeight = 0;
    this.mapFullWidth = 0;
    // Requires initModule to have run, since the images are null before then.
    Graphics g = shadowFBOBottom.getGraphics();
    GraphicsUtil.clearArea(g, 0, 0, shadowFBOBottom.getWidth(), shadowFBOBottom.getHeight());
    g = shadowFBOTop.getGraphics();
    GraphicsUtil.clearArea(g, 0, 0, shadowFBOTop.getWidth(), shadowFBOTop.getHeight());
  }

  public void renderBottom() throws SlickException {
    if (!SettingsParser.getShadows()) {
      return;
    }
    // The visible range is widened by one section on each side, with endX exclusive; e.g. mapX
    // -600 and world width 800 give 600/256=2 and 1400/256=5, so columns 1 to 5 are scanned.
    int startX = getMapRenderSheetTopLeftX() - 1;
    int startY = getMapRenderSheetTopLeftY() - 1;
    int endX = getMapRenderSheetBottomRightX() + 1;
    int endY = getMapRenderSheetBottomRightY() + 1;
    // drawEmbedded only works between startUse and endUse, which bind the image texture once for
    // all sections.
    shadowFBOBottom.startUse();
    for (int x = startX; x < endX; x++) {
      for (int y = startY; y < endY; y++) {
        // Drops indices outside the grid, such as -1 when the map sits at its origin.
        if ((x >= 0) && (x <= (bottomTiles.length - 1)) && (y >= 0) && (y <= (bottomTiles[x].length - 1))) {
          // Screen rectangle is the map offset plus the section's position, and the source
          // rectangle is the whole 256x256 section.
          bottomTiles[x][y].drawEmbedded(map.getMapX() + x * shadowFBOTileWidth,
              map.getMapY() + y * shadowFBOTileHeight, (map.getMapX() + x
              * shadowFBOTileWidth) + shadowFBOTileWidth, (map.getMapY() + y * shadowFBOTileHeight)
              + shadowFBOTileHeight, 0, 0, shadowFBOTileWidth, shadowFBOTileHeight, shadowColor);
        }
      }
    }
    shadowFBOBottom.endUse();
  }

  public Image getBottom() throws SlickException {
    // Sets the image alpha on every call so a caller drawing the image directly gets the same
    // transparency as the tint.
    shadowFBOBottom.setAlpha(shadowColor.a);
    return shadowFBOBottom;
  }

  /**
   * Same windowed drawing as renderBottom, over the top-layer image.
   */
  public void renderTop() throws SlickException {
    if (!SettingsParser.getShadows()) {
      return;
    }
    int startX = getMapRenderSheetTopLeftX() - 1;
    int startY = getMapRenderSheetTopLeftY() - 1;
    int endX = getMapRenderSheetBottomRightX() + 1;
    int endY = getMapRenderSheetBottomRightY() + 1;
    shadowFBOTop.startUse();
    for (int x = startX; x < endX; x++) {
      for (int y = startY; y < endY; y++) {
        if ((x >= 0) && (x <= (topTiles.length - 1)) && (y >= 0) && (y <= (topTiles[x].length - 1))) {
          topTiles[x][y].drawEmbedded(map.getMapX() + x * shadowFBOTileWidth, map.getMapY() + y
              * shadowFBOTileHeight, (map.getMapX() + x * shadowFBOTileWidth) + shadowFBOTileWidth,
              (map.getMapY() + y * shadowFBOTileHeight) + shadowFBOTileHeight, 0, 0,
              shadowFBOTileWidth, shadowFBOTileHeight, shadowColor);
        }
      }
    }
    shadowFBOTop.endUse();
  }

  public Image getTop() throws SlickException {
    shadowFBOTop.setAlpha(shadowColor.a);
    return shadowFBOTop;
  }

  /**
   * No per-frame work; shadows change only through the build and refreshPartMap.
   */
  public void update() throws SlickException {}

  /**
   * Each non-zero mask value v draws a line from its pixel down-right to (x+v, y+v); e.g. tile
   * (2,3) with 32-pixel tiles and mask[5][7]=4 draws from (69,103) to (73,107).
   */
  private void buildShadowMap() throws SlickException {
    Graphics g = null;

    //Build top layer shadows
    g = shadowFBOTop.getGraphics();
    // Clearing first keeps shadows from an earlier map out of the rebuilt image.
    GraphicsUtil.clearArea(g, 0, 0, shadowFBOTop.getWidth(), shadowFBOTop.getHeight());
    g.setColor(Color.black);
    for (int x = 0; x < mapWidth; x++) {
      for (int y = 0; y < mapHeight; y++) {
        //Get tile shadow info
        int tileID = map.getTileId(x, y, map.getLayerTopographyTop());
        if (map.getMapTileLoader().isTileShadow(tileID)){
          //Tile with a shadow mask
          byte[][] mask = shadowMasks.get(tileID);
          for (int w = 0; w < map.getTileWidth(); w++) {
            for (int h = 0; h < map.getTileHeight(); h++) {
              if (mask[w][h] == 0) {
                continue;
              }
              int coordX = (x * map.getTileWidth()) + w;
              int coordY = (y * map.getTileHeight()) + h;
              g.drawLine(coordX, coordY, coordX + mask[w][h], coordY + mask[w][h]);
            }
          }
        }
      }
    }
    // Flushes pending drawing into this image before the Graphics of the other image is taken.
    g.flush();
    
    // Build bottom layer shadows
    g = shadowFBOBottom.getGraphics();
    GraphicsUtil.clearArea(g, 0, 0, shadowFBOBottom.getWidth(), shadowFBOBottom.getHeight());
    g.setColor(Color.black);
    for (int x = 0; x < mapWidth; x++) {
        for (int y = 0; y < mapHeight; y++) {
          //Get tile shadow info
          int tileID = map.getTileId(x, y, map.getLayerTopographyBottom());
          if (map.getMapTileLoader().isTileShadow(tileID)){
            //Tile with a shadow mask
            byte[][] mask = shadowMasks.get(tileID);
            for (int w = 0; w < map.getTileWidth(); w++) {
              for (int h = 0; h < map.getTileHeight(); h++) {
                if (mask[w][h] == 0) {
                  continue;
                }
                int coordX = (x * map.getTileWidth()) + w;
                int coordY = (y * map.getTileHeight()) + h;
                g.drawLine(coordX, coordY, coordX + mask[w][h], coordY + mask[w][h]);
              }
            }
          }
        }
      }
    g.flush();
  }

  /**
   * Clears a refreshArea-tile square around the tile, then scans a square six tiles wider so lines
   * starting in neighbouring tiles that reach into the cleared square are redrawn.
   */
  public void refreshPartMap(int tileX, int tileY, int refreshArea) throws SlickException {
    int mapTileWidth = map.getTileWidth();
    int mapTileHeight = map.getTileHeight();
    
    Graphics g = shadowFBOBottom.getGraphics();
    // E.g. tileX 10, refreshArea 4 and 32-pixel tiles clear pixels from 256 over 128 pixels, tiles
    // 8 to 11; an odd refreshArea loses its half tile to integer division.
    GraphicsUtil.clearArea(g, (tileX * mapTileWidth) - ((refreshArea / 2) * map.getTileWidth()), (tileY
        * mapTileHeight) - ((refreshArea / 2) * map.getTileHeight()), refreshArea
        * map.getTileWidth(), refreshArea * map.getTileHeight());
    for (int x = 0; x < refreshArea + 6; x++) {
      for (int y = 0; y < refreshArea + 6; y++) {
        // With refreshArea 4 the offset is 5, so checkX runs from 5 to 14 for tileX 10.
        int checkX = (x + tileX) - ((refreshArea + 6) / 2);
        int checkY = (y + tileY) - ((refreshArea + 6) / 2);
        // Skips the map's outermost ring of tiles and anything past the map edge.
        if ((checkX < 1) || (checkX > (mapWidth - 2)) || (checkY < 1) || (checkY > (mapHeight - 2))) {
          continue;
        }
        int tileID = map.getTileId(checkX, checkY, map.getLayerTopographyBottom());
        if (map.getMapTileLoader().isTileShadow(tileID)){
          byte[][] mask = shadowMasks.get(tileID);
          for (int w = 0; w < map.getTileWidth(); w++) {
            for (int h = 0; h < map.getTileHeight(); h++) {
              if (mask[w][h] == 0) {
                continue;
              }
              int coordX = (checkX * map.getTileWidth()) + w;
              int coordY = (checkY * map.getTileHeight()) + h;
              g.drawLine(coordX, coordY, coordX + mask[w][h], coordY + mask[w][h]);
            }
          }
        }
      }
    }
    // Flushes the bottom layer before switching to the top image.
    g.flush();
    
    // Build top layer shadows
    g = shadowFBOTop.getGraphics();
    // Same cleared square and scan as the bottom layer, reading the top topography layer.
    GraphicsUtil.clearArea(g, (tileX * mapTileWidth) - ((refreshArea / 2) * map.getTileWidth()), (tileY
        * mapTileHeight) - ((refreshArea / 2) * map.getTileHeight()), refreshArea
        * map.getTileWidth(), refreshArea * map.getTileHeight());
    for (int x = 0; x < refreshArea + 6; x++) {
        for (int y = 0; y < refreshArea + 6; y++) {
          int checkX = (x + tileX) - ((refreshArea + 6) / 2);
          int checkY = (y + tileY) - ((refreshArea + 6) / 2);
          if ((checkX < 1) || (checkX > (mapWidth - 2)) || (checkY < 1) || (checkY > (mapHeight - 2))) {
            continue;
          }
          int tileID = map.getTileId(checkX, checkY, map.getLayerTopographyTop());
          if (map.getMapTileLoader().isTileShadow(tileID)){
            byte[][] mask = shadowMasks.get(tileID);
            for (int w = 0; w < map.getTileWidth(); w++) {
              for (int h = 0; h < map.getTileHeight(); h++) {
                if (mask[w][h] == 0) {
                  continue;
                }
                int coordX = (checkX * map.getTileWidth()) + w;
                int coordY = (checkY * map.getTileHeight()) + h;
                g.drawLine(coordX, coordY, coordX + mask[w][h], coordY + mask[w][h]);
              }
            }
          }
        }
      }
    g.flush();
  }
  /**
   * The map offset goes negative as the view scrolls right, so negating it gives the view's left
   * edge in pixels; e.g. mapX -600 gives section 2.
   */
  public int getMapRenderSheetTopLeftX() {
    return (int) (map.getMapX() * -1f) / shadowFBOTileWidth;
  }

  public int getMapRenderSheetTopLeftY() {
    return (int) (map.getMapY() * -1f) / shadowFBOTileHeight;
  }

  /**
   * Adds the world width to reach the view's right edge before dividing into sections.
   */
  public int getMapRenderSheetTopRightX() {
    return (int) ((map.getMapX() * -1f) + ScaleControl.getWorldWidth()) / shadowFBOTileWidth;
  }

  public int getMapRenderSheetTopRightY() {
    return (int) (map.getMapY() * -1f) / shadowFBOTileHeight;
  }

  public int getMapRenderSheetBottomLeftX() {
    return (int) (map.getMapX() * -1f) / shadowFBOTileWidth;
  }

  /**
   * Adds the world height to reach the view's bottom edge.
   */
  public int getMapRenderSheetBottomLeftY() {
    return (int) ((map.getMapY() * -1f) + ScaleControl.getWorldHeight()) / shadowFBOTileHeight;
  }

  /**
   * Exclusive-end source for the render loops' column range once one is added.
   */
  public int getMapRenderSheetBottomRightX() {
    return (int) ((map.getMapX() * -1f) + ScaleControl.getWorldWidth()) / shadowFBOTileWidth;
  }

  /**
   * Exclusive-end source for the render loops' row range once one is added.
   */
  public int getMapRenderSheetBottomRightY() {
    return (int) ((map.getMapY() * -1f) + ScaleControl.getWorldHeight()) / shadowFBOTileHeight;
  }
}
