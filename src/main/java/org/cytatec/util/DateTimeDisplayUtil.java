package org.cytatec.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeDisplayUtil {
	
	/**
	 *  中文显示 
	 */
	public final static int LANGUAGE_CHINESE = 1;
	/**
	 * 	英文显示 
	 */
	public final static int LANGUAGE_ENGLISH = 2;
	
	/**
	 *  按年对比显示。显示：  [几]年[几]月[几]日 [时间]
	 */
	public final static int DISPLAY_YEAR_BEFORE = 1;
	
	/**
	 *  按月对比显示。显示：  [几]月[几]日 [时间]
	 */
	public final static int DISPLAY_MONTH_BEFORE = 2;
	
	/**
	 *  按月对比显示。显示：  最近7天的用'星期几'， 一周前显示 [几]月[几]日 [时间]
	 */
	public final static int DISPLAY_WEEK_BEFORE = 3;
	
	/**
	 *  按昨对比显示。显示：  昨天[时间]， 24小时前显示 [几]月[几]日 [时间]
	 */
	public final static int DISPLAY_YESTERDAY_BEFORE = 4;
	
	public final static int MICSECOND_OF_SECOND = 1000;
	public final static int MICSECOND_OF_MINTER = MICSECOND_OF_SECOND * 60;
	public final static int MICSECOND_OF_HOUR = MICSECOND_OF_MINTER * 60;
	public final static int MICSECOND_OF_DAY =  MICSECOND_OF_HOUR * 24;
	public final static int MICSECOND_OF_WEEK = MICSECOND_OF_DAY * 7;
	public final static long MICSECOND_OF_MONTH = MICSECOND_OF_DAY * 30L;
	/**
	 * 365 days is 31,536,000,000 ms and 30 days 2,592,000,000 ms, both beyond int, so these two
	 * constants are long.
	 */
	public final static long MICSECOND_OF_YEAR = MICSECOND_OF_DAY * 365L;
	
	
	
	/**
	 * 
	 * @param format
	 * @param milliSecond
	 * @param displayType  :DISPLAY_YEAR_BEFORE | DISPLAY_YESTERDAY_BEFORE | DISPLAY_MONTH_BEFORE |DISPLAY_WEEK_BEFORE
	 * @param language
	 * @return
	 */
	public String getDateTimeDisplayString(SimpleDateFormat format,long milliSecond,int displayType,int language) {
		
		switch (displayType) {
			case DISPLAY_YEAR_BEFORE:
				return getDateTimeDisplayString_Year(format,milliSecond,language);
			case DISPLAY_MONTH_BEFORE:
				return getDateTimeDisplayString_Month(format,milliSecond,language);
			case DISPLAY_WEEK_BEFORE:
				return getDateTimeDisplayString_Week(format,milliSecond,language);
			case DISPLAY_YESTERDAY_BEFORE:
				return getDateTimeDisplayString_Yesterday(format,milliSecond,language);
			default:
				// Unknown display types fall back to plain formatting with the given pattern.
				return format.format(new Date(milliSecond));
		}
		
	}
	
	public String getDateTimeDisplayString_Year(SimpleDateFormat format,long milliSecond,int language) {
		
		return display(language == LANGUAGE_ENGLISH ? "yyyy-M-d " : "yyyy年M月d日 ", format, milliSecond, language);
	}
	
	
	public String getDateTimeDisplayString_Month(SimpleDateFormat format,long milliSecond,int language) {
		
		return display(language == LANGUAGE_ENGLISH ? "M-d " : "M月d日 ", format, milliSecond, language);
	}
	
	public String getDateTimeDisplayString_Week(SimpleDateFormat format,long milliSecond,int language) {
		
		if (System.currentTimeMillis() - milliSecond < MICSECOND_OF_WEEK) {
			return display("EEEE ", format, milliSecond, language);
		}
		return getDateTimeDisplayString_Month(format,milliSecond,language);
	}
	
	public String getDateTimeDisplayString_Yesterday(SimpleDateFormat format,long milliSecond,int language) {
		String dayName = "";
		Date date = new Date(milliSecond);
		Calendar datec = Calendar.getInstance(format.getTimeZone());
		datec.setTime(date);
		// Midnight starting yesterday; anything before it is shown in the Month form.
		Calendar nowc = CalendarUtil.resetDayBegin(Calendar.getInstance(format.getTimeZone()));
		nowc.add(Calendar.DATE, -1);
		if (datec.before(nowc)) {
			return getDateTimeDisplayString_Month(format,milliSecond,language);
		} else {
			// Before today's midnight is yesterday; today shows the time alone.
			nowc.add(Calendar.DATE, 1);
			if (datec.before(nowc)) {
				if (language == LANGUAGE_CHINESE) dayName = "昨天 ";
				if (language == LANGUAGE_ENGLISH) dayName = "Yesterday ";
			}
		}
		return dayName + format.format(date);
	}
	
	/**
	 * Formats the day part with pattern in the language and the time zone of format, then appends
	 * the time that format gives.
	 */
	private static String display(String pattern, SimpleDateFormat format, long milliSecond, int language) {
		Date date = new Date(milliSecond);
		SimpleDateFormat day = new SimpleDateFormat(pattern, language == LANGUAGE_ENGLISH ? Locale.ENGLISH : Locale.CHINESE);
		day.setTimeZone(format.getTimeZone());
		return day.format(date) + format.format(date);
	}
	
	
	
}
