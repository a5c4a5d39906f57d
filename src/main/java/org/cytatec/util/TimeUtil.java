package org.cytatec.util;

public class TimeUtil {
}
