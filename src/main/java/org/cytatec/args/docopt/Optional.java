/*
 * Optional group that always reports a match, feeding each child the leftovers of the one before
 * and keeping whatever each child returns, even when it fails.
 */
package org.cytatec.args.docopt;

import java.util.List;

class Optional extends BranchPattern {
	public Optional(List<? extends Pattern> children) {
		super(children);
	}

	protected MatchResult match(List<LeafPattern> left, List<LeafPattern> collected) {
		if (collected == null) {
			collected = Python.list();
		}

		for (Pattern pattern : getChildren()) {
			MatchResult m = pattern.match(left, collected);

			left = m.getLeft();
			collected = m.getCollected();
		}
		return new MatchResult(true, left, collected);
	}
}
