/*
 * Unchecked exception whose four constructors pass message and cause unchanged to
 * RuntimeException, so callers need not declare it.
 */
package org.cytatec.util.ticket;

public class IllegalServiceTicketException extends RuntimeException {

	public IllegalServiceTicketException() {
		super();
	}

	public IllegalServiceTicketException(String message) {
		super(message);
	}

	public IllegalServiceTicketException(String message, Throwable cause) {
		super(message, cause);
	}

	public IllegalServiceTicketException(Throwable cause) {
		super(cause);
	}
}
