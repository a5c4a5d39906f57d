package org.cytatec.util.ticket;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Random strings of letters and digits (never a dash) taken from SecureRandom.
 */
public final class DefaultRandomStringGenerator implements RandomStringGenerator {
	private static final char[] PRINTABLE_CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
			.toCharArray();

	private final SecureRandom randomizer = new SecureRandom();
	private final int length;

	public DefaultRandomStringGenerator(int length) {
		this.length = length;
	}

	public int getMinLength() {
		return length;
	}

	public int getMaxLength() {
		return length;
	}

	public String getNewString() {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = PRINTABLE_CHARACTERS[randomizer.nextInt(PRINTABLE_CHARACTERS.length)];
		}
		return new String(chars);
	}

	public byte[] getNewStringAsBytes() {
		return getNewString().getBytes(StandardCharsets.UTF_8);
	}
}
