package org.cytatec.args.docopt;

import java.util.List;
import java.util.regex.Matcher;

/**
 * Option leaf with a short name (-o), a long name (--option) or both, named by the long one when
 * it has it. An option taking no argument has argCount 0 and a Boolean value.
 */
final class Option extends LeafPattern {
	private static final java.util.regex.Pattern DEFAULT = java.util.regex.Pattern
			.compile("\\[default: (.*)\\]", java.util.regex.Pattern.CASE_INSENSITIVE);

	private final String shortName;
	private final String longName;
	private final int argCount;

	public Option(String shortName, String longName, int argCount, Object value) {
		super(longName != null ? longName : shortName, value);
		this.shortName = shortName;
		this.longName = longName;
		this.argCount = argCount;
	}

	/**
	 * Parses one option line of an "Options:" section, such as
	 * "-s, --speed=<kn>  Speed in knots [default: 10]."; names and description are parted by two
	 * spaces.
	 */
	static Option parse(String description) {
		String shortName = null;
		String longName = null;
		int argCount = 0;
		String line = description.trim();
		int gap = line.indexOf("  ");
		String names = gap < 0 ? line : line.substring(0, gap);

		for (String s : names.replace(',', ' ').replace('=', ' ').trim().split("\\s+")) {
			if (s.startsWith("--")) {
				longName = s;
			} else if (s.startsWith("-")) {
				shortName = s;
			} else {
				argCount = 1;
			}
		}

		Object value = false;

		if (argCount > 0) {
			Matcher m = DEFAULT.matcher(gap < 0 ? "" : line.substring(gap));
			value = m.find() ? m.group(1) : null;
		}
		return new Option(shortName, longName, argCount, value);
	}

	String getShortName() {
		return shortName;
	}

	String getLongName() {
		return longName;
	}

	int getArgCount() {
		return argCount;
	}

	protected SingleMatchResult singleMatch(List<LeafPattern> left) {
		for (int n = 0; n < left.size(); n++) {
			if (getName().equals(left.get(n).getName())) {
				return new SingleMatchResult(n, new Option(shortName, longName, argCount, left.get(n).getValue()));
			}
		}
		return new SingleMatchResult(null, null);
	}
}
