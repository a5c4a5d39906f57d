package org.cytatec.util.ticket;

import java.io.Serializable;

/**
 * Builds tickets of three dash-separated parts: prefix, a counter value or the business id, and a
 * random string. eq: ST-12312331-10021832
 */
public final class DefaultUniqueTicketIdGenerator implements UniqueTicketIdGenerator {
	private static final DefaultUniqueTicketIdGenerator instance = new DefaultUniqueTicketIdGenerator();

	private final LongNumericGenerator numericGenerator = new DefaultLongNumericGenerator();
	private final RandomStringGenerator randomStringGenerator = new DefaultRandomStringGenerator(20);

	public static DefaultUniqueTicketIdGenerator getInstance() {
		return instance;
	}

	public String getNewTicketId(String prefix) {
		return getNewTicketId(prefix, numericGenerator.getNextNumberAsString());
	}

	public String getNewTicketId(String prefix, Serializable businessid) {
		return prefix + "-" + businessid + "-" + randomStringGenerator.getNewString();
	}
}
