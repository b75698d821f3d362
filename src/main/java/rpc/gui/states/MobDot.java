/*
 * Represents one pixel-sized dot that wanders randomly near a start point on a grid and is drawn
 * at its cell's offset from a map origin. Cells equal to 1 are barriers, and update keeps the dot
 * within radius cells of its start on each axis.
 */
package rpc.gui.states;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import rpc.utilities.GraphicsUtil;
import rpc.utilities.Utilities;

public class MobDot {

	private int dotX;
	private int dotY;
	private int startX;
	private int startY;
	private int radius = 64;
	private Color dotColor;
	private Color shadowColor;
	private byte[][] blockMap;

	public MobDot(int x, int y, byte[][] blocks, Color color) {
		blockMap = blocks;
		// Offsets are redrawn until the cell lies inside blockMap and is not 1, and the loop exits
		// only once such a cell is found; blockMap needs at least one row for blockMap[0] to
		// exist.
		dotX = x + Utilities.randomInt(radius * -1, radius);
		dotY = y + Utilities.randomInt(radius * -1, radius);
		while (Utilities.isOutOfBounds(blockMap.length, blockMap[0].length, dotX, dotY) || blockMap[dotX][dotY] == 1) {
			dotX = x + Utilities.randomInt(radius * -1, radius);
			dotY = y + Utilities.randomInt(radius * -1, radius);
		}

		startX = x;
		startY = y;
		dotColor = color;
		shadowColor = new Color(0, 0, 0, 100);
	}

	public void render(Graphics g, float mapX, float mapY) {
		g.setColor(shadowColor);
		// The 1x2 shadow is drawn first and the 1x1 dot covers its top pixel, so a single shadow
		// pixel shows below the dot.
		GraphicsUtil.fillRectEmbedded(mapX + dotX, mapY + dotY, 1, 2);
		g.setColor(dotColor);
		GraphicsUtil.fillRectEmbedded(mapX + dotX, mapY + dotY, 1, 1);
	}

	public void update() {
		int randomDirection;
		// A step is tried only when randomInt(50) returns 0, and cases 0 to 3 move +x, -x, +y and
		// -y.
		if (Utilities.randomInt(50) == 0) {
			randomDirection = Utilities.randomInt(4);
			switch (randomDirection) {
			case 0:
				// The radius check keeps the dot within radius of its start. The neighbour is
				// only indexed when it lies inside blockMap.
				if (dotX < startX + radius) {
					if (!Utilities.isOutOfBounds(blockMap.length, blockMap[0].length, dotX + 1, dotY) && blockMap[dotX + 1][dotY] != 1) {
						dotX++;
					}
				}
				break;
			case 1:
				if (dotX > startX - radius) {
					if (!Utilities.isOutOfBounds(blockMap.length, blockMap[0].length, dotX - 1, dotY) && blockMap[dotX - 1][dotY] != 1) {
						dotX--;
					}
				}
				break;
			case 2:
				if (dotY < startY + radius) {
					if (!Utilities.isOutOfBounds(blockMap.length, blockMap[0].length, dotX, dotY + 1) && blockMap[dotX][dotY + 1] != 1) {
						dotY++;
					}
				}
				break;
			case 3:
				if (dotY > startY - radius) {
					if (!Utilities.isOutOfBounds(blockMap.length, blockMap[0].length, dotX, dotY - 1) && blockMap[dotX][dotY - 1] != 1) {
						dotY--;
					}
				}
				break;
			}
		}
	}
}
