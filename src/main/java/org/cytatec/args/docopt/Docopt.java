package org.cytatec.args.docopt;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Command-line parser built from a docopt usage text: a "Usage:" section with one pattern per
 * line, and "Options:" sections describing the options, one per line.
 *
 * <pre>
 * Map&lt;String, Object&gt; args = new Docopt(doc).parse(argv);
 * </pre>
 */
public final class Docopt {
	private final String doc;
	private final String version;
	private final String usage;
	private final List<Option> options;
	private final Required pattern;

	/**
	 * @throws DocoptLanguageError if the usage text is malformed
	 */
	public Docopt(String doc) {
		this(doc, null);
	}

	/**
	 * With a version, "--version" prints it and exits.
	 */
	public Docopt(String doc, String version) {
		this.doc = doc;
		this.version = version;

		List<String> usages = sections("usage:", doc);

		if (usages.size() != 1) {
			throw new DocoptLanguageError(usages.isEmpty() ? "\"usage:\" (case-insensitive) not found."
					: "More than one \"usage:\" (case-insensitive).");
		}
		usage = usages.get(0);
		options = optionsOf(doc);
		pattern = parsePattern(formalUsage(usage), options);

		// [options] stands for the documented options that the usage patterns do not name.
		Set<String> named = new HashSet<String>();

		for (Option o : flat(pattern, Option.class, Python.<Option>list())) {
			named.add(o.getName());
		}
		for (OptionsShortcut shortcut : flat(pattern, OptionsShortcut.class, Python.<OptionsShortcut>list())) {
			List<Option> rest = optionsOf(doc);

			rest.removeIf(o -> named.contains(o.getName()));
			shortcut.setChildren(rest);
		}
		fixRepeating(pattern);
	}

	/**
	 * Parses argv into a map from the option, argument and command names to their values.
	 *
	 * @throws DocoptExitException with exit code 1 when argv does not fit the usage, or exit code
	 *         0 after "--help" or "--version"; the message and usage are printed first
	 */
	public Map<String, Object> parse(String... argv) {
		try {
			List<LeafPattern> parsed = parseArgv(new Tokens(Arrays.asList(argv), true),
					new ArrayList<Option>(options));

			for (LeafPattern o : parsed) {
				boolean given = o instanceof Option && Boolean.TRUE.equals(o.getValue());

				if (given && ("-h".equals(o.getName()) || "--help".equals(o.getName()))) {
					throw new DocoptExitException(0, doc.trim(), false);
				}
				if (given && version != null && "--version".equals(o.getName())) {
					throw new DocoptExitException(0, version, false);
				}
			}

			Pattern.MatchResult m = pattern.match(parsed, Python.<LeafPattern>list());

			if (!m.matched() || !m.getLeft().isEmpty()) {
				throw new DocoptExitException(1, null, true);
			}

			Map<String, Object> result = new LinkedHashMap<String, Object>();
			List<LeafPattern> leaves = flat(pattern, LeafPattern.class, Python.<LeafPattern>list());

			leaves.addAll(m.getCollected());
			for (LeafPattern leaf : leaves) {
				Object value = leaf.getValue();
				result.put(leaf.getName(), value instanceof List ? new ArrayList<Object>((List<?>) value) : value);
			}
			return result;
		} catch (DocoptExitException e) {
			PrintStream out = e.getExitCode() == 0 ? System.out : System.err;

			if (e.getMessage() != null) {
				out.println(e.getMessage());
			}
			if (e.getPrintUsage()) {
				out.println(usage);
			}
			throw e;
		}
	}

	/**
	 * Each section starts at a line containing name and goes on over the indented lines after it.
	 */
	private static List<String> sections(String name, String doc) {
		List<String> result = Python.list();
		String[] lines = doc.split("\n");

		for (int n = 0; n < lines.length; n++) {
			if (lines[n].toLowerCase().contains(name)) {
				StringBuilder s = new StringBuilder(lines[n]);

				while (n + 1 < lines.length && (lines[n + 1].startsWith(" ") || lines[n + 1].startsWith("\t"))) {
					s.append('\n').append(lines[++n]);
				}
				result.add(s.toString().trim());
			}
		}
		return result;
	}

	private static List<Option> optionsOf(String doc) {
		List<Option> result = Python.list();

		for (String section : sections("options:", doc)) {
			// Every line starting with "-" begins the description of an option.
			for (String s : ("\n" + section.substring(section.indexOf(':') + 1)).split("\n(?=[ \t]*-)")) {
				if (s.trim().startsWith("-")) {
					result.add(Option.parse(s));
				}
			}
		}
		return result;
	}

	/**
	 * Turns the usage lines into one pattern: each word equal to the program name starts a new
	 * alternative.
	 */
	private static String formalUsage(String usage) {
		String[] words = usage.substring(usage.indexOf(':') + 1).trim().split("\\s+");
		StringBuilder s = new StringBuilder("(");

		for (int n = 1; n < words.length; n++) {
			s.append(words[n].equals(words[0]) ? " ) | (" : " " + words[n]);
		}
		return s.append(" )").toString();
	}

	private static Required parsePattern(String source, List<Option> options) {
		String spaced = source.replaceAll("([\\[\\]()|]|\\.\\.\\.)", " $1 ").trim();
		Tokens tokens = new Tokens(Arrays.asList(spaced.split("\\s+")), false);
		List<Pattern> result = parseExpr(tokens, options);

		if (tokens.current() != null) {
			throw tokens.error("unexpected ending: " + tokens.current());
		}
		return new Required(result);
	}

	/**
	 * expr ::= seq ( '|' seq )*
	 */
	private static List<Pattern> parseExpr(Tokens tokens, List<Option> options) {
		List<Pattern> seq = parseSeq(tokens, options);

		if (!"|".equals(tokens.current())) {
			return seq;
		}

		List<Pattern> result = Python.list();

		while (true) {
			result.addAll(seq.size() > 1 ? Collections.singletonList(new Required(seq)) : seq);
			if (!"|".equals(tokens.current())) {
				break;
			}
			tokens.move();
			seq = parseSeq(tokens, options);
		}
		return result.size() > 1 ? Collections.<Pattern>singletonList(new Either(result)) : result;
	}

	/**
	 * seq ::= ( atom [ '...' ] )*
	 */
	private static List<Pattern> parseSeq(Tokens tokens, List<Option> options) {
		List<Pattern> result = Python.list();

		while (tokens.current() != null && !Arrays.asList("]", ")", "|").contains(tokens.current())) {
			List<? extends Pattern> atom = parseAtom(tokens, options);

			if ("...".equals(tokens.current())) {
				atom = Collections.singletonList(new OneOrMore(atom));
				tokens.move();
			}
			result.addAll(atom);
		}
		return result;
	}

	/**
	 * atom ::= '(' expr ')' | '[' expr ']' | 'options' | long | shorts | argument | command
	 */
	private static List<? extends Pattern> parseAtom(Tokens tokens, List<Option> options) {
		String token = tokens.current();

		if (token.equals("(") || token.equals("[")) {
			tokens.move();

			List<Pattern> expr = parseExpr(tokens, options);

			if (!(token.equals("(") ? ")" : "]").equals(tokens.move())) {
				throw tokens.error("unmatched '" + token + "'");
			}
			return Collections.singletonList(token.equals("(") ? new Required(expr) : new Optional(expr));
		}
		if (token.equals("options")) {
			tokens.move();
			return Collections.singletonList(new OptionsShortcut());
		}
		if (token.startsWith("--") && !token.equals("--")) {
			return parseLong(tokens, options);
		}
		if (token.startsWith("-") && !token.equals("-") && !token.equals("--")) {
			return parseShorts(tokens, options);
		}
		tokens.move();

		boolean upper = token.equals(token.toUpperCase()) && !token.equals(token.toLowerCase());

		return Collections.singletonList(
				token.startsWith("<") && token.endsWith(">") || upper ? new Argument(token) : new Command(token));
	}

	/**
	 * Bare words become arguments, and so does everything after "--".
	 */
	private static List<LeafPattern> parseArgv(Tokens tokens, List<Option> options) {
		List<LeafPattern> parsed = Python.list();
		boolean plain = false;

		while (tokens.current() != null) {
			String token = tokens.current();

			plain |= token.equals("--");
			if (plain || !token.startsWith("-") || token.equals("-")) {
				parsed.add(new Argument(null, tokens.move()));
			} else if (token.startsWith("--")) {
				parsed.addAll(parseLong(tokens, options));
			} else {
				parsed.addAll(parseShorts(tokens, options));
			}
		}
		return parsed;
	}

	/**
	 * long ::= '--' chars [ ( ' ' | '=' ) chars ]
	 */
	private static List<Option> parseLong(Tokens tokens, List<Option> options) {
		String token = tokens.move();
		int eq = token.indexOf('=');
		String name = eq < 0 ? token : token.substring(0, eq);
		String value = eq < 0 ? null : token.substring(eq + 1);
		Option o = copyOf(options, null, name, eq < 0 ? 0 : 1);

		if (o.getArgCount() == 0 && value != null) {
			throw tokens.error(name + " must not have an argument");
		}
		if (o.getArgCount() > 0 && value == null) {
			value = argumentOf(tokens, name);
		}
		if (tokens.argv) {
			o.setValue(value != null ? value : true);
		}
		return Collections.singletonList(o);
	}

	/**
	 * shorts ::= '-' ( chars )* [ [ ' ' ] chars ]
	 */
	private static List<Option> parseShorts(Tokens tokens, List<Option> options) {
		String left = tokens.move().substring(1);
		List<Option> parsed = Python.list();

		while (!left.isEmpty()) {
			String name = "-" + left.charAt(0);
			Option o = copyOf(options, name, null, 0);
			String value = null;

			left = left.substring(1);
			if (o.getArgCount() > 0) {
				value = left.isEmpty() ? argumentOf(tokens, name) : left;
				left = "";
			}
			if (tokens.argv) {
				o.setValue(value != null ? value : true);
			}
			parsed.add(o);
		}
		return parsed;
	}

	/**
	 * Copies the option of that name, adding an undocumented one to options first.
	 */
	private static Option copyOf(List<Option> options, String shortName, String longName, int argCount) {
		Option found = null;

		for (Option o : options) {
			if (shortName != null ? shortName.equals(o.getShortName()) : longName.equals(o.getLongName())) {
				found = o;
				break;
			}
		}
		if (found == null) {
			found = new Option(shortName, longName, argCount, argCount > 0 ? null : false);
			options.add(found);
		}
		return new Option(found.getShortName(), found.getLongName(), found.getArgCount(), found.getValue());
	}

	private static String argumentOf(Tokens tokens, String name) {
		if (tokens.current() == null || tokens.current().equals("--")) {
			throw tokens.error(name + " requires argument");
		}
		return tokens.move();
	}

	/**
	 * Names repeated within one way through the pattern collect a count (commands and options
	 * without argument) or a list (arguments and options with argument).
	 */
	private static void fixRepeating(Pattern pattern) {
		Set<String> repeated = new HashSet<String>();

		for (List<LeafPattern> c : cases(pattern)) {
			Set<String> seen = new HashSet<String>();

			for (LeafPattern leaf : c) {
				if (!seen.add(leaf.getName())) {
					repeated.add(leaf.getName());
				}
			}
		}
		for (LeafPattern leaf : flat(pattern, LeafPattern.class, Python.<LeafPattern>list())) {
			if (!repeated.contains(leaf.getName())) {
				continue;
			}
			if (leaf instanceof Command || leaf instanceof Option && ((Option) leaf).getArgCount() == 0) {
				leaf.setValue(0);
			} else if (leaf.getValue() == null) {
				leaf.setValue(Python.list());
			} else if (!(leaf.getValue() instanceof List)) {
				leaf.setValue(Arrays.asList(((String) leaf.getValue()).trim().split("\\s+")));
			}
		}
	}

	/**
	 * Every way through the pattern as the leaves it takes, with the part under "..." taken twice.
	 */
	private static List<List<LeafPattern>> cases(Pattern p) {
		List<List<LeafPattern>> result = Python.list();

		if (p instanceof LeafPattern) {
			result.add(Collections.singletonList((LeafPattern) p));
			return result;
		}
		if (p instanceof Either) {
			for (Pattern child : ((Either) p).getChildren()) {
				result.addAll(cases(child));
			}
			return result;
		}
		result.add(Python.<LeafPattern>list());
		for (Pattern child : ((BranchPattern) p).getChildren()) {
			List<List<LeafPattern>> next = Python.list();
			List<List<LeafPattern>> childCases = cases(child);

			for (List<LeafPattern> a : result) {
				for (List<LeafPattern> b : childCases) {
					List<LeafPattern> ab = new ArrayList<LeafPattern>(a);

					ab.addAll(b);
					next.add(ab);
				}
			}
			result = next;
		}
		if (p instanceof OneOrMore) {
			for (List<LeafPattern> c : result) {
				c.addAll(new ArrayList<LeafPattern>(c));
			}
		}
		return result;
	}

	/**
	 * Collects the patterns of the given type, looking into the children of branches that are not.
	 */
	private static <T> List<T> flat(Pattern p, Class<T> type, List<T> into) {
		if (type.isInstance(p)) {
			into.add(type.cast(p));
		} else if (p instanceof BranchPattern) {
			for (Pattern child : ((BranchPattern) p).getChildren()) {
				flat(child, type, into);
			}
		}
		return into;
	}

	/**
	 * Words of argv or of the usage pattern; errors in argv are the user's, errors in the pattern
	 * the developer's.
	 */
	private static final class Tokens {
		private final List<String> words;
		private final boolean argv;
		private int at;

		Tokens(List<String> words, boolean argv) {
			this.words = words;
			this.argv = argv;
		}

		String current() {
			return at < words.size() ? words.get(at) : null;
		}

		String move() {
			String word = current();

			at++;
			return word;
		}

		/**
		 * Returns the exception for a wrong argv; a malformed pattern throws its error here.
		 */
		RuntimeException error(String message) {
			if (!argv) {
				throw new DocoptLanguageError(message);
			}
			return new DocoptExitException(1, message, true);
		}
	}
}
