package org.cytatec.random;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Picks random items from a word list.
 */
public class RandomPicker {

	public static String pick(String[] items) {
		return items[RandomData.intNumber(items.length)];
	}

	/**
	 * length random picks joined into one string.
	 */
	public static String putString(String[] items, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(pick(items));
		}
		return sb.toString();
	}

	/**
	 * Up to amount distinct picks; fewer when the list holds fewer distinct items.
	 */
	public static Set<String> multiPick(String[] items, int amount) {
		Set<String> ret = new LinkedHashSet<>();
		for (int i = 0; i < amount * 10 && ret.size() < amount; i++) {
			ret.add(pick(items));
		}
		return ret;
	}
}
