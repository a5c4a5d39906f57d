package org.cytatec.args.docopt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Named pattern with a value: an argument, a command or an option.
 */
abstract class LeafPattern extends Pattern {
	private final String name;
	private Object value;

	public LeafPattern(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public LeafPattern(String name) {
		this(name, null);
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Finds the first leaf in left this pattern takes; both fields of the result are null when
	 * none fits.
	 */
	protected abstract SingleMatchResult singleMatch(List<LeafPattern> left);

	/**
	 * Takes the leaf found by singleMatch out of left. A leaf whose value is a count or a list
	 * adds to the one of the same name already collected instead of being collected again.
	 */
	@SuppressWarnings("unchecked")
	protected MatchResult match(List<LeafPattern> left, List<LeafPattern> collected) {
		if (collected == null) {
			collected = Python.list();
		}

		SingleMatchResult m = singleMatch(left);

		if (m.getMatch() == null) {
			return new MatchResult(false, left, collected);
		}

		LeafPattern match = m.getMatch();
		List<LeafPattern> l = new ArrayList<LeafPattern>(left);
		List<LeafPattern> c = new ArrayList<LeafPattern>(collected);

		l.remove(m.getIndex().intValue());

		if (!(value instanceof Integer || value instanceof List)) {
			c.add(match);
			return new MatchResult(true, l, c);
		}

		Object sum = value instanceof Integer ? 0 : Collections.emptyList();
		int at = c.size();

		for (int n = 0; n < c.size(); n++) {
			if (name.equals(c.get(n).getName())) {
				sum = c.get(n).getValue();
				at = n;
				break;
			}
		}

		// The new leaf takes the place of the collected one, so no list shared with another
		// branch is ever changed.
		if (sum instanceof Integer) {
			match.setValue((Integer) sum + 1);
		} else {
			List<Object> list = new ArrayList<Object>((List<Object>) sum);

			if (match.getValue() instanceof String) {
				list.add(match.getValue());
			} else {
				list.addAll((List<Object>) match.getValue());
			}
			match.setValue(list);
		}

		if (at == c.size()) {
			c.add(match);
		} else {
			c.set(at, match);
		}
		return new MatchResult(true, l, c);
	}

	static final class SingleMatchResult {
		private final Integer index;
		private final LeafPattern match;

		public SingleMatchResult(Integer index, LeafPattern match) {
			this.index = index;
			this.match = match;
		}

		public Integer getIndex() {
			return index;
		}

		public LeafPattern getMatch() {
			return match;
		}
	}
}
