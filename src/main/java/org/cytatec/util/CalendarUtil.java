/*
 * Package-private helpers that move a Calendar to the first or last instant of its day or year,
 * and read values from it. Each helper first rejects a null calendar through Validate. The reset
 * helpers change the given instance in place and return that same instance, so calls can be
 * chained.
 */
package org.cytatec.util;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.time.DateFormatUtils;

final class CalendarUtil {
	private CalendarUtil() {
		// Throwing here keeps the class from being instantiated even through reflection.
		throw new AssertionError("No " + getClass().getName()
				+ " instances for you!");
	}

	static Calendar resetDayBegin(Calendar calendar) {

		Validate.notNull(calendar, "calendar can't be null!");

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar;
	}

	static Calendar resetDayEnd(Calendar calendar) {

		Validate.notNull(calendar, "calendar can't be null!");

		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);

		return calendar;
	}

	static Calendar resetYearEnd(Calendar calendar) {

		Validate.notNull(calendar, "calendar can't be null!");

		// December and day 31 are set first; resetDayEnd then moves the time to 23:59:59.999 on
		// that date.
		calendar.set(Calendar.MONTH, Calendar.DECEMBER);
		calendar.set(Calendar.DATE, 31);

		return resetDayEnd(calendar);
	}

	static Date toDate(Calendar calendar) {

		Validate.notNull(calendar, "calendar can't be null!");

		return calendar.getTime();
	}

	static String toString(Calendar calendar, String datePattern) {

		Validate.notNull(calendar, "calendar can't be null!");

		return DateFormatUtils.format(calendar, datePattern);
	}

	static int getFieldValue(Date date, int field) {

		Validate.notNull(date, "date can't be null!");

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return getFieldValue(calendar, field);
	}

	static int getFieldValue(Calendar calendar, int field) {

		Validate.notNull(calendar, "calendar can't be null!");

		// field is a Calendar field constant such as Calendar.YEAR, read from the calendar's
		// current state.
		return calendar.get(field);
	}

}
