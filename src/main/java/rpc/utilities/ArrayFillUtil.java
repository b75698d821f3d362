package rpc.utilities;

import java.util.Arrays;

/**
 * Fills arrays in place, keeping their size. A null array or row is skipped, because some maps are
 * only allocated once a map is built while resets run on every leave.
 */
public class ArrayFillUtil {

	public static void fill(int[][] array, int value) {
		if (array == null) return;
		for (int[] row : array) {
			if (row != null) Arrays.fill(row, value);
		}
	}

	/**
	 * Planes go through the int[][] overload, so a null plane and a null row inside a plane are
	 * both skipped.
	 */
	public static void fill(int[][][] array, int value) {
		if (array == null) return;
		for (int[][] plane : array) {
			fill(plane, value);
		}
	}

	public static void fill(byte[][] array, byte value) {
		if (array == null) return;
		for (byte[] row : array) {
			if (row != null) Arrays.fill(row, value);
		}
	}

	public static void fill(float[] array, float value) {
		if (array != null) Arrays.fill(array, value);
	}
}
