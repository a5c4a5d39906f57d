package org.cytatec.common;

import java.util.HashMap;

public class EnumIdMap<K,V,E extends java.lang.Enum<E>> extends HashMap<K,V> {
	/**
	 * The body is empty, so no entry is added.
	 */
	public void putEnum(E type) {
		
	}
}
