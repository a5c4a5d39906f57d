package org.cytatec.util.ticket;

/**
 * Interest for Random String Generators. Random String Generators are ones that
 * predominantly rely on random output to guarantee uniqueness. WARNING: Random
 * String Generators, by their very nature, cannot guarantee uniqueness but the
 * order of magnitude of the character length makes a collision highly unlikely.
 * 
 * 
 * 
 */
public interface RandomStringGenerator {

	/**
	 * @return the minimum valid length of the string that can be generated.
	 */
	int getMinLength();

	/**
	 * @return the maximum valid length of the string that can be generated.
	 */
	int getMaxLength();

	/**
	 * Retrieve a new String from the generator.
	 * 
	 * @return A String.
	 */
	String getNewString();

	/**
	 * Retrieve a new UTf-8 String value as an array of bytes.
	 * 
	 * @return A String value as an array of bytes.
	 */
	byte[] getNewStringAsBytes();

}
