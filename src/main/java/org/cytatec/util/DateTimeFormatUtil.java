/*
 * Wraps a SimpleDateFormat together with its pattern string, so that dates can be formatted and
 * parsed through IDateTimeFormat; shared instances cover common patterns. Formatting, parsing and
 * pattern changes are synchronized on the instance, so setFormatString swaps the formatter without
 * racing a format or parse that is under way.
 */
package org.cytatec.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cytatec.util.support.IDateTimeFormat;

public class DateTimeFormatUtil implements IDateTimeFormat {
	/**
	 * Each shared instance wraps one SimpleDateFormat, which is not safe for concurrent use, so
	 * the methods that use it are synchronized.
	 */
	public static final IDateTimeFormat DefaultDateTimeFormat = new DateTimeFormatUtil();
	public static final IDateTimeFormat YYYY_MM_DD_HH_MM_SS_SSS_DateTimeFormat = new DateTimeFormatUtil(
			"yyyy-MM-dd HH:mm:ss.SSS");
	public static final IDateTimeFormat YYYYMMDDHHMMSSSSSDateTimeFormat = new DateTimeFormatUtil(
			"yyyyMMddHHmmssSSS");
	public static final IDateTimeFormat YYYY_MM_DD_CN_DateTimeFormat = new DateTimeFormatUtil(
			"yyyy年MM月dd日");
	public static final IDateTimeFormat YYYY_MM_DD_HH_MM_SS_CN_DateTimeFormat = new DateTimeFormatUtil(
			"yyyy年MM月dd日 HH时mm分ss秒");
	public static final IDateTimeFormat YYYY_MM_DD_DateTimeFormat = new DateTimeFormatUtil(
			"yyyy-MM-dd");
	public static final IDateTimeFormat YYYY_MM_DD_EN_DateTimeFormat = new DateTimeFormatUtil(
			"yyyy/MM/dd");
	public static final IDateTimeFormat YYYYMMDD_DateTimeFormat = new DateTimeFormatUtil(
			"yyyyMMdd");
	String formatString;

	/**
	 * Both constructors replace this, so the initializer's pattern matters only until construction
	 * finishes.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public DateTimeFormatUtil() {
		this("yyyy-MM-dd HH:mm:ss");
	}

	public DateTimeFormatUtil(String formatString) {
		this.formatString = formatString;
		this.formatter = new SimpleDateFormat(formatString);

	}

	public synchronized String getDateTimeString(Date date) {
		return formatter.format(date);
	}

	/**
	 * Returns null for text the pattern cannot parse, so callers check the result instead of
	 * catching an exception.
	 */
	public synchronized Date parseDate(String value) {
		try {
			return formatter.parse(value);
		} catch (ParseException e) {
			return null;
		}
	}

	public String getFormatString() {
		return formatString;
	}

	/**
	 * Replaces the formatter together with the pattern string, so later calls use the new pattern.
	 */
	public synchronized void setFormatString(String formatString) {
		this.formatString = formatString;
		this.formatter = new SimpleDateFormat(formatString);
	}

}
