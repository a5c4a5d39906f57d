/*
 * Marker interface with no members, parameterized by an enum type.
 */
package org.cytatec.common;

public interface IdNameEnum<T extends Enum<?>> {
	
	
}
