/*
 * Keeps a field of 10000 one-pixel star particles behind the map and draws it as four parallax
 * layers. initModule runs after the base class has fetched the shared modules, and fills parallel
 * arrays with colours sampled from a sprite sheet of one-pixel tiles, random speeds and random map
 * positions. resetModule zeroes the arrays so that the next initModule regenerates them. update
 * moves each particle by its speed and sends any particle past the map's right edge back to the
 * left. render shifts each quarter of the arrays by a different fraction of the camera position,
 * culls to the display and emits 1x1 quads; all three per-frame paths return at once when the
 * background setting is off.
 */
package rpc;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.ArrayFillUtil;
import rpc.utilities.GraphicsUtil;
import rpc.utilities.Utilities;

public class BackgroundModule extends ModuleBase {
	/**
	 * Should stay divisible by 4, because the layers are the index ranges starting at 0, n/4, n/2
	 * and 3n/4 (here 0, 2500, 5000, 7500). With 10001, render's last loop stops at index 9999, so
	 * particle 10000 would be generated but never drawn.
	 */
	private static final int particleCount = 10000;

	/**
	 * Set at the end of generateParticles and cleared by resetModule. initModule regenerates only
	 * while it is false, so initialising again without a reset keeps the current field.
	 */
	private boolean particleColorsGenerated;
	/**
	 * Sheet cut into 1x1 tiles, so each sprite is a single pixel and getColor(0, 0) reads that
	 * pixel's colour.
	 */
	private SpriteSheet parallaxStars;
	/**
	 * Parallel arrays indexed by particle: colour, position in map pixels, and movement per update
	 * on each axis.
	 */
	private Color[] particleColors = new Color[particleCount];
	private float[] particleY = new float[particleCount];
	private float[] particleX = new float[particleCount];
	private float[] particleSpeedX = new float[particleCount];
	private float[] particleSpeedY = new float[particleCount];

	public BackgroundModule() {

	}

	/**
	 * super.initModule must run first because it assigns map, whose full width and height
	 * generateParticles reads.
	 */
	public void initModule(StateBase state) throws SlickException {
		super.initModule(state);

		if (!particleColorsGenerated) {
			generateParticles();
		}
	}

	/**
	 * Positions and speeds are zeroed and particleColorsGenerated is cleared, so a later
	 * initModule regenerates them.
	 */
	public void resetModule(StateBase state) throws SlickException {
		super.resetModule();

		ArrayFillUtil.fill(particleY, 0);
		ArrayFillUtil.fill(particleX, 0);
		ArrayFillUtil.fill(particleSpeedX, 0);
		ArrayFillUtil.fill(particleSpeedY, 0);
		// Colours are not cleared here; generateParticles overwrites every entry when initModule
		// next runs.
		particleColorsGenerated = false;
	}

	private void generateParticles() throws SlickException {
		// Loaded through ImageLoader, which caches the image under its path, so a later
		// regeneration reuses the same image.
		parallaxStars = new SpriteSheet(ImageLoader.getImage("res/parallaxStars.png"), 1, 1, 0);

		for (int x = 0; x < particleCount; x++) {
			// Each index falls into exactly one of four ranges; with 10000 particles, index 3000
			// lands in the second one (2500 <= 3000 < 5000).
			if (x < particleCount / 4) {
				// The sprite column range widens per layer (Utilities.randomInt of 8, 16, 24, then
				// 32), with Utilities.randomInt(4) for the row, so later layers sample colours
				// from further across the sheet.
				particleColors[x] = parallaxStars.getSprite(Utilities.randomInt(8), Utilities.randomInt(4)).getColor(0, 0);
				// Horizontal speed shrinks per layer (randomFloat divided by 1, 8, 16, then 24),
				// alongside the smaller parallax factor that render gives later layers. Vertical
				// drift is randomFloat / 32 in every layer.
				particleSpeedX[x] = Utilities.randomFloat();
				particleSpeedY[x] = Utilities.randomFloat() / 32.0f;
			}
			if (x < particleCount / 2 && x >= particleCount / 4) {
				particleColors[x] = parallaxStars.getSprite(Utilities.randomInt(16), Utilities.randomInt(4)).getColor(0, 0);
				particleSpeedX[x] = Utilities.randomFloat() / 8.0f;
				particleSpeedY[x] = Utilities.randomFloat() / 32.0f;
			}
			if (x < (particleCount / 4)*3 && x >= particleCount / 2) {
				particleColors[x] = parallaxStars.getSprite(Utilities.randomInt(24), Utilities.randomInt(4)).getColor(0, 0);
				particleSpeedX[x] = Utilities.randomFloat() / 16.0f;
				particleSpeedY[x] = Utilities.randomFloat() / 32.0f;
			}
			if (x < particleCount && x >= (particleCount / 4) * 3) {
				particleColors[x] = parallaxStars.getSprite(Utilities.randomInt(32), Utilities.randomInt(4)).getColor(0, 0);
				particleSpeedX[x] = Utilities.randomFloat() / 24.0f;
				particleSpeedY[x] = Utilities.randomFloat() / 32.0f;
			}
			// Positions start anywhere on the full map. & ~1 clears bit 0, so the starting Y is
			// even; for example, 137 becomes 136.
			particleX[x] = Utilities.randomInt(map.getMapFullWidth());
			particleY[x] = Utilities.randomInt(map.getMapFullHeight()) & ~1;
		}

		// Runs once, after every getColor read, to drop the sheet's cached pixel copy.
		parallaxStars.flushPixelData();
		particleColorsGenerated = true;
	}

	/**
	 * Called each tick. Wrapping resets only X and Y and keeps the particle's colour and speeds.
	 */
	public void update() {
		if (!SettingsParser.getBackground()) {
			return;
		}

		for (int x = 0; x < particleCount; x++) {
			// A particle keeps running until it is 100 pixels past the right edge. It then
			// restarts at Utilities.randomInt(20) - 100, near X = -100, on a fresh even row;
			// nothing wraps Y.
			if (particleX[x] >= map.getMapFullWidth() + 100) {
				particleX[x] = Utilities.randomInt(20) - 100;
				particleY[x] = Utilities.randomInt(map.getMapFullHeight()) & ~1;
			} else {
				// The wrap step does not also move the particle, so a wrapped particle first
				// advances on the following update.
				particleX[x] += particleSpeedX[x];
				particleY[x] += particleSpeedY[x];
			}
		}
	}

	/**
	 * Draws relative to the map's current scroll position, culling against the world dimensions.
	 */
	public void render() throws SlickException {
		if (!SettingsParser.getBackground()) {
			return;
		}

		float mapX = map.getMapX();
		float mapY = map.getMapY();
		render(mapX, mapY, false);	// render using map coordinates
	}

	/**
	 * posX and posY shift every layer. Passing true for useInterface culls against the interface
	 * width and height instead of the world size.
	 */
	public void render(float posX, float posY, boolean useInterface) throws SlickException {
		if (!SettingsParser.getBackground()) {
			return;
		}

		// A fresh Graphics is built on each call and is used here only for setColor before each
		// rectangle.
		Graphics g = new Graphics();
		int displayWidth;
		int displayHeight;
		if (useInterface) {
			displayWidth = ScaleControl.getInterfaceWidth();
			displayHeight = ScaleControl.getInterfaceHeight();
		} else {
			displayWidth = ScaleControl.getWorldWidth();
			displayHeight = ScaleControl.getWorldHeight();
		}

		// Opens one quad batch for all particles. GL11.glEnd at the end closes it, so every
		// fillRectEmbedded call must stay between the two.
		GraphicsUtil.glBeginQuads(g);

		// Each quarter of the particles is a parallax layer with its own scroll factor
		if (SettingsParser.getSmoothParticles()) {
			// Layer offsets are (pos - 128) times 0.8, 0.7, 0.6 and 0.5. For posX = 228 the first
			// layer shifts 80 pixels and the last 50, and at pos = 128 no layer shifts.
			for (int x = 0; x < (particleCount/4); x++) {
				// Culls with a 10-pixel margin: a particle is drawn only if its shifted position
				// lies strictly between -10 and the display size plus 10 on both axes.
				if (particleX[x] + ((posX - 128.0f) * 0.8f) > -10
						&& particleX[x] + ((posX - 128.0f) * 0.8f) < displayWidth + 10
						&& particleY[x] + ((posY - 128.0f) * 0.8f) > -10
						&& particleY[x] + ((posY - 128.0f) * 0.8f) < displayHeight + 10) {
					g.setColor(particleColors[x]);
					GraphicsUtil.fillRectEmbedded(particleX[x] + ((posX - 128.0f) * 0.8f), particleY[x] + ((posY - 128.0f) * 0.8f), 1, 1);
				}
			}
			// Second layer, indices 2500 to 4999, with factor 0.7.
			for (int x = 0; x < (particleCount/4); x++) {
				if (particleX[x + ((particleCount / 4))] + ((posX - 128.0f) * 0.7f) > -10
						&& particleX[x + ((particleCount / 4))] + ((posX - 128.0f) * 0.7f) < displayWidth + 10
						&& particleY[x + ((particleCount / 4))] + ((posY - 128.0f) * 0.7f) > -10
						&& particleY[x + ((particleCount / 4))] + ((posY - 128.0f) * 0.7f) < displayHeight + 10) {
					g.setColor(particleColors[x + ((particleCount / 4))]);
					GraphicsUtil.fillRectEmbedded(particleX[x + ((particleCount / 4))] + ((posX - 128.0f) * 0.7f),
							particleY[x + ((particleCount / 4))] + ((posY - 128.0f) * 0.7f), 1, 1);
				}
			}
			// Third layer, indices 5000 to 7499, with factor 0.6.
			for (int x = 0; x < (particleCount/4); x++) {
				if (particleX[x + ((particleCount / 4) * 2)] + ((posX - 128.0f) * 0.6f) > -10
						&& particleX[x + ((particleCount / 4) * 2)] + ((posX - 128.0f) * 0.6f) < displayWidth + 10
						&& particleY[x + ((particleCount / 4) * 2)] + ((posY - 128.0f) * 0.6f) > -10
						&& particleY[x + ((particleCount / 4) * 2)] + ((posY - 128.0f) * 0.6f) < displayHeight + 10) {
					g.setColor(particleColors[x + ((particleCount / 4) * 2)]);
					GraphicsUtil.fillRectEmbedded(particleX[x + ((particleCount / 4) * 2)] + ((posX - 128.0f) * 0.6f),
							particleY[x + ((particleCount / 4) * 2)] + ((posY - 128.0f) * 0.6f), 1, 1);
				}
			}
			// Fourth layer, indices 7500 to 9999, with factor 0.5.
			for (int x = 0; x < (particleCount/4); x++) {
				if (particleX[x + ((particleCount / 4) * 3)] + ((posX - 128.0f) * 0.5f) > -10
						&& particleX[x + ((particleCount / 4) * 3)] + ((posX - 128.0f) * 0.5f) < displayWidth + 10
						&& particleY[x + ((particleCount / 4) * 3)] + ((posY - 128.0f) * 0.5f) > -10
						&& particleY[x + ((particleCount / 4) * 3)] + ((posY - 128.0f) * 0.5f) < displayHeight + 10) {
					g.setColor(particleColors[x + ((particleCount / 4) * 3)]);
					GraphicsUtil.fillRectEmbedded(particleX[x + ((particleCount / 4) * 3)] + ((posX - 128.0f) * 0.5f),
							particleY[x + ((particleCount / 4) * 3)] + ((posY - 128.0f) * 0.5f), 1, 1);
				}
			}
		} else {
			// Particle positions are truncated to whole pixels
			for (int x = 0; x < (particleCount/4); x++) {
				// Same culling test as the smooth branch, made on the unrounded position, so only
				// the drawn coordinates differ.
				if (particleX[x] + ((posX - 128.0f) * 0.8f) > -10
						&& particleX[x] + ((posX - 128.0f) * 0.8f) < displayWidth + 10
						&& particleY[x] + ((posY - 128.0f) * 0.8f) > -10
						&& particleY[x] + ((posY - 128.0f) * 0.8f) < displayHeight + 10) {
					g.setColor(particleColors[x]);
					// Only the particle coordinate is cast to int (toward zero); the camera offset
					// stays fractional. For example, 10.7 plus an offset of 12.4 draws at 22.4.
					GraphicsUtil.fillRectEmbedded(((int)particleX[x]) + ((posX - 128.0f) * 0.8f), ((int)particleY[x]) + ((posY - 128.0f) * 0.8f), 1, 1);
				}
			}
			for (int x = 0; x < (particleCount/4); x++) {
				if (particleX[x + ((particleCount / 4))] + ((posX - 128.0f) * 0.7f) > -10
						&& particleX[x + ((particleCount / 4))] + ((posX - 128.0f) * 0.7f) < displayWidth + 10
						&& particleY[x + ((particleCount / 4))] + ((posY - 128.0f) * 0.7f) > -10
						&& particleY[x + ((particleCount / 4))] + ((posY - 128.0f) * 0.7f) < displayHeight + 10) {
					g.setColor(particleColors[x + ((particleCount / 4))]);
					GraphicsUtil.fillRectEmbedded(((int)particleX[x + ((particleCount / 4))]) + ((posX - 128.0f) * 0.7f),
							((int)particleY[x + ((particleCount / 4))]) + ((posY - 128.0f) * 0.7f), 1, 1);
				}
			}
			for (int x = 0; x < (particleCount/4); x++) {
				if (particleX[x + ((particleCount / 4) * 2)] + ((posX - 128.0f) * 0.6f) > -10
						&& particleX[x + ((particleCount / 4) * 2)] + ((posX - 128.0f) * 0.6f) < displayWidth + 10
						&& particleY[x + ((particleCount / 4) * 2)] + ((posY - 128.0f) * 0.6f) > -10
						&& particleY[x + ((particleCount / 4) * 2)] + ((posY - 128.0f) * 0.6f) < displayHeight + 10) {
					g.setColor(particleColors[x + ((particleCount / 4) * 2)]);
					GraphicsUtil.fillRectEmbedded(((int)particleX[x + ((particleCount / 4) * 2)]) + ((posX - 128.0f) * 0.6f),
							((int)particleY[x + ((particleCount / 4) * 2)]) + ((posY - 128.0f) * 0.6f), 1, 1);
				}
			}
			for (int x = 0; x < (particleCount/4); x++) {
				if (particleX[x + ((particleCount / 4) * 3)] + ((posX - 128.0f) * 0.5f) > -10
						&& particleX[x + ((particleCount / 4) * 3)] + ((posX - 128.0f) * 0.5f) < displayWidth + 10
						&& particleY[x + ((particleCount / 4) * 3)] + ((posY - 128.0f) * 0.5f) > -10
						&& particleY[x + ((particleCount / 4) * 3)] + ((posY - 128.0f) * 0.5f) < displayHeight + 10) {
					g.setColor(particleColors[x + ((particleCount / 4)*3)]);
					GraphicsUtil.fillRectEmbedded(((int)particleX[x + ((particleCount / 4) * 3)]) + ((posX - 128.0f) * 0.5f),
							((int)particleY[x + ((particleCount / 4) * 3)]) + ((posY - 128.0f) * 0.5f), 1, 1);
				}
			}
		}

		GL11.glEnd();
	}
}
