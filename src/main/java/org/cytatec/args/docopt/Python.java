package org.cytatec.args.docopt;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers in the manner of the Python built-ins the parser is modelled on.
 */
final class Python {
	private Python() {
	}

	/**
	 * A new, empty and mutable list.
	 */
	static <T> List<T> list() {
		return new ArrayList<T>();
	}
}
