package org.cytatec.args.docopt;

import java.util.List;

/**
 * Node of a parsed usage pattern, matched against the leaves parsed from argv.
 */
abstract class Pattern {
	/**
	 * Matches this pattern against the leaves still left; collected holds what earlier patterns
	 * took.
	 */
	protected abstract MatchResult match(List<LeafPattern> left, List<LeafPattern> collected);

	static final class MatchResult {
		private final boolean matched;
		private final List<LeafPattern> left;
		private final List<LeafPattern> collected;

		public MatchResult(boolean matched, List<LeafPattern> left, List<LeafPattern> collected) {
			this.matched = matched;
			this.left = left;
			this.collected = collected;
		}

		public boolean matched() {
			return matched;
		}

		public List<LeafPattern> getLeft() {
			return left;
		}

		public List<LeafPattern> getCollected() {
			return collected;
		}
	}
}
