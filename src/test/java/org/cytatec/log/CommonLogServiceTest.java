package org.cytatec.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CommonLogServiceTest {

	@Test
	public void getLoggerCachesByBusinessType() {
		org.slf4j.Logger logger = CommonLogService.getLogger("order");
		assertEquals("LOG_order", logger.getName());
		assertSame(logger, CommonLogService.logCaches.get("order"));
	}
}
