package org.cytatec.util.ticket;

/**
 * Numeric generator(returns ordered Strings of digits). Can guarantee minimum
 * size, but has no maximum size.
 * 
 * 
 * 
 */
public interface NumericGenerator {
	/**
	 * Get the next number as a string.
	 * 
	 * @return Ticket ID
	 */
	public String getNextNumberAsString();

	/**
	 * The minimum number of digits for returned values.
	 * 
	 * @return minimum length
	 */
	public int minLength();

	/**
	 * The maximum number of digits for returned values before rollover. Nothing
	 * is actually done but rollover, so it is possible to go over this length.
	 * <b>If you do not know what you're doing, make sure this length is never
	 * surpassed.</b>
	 * 
	 * @return maximum length
	 */
	public int maxLength();
}
