/*
 * Static date and time helpers built on Date, Calendar and SimpleDateFormat. They give the current
 * time as formatted strings, reformat date strings between patterns, shift dates by days, months
 * or years from now, name weekdays and run a simple stopwatch. The try-wrapped formatting methods
 * turn parse and pattern failures into an empty string. The stopwatch keeps its start and end in
 * two static fields shared by all callers. startElapsedTime must therefore run before
 * stopElapsedTime, and overlapping timings overwrite each other.
 */
package com.solvero.lib.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {

    /**
     * Stopwatch timestamps in epoch milliseconds. The start stays 0 until startElapsedTime is
     * first called.
     */
    static long _startTime;
    static long _endTime;

    public static long currentTimeMillis(){
        return System.currentTimeMillis();
    }

    /**
     * Current local time as a 14-digit yyyyMMddHHmmss string, the same layout dateStrWithformat
     * expects as input.
     */
    public static String date(){
        return dateWithformat("yyyyMMddHHmmss");
    }
    /**
     * Parses dateStr in the fixed yyyyMMddHHmmss layout and re-formats it with outputFormat;
     * unparsable input or a bad output pattern returns "".
     */
    public static String dateStrWithformat(String dateStr, String outputFormat){
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date d = simpleDateFormat.parse(dateStr);
            return new SimpleDateFormat(outputFormat).format(d);
        }catch(Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Delegates to the deprecated Date.parse, which reads textual date forms and returns epoch
     * milliseconds. It throws IllegalArgumentException on text it cannot read instead of returning
     * a fallback.
     */
    public static long dateToMillis(String dateStr){
        Date date = new Date();
        return Date.parse(dateStr);
    }

    /**
     * Adds the signed day count to now in the default time zone, so negative values go back; the
     * time of day is kept.
     */
    public static Date dateWithDay(int day){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    /**
     * Formats with Korean locale symbols, which changes text fields such as weekday or AM/PM
     * names. Unlike the lowercase-f dateWithformat, an invalid pattern throws here.
     */
    public static String dateWithFormat(String fmt){
        return new SimpleDateFormat(fmt,Locale.KOREA).format(new Date());
    }

    public static String dateWithFormat(Date date, String fmt){
        return new SimpleDateFormat(fmt,Locale.KOREA).format(date);
    }

    /**
     * Calendar clamps the day, so adding one month from the 31st lands on the last day of a
     * shorter month.
     */
    public static Date dateWithMonth(int month){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, month);
        return calendar.getTime();
    }

    public static Date dateWithYear(int year){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, year);
        return calendar.getTime();
    }

    /**
     * Default-locale counterpart of dateWithFormat(String) that returns "" instead of throwing on
     * an invalid pattern.
     */
    public static String dateWithformat(String fmt){
        try{
            return new SimpleDateFormat(fmt).format(new Date());
        }catch(Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * General form of dateStrWithformat with a caller-chosen input pattern; any parse or pattern
     * error yields "".
     */
    public static String dateWithformat(String dateStr, String inputFormat, String outputFormat){
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat);
            Date d = simpleDateFormat.parse(dateStr);
            return new SimpleDateFormat(outputFormat).format(d);
        }catch(Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Defaults to English weekday names.
     */
    public static String dayOfWeek(){
        return dayOfWeek(Locale.US);
    }

    public static String dayOfWeek(Locale locale){
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK is 1 (Sunday) .. 7 (Saturday); the tables below start at 0
        int dayNum = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // Locales are compared by reference, so only the Locale.KOREA and Locale.KOREAN constants
        // select Korean names; every other locale gets English.
        if(locale == Locale.KOREA || locale == Locale.KOREAN)
            return getDayKor(dayNum);
        else
            return getDayEng(dayNum);
    }

    public static Date getDate(){
        Date date = new Date();
        return date;
    }

    /**
     * Index 0 is Sunday to match DAY_OF_WEEK minus one; anything outside 0..6 gives "n/a".
     */
    private static String getDayEng(int d) {
        switch(d) {
            case 0: return "Sunday";
            case 1: return "Monday";
            case 2: return "Tuesday";
            case 3: return "Wednesday";
            case 4: return "Thursday";
            case 5: return "Friday";
            case 6: return "Saturday";
            default: return "n/a";
        }
    }

    private static String getDayKor(int d) {
        switch(d) {
            case 0: return "일요일";
            case 1: return "월요일";
            case 2: return "화요일";
            case 3: return "수요일";
            case 4: return "목요일";
            case 5: return "금요일";
            case 6: return "토요일";
            default: return "n/a";
        }
    }

    /**
     * Takes 1-based month numbers (1 is January), unlike Calendar.MONTH which starts at 0; other
     * values give "n/a".
     */
    private String getMonth(int m) {
        switch(m) {
            case 1: return "January";
            case 2: return "February";
            case 3: return "March";
            case 4: return "April";
            case 5: return "May";
            case 6: return "June";
            case 7: return "July";
            case 8: return "August";
            case 9: return "September";
            case 10: return "October";
            case 11: return "November";
            case 12: return "December";
            default: return "n/a";
        }
    }

    public static void lastDateOnMonth() {
        for (int i=1; i<=12; i++){
            GregorianCalendar gCal = new GregorianCalendar(2001, i-1, 1);
            System.out.println(i + "/" + gCal.getActualMaximum(Calendar.DATE));
        }
    }

    /**
     * Full US-style date text (weekday, month name, day and year) in the default time zone; the
     * time of day is dropped.
     */
    public static String millisToDate(long mills){
        Date date = new Date(mills);
        return DateFormat.getDateInstance(DateFormat.FULL,Locale.US).format(date);
    }

    public static void startElapsedTime(){
        _startTime = System.currentTimeMillis();
    }

    /**
     * Whole seconds since startElapsedTime, truncated: 2750 ms becomes 2.75 and then "2", and
     * anything under one second reports "0".
     */
    public static String stopElapsedTime(){
        _endTime = System.currentTimeMillis();
        double diffTime = (double)(_endTime - _startTime) / 1000.00;
        return Long.toString((long)diffTime);
    }

    /**
     * Adds exactly 24 hours of milliseconds. Across a daylight-saving change this differs from
     * tommrow2, because that calendar day is 23 or 25 hours long.
     */
    public static Date tommrow() {
        Date date = new Date();
        return new Date(date.getTime() + (1000 * 60 * 60 * 24));
    }

    public static Date tommrow2() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    public static void totalDaysOnMonth() {
        Calendar calendar = Calendar.getInstance();
        int year  = 1999;
        int month = Calendar.JANUARY;
        int day   = 1;
        calendar.set(year, month, day);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Subtracts exactly 24 hours, like tommrow, rather than one calendar day.
     */
    public static Date yesterday() {
        final Date currentDate = new Date();
        final Date newDate = new Date();
        newDate.setTime(currentDate.getTime() -(1000 * 60 * 60 * 24));
        return newDate;
    }
}
