/*
 * Keeps a caller-owned list of colours as a stack: pushColor appends a random red, green and blue
 * triple, and popColor takes the newest one off.
 */
package com.almenia.saxindo4;

import java.util.ArrayList;
import java.util.Random;

public class ColorGenerator {

	private static final Random random = new Random();

	// adds a new random colour: red, green and blue in 0..255
	public static void pushColor(ArrayList<ArrayList<Integer>> colors) {
		ArrayList<Integer> color = new ArrayList<Integer>();
		for (int i = 0; i < 3; i++) {
			color.add(random.nextInt(256));
		}
		colors.add(color);
	}

	// removes the last colour pushed and returns it
	public static ArrayList<Integer> popColor(ArrayList<ArrayList<Integer>> colors) {
		// On an empty list the index here is -1, so ArrayList.remove throws
		// IndexOutOfBoundsException.
		return colors.remove(colors.size() - 1);
	}
}
