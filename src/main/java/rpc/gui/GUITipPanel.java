package rpc.gui;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.font.FontModule;
import rpc.font.FontModule.FontType;
import rpc.gui.buttons.GUIButton;
import rpc.gui.buttons.GUIButtonGenericWood;
import rpc.gui.buttons.GUIButtonTip;
import rpc.help.HelpTip;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

/**
 * The help tips of the play and world map screens: the queued tips as a row of icons kept in step
 * with the help module, and the open one above the row at the screen's centre with OK and Next
 * Tip. Its mask and two buttons join the owning interface's lists, so they hide and take clicks
 * with the rest of it.
 */
public class GUITipPanel {
	private FontModule font = StateBase.getFontModule();

	private ArrayList<GUIButtonTip> tipButtons = new ArrayList<GUIButtonTip>();
	private GUIButtonTip activeTip;
	/**
	 * The height stays 0 until the first render with an open tip. The 420 width matches the
	 * centring by x = centre - 210.
	 */
	private Rectangle tipPopoutMask = new Rectangle(0, 0, 420, 0);
	private GUIButtonGenericWood tipOk, tipNext;

	/**
	 * The mask and the OK and Next Tip buttons are added to the owner's lists here. This panel
	 * only positions them.
	 */
	public GUITipPanel(ArrayList<Rectangle> masks, ArrayList<GUIButton> guiButtons) throws SlickException {
		masks.add(tipPopoutMask);
		tipOk = new GUIButtonGenericWood("tipOk", "OK");
		guiButtons.add(tipOk);
		tipNext = new GUIButtonGenericWood("tipNext", "Next Tip");
		guiButtons.add(tipNext);
	}

	/**
	 * Draws the row of queued tips at the given height and the open tip above it. Next Tip is
	 * disabled when no other tip is queued.
	 */
	public void render(Graphics g, Rectangle mouse, int y, boolean debug) {
		for(int i = 0; i < tipButtons.size(); i++) {
			tipButtons.get(i).render(g, mouse, 10 + i * 50, y, false, debug);
		}
		if(activeTip == null) {
			return;
		}

		String tip = Utilities.wrapString(activeTip.getTip().getTip(), 60);
		// 70 pixels for title and buttons, plus one body line per "~"-separated line of the
		// wrapped tip. For example, 3 lines at a body height of 12 give 106.
		int height = 70 + tip.split("~").length * font.getHeight("M", FontType.BODY, 1);
		int x = ScaleControl.getInterfaceWidth() / 2 - 210;
		// The popout's bottom edge sits 10 pixels above the row of tip icons.
		y -= height + 10;

		tipPopoutMask.setBounds(x, y, 420, height);
		g.setColor(new Color(0, 0, 0, 200));
		g.fill(tipPopoutMask);
		font.drawString(x + 210, y + 4, "$YEL1" + activeTip.getTip().getTipTitle(), FontType.HEADER, 2, true);
		font.drawString(x + 10, y + 34, tip, FontType.BODY, 1);
		tipOk.render(g, mouse, x + 140, y + height - 28, false, true, debug);
		// With one button queued, the only tip is the open one, so there is nothing to go to next.
		tipNext.render(g, mouse, x + 280, y + height - 28, tipButtons.size() <= 1, true, debug);
	}

	public void renderDescriptionToolTips(Rectangle mouse, Graphics g) {
		for(GUIButtonTip b : tipButtons) {
			b.renderDescriptionToolTip(mouse, g);
		}
	}

	public void hideButtons() {
		for(GUIButtonTip b : tipButtons) {
			b.hideButton();
		}
	}

	/**
	 * Keeps the tip buttons in step with the help module's queue.
	 */
	public void update(ArrayList<HelpTip> tips) throws SlickException {
		// Walks backwards so that removing an element does not skip the one after it.
		for(int i = tipButtons.size() - 1; i >= 0; i--) {
			if(!tips.contains(tipButtons.get(i).getTip())) {
				if(tipButtons.get(i) == activeTip) {
					activeTip = null;
				}
				tipButtons.remove(i);
			}
		}
		// A tip that already has a button, matched by identity, is skipped. New buttons are
		// appended, so index 0 holds the oldest.
		tips:
		for(HelpTip t : tips) {
			for(GUIButtonTip b : tipButtons) {
				if(b.getTip() == t) {
					continue tips;
				}
			}
			GUIButtonTip b = new GUIButtonTip(t);
			tipButtons.add(b);
			// Forced tips open at once unless another tip is already open.
			if(t.isForceDisplay() && activeTip == null) {
				activeTip = b;
			}
		}
		// Selection is reapplied every update so that only the open tip's icon is highlighted.
		for(GUIButtonTip b : tipButtons) {
			b.update();
			if(b == activeTip) {
				b.select();
			} else {
				b.deselect();
			}
		}
	}

	public boolean intersects(Rectangle mouse) {
		for(GUIButtonTip b : tipButtons) {
			if(b.intersects(mouse)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Opens the tip under the mouse.
	 */
	public void setTip(Rectangle mouse) {
		for(GUIButtonTip b : tipButtons) {
			if(b.intersects(mouse)) {
				// If buttons overlap, the last one under the mouse wins.
				activeTip = b;
			}
		}
	}
	/**
	 * Null when no tip is open.
	 */
	public HelpTip getActiveTip() {
		return activeTip == null ? null : activeTip.getTip();
	}
	/**
	 * Drops the open tip's button at once, so setNextTip and getTipCount see the rest of the
	 * queue.
	 */
	public void removeActiveTip() {
		tipButtons.remove(activeTip);
		activeTip = null;
	}
	/**
	 * Closes the open tip; it stays queued.
	 */
	public void closeActiveTip() {
		activeTip = null;
	}
	public int getTipCount() {
		return tipButtons.size();
	}
	/**
	 * Opens the oldest queued tip, or none when the queue is empty.
	 */
	public void setNextTip() {
		activeTip = tipButtons.isEmpty() ? null : tipButtons.get(0);
	}
}
