package org.cytatec.log;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

/**
 * 按业务类型提供log，log名称为 "LOG_" 加业务类型。
 */
public class CommonLogService {
    /**
     * Created lazily; each new logger is put into it by business type.
     */
    static Map<String, org.slf4j.Logger> logCaches;

    /**
     * The logger name is "LOG_" plus the business type. For example, "order" gives "LOG_order".
     */
    public static org.slf4j.Logger getLogger(String businessType) {
        if (logCaches == null) {
            logCaches = new HashMap<>();
        }
        if (logCaches.containsKey(businessType)) {
            return logCaches.get(businessType);
        }
        org.slf4j.Logger logger = LoggerFactory.getLogger("LOG_" + businessType);
        logCaches.put(businessType, logger);
        return logger;
    }
}
