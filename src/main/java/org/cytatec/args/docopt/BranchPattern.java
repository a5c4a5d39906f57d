package org.cytatec.args.docopt;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern made of child patterns.
 */
abstract class BranchPattern extends Pattern {
	private List<Pattern> children;

	public BranchPattern(List<? extends Pattern> children) {
		setChildren(children);
	}

	public List<Pattern> getChildren() {
		return children;
	}

	/**
	 * Lets the parser fill the options shortcut once the usage pattern is known.
	 */
	void setChildren(List<? extends Pattern> children) {
		this.children = new ArrayList<Pattern>(children);
	}
}
