/*
 * Has no children, so matching succeeds and returns the input unchanged.
 */
package org.cytatec.args.docopt;

import java.util.Collections;

/**
 * Marker/placeholder for [options] shortcut.
 */
final class OptionsShortcut extends Optional {
	public OptionsShortcut() {
		super(Collections.<Pattern>emptyList());
	}
}
