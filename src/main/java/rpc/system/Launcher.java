package rpc.system;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.lwjgl.LWJGLException;
import org.newdawn.slick.SlickException;

public class Launcher {
	private static String logPath;
	
	
	public static void main(String[] args) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException, FileNotFoundException, LWJGLException, SlickException {
		// Create and load the log file.
		String inEclipseStr = System.getProperty("runInEclipse");
		boolean inEclipse = Boolean.parseBoolean(inEclipseStr);
		if (!inEclipse) {
			File logsFolder = new File("logs/");
			if (!logsFolder.exists()) {
				logsFolder.mkdirs();
			}
			
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
			Date date = new Date();
			// Delete logs older than 14 days.
			File[] listOfFiles = logsFolder.listFiles();
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isFile()) {
					// 1000*60*60*24*14 = 1,209,600,000 ms, which still fits in an int.
					if (date.getTime() - listOfFiles[i].lastModified() > 1000*60*60*24*14) {
							listOfFiles[i].delete();
					}
				}
			}
			
			// The hook is registered only when a log file exists, since it opens that file.
			Runtime.getRuntime().addShutdownHook(new ShutdownHook());
			
			// The timestamp name gives one log file per launch, unique to the second.
			logPath = "logs/" + dateFormat.format(date) + ".txt";
			PrintStream out= new PrintStream(new FileOutputStream(logPath));
			System.setOut(out);
		}
		
	    // Load the native libraries
		String nativesFolder = new File("lib/natives").getAbsolutePath();
		String jarFolder = new File("lib/jar").getAbsolutePath();
	    // ';' is the Windows path separator.
	    System.setProperty("java.library.path", nativesFolder + ";" + jarFolder + ";" + System.getProperty("java.library.path"));
	    System.setProperty("org.lwjgl.librarypath", nativesFolder);
	    // Clearing sys_paths makes ClassLoader reread java.library.path on the next native load,
	    // since the JVM otherwise caches it at startup.
	    // JDK 12 and later have no sys_paths; LWJGL still finds its natives through org.lwjgl.librarypath.
	    try {
	    Field sysPathsField = ClassLoader.class.getDeclaredField("sys_paths");
	    sysPathsField.setAccessible(true);
	    sysPathsField.set(null, null);
	    } catch (NoSuchFieldException e) {}
	    
	    Game.launchGame();
	}
	
	
	public static String getLogPath() {
		return logPath;
	}
}
