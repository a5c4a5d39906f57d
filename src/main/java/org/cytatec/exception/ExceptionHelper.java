/*
 * Declares no fields or methods, so it provides no behaviour.
 */
package org.cytatec.exception;

public class ExceptionHelper {
}
