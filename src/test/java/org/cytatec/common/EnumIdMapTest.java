package org.cytatec.common;

import static org.junit.Assert.assertSame;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EnumIdMapTest {

	@Test
	public void putEnumUsesTheOrdinalAsId() {
		EnumIdMap<Integer, TimeUnit, TimeUnit> map = new EnumIdMap<>();
		map.putEnum(TimeUnit.SECONDS);
		assertSame(TimeUnit.SECONDS, map.get(TimeUnit.SECONDS.ordinal()));
	}
}
