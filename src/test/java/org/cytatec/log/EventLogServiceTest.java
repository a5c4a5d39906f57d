package org.cytatec.log;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class EventLogServiceTest {

    @Test
    public void infoLogsEventAsJson() {
        PrintStream err = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buf, true));
        try {
            EventLogService.info("order", LogAction.add, EventLogServiceTest.class, "save", null, "after", "tom", null, 5);
            EventLogService.info(new EventLogInfo());
        } finally {
            System.setErr(err);
        }
        String log = buf.toString();
        for (String part : new String[] {"INFO LOG_order - {", "\"action\":\"add\"", "\"eventClass\":\"org.cytatec.log.EventLogServiceTest\"",
                "\"preData\":\"\"", "\"postData\":\"after\"", "\"user\":\"tom\"", "\"data\":5", "INFO LOG_common - {", "\"action\":\"unknow\""}) {
            assertTrue(part + " in " + log, log.contains(part));
        }
    }
}
