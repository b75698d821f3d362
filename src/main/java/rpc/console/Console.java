/*
 * Keeps the on-screen message log and up to four stacked banners as static state shared by every
 * caller. out prints a colour-stripped copy to stdout, dims older log lines and appends the raw
 * text; newBanner fills the first free banner slot or queues the banner. update must run each
 * frame to fade entries, trim the log, move queued banners into freed slots and speed up fading
 * while the queue is long; the two render methods then draw that state.
 */
package rpc.console;

import java.util.ArrayList;

import org.newdawn.slick.Graphics;

import rpc.SettingsParser;

public class Console {
	private static ArrayList<ConsoleEntry> consoleDisplay = new ArrayList<>();
	private static ArrayList<ConsoleBanner> consoleBannerStorage = new ArrayList<>();
	/**
	 * update drops one oldest entry per call while the list holds more than this plus one, so the
	 * log settles at 12 entries.
	 */
	private static int consoleMaxLength = 11;
	/**
	 * A null slot is free; the slot index fixes the banner's vertical position at 70 px per slot.
	 */
	private static ConsoleBanner[] consoleSlots = new ConsoleBanner[4];

	public static void renderConsole(Graphics g, int x, int y, int length) {
		// Draws older lines first: entry size - i goes i*12+3 px above y, so the newest (i = 1)
		// sits 15 px above y. An entry is drawn only when the list holds more than i entries; with
		// 3 entries, indexes 1 and 2 are drawn.
		for (int i = length; i > 0; i--) {
			if (consoleDisplay.size() > i) {
				consoleDisplay.get(consoleDisplay.size() - i).render(x + 6, y - (i * 12) - 3);
			}
		}
	}

	public static void renderBanner(Graphics g) {
		int offsetY = 0;
		for (int c = 0; c < consoleSlots.length; c++) {
			ConsoleBanner b = consoleSlots[c];
			if (b != null) {
				b.render(offsetY, g);
			}
			// The offset grows even past empty slots, so each banner keeps its slot's position.
			offsetY += 70;
		}
	}

	public static void update() {
		for (int i = 0; i < consoleDisplay.size(); i++) {
			consoleDisplay.get(i).update();
		}
		if (consoleDisplay.size() > consoleMaxLength + 1) {
			consoleDisplay.remove(0);
		}
		if (consoleBannerStorage.size() > 0) {
			// Fills free slots in slot order with queued banners, oldest first, stopping once the
			// queue is empty.
			for (int c = 0; c < consoleSlots.length; c++) {
				if (consoleSlots[c] == null) {
					consoleSlots[c] = consoleBannerStorage.get(0);
					consoleBannerStorage.remove(0);
					if (consoleBannerStorage.size() == 0) {
						break;
					}
				}
			}
		}
		// With more than 10 queued, each shown banner gets one extra update, two above 15 and
		// three above 20, on top of the normal one below, so it fades and frees its slot sooner.
		if (consoleBannerStorage.size() > 10) {
			for (int c = 0; c < consoleSlots.length; c++) {
				ConsoleBanner b = consoleSlots[c];
				if (b != null) {
					b.update();
					if (consoleBannerStorage.size() > 15) {
						b.update();
					}
					if (consoleBannerStorage.size() > 20) {
						b.update();
					}
					if (b.getDecayTick() > 20) {
						consoleSlots[c] = null;
					}
				}
			}
		}
		for (int c = 0; c < consoleSlots.length; c++) {
			ConsoleBanner b = consoleSlots[c];
			if (b != null) {
				b.update();
				if (b.getDecayTick() > 20) {
					consoleSlots[c] = null;
				}
			}
		}
	}

	public static void out(int value, boolean verbose) {
		out(Integer.toString(value), verbose);
	}

	public static void out(double value, boolean verbose) {
		out(Double.toString(value), verbose);
	}

	public static void out(long value, boolean verbose) {
		out(Long.toString(value), verbose);
	}

	public static void out(String text, boolean verbose) {
		// strip "$XXXX" colour codes before printing to stdout
		StringBuilder sb = new StringBuilder(text);
		// Scans backwards so that deleting a '$' and the four code characters after it never
		// shifts characters not yet checked; StringBuilder.delete stops at the end if fewer
		// follow.
		for (int t = sb.length() - 1; t >= 0; t--) {
			if (sb.charAt(t) == '$') {
				sb.delete(t, t + 5);
			}
		}

		System.out.println(sb.toString());
		// stdout is written first, so verbose messages always reach stdout but appear on screen
		// only when the verbose console setting is on.
		if (verbose && SettingsParser.getVerboseConsole() == false) {
			return;
		}

		// Each new line lowers every older line's ceiling by 20, so a line with k newer ones tops
		// out at 255 - 20k.
		for (ConsoleEntry e : consoleDisplay) {
			e.decreaseAlpha(20f);
		}
		// The stored text keeps its colour codes, which FontModule.drawString interprets when the
		// entry renders.
		consoleDisplay.add(new ConsoleEntry(text));
	}

	public static void newBanner(String header, String subtitle) {
		out(header + " " + subtitle, true);
		for (int c = 0; c < consoleSlots.length; c++) {
			if (consoleSlots[c] == null) {
				consoleSlots[c] = new ConsoleBanner(header, subtitle);
				return;
			}
		}
		consoleBannerStorage.add(new ConsoleBanner(header, subtitle));
	}
}
