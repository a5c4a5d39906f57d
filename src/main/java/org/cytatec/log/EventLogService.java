/*
 * Static entry points that log an event as one JSON line at info level. Each overload builds an
 * EventLogInfo if needed, then takes the logger for the business type from CommonLogService.
 * Overloads without a business type use DEFAULT_BUSINESS_TYPE, so their logger is named
 * "LOG_common".
 */
package org.cytatec.log;

import java.util.Date;

public class EventLogService {

    /**
     * This is public and not final, so reassigning it redirects every later default call.
     */
    public static String DEFAULT_BUSINESS_TYPE = "common";

    public static void info(EventLogInfo eventInfo) {
        info(DEFAULT_BUSINESS_TYPE, eventInfo);
    }

    public static void info(LogAction action, Class eventClass, String eventMethod, Object preData, Object postData, Object user, Date date, Object data) {
        EventLogInfo eventInfo = new EventLogInfo(action, eventClass, eventMethod, preData, postData, user, date, data);
        info(eventInfo);
    }

    public static void info(String businessType, EventLogInfo eventInfo) {
        org.slf4j.Logger logger = CommonLogService.getLogger(businessType);
        String json = eventInfo.getJsonString();
        logger.info(json);
    }

    public static void info(String businessType, LogAction action, Class eventClass, String eventMethod, Object preData, Object postData, Object user, Date date, Object data) {
        EventLogInfo eventInfo = new EventLogInfo(action, eventClass, eventMethod, preData, postData, user, date, data);
        info(businessType, eventInfo);
    }

}
