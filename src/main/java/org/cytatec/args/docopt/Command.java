/*
 * Command leaf that matches only when the first remaining plain argument's value equals its name,
 * then records true.
 */
package org.cytatec.args.docopt;

import java.util.List;

final class Command extends Argument {
	public Command(String name, Object value) {
		super(name, value);
	}

	public Command(String name) {
		// An unmatched command holds false.
		this(name, false);
	}

	protected SingleMatchResult singleMatch(List<LeafPattern> left) {

		for (int n = 0; n < left.size(); n++) {
			LeafPattern pattern = left.get(n);

			if (pattern.getClass() != Argument.class) {
				continue;
			}
			if (getName().equals(pattern.getValue())) {
				return new SingleMatchResult(n, new Command(getName(), true));
			}
			// Only the first plain argument is compared; a different value ends the search without
			// a match.
			break;
		}

		return new SingleMatchResult(null, null);
	}
}
