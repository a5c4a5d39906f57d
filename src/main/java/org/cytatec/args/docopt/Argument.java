/*
 * Positional-argument leaf pattern whose match consumes the first remaining plain argument and
 * carries its value.
 */
package org.cytatec.args.docopt;

import java.util.List;

class Argument extends LeafPattern {
	public Argument(String name, Object value) {
		super(name, value);
	}

	public Argument(String name) {
		super(name);
	}

	protected SingleMatchResult singleMatch(List<LeafPattern> left) {
		for (int n = 0; n < left.size(); n++) {
			LeafPattern pattern = left.get(n);

			// Exact class check, so Command leaves are skipped; with no match both index and
			// pattern come back null.
			if (pattern.getClass() == Argument.class) {
				return new SingleMatchResult(n, new Argument(getName(), pattern.getValue()));
			}
		}

		return new SingleMatchResult(null, null);
	}
}
