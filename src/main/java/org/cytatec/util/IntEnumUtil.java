/*
 * Declares an empty public utility class with no members.
 */
package org.cytatec.util;

public class IntEnumUtil {
}
