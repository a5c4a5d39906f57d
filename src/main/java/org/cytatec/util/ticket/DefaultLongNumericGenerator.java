package org.cytatec.util.ticket;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread-safe increasing counter, starting at 1.
 */
public final class DefaultLongNumericGenerator implements LongNumericGenerator {
	private final AtomicLong count = new AtomicLong();

	public long getNextLong() {
		return count.incrementAndGet();
	}

	public String getNextNumberAsString() {
		return Long.toString(getNextLong());
	}

	public int minLength() {
		return 1;
	}

	public int maxLength() {
		return Long.toString(Long.MAX_VALUE).length();
	}
}
