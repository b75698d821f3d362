/*
 * Runs at JVM exit and, unless the game marked the shutdown as safe, opens the current log file in
 * the system's default application.
 */
package rpc.system;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class ShutdownHook extends Thread {
	/**
	 * Set to true by Game.closeRequested just before it exits.
	 */
	private static boolean safeShutdown = false;
	private static Desktop desktop = Desktop.getDesktop();

	@Override
	public void run() {
		if (!safeShutdown) {
			try {
				String path = Launcher.getLogPath();
				File file = new File(path);
				desktop.open(file);
			}
			catch (IOException e) {
				System.out.println("Failed to open default text editor.");
			}
		}
	}
	
	
	public static void setSafeShutdown(boolean safe) {
		safeShutdown = safe;
	}
}
