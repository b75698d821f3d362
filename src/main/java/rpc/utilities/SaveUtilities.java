/*
 * Converts game data to and from compact strings for saving and loading. Lists become tokens
 * joined by '-'; resource maps add a second level split by '~'; coordinate pairs use '~' inside
 * each pair and '-' between pairs. Each pack method has an unpack counterpart that splits on the
 * same separators, so both sides must keep the same separators and enum order. Most pack methods
 * return null rather than an empty string when the list is empty.
 */
package rpc.utilities;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobBase.MobType;
import rpc.objects.ObjectBase;
import rpc.resources.FarmlandBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceType;

public class SaveUtilities {
	/**
	 * Parses text in the form produced by Arrays.toString. Brackets and whitespace are removed,
	 * then the text is split on commas, so "[1, -2, 3]" becomes {1, -2, 3}. For "[]" one empty
	 * token is left, and Byte.parseByte throws NumberFormatException on it.
	 */
	public static byte[] toByteArray(String input) {
		input = input.replaceAll("\\[|\\]|\\s", "");
		String[] split = input.split("\\,");
		byte[] result = new byte[split.length];
		for (int i=0; i < split.length; i++) {
			result[i] = Byte.parseByte(split[i]);
		}
		return result;
	}
	
	/**
	 * Same parsing as toByteArray, but each token is read as an int.
	 */
	public static int[] toIntArray(String input) {
		input = input.replaceAll("\\[|\\]|\\s", "");
		String[] split = input.split("\\,");
		int[] result = new int[split.length];
		for (int i=0; i < split.length; i++) {
			result[i] = Integer.parseInt(split[i]);
		}
		return result;
	}
	
	/**
	 * Writes one segment for each ResourceType in enum declaration order, joined by '~'. Inside a
	 * segment the resource IDs are joined by '-', and an empty list is written as "null". For
	 * example, with two types where the first holds IDs 4 and 9 and the second is empty, the
	 * result is "4-9~null". Every type must have a list in the map, because get(type).size() is
	 * called on each one.
	 */
	public static String packResourceArray(THashMap<ResourceType, ArrayList<ResourceBase>> resources) {
		String mergedString = null;
		for (ResourceType type : ResourceType.values()) {
			String string = null;
			if (resources.get(type).size() > 0) {
				for (int i=0; i < resources.get(type).size(); i++) {
					if (string == null) {
						string = Integer.toString(resources.get(type).get(i).getID());
					} else {
						string = string + "-" + resources.get(type).get(i).getID();
					}
				}
			} else {
				string = "null";
			}
			
			if (mergedString == null) {
				mergedString = string;
			} else {
				mergedString = mergedString + "~" + string;
			}
		}
		return mergedString;
	}
	
	/**
	 * Reads segments by position in the same enum order that packResourceArray writes them, so the
	 * string needs at least one segment per type. Types whose segment is "null" get no map entry.
	 * If the whole input is "null", the result is an empty map.
	 */
	public static THashMap<ResourceType, int[]> unpackResourceArray(String input) {
		THashMap<ResourceType, int[]> resourcesOut = new THashMap<ResourceType, int[]>();
		if (!input.equals("null")) {
			String[] array = input.split("~");
			int nextString = 0;
			for (ResourceType type : ResourceType.values()) {
				
				if (!array[nextString].equals("null")) {
					resourcesOut.put(type, unpackIntArray(array[nextString]));
				}
				nextString++;
			}
		}
		return resourcesOut;
	}
	
	/**
	 * Joins the enum toString names with '-'. An empty list returns null.
	 */
	public static String packResourceTypeArray(ArrayList<ResourceType> input) {
		String string = null;
		for (int i=0; i < input.size(); i++) {
			if (string == null) {
				string = input.get(i).toString();
			} else {
				string = string + "-" + input.get(i).toString();
			}
		}
		return string;
	}
	
	/**
	 * Each token is matched case-insensitively against the toString of every constant, and the
	 * first match is kept. Tokens that match nothing are dropped without an error. Splitting on
	 * '-' needs the names to contain no '-'.
	 */
	public static ArrayList<ResourceType> unpackResourceTypeArray(String input) {
		String[] inputArray = input.split("-");
		ArrayList<ResourceType> arrayList = new ArrayList<ResourceType>();
		for (int x=0; x < inputArray.length; x++) {
			for (ResourceType type : ResourceType.values()) {
				if (inputArray[x].equalsIgnoreCase(type.toString())) {
					arrayList.add(type);
					break;
				}
			}
		}
		return arrayList;
	}
	
	/**
	 * Same '-' joining as packResourceTypeArray, applied to MobType names.
	 */
	public static String packMobTypeArray(ArrayList<MobType> input) {
		String string = null;
		for (int i=0; i < input.size(); i++) {
			if (string == null) {
				string = input.get(i).toString();
			} else {
				string = string + "-" + input.get(i).toString();
			}
		}
		return string;
	}
	
	/**
	 * Same case-insensitive matching as unpackResourceTypeArray. Unknown names are skipped.
	 */
	public static ArrayList<MobType> unpackMobTypeArray(String input) {
		String[] inputArray = input.split("-");
		ArrayList<MobType> arrayList = new ArrayList<MobType>();
		for (int x=0; x < inputArray.length; x++) {
			for (MobType type : MobType.values()) {
				if (inputArray[x].equalsIgnoreCase(type.toString())) {
					arrayList.add(type);
					break;
				}
			}
		}
		return arrayList;
	}
	
	/**
	 * Joins MobGroup names with '-'. Null for an empty list.
	 */
	public static String packMobGroupArray(ArrayList<MobGroup> input) {
		String string = null;
		for (int i=0; i < input.size(); i++) {
			if (string == null) {
				string = input.get(i).toString();
			} else {
				string = string + "-" + input.get(i).toString();
			}
		}
		return string;
	}
	
	/**
	 * Reverses packMobGroupArray with case-insensitive lookup, dropping tokens that match no
	 * constant.
	 */
	public static ArrayList<MobGroup> unpackMobGroupArray(String input) {
		String[] inputArray = input.split("-");
		ArrayList<MobGroup> arrayList = new ArrayList<MobGroup>();
		for (int x=0; x < inputArray.length; x++) {
			for (MobGroup type : MobGroup.values()) {
				if (inputArray[x].equalsIgnoreCase(type.toString())) {
					arrayList.add(type);
					break;
				}
			}
		}
		return arrayList;
	}
	
	/**
	 * Joins TileSet names with '-'. Null for an empty list.
	 */
	public static String packTileSetArray(ArrayList<TileSet> input) {
		String string = null;
		for (int i=0; i < input.size(); i++) {
			if (string == null) {
				string = input.get(i).toString();
			} else {
				string = string + "-" + input.get(i).toString();
			}
		}
		return string;
	}
	
	/**
	 * Reverses packTileSetArray the same way as the other enum unpackers.
	 */
	public static ArrayList<TileSet> unpackTileSetArray(String input) {
		String[] inputArray = input.split("-");
		ArrayList<TileSet> arrayList = new ArrayList<TileSet>();
		for (int x=0; x < inputArray.length; x++) {
			for (TileSet type : TileSet.values()) {
				if (inputArray[x].equalsIgnoreCase(type.toString())) {
					arrayList.add(type);
					break;
				}
			}
		}
		return arrayList;
	}
	
	/**
	 * Stores only each mob's ID, joined by '-'. unpackIntArray turns the string back into IDs.
	 * Null for an empty list.
	 */
	public static String packMobArray(ArrayList<MobBase> input) {
		String string = null;
		for (int i=0; i < input.size(); i++) {
			if (string == null) {
				string = Integer.toString(input.get(i).getID());
			} else {
				string = string + "-" + input.get(i).getID();
			}
		}
		return string;
	}
	
	/**
	 * Splits on '-' and parses every token, so "4-9" gives {4, 9}. A leading '-', as in a negative
	 * ID, would leave an empty token that Integer.parseInt rejects.
	 */
	public static int[] unpackIntArray(String input) {
		String[] array = input.split("-");
		int[] intArray = new int[array.length];
		for (int x=0; x < array.length; x++) {
			intArray[x] = Integer.parseInt(array[x]);
		}
		return intArray;
	}
	
	/**
	 * Stores only the object IDs, in the same format as packMobArray.
	 */
	public static String packObjectArray(ArrayList<ObjectBase> input) {
		String string = null;
		for (int i=0; i < input.size(); i++) {
			if (string == null) {
				string = Integer.toString(input.get(i).getID());
			} else {
				string = string + "-" + input.get(i).getID();
			}
		}
		return string;
	}
	
	/**
	 * Stores only the farmland IDs, in the same format as packMobArray.
	 */
	public static String packFarmlandArray(ArrayList<FarmlandBase> input) {
		String string = null;
		for (int i=0; i < input.size(); i++) {
			if (string == null) {
				string = Integer.toString(input.get(i).getID());
			} else {
				string = string + "-" + input.get(i).getID();
			}
		}
		return string;
	}
	
	/**
	 * Writes the four channels as 0–255 byte values in RGBA order, for example "255-0-0-255".
	 */
	public static String packColor(Color input) {
		return input.getRedByte() + "-" + input.getGreenByte() + "-" + input.getBlueByte() + "-" + input.getAlphaByte();
	}
	
	/**
	 * Reads the four fields in the same RGBA order and passes them to the integer Color
	 * constructor. Fewer than four fields throws ArrayIndexOutOfBoundsException.
	 */
	public static Color unpackColor(String input) {
		String[] colorsString = input.split("-");
		int red = Integer.parseInt(colorsString[0]);
		int green = Integer.parseInt(colorsString[1]);
		int blue = Integer.parseInt(colorsString[2]);
		int alpha = Integer.parseInt(colorsString[3]);
		return new Color(red, green, blue, alpha);
	}
	
	/**
	 * Each '-'-separated token is an "x~y" pair. When create is true, a new OrderedPair is built
	 * for each pair; otherwise the pair is obtained through OrderedPair.getOrderedPair.
	 */
	public static ArrayList<OrderedPair> unpackCoordinatesList(String input, boolean create) {
		String[] coordinatesListArray = input.split("-");
		ArrayList<OrderedPair> coordinatesList = new ArrayList<OrderedPair>();
		for (int x=0; x < coordinatesListArray.length; x++) {
			String[] coordinatesOrderedPair = coordinatesListArray[x].split("~");
			if (create) {
				coordinatesList.add(new OrderedPair(Integer.parseInt(coordinatesOrderedPair[0]), Integer.parseInt(coordinatesOrderedPair[1])));
			} else {
				coordinatesList.add(OrderedPair.getOrderedPair(Integer.parseInt(coordinatesOrderedPair[0]), Integer.parseInt(coordinatesOrderedPair[1])));
			}
		}
		return coordinatesList;
	}
	
	/**
	 * Writes each pair as "x~y" and joins the pairs with '-', so (3,4),(5,6) gives "3~4-5~6". A
	 * null or empty list returns null.
	 */
	public static String packCoordinatesList(ArrayList<OrderedPair> coordinatesPathFinding) {
		String coordinatesPathFindingString = null;
		if (coordinatesPathFinding != null) {
			for (int e=0; e < coordinatesPathFinding.size(); e++) {
				if (coordinatesPathFindingString == null) {
					coordinatesPathFindingString = Integer.toString(coordinatesPathFinding.get(e).getX()) + "~" + Integer.toString(coordinatesPathFinding.get(e).getY());
				} else {
					coordinatesPathFindingString = coordinatesPathFindingString + "-" + Integer.toString(coordinatesPathFinding.get(e).getX()) + "~" + Integer.toString(coordinatesPathFinding.get(e).getY());
				}
			}
		}
		return coordinatesPathFindingString;
	}
	
}
