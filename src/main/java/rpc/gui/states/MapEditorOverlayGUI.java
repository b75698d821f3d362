/*
 * Draws the map editor's cursor overlay each frame for the current interface mode: corner markers
 * around the object under the mouse in GRAB mode, dot patterns for the active brush in BRUSH,
 * ERASE, PATCH and HOLE modes, object or wall outlines from the data module, and a square in
 * PLACE_ROAD mode. Callers switch modes through setMode or setObject, then call render, which
 * reads the map's offset and tile size so the overlay follows scrolling. Map-space drawing happens
 * under the world scale, and the mouse-lock icon is drawn under the interface scale.
 */
package rpc.gui.states;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.geom.Rectangle;

import rpc.BrushLoader.BrushType;
import rpc.DataModule;
import rpc.ImageLoader;
import rpc.gui.guiEnums.InterfaceMode;
import rpc.map.MapModule;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.objects.ObjectModule;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.ScaleControl;

public class MapEditorOverlayGUI {

	/**
	 * The modules are fetched from StateBase once, when the overlay is constructed, and kept for
	 * its lifetime.
	 */
	private MapModule map = StateBase.getMapModule();
	private ObjectModule object = StateBase.getObjectModule();
	private DataModule data = StateBase.getDataModule();

	private Image mouseLock;

	private SpriteSheet selectionEdges;
	private SpriteSheet brushDots;

	private Image brushDot;
	private Image brushDotAccent;
	private Image selectionTopLeft;
	private Image selectionTopRight;
	private Image selectionBottomLeft;
	private Image selectionBottomRight;
	private Image roadPlacementSquare;

	private InterfaceMode interfaceMode;
	private TileSet objectType;
	private ObjectSubType objectSubType;

	public MapEditorOverlayGUI() throws SlickException {
		interfaceMode = InterfaceMode.SELECT;
		roadPlacementSquare = ImageLoader.getImage("res/GUI/mobSelect.png");
		mouseLock = ImageLoader.getImage("res/GUI/mouseLock.png");
		// Slick splits the sheet into 8 by 8 pixel tiles, and getSprite takes column then row, so
		// (1, 0) is the top right tile and (0, 1) the bottom left.
		selectionEdges = new SpriteSheet("res/GUI/selectionEdges.png", 8, 8);
		brushDots = new SpriteSheet("res/GUI/brushDots.png", 16, 16);
		// Both dots come from one sheet, so they share a texture, which lets accent dots be drawn
		// with drawEmbedded inside brushDot's startUse block.
		brushDot = brushDots.getSprite(0, 0);
		brushDotAccent = brushDots.getSprite(1, 0);

		selectionTopRight = selectionEdges.getSprite(1, 0);
		selectionTopLeft = selectionEdges.getSprite(0, 0);
		selectionBottomRight = selectionEdges.getSprite(1, 1);
		selectionBottomLeft = selectionEdges.getSprite(0, 1);
	}

	public void render(Graphics g, Rectangle mouse, int tileX, int tileY, int mouseXPressed, int mouseYPressed, boolean moveMapMouse) throws SlickException {
		// The transform is reset before scaling so the world scale does not stack on a transform
		// left by earlier drawing.
		g.resetTransform();
		g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());

		if (interfaceMode == InterfaceMode.GRAB) {
			ObjectBase mouseOverObject = object.getObjectAt(mouse);
			// Walls get no corner markers, just like empty space.
			if (mouseOverObject == null || mouseOverObject.getBaseType().isWall()) {
				// do nothing, no selection to render
			} else {
				// The right-hand corners sit at the start of the object's last tile column, not
				// past its edge: with objectX 3, width 2, 16-pixel tiles and mapX 0, the left
				// corners go at x 48 and the right ones at 5 * 16 - 16 = 64.
				float topRightX = (mouseOverObject.getObjectX() + mouseOverObject.getObjectWidth()) * map.getTileWidth() + map.getMapX() - map.getTileWidth();
				float topRightY = mouseOverObject.getObjectY() * map.getTileHeight() + map.getMapY();

				float topLeftX = mouseOverObject.getObjectX() * map.getTileWidth() + map.getMapX();
				float topLeftY = mouseOverObject.getObjectY() * map.getTileHeight() + map.getMapY();

				float bottomRightX = (mouseOverObject.getObjectX() + mouseOverObject.getObjectWidth()) * map.getTileWidth() + map.getMapX() - map.getTileWidth();
				// The bottom corners likewise sit at the start of the object's last tile row.
				float bottomRightY = (mouseOverObject.getObjectY() + mouseOverObject.getObjectHeight()) * map.getTileHeight() + map.getMapY() - map.getTileHeight();

				float bottomLeftX = mouseOverObject.getObjectX() * map.getTileWidth() + map.getMapX();
				float bottomLeftY = (mouseOverObject.getObjectY() + mouseOverObject.getObjectHeight()) * map.getTileHeight() + map.getMapY() - map.getTileHeight();

				selectionTopRight.draw(topRightX, topRightY);
				selectionTopLeft.draw(topLeftX, topLeftY);
				selectionBottomRight.draw(bottomRightX, bottomRightY);
				selectionBottomLeft.draw(bottomLeftX, bottomLeftY);
			}
		}

		if (interfaceMode == InterfaceMode.BRUSH || interfaceMode == InterfaceMode.ERASE || interfaceMode == InterfaceMode.PATCH || interfaceMode == InterfaceMode.HOLE) {
			int brushSize = Game.getCS().getBrushes().getBrushSize();
			BrushType brushType = Game.getCS().getBrushes().getBrushType();

			// startUse binds the shared texture once for every drawEmbedded call in both loops,
			// and it is paired with the endUse after them.
			brushDot.startUse();
			if (map.getAccentMode() && interfaceMode.equals(InterfaceMode.BRUSH)) {
				byte[][] currentAccentBrush = Game.getCS().getBrushes().getAccentBrush(brushSize, brushType);

				for (int x = 0; x < currentAccentBrush.length; x++) {
					for (int y = 0; y < currentAccentBrush[x].length; y++) {
						// Only cells holding 2 get a dot, and any other value leaves the cell
						// blank.
						if (currentAccentBrush[x][y] == 2) {
							// Subtracting half the brush width centres it on the hovered tile: a
							// 5-wide brush at tileX 10 with 16-pixel tiles and mapX 0 puts column
							// 0 at 160 - 32 = 128 (tile 8) and column 4 at tile 12.
							int brushX = (int) ((x * map.getTileWidth()) + (tileX * map.getTileWidth()) - ((currentAccentBrush.length / 2) * map.getTileWidth()) + map.getMapX());
							int brushY = (int) ((y * map.getTileHeight()) + (tileY * map.getTileHeight()) - ((currentAccentBrush[x].length / 2) * map.getTileHeight()) + map.getMapY());
							brushDotAccent.drawEmbedded(brushX, brushY, brushDotAccent.getWidth(), brushDotAccent.getHeight());
						}
					}
				}
			}
			// The normal brush is drawn after the accent pattern, so where both mark a cell, its
			// dot lands on top.
			byte[][] currentBrush = Game.getCS().getBrushes().getBrush(brushSize, brushType);

			for (int x = 0; x < currentBrush.length; x++) {
				for (int y = 0; y < currentBrush[x].length; y++) {
					if (currentBrush[x][y] == 2) {
						int brushX = (int) ((x * map.getTileWidth()) + (tileX * map.getTileWidth()) - ((currentBrush.length / 2) * map.getTileWidth()) + map.getMapX());
						int brushY = (int) ((y * map.getTileHeight()) + (tileY * map.getTileHeight()) - ((currentBrush[x].length / 2) * map.getTileHeight()) + map.getMapY());
						brushDot.drawEmbedded(brushX, brushY, brushDot.getWidth(), brushDot.getHeight());
					}
				}
			}

			brushDot.endUse();
		}

		if (interfaceMode == InterfaceMode.OBJECT) {
			data.renderObjectOutline(tileX, tileY, g, objectType, objectSubType, true);
		}

		if (interfaceMode == InterfaceMode.WALL) {
			data.renderWallOutline(tileX, tileY, g, objectType, true);
		}

		if (interfaceMode == InterfaceMode.PLACE_ROAD) {
			roadPlacementSquare.draw(map.getMapX() + (tileX * map.getTileHeight()),
			                         map.getMapY() + (tileY * map.getTileWidth()));
		}
		// The transform switches to the interface scale so the mouse-lock icon is placed in screen
		// coordinates at the press position.
		g.resetTransform();
		g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());

		if (moveMapMouse) mouseLock.drawCentered(mouseXPressed, mouseYPressed);
	}

	public void setMode(InterfaceMode mode) {
		interfaceMode = mode;
	}

	public InterfaceMode getInterfaceMode() {
		return interfaceMode;
	}

	/**
	 * type must be non-null because isWall is called on it, and a wall type selects WALL mode,
	 * whose outline ignores subType.
	 */
	public void setObject(TileSet type, ObjectSubType subType) {
		objectType = type;
		objectSubType = subType;
		if (objectType.isWall()) setMode(InterfaceMode.WALL);
		else setMode(InterfaceMode.OBJECT);
	}

}
