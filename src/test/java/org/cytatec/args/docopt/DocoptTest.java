package org.cytatec.args.docopt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DocoptTest {
	private static final String SHIP = "Usage: ship new <name>...\n       ship <name> move <x> <y> [--speed=<kn>]\n\n"
			+ "Options:\n  --speed=<kn>  Speed in knots [default: 10].";

	private static int exit(Docopt docopt, String... argv) {
		return assertThrows(DocoptExitException.class, () -> docopt.parse(argv)).getExitCode();
	}

	@Test
	public void parsesShipUsage() {
		Docopt ship = new Docopt(SHIP);

		assertEquals("{new=false, <name>=[Guardian], move=true, <x>=1, <y>=2, --speed=10}",
				ship.parse("Guardian", "move", "1", "2").toString());
		assertEquals(1, exit(ship, "Guardian", "move", "1"));
		assertEquals("{new=true, <name>=[A, B], move=false, <x>=null, <y>=null, --speed=10}",
				ship.parse("new", "A", "B").toString());
		assertEquals("5", ship.parse("A", "move", "1", "2", "--speed", "5").get("--speed"));
		assertEquals(1, exit(ship, "A", "move", "1", "2", "--speed"));
		assertEquals(1, exit(ship, "A", "move", "1", "2", "--fast"));
	}

	@Test
	public void parsesEitherOptionsShortcutAndCounts() {
		Docopt d = new Docopt("Usage: p (go | stop) [options] [-q...] [--] <file>\n\nOptions:\n"
				+ "  -v, --verbose  Talk.\n  -o FILE  Output [default: out.txt].");

		assertEquals("{go=false, stop=true, --verbose=true, -o=x, -q=3, --=false, <file>=f}",
				d.parse("stop", "-vox", "-qqq", "f").toString());
		assertEquals("{go=true, stop=false, --verbose=false, -o=out.txt, -q=0, --=true, <file>=-v}",
				d.parse("go", "--", "-v").toString());
		assertEquals(1, exit(d, "go", "stop", "f"));
		assertEquals(1, exit(d, "go", "--verbose=1", "f"));
		assertEquals(1, exit(d, "go", "f", "-o"));
	}

	@Test
	public void exitsOnHelpAndVersion() {
		assertEquals(0, exit(new Docopt(SHIP), "--help"));
		DocoptExitException e = assertThrows(DocoptExitException.class,
				() -> new Docopt(SHIP, "1.0").parse("A", "--version"));
		assertEquals(0, e.getExitCode());
		assertEquals("1.0", e.getMessage());
	}

	@Test
	public void rejectsMalformedUsage() {
		assertThrows(DocoptLanguageError.class, () -> new Docopt("ship <name>"));
		assertThrows(DocoptLanguageError.class, () -> new Docopt("Usage: p\n\nusage: q"));
		assertThrows(DocoptLanguageError.class, () -> new Docopt("Usage: p (<a> | <b>"));
		assertThrows(DocoptLanguageError.class, () -> new Docopt("Usage: p <a>]"));
		assertThrows(DocoptLanguageError.class, () -> new Docopt(SHIP.replace("[--speed=<kn>]", "[--speed]")));
	}
}
