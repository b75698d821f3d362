package rpc;

import java.util.HashMap;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

/**
 * Shared static cache keyed by path; every caller gets the same Image instance for a given path.
 */
public class ImageLoader {
	private static HashMap<String, Image> imagesList = new HashMap<>();

	/**
	 * Only the first load of a path sets the filter; later calls return the cached image
	 * unchanged.
	 */
	public static Image getImage(String path) throws SlickException {
		if (imagesList.containsKey(path)) {
			return imagesList.get(path);
		}
		// 9728 is GL_NEAREST: nearest-neighbour filtering keeps pixels sharp when scaled
		imagesList.put(path, new Image(path, false, 9728));
		// Return the loaded image
		return imagesList.get(path);
	}

	public static void unloadImage(String path) throws SlickException {
		// Throws NullPointerException if the path was never loaded or was already unloaded.
		imagesList.get(path).destroy();	// Destroy bound image
		imagesList.remove(path);		// Remove image from HashMap
	}

	public static int getTotalImages() throws SlickException {
		return imagesList.size();
	}

	/**
	 * Destroys the old Image, so anyone still holding the old reference has a destroyed image.
	 */
	public static void reload(String path) throws SlickException{
		unloadImage(path);
		getImage(path);
	}
}
