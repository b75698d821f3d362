/*
 * Loads two font families at seven sizes, a palette of four-letter colour codes and the icon
 * folder once, then serves text drawing and floating labels. drawString splits text on '~' into
 * lines and on '$XXXX' into coloured segments, drawing each segment with a black shadow, either
 * left-aligned or centred. Floaters sit in a list that render and update walk each frame, and each
 * floater removes itself through removeFloater when faded.
 */
package rpc.font;

import gnu.trove.map.hash.THashMap;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.util.ResourceLoader;

import rpc.ImageLoader;
import rpc.ModuleBase;
import rpc.states.StateBase;

public class FontModule extends ModuleBase {
	public static enum FontType {
		BODY,
		HEADER
	}

	/**
	 * FloaterObject.update removes each floater from here once its fade reaches 0.
	 */
	private ArrayList<FloaterObject> floaters = new ArrayList<>();
	/**
	 * Keyed by file name with extension, such as "coin.png"; newFloater builds the key by
	 * appending ".png".
	 */
	private THashMap<String, Image> floatIcon = new THashMap<>();
	/**
	 * Keyed by the four characters that follow '$' in text; WHI0 is the starting colour and BLA0
	 * the shadow.
	 */
	private THashMap<String, Color> fontColors = new THashMap<>();
	private boolean fontsLoaded;
	/**
	 * The list index is the size argument of drawString, getWidth, getHeight and getFont. BODY 0-6
	 * are 10, 12, 16, 20, 24, 28 and 32 pt, and HEADER 0-6 are 8, 12, 16, 20, 24, 28 and 32 pt. An
	 * index past 6 makes ArrayList.get throw.
	 */
	private HashMap<FontType, ArrayList<TrueTypeFont>> fonts = new HashMap<>();
	/**
	 * Rebuilt on each drawString call: index l is a line and the inner index a segment, with texts
	 * and colours kept parallel.
	 */
	private ArrayList<ArrayList<String>> outputTexts = new ArrayList<>();
	private ArrayList<ArrayList<Color>> outputColors = new ArrayList<>();

	@Override
	public void initModule(StateBase state) throws SlickException {
		super.initModule(state);
		// Repeat calls skip all loading, so fonts, colours and icons are built once per instance.
		if (!fontsLoaded) {
			fontColors.put("WHI0", new Color(250, 250, 250));
			fontColors.put("YEL0", new Color(250, 250, 200));
			fontColors.put("YEL1", new Color(250, 255, 100));
			fontColors.put("YEL2", new Color(150, 150, 0));
			fontColors.put("RED0", new Color(250, 200, 200));
			fontColors.put("RED1", new Color(250, 100, 100));
			fontColors.put("RED2", new Color(150, 0, 0));
			fontColors.put("GRE0", new Color(100, 250, 200));
			fontColors.put("GRE1", new Color(100, 250, 100));
			fontColors.put("GRE2", new Color(0, 150, 0));
			fontColors.put("BLU0", new Color(200, 200, 250));
			fontColors.put("BLU1", new Color(100, 100, 250));
			fontColors.put("BLU2", new Color(0, 0, 150));
			fontColors.put("BLA0", new Color(0, 0, 0));
			fontColors.put("BLA1", new Color(50, 50, 50));
			fontColors.put("BLA2", new Color(100, 100, 100));
			fontColors.put("CYA0", new Color(200, 250, 250));
			fontColors.put("CYA1", new Color(100, 250, 250));
			fontColors.put("CYA2", new Color(0, 150, 150));
			fontColors.put("PIN0", new Color(255, 170, 215));
			fontColors.put("PIN1", new Color(255, 115, 190));
			fontColors.put("PIN2", new Color(190, 70, 130));
			fontColors.put("ORA0", new Color(235, 170, 100));
			fontColors.put("ORA1", new Color(235, 135, 40));
			fontColors.put("ORA2", new Color(180, 105, 30));
			fontColors.put("MAG0", new Color(214, 141, 210));
			fontColors.put("MAG1", new Color(215, 80, 205));
			fontColors.put("MAG2", new Color(150, 55, 150));

			try {
				fonts.put(FontType.BODY, new ArrayList<TrueTypeFont>());
				fonts.put(FontType.HEADER, new ArrayList<TrueTypeFont>());
				// Each size opens a fresh stream, and the order of the add calls sets each size's
				// list index.
				InputStream inputStream = ResourceLoader.getResourceAsStream("res/font/PatuaOne-Regular.ttf");
				TrueTypeFont fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(10f), true);
				fonts.get(FontType.BODY).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/PatuaOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(12f), true);
				fonts.get(FontType.BODY).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/PatuaOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(16f), true);
				fonts.get(FontType.BODY).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/PatuaOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(20f), true);
				fonts.get(FontType.BODY).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/PatuaOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(24f), true);
				fonts.get(FontType.BODY).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/PatuaOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(28f), true);
				fonts.get(FontType.BODY).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/PatuaOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(32f), true);
				fonts.get(FontType.BODY).add(fontOut);
				inputStream.close();

				inputStream = ResourceLoader.getResourceAsStream("res/font/YatraOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(8f), true);
				fonts.get(FontType.HEADER).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/YatraOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(12f), true);
				fonts.get(FontType.HEADER).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/YatraOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(16f), true);
				fonts.get(FontType.HEADER).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/YatraOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(20f), true);
				fonts.get(FontType.HEADER).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/YatraOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(24f), true);
				fonts.get(FontType.HEADER).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/YatraOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(28f), true);
				fonts.get(FontType.HEADER).add(fontOut);
				inputStream.close();
				inputStream = ResourceLoader.getResourceAsStream("res/font/YatraOne-Regular.ttf");
				fontOut = new TrueTypeFont(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, inputStream).deriveFont(32f), true);
				fonts.get(FontType.HEADER).add(fontOut);
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			File iconFolder = new File("res/GUI/icon/");
			File[] listOfFiles = iconFolder.listFiles();

			// Only plain files become icons; subfolders are skipped.
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isFile()) {
					floatIcon.put(listOfFiles[i].getName(), ImageLoader.getImage("res/GUI/icon/" + listOfFiles[i].getName()));
				}
			}
			fontsLoaded = true;
		}
	}

	@Override
	public void resetModule() throws SlickException {
		super.resetModule();
		// Only floaters are cleared; fonts, colours and icons stay loaded.
		floaters.clear();
	}

	public void render(Graphics g) {
		for (int i = 0; i < floaters.size(); i++) {
			floaters.get(i).render(g);
		}
	}

	public void update() {
		for (int i = 0; i < floaters.size(); i++) {
			floaters.get(i).update();
		}
	}

	public void newFloater(String text, float x, float y) {
		// If an icon named text + ".png" exists, the floater shows that icon alone and the text is
		// not drawn.
		if (floatIcon.containsKey(text + ".png")) {
			floaters.add(new FloaterObject(floatIcon.get(text + ".png"), x, y, false));
		} else {
			floaters.add(new FloaterObject(text, x, y, false));
		}
	}

	public void newFloater(String icon, String text, float x, float y) throws SlickException {
		// A missing icon makes get return null, which gives a text-only floater centred on the
		// point.
		floaters.add(new FloaterObject(floatIcon.get(icon + ".png"), text, x, y, false));
	}

	/**
	 * Same lookup as the three-argument form; f marks a fixed floater with slower drift and rise.
	 */
	public void newFloater(String text, float x, float y, boolean f) {
		if (floatIcon.containsKey(text + ".png")) {
			floaters.add(new FloaterObject(floatIcon.get(text + ".png"), x, y, f));
		} else {
			floaters.add(new FloaterObject(text, x, y, f));
		}
	}

	public void newFloater(String icon, String text, float x, float y, boolean f) throws SlickException {
		floaters.add(new FloaterObject(floatIcon.get(icon + ".png"), text, x, y, f));
	}

	public void removeFloater(FloaterObject floater) {
		floaters.remove(floater);
	}

	public void drawString(float x, float y, String text, FontType type, int size) {
		drawString(x, y, text, 255, type, size, false);
	}

	public void drawString(float x, float y, String text, FontType type, int size, boolean centered) {
		drawString(x, y, text, 255, type, size, centered);
	}

	/**
	 * Works in two passes: it splits the text into per-line coloured segments, then draws each
	 * segment as a black shadow offset down-right with the coloured text on top. An alpha below
	 * 255 rebuilds both colours with that alpha, while 255 or more uses the palette colours
	 * unchanged.
	 */
	public void drawString(float x, float y, String text, int alpha, FontType type, int size, boolean centered) {
		TrueTypeFont fontOut = fonts.get(type).get(size);

		outputTexts.clear();
		outputColors.clear();
		// The colour carries over between segments and across lines and is never reset per line.
		Color outputColor = fontColors.get("WHI0");

		// "$XXXX" switches to the colour keyed XXXX, "~" starts a new line
		int start = 0;
		int stop = 0;
		// The split only counts lines. The scan below walks the full text, resuming at start,
		// which is the index after the previous '~'.
		String[] outputLines = text.split("~");

		for (int l = 0; l < outputLines.length; l++) {
			outputTexts.add(new ArrayList<String>());
			outputColors.add(new ArrayList<Color>());
		}

		for (int l = 0; l < outputLines.length; l++) {
			t:
			for (int t = start; t < text.length(); t++) {
				if (text.charAt(t) == '$') {
					stop = t;
					// A code at the start, or directly after another code, adds no empty segment.
					if (start != stop) {
						outputTexts.get(l).add(text.substring(start, stop));
						outputColors.get(l).add(outputColor);
					}
					// Skips the '$' and its key. The key needs four characters after the '$' or
					// substring throws, and an unknown key leaves the colour unchanged.
					start = stop + 5;

					for (String fC : fontColors.keySet()) {
						if (fC.equals(text.substring(t + 1, t + 5))) {
							outputColor = fontColors.get(fC);
						}
					}
				}
				// The last character closes the final segment from start to the end; this test
				// runs before the '~' test.
				if (t == text.length() - 1) {
					outputTexts.get(l).add(text.substring(start, text.length()));
					outputColors.get(l).add(outputColor);
				} else if (text.charAt(t) == '~') {
					stop = t;
					outputTexts.get(l).add(text.substring(start, stop));
					outputColors.get(l).add(outputColor);
					start = t + 1;
					break t;
				}
			}
		}

		int stringHeight = 0;
		for (int l = 0; l < outputLines.length; l++) {
			int stringLength = 0;
			for (int t = 0; t < outputTexts.get(l).size(); t++) {
				Color finalColor;
				Color shadowColor;
				if (alpha < 255) {
					finalColor = new Color(outputColors.get(l).get(t).getRed(), outputColors.get(l).get(t).getGreen(), outputColors.get(l).get(t).getBlue(), alpha);
					shadowColor = new Color(fontColors.get("BLA0").getRed(), fontColors.get("BLA0").getGreen(), fontColors.get("BLA0").getBlue(), alpha);
				} else {
					finalColor = outputColors.get(l).get(t);
					shadowColor = fontColors.get("BLA0");
				}

				if (centered) {
					int stringLengthLeft = 0;
					int stringLengthRight = 0;

					for (int c = 0; c < outputTexts.get(l).size(); c++) {
						if (c < t) {
							stringLengthLeft += fontOut.getWidth(outputTexts.get(l).get(c));
						} else if (c > t) {
							stringLengthRight += fontOut.getWidth(outputTexts.get(l).get(c));
						}
					}
					// Shifts each segment by half the difference between the widths to its left
					// and right, then centres it on x. With widths 40 and 20 at x = 100, the first
					// starts at 100 - 10 - 20 = 70 and the second at 100 + 20 - 10 = 110, so the
					// line spans 70 to 130, centred on 100.
					int stringAdjustmentFinal = (stringLengthLeft - stringLengthRight) / 2;

					// The shadow offset is 1 px for size index 0 or 1 and size/2 px otherwise, in
					// integer division, e.g. 2 px for index 4 or 5.
					if (size <= 1) {
						fontOut.drawString(x + stringAdjustmentFinal - fontOut.getWidth(outputTexts.get(l).get(t)) / 2 + 1f, y + stringHeight + 1f, outputTexts.get(l).get(t), shadowColor);
					} else {
						fontOut.drawString(x + stringAdjustmentFinal - fontOut.getWidth(outputTexts.get(l).get(t)) / 2 + size / 2, y + stringHeight + size / 2, outputTexts.get(l).get(t), shadowColor);
					}
					fontOut.drawString(x + stringAdjustmentFinal - fontOut.getWidth(outputTexts.get(l).get(t)) / 2, y + stringHeight, outputTexts.get(l).get(t), finalColor);
				} else {
					if (size <= 1) {
						fontOut.drawString(x + 1f + stringLength, y + 1f + stringHeight, outputTexts.get(l).get(t), shadowColor);
					} else {
						fontOut.drawString(x + size / 2 + stringLength, y + size / 2 + stringHeight, outputTexts.get(l).get(t), shadowColor);
					}
					fontOut.drawString(x + stringLength, y + stringHeight, outputTexts.get(l).get(t), finalColor);
					// Left-aligned segments advance by the widths of the segments drawn before
					// them.
					stringLength += fontOut.getWidth(outputTexts.get(l).get(t));
				}
			}
			// Every line, even an empty one, advances by the font's line height.
			stringHeight += fontOut.getLineHeight();
		}
	}

	/**
	 * Measures the string as given, so '$XXXX' codes and '~' count as ordinary characters here,
	 * unlike in drawString.
	 */
	public int getHeight(String text, FontType type, int size) {
		return fonts.get(type).get(size).getHeight(text);
	}

	public int getWidth(String text, FontType type, int size) {
		return fonts.get(type).get(size).getWidth(text);
	}

	public TrueTypeFont getFont(FontType type, int size) {
		return fonts.get(type).get(size);
	}
}
