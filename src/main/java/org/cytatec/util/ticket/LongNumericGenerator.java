package org.cytatec.util.ticket;

/**
 * identical to NumericGenerator, but with getNextLong.
 * 
 * 
 * 
 */
public interface LongNumericGenerator extends NumericGenerator {
	/**
	 * Get the next long in the series.
	 * 
	 * @return long
	 */
	public long getNextLong();
}
