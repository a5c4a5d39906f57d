package org.cytatec.args.docopt;

import java.util.List;

/**
 * The "..." pattern: its only child must match at least once, and matches as often as it can.
 */
final class OneOrMore extends BranchPattern {
	public OneOrMore(List<? extends Pattern> children) {
		super(children);
	}

	protected MatchResult match(List<LeafPattern> left, List<LeafPattern> collected) {
		if (collected == null) {
			collected = Python.list();
		}

		List<LeafPattern> l = left;
		List<LeafPattern> c = collected;
		int times = 0;

		while (true) {
			MatchResult m = getChildren().get(0).match(l, c);

			if (!m.matched()) {
				break;
			}
			times++;
			// A match that consumed nothing would repeat forever.
			boolean progress = m.getLeft().size() < l.size();
			l = m.getLeft();
			c = m.getCollected();
			if (!progress) {
				break;
			}
		}

		return times > 0 ? new MatchResult(true, l, c) : new MatchResult(false, left, collected);
	}
}
