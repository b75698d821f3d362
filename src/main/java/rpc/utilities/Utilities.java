/*
 * General helpers for timing, random numbers, bounds and distance checks, text wrapping, recursive
 * deletion, color lookup, aiming angles and circular range masks. The timer methods share two
 * static fields, so only one measurement can be in progress at a time, and each start must be
 * paired with the end method of the same unit. Randomness comes from one shared static Random.
 */
package rpc.utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.newdawn.slick.Color;

import rpc.console.Console;

public class Utilities {
	/**
	 * Shared by both the millisecond and the nanosecond timers. Starting a new measurement
	 * overwrites any measurement still running.
	 */
	private static long startTime;
	private static long endTime;
	
	public static void startTimer() {
		startTime = System.currentTimeMillis();
	}
	
	/**
	 * Prints and returns true only when the elapsed time is strictly greater than cullBelow. With
	 * cullBelow 0, an elapsed time of 0 ms prints nothing.
	 */
	public static boolean endTimer(String message, int cullBelow) {
		endTime = System.currentTimeMillis();
		if (endTime-startTime > cullBelow) {
			Console.out(message + (endTime-startTime), true);
			return true;
		}
		return false;
	}
	
	public static void endTimer(String message) {
		endTimer(message, 0);
	}
	
	public static void endTimer() {
		endTimer("Time: ", 0);
	}
	
	public static void startTimerNano() {
		startTime = System.nanoTime();
	}
	
	/**
	 * Compares nanoseconds against cullBelow, which is an int, so the largest threshold possible
	 * is about 2.1 seconds.
	 */
	public static boolean endTimerNano(String message, int cullBelow) {
		endTime = System.nanoTime();
		if (endTime-startTime > cullBelow) {
			Console.out(message + (endTime-startTime), true);
			return true;
		}
		return false;
	}
	
	public static void endTimerNano(String message) {
		endTimerNano(message, 0);
	}
	
	public static void endTimerNano() {
		endTimerNano("Time: ", 0);
	}
	
	/**
	 * Returns a value in 0..i-1. Any i below 1 is raised to 1, which always returns 0.
	 */
	public static int randomInt(int i) {
		if (i < 1) {
			System.out.println("Random " + i + " is too low, set to 1.");
			i = 1;
		}
		return random.nextInt(i);
	}
	
	/**
	 * Returns a value in x..y, both ends included, after swapping the bounds if they are reversed.
	 * For x=3, y=7 the difference is 4, nextInt(5) gives 0..4, and the result is 3..7. Equal
	 * bounds raise the difference to 1, so x=y=5 returns 5 or 6.
	 */
	public static int randomInt(int x, int y) {
		if (x >= y) {
			System.out.println("Random values flipped! Fixing..");
			int x1 = y;
			int y1 = x;
			x = x1;
			y = y1;
		}
		int difference = Math.abs(x - y);
		if (difference < 1) {
			System.out.println("Random " + difference + " is too low, set to 1.");
			difference = 1;
		}
		int randomInt = random.nextInt(difference+1);
		int adjustedResult = randomInt+x;
		
		return adjustedResult;
	}
	
	public static Random random = new Random();
	public static float randomFloat() {
		return random.nextFloat();
	}
	
	/**
	 * x is checked against length and y against width, and both upper limits are exclusive.
	 */
	public static boolean isOutOfBounds(int length, int width, int x, int y) {
		if (x < 0 || y < 0) {
			return true;
		} else if (x >= length || y >= width) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks a square, not a circle: each axis may differ by at most distance, boundary included.
	 * So (0,0) and (2,2) are within distance 2.
	 */
	public static boolean coordinatesWithin(int x, int y, int x2, int y2, int distance) {
		if (Math.abs(x-x2) > distance || Math.abs(y-y2) > distance) {
			return false;
		}
		return true;
	}
	
	/**
	 * Inserts '~' as the line-break marker by replacing the most recent space once a line reaches
	 * wrapAt. Because each replacement swaps one character for one, indices in output match
	 * indices in input, so lastSpace can be used on both. An existing '~' resets the count, and
	 * each '$' counts five fewer columns. If no space has been seen yet, lastSpace is 0 and the
	 * first character is replaced.
	 */
	public static String wrapString(String input, int wrapAt) {
    	StringBuilder sb = new StringBuilder(input);
    	StringBuilder output = new StringBuilder("");
    	int lastSpace = 0;
    	int lineW = 0;
    	for(int i = 0; i < sb.length(); i++) {
    		lineW++;
    		if(sb.charAt(i) == ' ') {
    		    lastSpace = i;
    		}

    		if (sb.charAt(i) == '$') {
    			lineW -= 5;
    		}
    		output.append(sb.charAt(i));
    		if (sb.charAt(i) == '~') {
    			lineW = 0;
    		} else if (lineW >= wrapAt) {
    			//replace the last space with the line break marker '~'
    		    output.replace(lastSpace, lastSpace + 1, "~");
    		    lineW = i - lastSpace;//reset current linewrap count
    		}
    	}
    	return output.toString();
    }
	
	/**
	 * Walks the tree, deleting files first and each directory after its contents. After the walk,
	 * it calls itself again for as long as the path still exists, so it does not return until the
	 * path is gone.
	 */
	public static void delete (File f) {
	    Path path = f.toPath();
		try {
			Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
	            @Override
	            public FileVisitResult visitFile(Path file,
	                    BasicFileAttributes attrs) throws IOException {
	                Files.delete(file);
	                return FileVisitResult.CONTINUE;
	            }

	            @Override
	            public FileVisitResult visitFileFailed(Path file,
	                    IOException exc) throws IOException {
	            	Files.delete(file);
	                return FileVisitResult.CONTINUE;
	            }

	            @Override
	            public FileVisitResult postVisitDirectory(Path dir,
	                    IOException exc) throws IOException {
	                if (exc == null) {
	                    Files.delete(dir);
	                    return FileVisitResult.CONTINUE;
	                } else {
	                    // directory iteration failed
	                    throw exc;
	                }
	            }
	        });
		} catch (IOException e) {
			System.out.println("Failed to delete " + path);
		}
	    
		
		// retry until the file is gone
		while (f.exists()) {
			System.out.println("Reattempting to delete " + path);
			delete(f);
		}
	}
	
	/**
	 * Uses Color.equals, so a match depends on how that class compares channels.
	 */
	public static boolean colorMatchCheck(ArrayList<Color> validColors, Color color) {
		Iterator<Color> iterator = validColors.iterator();
		while (iterator.hasNext()) {
			Color c = iterator.next();
			if (c.equals(color)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns radians in -π..π from point 1 toward point 2, using atan2 with y first.
	 */
	public static float calculateAngle(float x1, float y1, float x2, float y2) {
		double xDiff = x2 - x1;
	    double yDiff = y2 - y1;
	    return (float) Math.atan2(yDiff, xDiff);
	}
	
	public static float calculateAngle(float x1, float y1, float x2, float y2, float missileSpeed, float targetAngle, float targetVelocity) {
		return calculateAngle(x1,y1,x2,y2,missileSpeed,0,targetAngle,targetVelocity);
	}
	
	/**
	 * Aims at where a moving target will be when the missile arrives. The first flight time is
	 * distance divided by missileSpeed. The target is moved forward by that time along its
	 * heading. The time is then recomputed toward the new point, and the target is shifted by the
	 * change in time until two estimates differ by at most 0.1. Each friction loop adds
	 * missileFriction while its counter is below the growing time value.
	 */
	public static float calculateAngle(float x1, float y1, float x2, float y2, float missileSpeed, float missileFriction, float targetAngle, float targetVelocity) {
		//iteratively estimate where the moving target will be when the missile arrives
				double cos = (Math.cos(targetAngle)*targetVelocity);
				double sin = (Math.sin(targetAngle)*targetVelocity);
				
				double dx = x2-x1; //get initial distance
				double dy = y2-y1;
				double hValue = Math.sqrt((dx*dx)+(dy*dy)) / missileSpeed; //get initial time estimate
				int x = 1;
				while (x < hValue) { //adjust initial time estimate for friction
					hValue += missileFriction;
					x++;
				}
				x2 += (cos*hValue); //calculate where target should be after assumed time period
				y2 += (sin*hValue);
				double hValue2 = 0;
				double hValueDiff = 2;
				while (hValueDiff > 0.1) { //loop until time difference between old and recalculated estimate is at most 0.1, adjust to probable new target coords
					dx = x2-x1; //get previous time estimates distance
					dy = y2-y1;
					hValue2 = Math.sqrt((dx*dx)+(dy*dy)) / missileSpeed; //new time estimate
					hValueDiff = Math.abs(hValue2 - hValue); //difference in time estimates
					x = 1; 
					while (x < hValueDiff) { //adjust time estimate for friction
						hValueDiff += missileFriction;
						x++;
					}
					if (hValue > hValue2) { //compare time estimate to previous
						x2 -= (cos*hValueDiff); //back up by the predicted change in time
						y2 -= (sin*hValueDiff);
					} else {
						x2 += (cos*hValueDiff); //add estimated future distance by time delta
						y2 += (sin*hValueDiff);
					}
					hValue = hValue2; //push current guess up a tick
				}
				// get angle towards the predicted target position
				double xDiff = x2 - x1;
			    double yDiff = y2 - y1;
			    return (float) Math.atan2(yDiff, xDiff);
	}
	
	/**
	 * Returns a 2d by 2d mask centred on (d,d) in which 1 marks cells closer than d. The distance
	 * is truncated to an int before the comparison. With d=2, cell (1,1) has distance √2,
	 * truncated to 1, so it is marked; cell (0,2) has distance 2, so it is not.
	 */
	public static byte[][] createRangeMap(int d) {
		byte[][] out = new byte[d*2][d*2];
		
		int x = d;
		int y = d;
		for (int x2 = 0; x2 < out.length; x2++) {
			for (int y2 = 0; y2 < out[x2].length; y2++) {
				// distance formula
				int dx = x-x2;
				int dy = y-y2;
				int hValue = (int) (Math.sqrt((dx*dx)+(dy*dy)));
				
				if (hValue < d) {
					out[x2][y2] = 1;
				}
			}	
		}
		return out;
	}
}
