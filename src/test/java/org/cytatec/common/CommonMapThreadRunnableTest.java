package org.cytatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CommonMapThreadRunnableTest {

	@Test
	public void startHandsMapToCallback() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Map seen = new LinkedHashMap();
		CommonMapThreadRunnable runnable = new CommonMapThreadRunnable("a", 1, "b", 2, maps -> {
			seen.putAll(maps);
			done.countDown();
		});
		runnable.put("c", 3);
		runnable.start();
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals("{a=1, b=2, c=3}", seen.toString());
		new CommonMapThreadRunnable(null).run();
	}
}
