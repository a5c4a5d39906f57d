package org.cytatec.util.ticket;

import java.io.Serializable;

/**
 * Interface for UniqueId generators.
 * 
 * 
 * 
 */
public interface UniqueTicketIdGenerator {
	/**
	 * Retrieves a Unique String
	 * 
	 * @return The unique string.
	 */
	public String getNewTicketId(String prefix);

	/**
	 * Retrieves a Unique String with business id tag.
	 * 
	 * @return The unique string.
	 */
	public String getNewTicketId(String prefix, Serializable businessid);

}
