/*
 * Converts Dates to and from text in nine fixed patterns, gives the digit-only patterns as
 * numbers, and reads or shifts single Calendar fields. Text conversions funnel through the
 * two-argument format and the three-argument parse. The numeric forms parse the formatted digits
 * back into a number. The field helpers build a fresh Calendar on each call, so they share no
 * state.
 */
package org.cytatec.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static java.util.Calendar.*;

/**
 * Static helpers that format and parse Dates with one shared SimpleDateFormat per pattern, in the
 * JVM default time zone and locale. The no-argument overloads use the current time. A formatter is
 * not thread-safe, so format and parse hold its lock while they use it.
 */
public class DateUtil {



    /**
     * Each formatter is static and shared across threads. Any code that touches one directly,
     * rather than through format or parse, must lock on it the same way.
     */
    private static final SimpleDateFormat YYYY_MM_DD_HH_MM_SS_SSS_CN_Formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    private static final SimpleDateFormat YYYY_MM_DD_CN_Formatter = new SimpleDateFormat("yyyy年MM月dd日");
    private static final SimpleDateFormat YYYY_MM_DD_HH_MM_SS_SSS_Formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat YYYY_MM_DD_Formatter = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat YYYY_MM_DD_EN_Formatter = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat MM_DD_HH_MM_Formatter = new SimpleDateFormat("MM-dd HH:mm");
    private static final SimpleDateFormat YYYYMMDDHHMMSSMMM_Formatter = new SimpleDateFormat("yyyyMMddHHmmssmmm");
    private static final SimpleDateFormat YYYYMMDDHHMMSSSSS_Formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    private static final SimpleDateFormat YYYYMMDD_Formatter = new SimpleDateFormat("yyyyMMdd");

    public static String YYYY_MM_DD_HH_MM_SS_SSS_CN(){return YYYY_MM_DD_HH_MM_SS_SSS_CN(new Date());}
    public static String YYYY_MM_DD_CN() {
        return YYYY_MM_DD_CN(new Date());
    }
    public static String YYYY_MM_DD_HH_MM_SS_SSS() {
        return YYYY_MM_DD_HH_MM_SS_SSS(new Date());
    }
    public static String YYYY_MM_DD(){return YYYY_MM_DD(new Date());}
    public static String YYYY_MM_DD_EN(){return YYYY_MM_DD_EN(new Date());}
    public static String MM_DD_HH_MM(){return MM_DD_HH_MM(new Date());}
    public static String YYYYMMDDHHMMSSMMM(){return YYYYMMDDHHMMSSMMM(new Date());}

    public static String YYYYMMDDHHMMSSSSS(){return YYYYMMDDHHMMSSSSS(new Date());}
    public static String YYYYMMDD(){return YYYYMMDD(new Date());}
    public static long int_YYYYMMDDHHMMSSMMM() {
        return int_YYYYMMDDHHMMSSMMM(new Date());
    }
    public static long int_YYYYMMDDHHMMSSSSS(){return int_YYYYMMDDHHMMSSSSS(new Date());}
    public static int int_YYYYMMDD() {
        return int_YYYYMMDD(new Date());
    }

    public static String YYYY_MM_DD_HH_MM_SS_SSS_CN(Date datetime){
        return format(YYYY_MM_DD_HH_MM_SS_SSS_CN_Formatter,datetime);
    }
    public static String YYYY_MM_DD_CN(Date datetime){
        return format(YYYY_MM_DD_CN_Formatter,datetime);
    }
    public static String YYYY_MM_DD_HH_MM_SS_SSS(Date datetime){
        return format(YYYY_MM_DD_HH_MM_SS_SSS_Formatter,datetime);
    }
    public static String YYYY_MM_DD(Date date){return format(YYYY_MM_DD_Formatter,date);}
    public static String YYYY_MM_DD_EN(Date date){return format(YYYY_MM_DD_EN_Formatter,date);}
    public static String MM_DD_HH_MM(Date date){return format(MM_DD_HH_MM_Formatter,date);}
    public static String YYYYMMDDHHMMSSMMM(Date date){
        return format(YYYYMMDDHHMMSSMMM_Formatter,date);
    }
    public static String YYYYMMDDHHMMSSSSS(Date date){
        return format(YYYYMMDDHHMMSSSSS_Formatter,date);
    }
    public static String YYYYMMDD(Date date){
        return format(YYYYMMDD_Formatter,date);
    }
    /**
     * Reads the 17 formatted digits back as a long, because that many digits exceed int range.
     */
    public static long int_YYYYMMDDHHMMSSMMM(Date date) {
        return Long.valueOf(format(YYYYMMDDHHMMSSMMM_Formatter,date));
    }
    public static long int_YYYYMMDDHHMMSSSSS(Date date){
        return Long.valueOf(format(YYYYMMDDHHMMSSSSS_Formatter,date));
    }
    public static int int_YYYYMMDD(Date date) {
        return formatToInt(YYYYMMDD_Formatter,date);
    }

    /**
     * Uses the 17-digit pattern with milliseconds, the same pattern that parseDateTime reads back.
     */
    public static String format(Date date) {
        return format(YYYYMMDDHHMMSSSSS_Formatter, date);
    }
    /**
     * Locks the given formatter rather than the class, so calls on different formatters run in
     * parallel. A formatter supplied by the caller is locked the same way.
     */
    public static String format(SimpleDateFormat formatter, Date date) {
        synchronized (formatter) {
            return formatter.format(date);
        }
    }
    public static int formatToInt(SimpleDateFormat formatter, Date date) {
        // Integer.valueOf throws NumberFormatException unless the formatted text is a decimal
        // within int range (at most 2147483647). An 8-digit yyyyMMdd result always fits; the
        // 17-digit patterns go through Long.valueOf instead.
        return Integer.valueOf(format(formatter,date));
    }


    public static Date parseYYYY_MM_DD_HH_MM_SS_SSS_CN(String datetime){
        return parse(YYYY_MM_DD_HH_MM_SS_SSS_CN_Formatter,datetime);
    }
    public static Date parseYYYY_MM_DD_CN(String date){
        return parse(YYYY_MM_DD_CN_Formatter,date);
    }
    public static Date parseYYYY_MM_DD_HH_MM_SS_SSS(String datetime){
        return parse(YYYY_MM_DD_HH_MM_SS_SSS_Formatter,datetime);
    }
    public static Date parseYYYY_MM_DD(String date){
        return parse(YYYY_MM_DD_Formatter,date);
    }
    public static Date parseYYYY_MM_DD_EN(String date){
        return parse(YYYY_MM_DD_EN_Formatter,date);
    }
    public static Date parseMM_DD_HH_MM(String date){
        return parse(MM_DD_HH_MM_Formatter,date);
    }
    public static Date parseYYYYMMDDHHMMSSMMM(String datetime) {
        return parse(YYYYMMDDHHMMSSMMM_Formatter,datetime);
    }
    public static Date parseYYYYMMDDHHMMSSSSS(String datetime) {
        return parse(YYYYMMDDHHMMSSSSS_Formatter,datetime);
    }
    public static Date parseYYYYMMDD(String date) {
        return parse(YYYYMMDD_Formatter,date);
    }
    /**
     * Behaves like parseYYYYMMDDHHMMSSSSS: a failed parse yields the epoch from minDate.
     */
    public static Date parseDateTime(String datetime) {
        return parse(YYYYMMDDHHMMSSSSS_Formatter,datetime,minDate());
    }
    public static Date parseDate(String date) {
        return parse(YYYYMMDD_Formatter,date,minDate());
    }

    /**
     * A failed parse returns the epoch, and a caller cannot tell that apart from text that really
     * denotes the epoch.
     */
    public static Date parse(SimpleDateFormat formatter, String date) {
        return parse(formatter, date, minDate());
    }

    /**
     * Only ParseException is caught, so any other exception from the formatter reaches the caller.
     * The formatter is lenient by default, so out-of-range parts roll over, e.g. month 13 becomes
     * January of the next year. Text after the matched pattern is ignored.
     */
    public static Date parse(SimpleDateFormat formatter, String date, Date backup) {
        try {
            synchronized (formatter) {
                return formatter.parse(date);
            }
        } catch (ParseException e) {
            return backup;
        }
    }

    /**
     * Builds a new Date on each call, so a caller that changes the returned fallback cannot affect
     * later results.
     */
    public static Date minDate(){
        return new Date(0);
    }
    public static int year(Date date) {return getByField(date,YEAR);}
    /**
     * Calendar.MONTH counts from 0, so January returns 0 and December returns 11.
     */
    public static int month(Date date) {return getByField(date,MONTH);}
    /**
     * Week numbers follow the default locale's first day of the week and its minimum number of
     * days in the first week.
     */
    public static int week_of_year(Date date) {return getByField(date,WEEK_OF_YEAR);}
    public static int week_of_month(Date date) {return getByField(date,WEEK_OF_MONTH);}
    public static int day_of_month(Date date) {return getByField(date,DAY_OF_MONTH);}
    public static int day_of_year(Date date) {return getByField(date,DAY_OF_YEAR);}
    /**
     * Sunday is 1 and Saturday is 7.
     */
    public static int day_of_week(Date date) {return getByField(date,DAY_OF_WEEK);}
    public static int day_of_week_in_month(Date date) {return getByField(date,DAY_OF_WEEK_IN_MONTH);}
    public static int am_pm(Date date) {return getByField(date,AM_PM);}
    /**
     * HOUR is the 12-hour clock, 0-11; hour_of_day gives 0-23.
     */
    public static int hour(Date date) {return getByField(date,HOUR);}
    public static int hour_of_day(Date date) {return getByField(date,HOUR_OF_DAY);}
    public static int minute(Date date) {return getByField(date,MINUTE);}
    public static int second(Date date) {return getByField(date,SECOND);}
    public static int millisecond(Date date) {return getByField(date,MILLISECOND);}

    /**
     * A fresh Calendar in the default time zone and locale on each call keeps these reads free of
     * shared mutable state.
     */
    static int getByField(Date date,int field) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(field);
    }
    /**
     * Calendar.add carries into larger fields and clamps smaller ones: adding 1 MONTH to the 31st
     * of January lands on the last day of February. The input Date is left unchanged and a new one
     * is returned.
     */
    static Date addByField(Date date,int field,int value) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(field,value);
        return cal.getTime();
    }
}
