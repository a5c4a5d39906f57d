package org.cytatec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.junit.Test;

public class DateSlipsTest {

	private final Calendar fixed = new GregorianCalendar(2026, Calendar.MARCH, 5, 10, 20, 30);

	@Test
	public void calendarUtilFormatsAndReadsFields() {
		assertEquals("2026/03/05 10:20", CalendarUtil.toString(fixed, "yyyy/MM/dd HH:mm"));
		assertEquals(2026, CalendarUtil.getFieldValue(fixed.getTime(), Calendar.YEAR));
		assertEquals(20, CalendarUtil.getFieldValue(fixed.getTime(), Calendar.MINUTE));
	}

	@Test
	public void formattersGiveTheirNamedFields() {
		fixed.set(Calendar.MILLISECOND, 7);
		assertEquals("2026年03月05日 10时20分30秒",
				DateTimeFormatUtil.YYYY_MM_DD_HH_MM_SS_CN_DateTimeFormat.getDateTimeString(fixed.getTime()));
		assertEquals("20260305102030007", DateTimeUtil.formatYYYYMMDDHHMMSSSSS_Date(fixed.getTime()));
		assertEquals("20260305102030007", DateTimeUtil.formatDate7(fixed.getTime()));
		DateTimeFormatUtil bean = new DateTimeFormatUtil();
		bean.setFormatString("yyyy/MM/dd");
		assertEquals("2025/02/07", bean.getDateTimeString(new GregorianCalendar(2025, 1, 7).getTime()));
	}

	private static String show(long time, int type, int language) {
		return new DateTimeDisplayUtil().getDateTimeDisplayString(new SimpleDateFormat("HH:mm"), time, type, language);
	}

	@Test
	public void displayYearAndMonthForms() {
		long t = fixed.getTimeInMillis();
		assertEquals("2026年3月5日 10:20", show(t, DateTimeDisplayUtil.DISPLAY_YEAR_BEFORE, DateTimeDisplayUtil.LANGUAGE_CHINESE));
		assertEquals("2026-3-5 10:20", show(t, DateTimeDisplayUtil.DISPLAY_YEAR_BEFORE, DateTimeDisplayUtil.LANGUAGE_ENGLISH));
		assertEquals("3月5日 10:20", show(t, DateTimeDisplayUtil.DISPLAY_MONTH_BEFORE, DateTimeDisplayUtil.LANGUAGE_CHINESE));
	}

	@Test
	public void displayWeekAndYesterdayDependOnTheDay() {
		Calendar day = CalendarUtil.resetDayBegin(Calendar.getInstance());
		long today = day.getTimeInMillis();
		long yesterdayNoon = today - 12 * DateTimeDisplayUtil.MICSECOND_OF_HOUR;
		long threeDaysAgo = yesterdayNoon - 2L * DateTimeDisplayUtil.MICSECOND_OF_DAY;
		long yearAgo = yesterdayNoon - 365L * DateTimeDisplayUtil.MICSECOND_OF_DAY;
		int week = DateTimeDisplayUtil.DISPLAY_WEEK_BEFORE, yesterday = DateTimeDisplayUtil.DISPLAY_YESTERDAY_BEFORE;
		int cn = DateTimeDisplayUtil.LANGUAGE_CHINESE, en = DateTimeDisplayUtil.LANGUAGE_ENGLISH;

		assertTrue(show(threeDaysAgo, week, cn).matches("星期. 12:00"));
		assertTrue(show(threeDaysAgo, week, en).matches("[A-Z][a-z]+day 12:00"));
		assertTrue(show(yearAgo, week, cn).matches("\\d{1,2}月\\d{1,2}日 12:00"));

		assertEquals("00:00", show(today, yesterday, cn));
		assertEquals("昨天 12:00", show(yesterdayNoon, yesterday, cn));
		assertEquals("Yesterday 12:00", show(yesterdayNoon, yesterday, en));
		assertTrue(show(threeDaysAgo, yesterday, en).matches("\\d{1,2}-\\d{1,2} 12:00"));
	}

	@Test
	public void dateHelperCountsCalendarDaysAcrossDst() {
		TimeZone old = TimeZone.getDefault(), berlin = TimeZone.getTimeZone("Europe/Berlin");
		TimeZone.setDefault(berlin);
		DateHelper.COMPAT_HELPER.format.setTimeZone(berlin);
		try {
			DateHelper h = DateHelper.COMPAT_HELPER;
			assertEquals(Arrays.asList(20241026, 20241027, 20241028, 20241029), h.between(20241025, false, 20241030, false));
			assertEquals(2, h.dayAmountBetween(20240330, 20240401));
			assertEquals(20241028, h.getTomorrowNumber(20241027));
			assertEquals(20240331, h.getYesterdayNumber(20240401));
			assertEquals(20241028, h.rollDayNumber(20241025, 3));
			assertEquals(DateHelper.getStartTimeOfDay(20241028), DateHelper.getEndTimeOfDay(20241027));
		} finally {
			TimeZone.setDefault(old);
			DateHelper.COMPAT_HELPER.format.setTimeZone(old);
		}
	}

	@Test
	public void dateHelperRejectsImpossibleDates() {
		assertThrows(DateHelper.DateException.class, () -> DateHelper.COMPAT_HELPER.validDateNumber(20091301));
		assertThrows(DateHelper.DateException.class, () -> DateHelper.COMMON_HELPER.validDateText("2009-02-30"));
	}

	/** Formats a different date on each of four threads at once and counts wrong or failed results. */
	private static int raceWrong(Function<Date, String> format) throws InterruptedException {
		AtomicInteger wrong = new AtomicInteger();
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			Date date = new GregorianCalendar(2001 + t * 7, t * 3, 1 + t * 9).getTime();
			String expected = format.apply(date);
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 10000; i++)
					try {
						if (!expected.equals(format.apply(date))) wrong.incrementAndGet();
					} catch (RuntimeException e) {
						wrong.incrementAndGet();
					}
			});
			threads[t].start();
		}
		for (Thread t : threads) t.join();
		return wrong.get();
	}

	@Test
	public void sharedFormattersAreSafeAcrossThreads() throws InterruptedException {
		assertEquals(0, raceWrong(DateTimeUtil::formatYYYY_MM_DD_Date));
		assertEquals(0, raceWrong(DateUtil::YYYY_MM_DD));
		assertEquals(0, raceWrong(DateHelper.COMMON_HELPER::getDateText));
		assertEquals(0, raceWrong(DateTimeFormatUtil.YYYY_MM_DD_DateTimeFormat::getDateTimeString));
	}
}
