package org.cytatec.random;

import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class RandomTest {

	@Test
	public void textFromShippedLists() {
		assertEquals(5, RandomText.chinese(5).length());
		assertTrue(RandomText.english(3).matches("[a-z]{9,}"));
		assertTrue(RandomText.email(1).matches("\\w+@example\\.com"));
		assertTrue(RandomText.name(1).matches("\\S{2,3}"));
		assertTrue(RandomText.idcard18(1).matches("\\d{17}[\\dX]"));
		assertTrue(RandomText.url().matches("https://\\S+"));
		assertTrue(RandomText.html().matches("<\\S+>"));
		assertEquals(2, RandomText.picture(2).size());
	}

	@Test
	public void jarBranchLoadsUrlsAndNoEmptyItems() {
		Thread thread = Thread.currentThread();
		ClassLoader old = thread.getContextClassLoader();
		thread.setContextClassLoader(new URLClassLoader(new URL[0], null));
		try {
			RandomText text = new RandomText();
			for (String key : new String[] { RandomText.KEY_HTML, RandomText.KEY_PICTURE, RandomText.KEY_URL })
				for (String item : text.cacheMap.get(key))
					assertFalse(key, item.isEmpty());
		} finally {
			thread.setContextClassLoader(old);
		}
	}

	public static class Person {
		int count = -1, age = -1;
		Long size = -1L;
		float weight = -1;
		Double rate = -1d;
		public int getCount() { return count; }
		public void setCount(int v) { count = v; }
		public int getAge() { return age; }
		public void setAge(int v) { age = v; }
		public Long getSize() { return size; }
		public void setSize(Long v) { size = v; }
		public float getWeight() { return weight; }
		public void setWeight(float v) { weight = v; }
		public Double getRate() { return rate; }
		public void setRate(Double v) { rate = v; }
	}

	@Test
	public void fillSetsNumbersExceptOmitted() {
		Person p = new Person();
		new RandomBean<>(p).ommit("age").fill();
		assertEquals(-1, p.age);
		for (double v : new double[] { p.count, p.size, p.weight, p.rate })
			assertTrue(v >= 0 && v < 100 && v == Math.floor(v));
	}
}
