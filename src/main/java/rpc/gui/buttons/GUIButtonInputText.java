/*
 * A text-entry box built on a Slick TextField. The constructor sizes both the hit box and the
 * field from the width of "M", and render places the field each frame. render draws either the
 * typed text or a placeholder whose prefix depends on hover. A static map keyed by button name
 * tracks the live field for each name, so a rebuilt box unhooks its predecessor from input. Focus
 * and text calls pass straight through to the field.
 */
package rpc.gui.buttons;

import java.util.HashMap;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.gui.AbstractComponent;
import org.newdawn.slick.gui.ComponentListener;
import org.newdawn.slick.gui.TextField;

import rpc.font.FontModule.FontType;

public class GUIButtonInputText extends GUIButton {

	/**
	 * The field of the last box made under each name. A screen built anew makes its boxes again,
	 * and the fields of the boxes it replaces must stop taking clicks and keys from the input.
	 */
	private static final HashMap<String, TextField> FIELDS = new HashMap<String, TextField>();

	private GameContainer gc;
	private String defaultText;
	private TextField textInput;
	private int fontSize;

	public GUIButtonInputText(GameContainer gc, String bName, String dText, int maxChar, int fS) throws SlickException {
		// Uses maxChar as the visible box size too.
		this(gc, bName, dText, maxChar, maxChar, fS);
	}

	public GUIButtonInputText(GameContainer gc, String bName, String dText, int maxChar, int boxSize, int fS) throws SlickException {

		fontSize = fS;
		this.gc = gc;
		// The width allows boxSize + 1 "M" widths: with boxSize 10 and an "M" 8 pixels wide, the
		// box is 88 pixels wide and one "M" tall.
		intersectBox = new Rectangle(0.0f, 0.0f, (boxSize + 1) * font.getWidth("M", FontType.BODY, fontSize),
				font.getHeight("M", FontType.BODY, fontSize));

		buttonName = bName;
		defaultText = dText;

		textInput = new TextField(gc, font.getFont(FontType.BODY, fontSize), 0, 0, (boxSize + 1) * font.getWidth("M", FontType.BODY, fontSize),
				font.getHeight("M", FontType.BODY, fontSize), new ComponentListener() {

					@Override
					public void componentActivated(AbstractComponent source) {
						// Activation from the field drops its focus; textInput is already assigned
						// by the time the listener can run.
						textInput.setFocus(false);
					}
				});
		textInput.setMaxLength(maxChar);
		// Names act as keys, so when two live boxes share a name only the newer one keeps
		// listening.
		TextField replaced = FIELDS.put(bName, textInput);
		if (replaced != null) {
			gc.getInput().removeListener(replaced);
		}
	}

	public void render(Graphics g, Rectangle mouse, int positionX, int positionY, boolean debug) {

		intersectBox.setX(positionX);
		intersectBox.setY(positionY);

		// The field is moved every frame, so it follows whatever position the caller passes.
		textInput.setLocation(positionX, positionY);

		// Draw rect
		g.setColor(new Color(0, 0, 0, 100));
		g.fillRect(positionX, positionY, intersectBox.getWidth(), intersectBox.getHeight());

		// Hover only changes the placeholder's prefix code; a focused or filled field renders the
		// same either way.
		if (mouse.intersects(intersectBox)) {

			if (textInput.hasFocus()) {
				g.setColor(new Color(255, 255, 255, 255));
				textInput.render(gc, g);
			} else if (textInput.getText().equals("")) 
				font.drawString(positionX + 3, positionY + 1, "$ORA1" + defaultText, FontType.BODY, fontSize);
			else {
				g.setColor(new Color(0, 255, 0, 255));
				textInput.render(gc, g);
			}
		} else {
			if (textInput.hasFocus()) {
				g.setColor(new Color(255, 255, 255, 255));
				textInput.render(gc, g);
			} else if (textInput.getText().equals("")) {
				font.drawString(positionX + 3, positionY + 1, "$RED1" + defaultText, FontType.BODY, fontSize);
			} else {
				g.setColor(new Color(0, 255, 0, 255));
				textInput.render(gc, g);
			}
		}

		if (debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}

	}

	public void setFocus(boolean bool) {

		textInput.setFocus(bool);
	}

	public boolean hasFocus() {

		return textInput.hasFocus();
	}

	public String getText() {

		return textInput.getText();
	}

	public void setText(String text) {

		textInput.setText(text);
		// Places the cursor after the new text; text must not be null because its length is read.
		textInput.setCursorPos(text.length());
	}

}
