package org.cytatec.common;

import java.util.HashMap;

public class EnumIdMap<K,V,E extends java.lang.Enum<E>> extends HashMap<K,V> {
	/**
	 * Puts the enum under its ordinal as id.
	 */
	@SuppressWarnings("unchecked")
	public void putEnum(E type) {
		put((K) Integer.valueOf(type.ordinal()), (V) type);
	}
}
