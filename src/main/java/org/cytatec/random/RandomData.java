package org.cytatec.random;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers for test data.
 */
public class RandomData {

	/**
	 * A random int from 0 (inclusive) up to max (exclusive).
	 */
	public static int intNumber(int max) {
		return ThreadLocalRandom.current().nextInt(max);
	}
}
