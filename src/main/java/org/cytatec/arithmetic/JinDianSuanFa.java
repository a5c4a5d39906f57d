/*
 * Declares an empty public class with no fields or methods.
 */
package org.cytatec.arithmetic;

public class JinDianSuanFa {
}
