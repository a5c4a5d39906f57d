package org.cytatec.util.ticket;

import java.io.Serializable;

/**
 * support generate ticket with three parts. eq: ST-12312331-10021832
 * 
 *
 */
public final class DefaultUniqueTicketGenerator {
	private static DefaultUniqueTicketGenerator instance = null;
	private static String PREFIX = "ST";

	/**
	 * generate pure service ticket
	 * 
	 * @return
	 */
	public String uniqueServiceTicketGenerator() {
		String ticket = DefaultUniqueTicketIdGenerator.getInstance()
				.getNewTicketId(PREFIX);
		return ticket;
	}

	/**
	 * generate business id related service ticket
	 * 
	 * @param businessid
	 * @return
	 */
	public String uniqueBusinessServiceTicketGenerator(Serializable businessid) {
		String ticket = DefaultUniqueTicketIdGenerator.getInstance()
				.getNewTicketId(PREFIX, businessid);
		return ticket;
	}

	/**
	 * get business id from business service ticket or null
	 * 
	 * @param ticket
	 * @return
	 */
	public Serializable parseBusinessidFromServiceTicker(String ticket) {

		// A null or empty ticket yields null.
		if (ticket == null || "".equals(ticket)) {

			return null;
		}

		// The business id is the second dash-separated part, so "ST-18993-x" yields the String
		// "18993", not the original Serializable type. A ticket without that part yields null.
		String[] array = ticket.split("-");

		return array.length > 1 ? array[1] : null;

	}

	public boolean isValidServiceTicket(String ticket) {

		// Valid means it starts with the prefix and has exactly three dash-separated parts.
		if (ticket.startsWith(PREFIX) && ticket.split("-").length == 3) {

			return true;

		}

		return false;
	}

	public static DefaultUniqueTicketGenerator getInstance() {

		// The instance is created on the first call and reused afterwards.
		if (instance == null) {

			instance = new DefaultUniqueTicketGenerator();

		}

		return instance;

	}

	public static void main(String[] argv) {

		String ticket = getInstance().uniqueBusinessServiceTicketGenerator(
				18993);
		System.out.println(ticket);

		Serializable businessid = getInstance()
				.parseBusinessidFromServiceTicker(ticket);
		System.out.println(businessid);

	}

}
