/*
 * Converts between Date objects, int day numbers in yyyyMMdd form, and date text in a helper's own
 * pattern, and does day arithmetic on them. Number conversions always go through COMPAT_HELPER's
 * format, while text conversions use the instance's format. A text value therefore reaches a
 * number by being parsed to a Date and formatted again. Each use of a shared SimpleDateFormat here
 * happens inside a synchronized block on that format. Parse failures surface as the unchecked
 * DateException, which DateEditor catches before retrying with yyyyMMdd and then using its default
 * value.
 */
package org.cytatec.util;

import java.beans.PropertyEditorSupport;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * <b>zh：</b>日期操作辅助类<br/>
 * <b>en：</b>Date operaton class.<br/>
 *
 */
public class DateHelper {
	
	/**
	 * Used only by DateEditor, at debug level, to log text it cannot parse.
	 */
	public static final Logger logger = LoggerFactory.getLogger(DateHelper.class);
	
	//{{constants 
	public static final long ONE_DAY_MILLSECONDS = 24 * 60 * 60 * 1000L;
	/**
	 * These shared SimpleDateFormat instances hold mutable state and are not thread-safe, so
	 * each use of a helper's format here holds that format's lock.
	 */
	public static final DateHelper COMPAT_HELPER = new DateHelper(new SimpleDateFormat("yyyyMMdd"));
	/**
	 * The int-based methods of any helper (getDate(int), getDateNumber, validDateNumber) still use
	 * COMPAT_HELPER's yyyyMMdd format; only text output and String parsing use the pattern given
	 * to the constructor.
	 */
	public static final DateHelper COMMON_HELPER = new DateHelper(new SimpleDateFormat("yyyy-MM-dd"));
	public static final DateHelper SLASH_HELPER = new DateHelper(new SimpleDateFormat("yyyy/MM/dd"));
	public static final DateHelper CHINESE_HELPER = new DateHelper(new SimpleDateFormat("yyyy年MM月dd日"));
	//! end-constants }}
	
	/***
	 * 
	 * <b>zh：</b>返回日期所在天的序号：int型
	 * <b>en：</b>DateHelper number of date<br/>
	 *
	 * @param datetime
	 * @return
	 */
	public static int datetime2Number(long datetime) {
		// The number is the calendar day of datetime in the format's time zone, the JVM default
		// here; for example, 23:30 local time on 15 March 2024 gives 20240315.
		return COMPAT_HELPER.getDateNumber(new Date(datetime));
	}
	
	public static int date2Number(Date date) {
		return COMPAT_HELPER.getDateNumber(date);
	}
	public static Date number2Date(int number) {
		return COMPAT_HELPER.getDate(number);
	}
	
	public static int getYear(int dateNumber) {
		// Works on the decimal text, so only an eight-digit yyyyMMdd value gives the right fields;
		// for example, 20240315 yields year 2024, month 3 and day 15.
		return getYear(String.valueOf(dateNumber));
	}
	public static int getMonth(int dateNumber) {
		return getMonth(String.valueOf(dateNumber));
	}
	public static int getDay(int dateNumber) {
		return getDay(String.valueOf(dateNumber));
	}
	/**
	 * Reads fixed positions 0-4, 4-6 and 6-8, so the text must start with yyyyMMdd; shorter text
	 * throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
	 */
	public static int getYear(String dateText) {
		return Integer.parseInt(dateText.substring(0, 4));
	}
	public static int getMonth(String dateText) {
		return Integer.parseInt(dateText.substring(4, 6));
	}
	public static int getDay(String dateText) {
		return Integer.parseInt(dateText.substring(6, 8));
	}
	/**
	 * The yyyyMMdd parse leaves the time at local midnight, so this is the first instant of the
	 * day.
	 */
	public static Date getStartTimeOfDay(int day) {
		return COMPAT_HELPER.getDate(day);
	}
	public static Date getEndTimeOfDay(int day) {
		return DateUtil.addByField(getStartTimeOfDay(day), Calendar.DATE, 1);
	}
	
	/**
	 * Maps Calendar's Sunday-first numbering to Monday=1 through Sunday=7: Monday has DAY_OF_WEEK
	 * 2 and gives 1, and Sunday has 1 and gives 7.
	 */
	public static int getWeekDay(int date) {
		Date d = number2Date(date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		int w = calendar.get(Calendar.DAY_OF_WEEK);
		
		return w == Calendar.SUNDAY ? 7 : (w - 1);
	}
	
	
	/***
	 * 
	 * <b>zh：</b>设置时间读取时，保留其设置时刻的时间（时分秒毫秒等，而不是清空了）<br/>
	 * <b>en：</b><br/>
	 *
	 * @param date
	 */
	public static Date realDate(Date date) {
		// Keeps the year, month and day of date but takes the hour, minute, second and millisecond
		// from the current time; for example, 2024-03-15 00:00 read at 14:05:09.123 becomes
		// 2024-03-15 14:05:09.123.
		Calendar cal = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
		cal.set(Calendar.SECOND, now.get(Calendar.SECOND));
		cal.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
		return cal.getTime();
	}
	
	
	public final SimpleDateFormat format;
	
	public DateHelper(SimpleDateFormat format) {
		super();
		this.format = format;
	}
	
	public SimpleDateFormat getFormat() {
		return format;
	}
	
	
	/**
	 * The check uses a non-lenient copy of the yyyyMMdd parser, so out-of-range fields such as
	 * month 13 or day 00 fail instead of rolling over as they do in main.
	 */
	public void validDateNumber(int date) {
		// Checks against yyyyMMdd whatever this helper's own pattern is, and reports a bad number
		// by throwing DateException.
		try {
			strict(COMPAT_HELPER.format).parse(String.valueOf(date));
		} catch (ParseException e) {
			throw new DateException(date, e);
		}
	}
	
	/**
	 * Validates non-leniently in this helper's own pattern; for example, COMMON_HELPER rejects
	 * "2024-02-30".
	 */
	public void validDateText(String date) {
		try {
			strict(getFormat()).parse(date);
		} catch (ParseException e) {
			throw new DateException(date, e);
		}
	}
	
	private static SimpleDateFormat strict(SimpleDateFormat format) {
		SimpleDateFormat strict;
		// Cloning reads the shared format's fields, so it takes the same lock as every other user.
		// The clone belongs to this call alone, so making it strict needs no lock and leaves the
		// shared format lenient.
		synchronized (format) {
			strict = (SimpleDateFormat) format.clone();
		}
		strict.setLenient(false);
		return strict;
	}
	
	public int getDateNumber(Date date) {
		synchronized (COMPAT_HELPER.format) {
			// Formats as yyyyMMdd and parses the digits, so 15 March 2024 gives 20240315; the
			// instance's own pattern plays no part.
			return Integer.parseInt(COMPAT_HELPER.format.format(date));
		}
	}
	
	public int getDateNumber(String date) {
		// Parses in this helper's pattern, then renumbers; for example, COMMON_HELPER turns
		// "2024-03-15" into 20240315.
		return getDateNumber(getDate(date));
	}
	
	public String getDateText(Date date) {
		synchronized (format) {
			return getFormat().format(date);
		}
	}
	
	public String getDateText(int date) {
		return getDateText(getDate(date));
	}
	
	public Date getDate(int date) {
		try {
			synchronized (COMPAT_HELPER.format) {
				// The shared format is lenient, so out-of-range fields roll over (20090800 parses
				// to 31 July 2009); only text that cannot be parsed at all becomes a
				// DateException.
				return COMPAT_HELPER.format.parse(String.valueOf(date));
			}
		} catch (ParseException e) {
			throw new DateException(date, e);
		}
	}
	
	public Date getDate(String date) {
		try {
			synchronized (format) {
				return getFormat().parse(date);
			}
		} catch (ParseException e) {
			throw new DateException(date, e);
		}
	}
	
	/**
	 * For example, between(20240130, true, 20240202, false) adds 20240130, steps to 20240131 and
	 * 20240201, stops when idx reaches 20240202, and leaves out the end, giving three numbers.
	 */
	public List<Integer> between(int startDay, boolean includeStart, int endDay, boolean includeEnd) {
		// The digit difference is only a sizing hint and exceeds the day count across month ends;
		// an endDay below startDay makes it negative, and ArrayList throws
		// IllegalArgumentException.
		List<Integer> ret = new ArrayList<Integer>(endDay - startDay);
		if (includeStart) ret.add(startDay);
		
		Date idx = getDate(startDay);
		Date end = getDate(endDay);
		while (true) {
			// Steps by calendar day, so a 23- or 25-hour day across a daylight-saving change
			// still lands on the next midnight.
			idx = DateUtil.addByField(idx, Calendar.DATE, 1);
			// The loop stops before reaching end, so end is added only through includeEnd, and not
			// again when startDay equals endDay and was already added.
			if (idx.equals(end) || idx.after(end)) break;
			ret.add(getDateNumber(idx));
		}
		if (includeEnd && !(includeStart && endDay == startDay)) ret.add(endDay);
		
		return ret;
	}
	
	/**
	 * For example, 20240301 to 20240305 gives 4, and an end before the start gives a negative
	 * count.
	 */
	public int dayAmountBetween(int startDay, int endDay) {
		Date start = getDate(startDay);
		Date end = getDate(endDay);
		// Both are local midnights, so the gap is whole days give or take a daylight-saving shift;
		// rounding counts a 23- or 25-hour day as one.
		return (int) Math.round((end.getTime() - start.getTime()) / (double) ONE_DAY_MILLSECONDS);
	}
	
	public int getTodayNumber() {
		return getDateNumber(new Date());
	}
	
	public String getTodayText() {
		return getDateText(new Date());
	}
	
	public Date getTomorrow(Date date) {
		return DateUtil.addByField(date, Calendar.DATE, 1);
	}
	
	public Date getYesterday(Date date) {
		return DateUtil.addByField(date, Calendar.DATE, -1);
	}
	
	/**
	 * Goes through a Date at local midnight, so month and year ends carry over; for example,
	 * 20240229 gives 20240301.
	 */
	public int getTomorrowNumber(int date) {
		return getDateNumber(getTomorrow(getDate(date)));
	}
	
	public int getYesterdayNumber(int date) {
		return getDateNumber(getYesterday(getDate(date)));
	}
	
	public String getTomorrowText(int date) {
		return getDateText(getTomorrow(getDate(date)));
	}
	
	public String getYesterdayText(int date) {
		return getDateText(getYesterday(getDate(date)));
	}
	
	/**
	 * A negative day moves backward; for example, COMMON_HELPER.rollDayText(20240301, -1) gives
	 * "2024-02-29".
	 */
	public String rollDayText(int date, int day) {
		return getDateText(DateUtil.addByField(getDate(date), Calendar.DATE, day));
	}
	public String rollDayText(String date, int day) {
		return getDateText(DateUtil.addByField(getDate(date), Calendar.DATE, day));
	}
	
	public int rollDayNumber(int date, int day) {
		return getDateNumber(DateUtil.addByField(getDate(date), Calendar.DATE, day));
	}
	/**
	 * Takes text in this helper's pattern but returns a yyyyMMdd number; for example,
	 * COMMON_HELPER.rollDayNumber("2024-12-31", 1) gives 20250101.
	 */
	public int rollDayNumber(String date, int day) {
		return getDateNumber(DateUtil.addByField(getDate(date), Calendar.DATE, day));
	}
	
	
	/**
	 * Unchecked, so the conversion methods need no throws clause; the message carries the rejected
	 * input, and the cause holds the ParseException.
	 */
	static class DateException extends RuntimeException {
		//~ constructor --------------------------------------------------------
		DateException() {
		}
		
		DateException(int date, Throwable cause) {
			super("error date text[" + date + "]", cause);
		}
		
		DateException(String date, Throwable cause) {
			super("error date text[" + date + "]", cause);
		}
		
		DateException(Throwable cause) {
			super(cause);
		}
		
	}
	
	/**
	 * 
	 *
	 * <b>zh：</b>日期编辑器<br/>
	 * <b>en：</b>Date editor.<br/>
	 *
	 */
	public static class DateEditor extends PropertyEditorSupport {
		/**
		 * Set only by the constructor: the helper whose pattern is tried first, whether the
		 * current time of day is stamped onto the parsed date, and whether a failed parse gives
		 * defaultValue instead of throwing.
		 */
		protected DateHelper dateHelper;
		protected boolean useRealTime;
		protected boolean acceptException;
		protected Date defaultValue;
		
		/**
		 * @param dateHelper
		 * @param defaultValue
		 */
		public DateEditor(DateHelper dateHelper, Date defaultValue) {
			// Defaults to using the real time and to accepting failures, so unparseable text
			// yields defaultValue.
			this(dateHelper, true, true, defaultValue);
		}
		
		/**
		 * @param dateHelper
		 * @param useRealTime
		 * @param acceptException
		 * @param defaultValue
		 */
		public DateEditor(DateHelper dateHelper, boolean useRealTime, boolean acceptException, Date defaultValue) {
			super();
			this.dateHelper = dateHelper;
			this.useRealTime = useRealTime;
			this.acceptException = acceptException;
			this.defaultValue = defaultValue;
		}
		
		/* (non-Javadoc)
		 * @see java.beans.PropertyEditorSupport#setAsText(java.lang.String)
		 */
		@Override
		public void setAsText(String s) throws IllegalArgumentException {
			// Any exception here, including one from realDate or setValue, leads to the yyyyMMdd
			// retry below.
			try {
				Date date;
				synchronized (dateHelper.format) {
					date = dateHelper.format.parse(s);
				}
				if (useRealTime)
					date = realDate(date);
				setValue(date);
			} catch (Exception e) {
				logger.debug("error date text{}", s);
				
				boolean parsed = true;
				try {
					// The retry uses the lenient yyyyMMdd format, so "20240315" is accepted even
					// by an editor built on COMMON_HELPER.
					Date date = COMPAT_HELPER.getDate(s);
					if (useRealTime)
						date = realDate(date);
					setValue(date);
				} catch (Exception e1) {
					logger.debug("error date text{}", s);
					parsed = false;
				}
				
				if (!parsed) {
					// The thrown exception's cause is the first failure, from the helper's own
					// pattern, not the failure of the yyyyMMdd retry.
					if (!acceptException) throw new IllegalArgumentException("Error parsing date context[" + s + "]", e);
					else setValue(defaultValue);
				}
			}
		}
	}
	
	
	/**
	 * Parses a day-zero date with a separate lenient yyyyMMdd format and prints both the Date and
	 * its number from date2Number.
	 */
	public static void main(String[] args) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date d = sdf.parse("20090800");
		System.out.println(d);
		int num = date2Number(d);
		System.out.println(num);
	}
	
	
}
