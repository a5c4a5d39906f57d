/*
 * Declares an empty public class that has no fields or methods.
 */
package org.cytatec.util;

public class JsonConvert {
}
