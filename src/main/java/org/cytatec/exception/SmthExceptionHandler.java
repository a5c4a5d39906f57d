/*
 * An empty marker interface that declares no methods.
 */
package org.cytatec.exception;

public interface SmthExceptionHandler {
}
