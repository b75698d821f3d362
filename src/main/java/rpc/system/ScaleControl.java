/*
 * Derives two scales from the display size: an interface scale of 1, 2 or 3 chosen by resolution,
 * and an adjustable world zoom, each with its width and height in scaled units. initDisplay must
 * run first, because it sets the world scale before setDisplay divides by it. For example, a
 * 1920x1080 display at world scale 2 gives a 960x540 world and a 1920x1080 interface.
 */
package rpc.system;

import org.lwjgl.opengl.Display;

import rpc.map.MapModule;
import rpc.states.StateBase;

// This class deals with scaling the interface and the world to the display resolution.
public class ScaleControl {
	// 1280x720
	private static int minWidth = 1280;
	private static int minHeight = 720;
	
	private static int interfaceWidth;
	private static int interfaceHeight;
	private static int interfaceScale;
	
	private static int worldWidth;
	private static int worldHeight;
	private static int worldScale;
	
	// Set for displays larger than 3584x2016; shifts the world scale limits up by 2.
	private static boolean scaleDoubler;
	
	
	public static void initDisplay() {
		setWorldScale(2);
		
		setDisplay();

		// On the largest displays the minimum window size and the interface scale are doubled once
		// here, so the interface scale becomes 6.
		if (scaleDoubler) {
			minWidth *= 2;
			minHeight *= 2;
			interfaceScale *= 2;
		}
	}
	
	
	public static void setDisplay() {
		// The comparisons are strict, so a display exactly 3584 wide falls through to the next
		// branch.
		if (Display.getWidth() > 3584 && Display.getHeight() > 2016) {
			interfaceScale = 3;
			scaleDoubler = true;
			// Raises the world scale only when it is below 1.
			while (worldScale < 1) {
				increaseWorldScale();
			}
		} else if (Display.getWidth() > 2560 && Display.getHeight() > 1440) {
			interfaceScale = 2;
			scaleDoubler = false;
			// Brings the world scale down to at most 8 when the doubler is off.
			while (worldScale > 8) {
				decreaseWorldScale();
			}
		} else {
			interfaceScale = 1;
			scaleDoubler = false;
			while (worldScale > 8) {
				decreaseWorldScale();
			}
		}
		
		// Integer division, so 3840x2160 at interface scale 3 gives 1280x720.
		interfaceWidth = Display.getWidth() / interfaceScale;
		interfaceHeight = Display.getHeight() / interfaceScale;
		worldWidth = Display.getWidth() / worldScale;
		worldHeight = Display.getHeight() / worldScale;
	}
	

	public static void setWorldScale(int scale) {
		if (scaleDoubler) {
			// With the doubler on, the requested scale is shifted up by 2, so 2 becomes 4.
			worldScale = scale + 2;
		} else {
			worldScale = scale;
		}
		
		worldWidth = Display.getWidth() / worldScale;
		worldHeight = Display.getHeight() / worldScale;
	}
	
	
	public static void increaseWorldScale() {
		// Capped at 10 with the doubler and at 8 without; a request past the cap leaves the scale
		// unchanged but still recomputes the sizes.
		if (worldScale < 10 && scaleDoubler) {
			worldScale++;
		} else if (worldScale < 8 && !scaleDoubler) {
			worldScale++;
		}
		
		worldWidth = Display.getWidth() / worldScale;
		worldHeight = Display.getHeight() / worldScale;
	}
	
	
	public static void decreaseWorldScale() {
		// The floor is 3 with the doubler and 1 without, which keeps the divisor above zero.
		if (worldScale > 3 && scaleDoubler) {
			worldScale--;
		} else if (worldScale > 1 && !scaleDoubler) {
			worldScale--;
		}

		worldWidth = Display.getWidth() / worldScale;
		worldHeight = Display.getHeight() / worldScale;
	}

	
	public static int getMinWidth() {
		return minWidth;
	}
	
	
	public static int getMinHeight() {
		return minHeight;
	}
	
	
	public static int getInterfaceWidth() {
		return interfaceWidth;
	}
	
	
	public static int getInterfaceHeight() {
		return interfaceHeight;
	}
	
	
	public static int getInterfaceScale() {
		return interfaceScale;
	}
	

	public static int getWorldWidth() {
		return worldWidth;
	}
	
	
	public static int getWorldHeight() {
		return worldHeight;
	}

	
	public static int getWorldScale() {
		return worldScale;
	}
	
	
	public static float getScalingDifference() {
		// World pixels per interface pixel, so world scale 4 over interface scale 2 gives 2.0.
		return (float) worldScale / (float) interfaceScale;
	}
	
	
	public static float getTransformedPositionX(float x) {
    	MapModule map = StateBase.getMapModule();
		// Adds the map offset before scaling, which turns a map-relative position into interface
		// coordinates.
		return (map.getMapX() + x) * getScalingDifference();
	}
	

	public static float getTransformedPositionX(float x, boolean useMap) {
		// Scales by the same ratio but adds no map offset.
		return (x) * getScalingDifference();
	}
	
	
	public static float getTransformedPositionY(float y) {
		MapModule map = StateBase.getMapModule();
		return (map.getMapY() + y) * getScalingDifference();
	}
	
	
	public static float getTransformedPositionY(float y, boolean useMap) {
		return (y) * getScalingDifference();
	}
}
