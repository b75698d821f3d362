package rpc.utilities;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.opengl.TextureImpl;

/**
 * Batched drawing on top of Slick's Graphics: a batch opens with glBeginQuads or glBeginPoints,
 * takes fillRectEmbedded quads or GL11.glVertex2f points in the color last set on the Graphics,
 * and closes with GL11.glEnd.
 */
public class GraphicsUtil {

	/**
	 * Clears the area to transparent. The y axis is that of an image's Graphics, where every
	 * caller clears, which runs from the bottom of the GL surface.
	 */
	public static void clearArea(Graphics g, int x, int y, int width, int height) {
		// Makes g the target before the raw GL calls, which would otherwise go to whichever
		// Graphics was current last.
		Graphics.setCurrent(g);
		// The scissor limits glClear to the area. Disabling it again keeps later drawing
		// unclipped.
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		GL11.glScissor(x, y, width, height);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GL11.glDisable(GL11.GL_SCISSOR_TEST);
	}

	public static void glBeginQuads(Graphics g) {
		Graphics.setCurrent(g);
		// Unbinds any texture so the quads take the plain set color.
		TextureImpl.bindNone();
		GL11.glBegin(GL11.GL_QUADS);
	}

	/**
	 * Points are size pixels wide, since the scale transform does not widen them.
	 */
	public static void glBeginPoints(Graphics g, int size) {
		Graphics.setCurrent(g);
		TextureImpl.bindNone();
		GL11.glPointSize(size);
		GL11.glBegin(GL11.GL_POINTS);
	}

	public static void fillRectEmbedded(float x, float y, float width, float height) {
		GL11.glVertex2f(x, y);
		GL11.glVertex2f(x + width, y);
		GL11.glVertex2f(x + width, y + height);
		GL11.glVertex2f(x, y + height);
	}
}
