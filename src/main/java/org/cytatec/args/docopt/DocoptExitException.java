package org.cytatec.args.docopt;

/**
 * Indicates that arguments could not be matched to the passed docopt
 * specification. At this point the program should print the usage and exit.
 */
public final class DocoptExitException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final int exitCode;
	private final boolean printUsage;

	/**
	 * printUsage tells the caller whether to show the usage text with the message.
	 */
	DocoptExitException(int exitCode, String message, boolean printUsage) {
		super(message);
		this.exitCode = exitCode;
		this.printUsage = printUsage;
	}

	/**
	 * No message and no usage output, only the exit code.
	 */
	DocoptExitException(int exitCode) {
		this(exitCode, null, false);
	}

	public int getExitCode() {
		return exitCode;
	}

	boolean getPrintUsage() {
		return printUsage;
	}
}
