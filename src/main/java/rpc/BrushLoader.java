package rpc;

import gnu.trove.map.hash.TIntObjectHashMap;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

/**
 * Brush arrays are stored per type, keyed by column index, which is size minus one.
 */
public class BrushLoader {
	/*
		Loads a tile sheet of brushes and turns each 32x32 tile into a byte[][] array.  Each row of the sheet is one
		brush type (Round, Filleted Square, Chamfered Square, Square) and each column is one brush size.  Trinary
		values mark the pixels: 0 for transparent areas, 1 for solid areas and 2 for areas where accent tiles are
		applied.
	 */
	// Array maps
	private TIntObjectHashMap<byte[][]> brushMapRound = new TIntObjectHashMap<>();
	private TIntObjectHashMap<byte[][]> brushMapFilletedSquare = new TIntObjectHashMap<>();
	private TIntObjectHashMap<byte[][]> brushMapChamferedSquare = new TIntObjectHashMap<>();
	private TIntObjectHashMap<byte[][]> brushMapSquare = new TIntObjectHashMap<>();

	/**
	 * Kept between 1 and 30 by the step setters; setBrushSize applies no limit.
	 */
	protected int brushSize = 4;
	protected BrushType brushType = BrushType.ROUND;	// default brush type

	public enum BrushType {
		ROUND, FILLETED_SQUARE, CHAMFERED_SQUARE, SQUARE
	}

	public BrushLoader() throws SlickException {
		Image brushImage = ImageLoader.getImage("res/brushes.png");
		// Each brush occupies a 32x32 tile
		SpriteSheet brushSprites = new SpriteSheet(brushImage, 32, 32);
		int tileSheetH = brushSprites.getHorizontalCount();
		int tileSheetV = brushSprites.getVerticalCount();
		Image sprite;
		byte[][] brushArray;

		for (int y = 0; y < tileSheetV; y++) {
			for (int x = 0; x < tileSheetH; x++) {
				sprite = brushSprites.getSprite(x, y);
				brushArray = new byte[32][32];

				for (int pixelX = 0; pixelX < brushSprites.getSprite(x, y).getWidth(); pixelX++) {
					for (int pixelY = 0; pixelY < brushSprites.getSprite(x, y).getHeight(); pixelY++) {
						// Fully transparent pixels become 0 before the colour is checked, so a
						// transparent red pixel is never an accent.
						if (sprite.getColor(pixelX, pixelY).a == 0) {
							brushArray[pixelX][pixelY] = 0;		// Transparent Areas
						} else {
							// Only a red channel of exactly 1.0 marks an accent pixel; any other
							// opaque colour is solid.
							if (sprite.getColor(pixelX, pixelY).r == 1) {
								brushArray[pixelX][pixelY] = 2; 	// Accent Brush Area
							} else {
								brushArray[pixelX][pixelY] = 1; 	// Solid Opaque Area
							}
						}
					}
				}

				// Rows beyond the fourth are read but stored nowhere.
				if (y == 0) {
					brushMapRound.put(x, brushArray);
				}
				if (y == 1) {
					brushMapFilletedSquare.put(x, brushArray);
				}
				if (y == 2) {
					brushMapChamferedSquare.put(x, brushArray);
				}
				if (y == 3) {
					brushMapSquare.put(x, brushArray);
				}

				sprite.flushPixelData();	// Drops the sprite's cached pixel data
				brushArray = null;
			}
		}

		// The sheet is released once all arrays are built, so later calls for this path load it
		// again.
		ImageLoader.unloadImage("res/brushes.png");

		brushSprites = null;
	}

	public byte[][] getBrushRound(int brushSize) {
		// Size 1 maps to column 0. A size with no column returns null.
		return brushMapRound.get(brushSize - 1);
	}

	public byte[][] getBrushFilletedSquare(int brushSize) {
		return brushMapFilletedSquare.get(brushSize - 1);
	}

	public byte[][] getBrushChamferedSquare(int brushSize) {
		return brushMapChamferedSquare.get(brushSize - 1);
	}

	public byte[][] getBrushSquare(int brushSize) {
		return brushMapSquare.get(brushSize - 1);
	}

	/**
	 * Returns null for a null type.
	 */
	public byte[][] getBrush(int size, BrushType type) {
		if (type == BrushType.ROUND) {
			return getBrushRound(size);
		}

		if (type == BrushType.FILLETED_SQUARE) {
			return getBrushFilletedSquare(size);
		}

		if (type == BrushType.CHAMFERED_SQUARE) {
			return getBrushChamferedSquare(size);
		}

		if (type == BrushType.SQUARE) {
			return getBrushSquare(size);
		}

		return null;
	}

	public byte[][] getAccentBrush(int size, BrushType type) {
		// The accent brush is the brush of the same type two sizes larger
		if (type == BrushType.ROUND) {
			// For example, size 4 gives the size 6 brush, column 5. Near the top sizes this goes
			// past the loaded columns and returns null.
			return getBrushRound(size + 2);
		}

		if (type == BrushType.FILLETED_SQUARE) {
			return getBrushFilletedSquare(size + 2);
		}

		if (type == BrushType.CHAMFERED_SQUARE) {
			return getBrushChamferedSquare(size + 2);
		}

		if (type == BrushType.SQUARE) {
			return getBrushSquare(size + 2);
		}

		return null;
	}

	public int getBrushSize() {
		return this.brushSize;
	}

	public void setBrushSizeUp() {
		if (brushSize < 30) {
			brushSize++;
		}
	}

	public void setBrushSizeDown() {
		if (brushSize > 1) {
			brushSize--;
		}
	}

	/**
	 * Only the upper bound is clamped, so a negative amount can take the size below 1.
	 */
	public void setBrushSizeUp(int amount) {
		this.brushSize += amount;

		if (brushSize > 30) {
			this.brushSize = 30;
		}
	}

	/**
	 * Only the lower bound is clamped to 1, so a negative amount can raise the size above 30.
	 */
	public void setBrushSizeDown(int amount) {
		this.brushSize -= amount;

		if (brushSize <= 0) {
			this.brushSize = 1;
		}
	}

	public void setBrushSize(int size) {
		this.brushSize = size;
	}

	public BrushType getBrushType() {
		return brushType;
	}

	public void setBrushType(BrushType type) {
		this.brushType = type;
	}
}
