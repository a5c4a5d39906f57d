package org.cytatec.args.docopt;

/**
 * Error in construction of usage-message by developer.
 */
final class DocoptLanguageError extends Error {
	/**
	 * Extends Error, so catch (Exception) blocks do not intercept a malformed usage message.
	 */
	private static final long serialVersionUID = 1L;

	public DocoptLanguageError(String message) {
		super(message);
	}
}
