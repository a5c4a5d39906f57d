/*
 * Sequence pattern: children run in order, each on the previous one's leftovers, and one failure
 * discards all progress.
 */
package org.cytatec.args.docopt;

import java.util.List;

final class Required extends BranchPattern {
	public Required(List<? extends Pattern> children) {
		super(children);
	}

	protected MatchResult match(List<LeafPattern> left, List<LeafPattern> collected) {
		if (collected == null) {
			collected = Python.list();
		}

		List<LeafPattern> l = left;
		List<LeafPattern> c = collected;

		for (Pattern pattern : getChildren()) {
			MatchResult m = pattern.match(l, c);

			l = m.getLeft();
			c = m.getCollected();

			if (!m.matched()) {
				// Returns the original left and collected lists, not the partial l and c.
				return new MatchResult(false, left, collected);
			}
		}

		return new MatchResult(true, l, c);
	}
}
