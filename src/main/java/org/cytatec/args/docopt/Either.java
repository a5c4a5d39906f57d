/*
 * Alternation pattern: every child is matched against the same input, and among the successful
 * outcomes the one leaving the fewest leaves unconsumed wins.
 */
package org.cytatec.args.docopt;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Either extends BranchPattern {
	public Either(List<? extends Pattern> children) {
		super(children);
	}

	protected MatchResult match(List<LeafPattern> left, List<LeafPattern> collected) {
		if (collected == null) {
			collected = Python.list();
		}

		List<MatchResult> outcomes = Python.list();

		for (Pattern pattern : getChildren()) {
			MatchResult m = pattern.match(left, collected);

			if (m.matched()) {
				outcomes.add(m);
			}
		}

		if (!outcomes.isEmpty()) {
			// E.g. outcomes leaving 2 and 0 leaves: the one leaving 0 is chosen.
			return Collections.min(outcomes, new Comparator<MatchResult>() {
				@Override
				public int compare(MatchResult o1, MatchResult o2) {
					Integer s1 = o1.getLeft().size();
					Integer s2 = o2.getLeft().size();
					return s1.compareTo(s2);
				}
			});
		}

		// No child matched, so the input comes back untouched with a failed result.
		return new MatchResult(false, left, collected);
	}
}
