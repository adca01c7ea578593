/*
 * Converts between epoch milliseconds, "yyyy-MM-dd HH:mm:ss" text and ISO-like "T…Z" strings, and
 * renders times as dates, relative "ago" labels, durations and countdowns to the coming midnight.
 * Most fixed-pattern formatters go through formatMillis. Text inputs go through
 * parseDateTimeMillis, which yields 0 on failure, or parseIsoMillis, which yields the current time
 * on failure, so the result on bad input depends on which parser a method uses. The class holds no
 * state. The countdown helpers read the clock on every call.
 */
package com.jaltetix.comm_dealer.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Each call builds a fresh SimpleDateFormat with Locale.CHINA and the default time zone, so
     * output follows the device's zone.
     */
    public final static String formatMillis(long millis,String formatStr) {
        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr,Locale.CHINA);
        return dateFormat.format(date);
    }

    public final static String formatDateTime(long millis) {
        return formatMillis(millis,"yyyy-MM-dd HH:mm:ss");
    }

    public final static String formatDateTimeDash(long millis){
        return formatMillis(millis,"yyyy-MM-dd-HH-mm-ss");
    }
    public final static String formatHourMinute(long millis) {
        return formatMillis(millis,"HH:mm");
    }
    public final static String formatDateHourMinute(long millis) {
        return formatMillis(millis,"yyyy-MM-dd HH:mm");
    }
    public final static String formatMonthDayHour(long millis) {
        return formatMillis(millis,"MM月dd日HH时");
    }
    public final static String formatMonthDay(long millis) {
        return formatMillis(millis,"MM月dd日");
    }

    /**
     * Text that does not parse becomes 0 and is shown as the epoch's month and day.
     */
    public final static String formatMonthDayFromText(String time){
        return formatMonthDay(parseDateTimeMillis(time));
    }

    /**
     * Input must match "yyyy-MM-dd HH:mm:ss" from its start. On ParseException the stack trace is
     * printed and 0 is returned, so a caller cannot tell a failure from the epoch.
     */
    public static long parseDateTimeMillis(String time){
        long millis = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        try {
            millis = dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public final static String formatMillisWithPattern(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public final static String formatDate(long millis) {
        return formatMillis(millis,"yyyy-MM-dd");
    }

    /**
     * Pattern "d" gives the day without padding, e.g. the 5th gives "5", which parses to 5.
     */
    public final static int getDayOfMonth(long millis) {
        String day = formatMillis(millis,"d");
        return Integer.parseInt(day);
    }

    /**
     * Round-trips the instant through text in formatStr with the default locale, dropping
     * precision the pattern lacks: with a seconds pattern, 12:00:00.789 becomes 12:00:00.000.
     * Returns null if the reparse fails.
     */
    public static Date reformatDate(long millis,String formatStr){
        Date date = new Date(millis);
        String text = formatDateWithPattern(date, formatStr);
        Date reformatted = null;
        try {
            reformatted = parseDateWithPattern(text, formatStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return reformatted;
    }


    public static String formatDateWithPattern(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    public static Date parseDateWithPattern(String text, String pattern) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.parse(text);
    }
    /**
     * "2021-02-11T20:00:00Z" becomes "2021-02-11 20:00:00" and is parsed in the default time zone,
     * so the stripped Z does not make it UTC. Any failure leaves the current time as the result,
     * not 0.
     */
    public static long parseIsoMillis(String isoTime) {
        String dateStr = isoTime.replace("T", " ")
                .replace("Z", "");

        long ret = new Date().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = dateFormat.parse(dateStr);
            ret = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Text handling is the same as parseIsoMillis. It returns Calendar.DAY_OF_WEEK (1 for Sunday
     * through 7 for Saturday), or 0 if parsing throws.
     */
    public static int parseDayOfWeek(String isoTime) {
        String dateStr = isoTime.replace("T", " ")
                .replace("Z", "");

        int ret = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = dateFormat.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            ret = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String formatShortDateTime(String time) {
        // Empty text, or text without a dash, returns "" before parsing. Anything else goes
        // through parseIsoMillis, so unparseable text containing a dash shows the current time.
        if(TextUtils.isEmpty(time) || !time.contains("-") ) return "";
        long parsedMillis = parseIsoMillis(time);
        return formatMillis(parsedMillis, "MM-dd HH:mm");
    }

    public static String formatTimeAgo(long timestamp){
        long curTimeStamp = System.currentTimeMillis();
        // Elapsed whole seconds. A future timestamp makes this negative, so no division below
        // exceeds 0 and the result is "刚刚".
        long offset_s = (curTimeStamp - timestamp) / 1000;
        long count;
        // Units are tested from largest down using fixed lengths: 31536000 s is 365 days, 2592000
        // s is 30 days and 604800 s is a week. For example, 90000 s fails the year, month and week
        // tests and gives 90000/86400 = 1, so "1天前".
        if ((count = offset_s / 31536000L) > 0L) {
            return count + "年前";
        } else if ((count = offset_s / 2592000L) > 0L) {
            return count + "个月前";
        } else if ((count = offset_s / 604800L) > 0L) {
            return count + "周前";
        } else if ((count = offset_s / 86400L) > 0L) {
            return count + "天前";
        } else if ((count = offset_s / 3600L) > 0L) {
            return count + "小时前";
        } else {
            count = offset_s / 60L;
            return count > 0L ? count + "分钟前" : "刚刚";
        }
    }

    public static String formatDurationChinese(long secounds){
        String ret = "";
        // Larger units are emitted only when non-zero, and each remainder carries down, while
        // seconds are always appended. So 90061 gives 1天1小时1分钟1秒, 86401 gives 1天1秒 and 0 gives 0秒.
        if(secounds >= 60*60*24){
            long days = secounds/(60*60*24);
            ret = days+"天";
            secounds = secounds%(60*60*24);
        }
        if(secounds >= 60*60){
            long hours = secounds/(60*60);
            ret += hours+"小时";
            secounds = secounds%(60*60);
        }
        if(secounds >= 60){
            long minutes = secounds/60;
            ret += minutes+"分钟";
            secounds = secounds%60;
        }
        ret +=secounds+"秒";
        return ret;
    }

    /**
     * Each field is zero-padded to two digits, e.g. 3725 gives "01:02:05" and 59 gives "00:00:59".
     * Hours do not wrap at 24 and can exceed two digits: 360000 gives "100:00:00".
     */
    public static String formatElapsedHms(long seconds){
        String hourStr = "", miniteStr = "", secondStr = "";
        if(seconds >= 60*60){
            int hours = (int)(seconds/(60*60));
            if(hours < 10){
                hourStr = "0"+hours+":";
            }else{
                hourStr = hours+":";
            }
            seconds = seconds%(60*60);
        }else{
            hourStr = "00:";
        }
        if(seconds >= 60){
            long minutes = seconds/60;
            if(minutes < 10){
                miniteStr = hourStr+"0"+minutes+":";
            }else{
                miniteStr = hourStr+minutes+":";
            }
            seconds = seconds%60;
        }else{
            miniteStr = hourStr+"00:";
        }
        if(seconds < 10){
            secondStr = miniteStr +"0"+seconds;
        }else{
            secondStr = miniteStr+seconds;
        }
        return secondStr;
    }

    /**
     * Produces the same text as formatElapsedHms. splitCountdown depends on it always yielding
     * three colon-separated fields.
     */
    public static String formatCountdownHms(long seconds){
        String hourStr = "", miniteStr = "", secondStr = "";
        if(seconds >= 60*60){
            int hours = (int)(seconds/(60*60));
            if(hours < 10){
                hourStr = "0"+hours+":";
            }else{
                hourStr = hours+":";
            }
            seconds = seconds%(60*60);
        }else{
            hourStr = "00:";
        }
        if(seconds >= 60){
            long minutes = seconds/60;
            if(minutes < 10){
                miniteStr = hourStr+"0"+minutes+":";
            }else{
                miniteStr = hourStr+minutes+":";
            }
            seconds = seconds%60;
        }else{
            miniteStr = hourStr+"00:";
        }
        if(seconds < 10){
            secondStr = miniteStr +"0"+seconds;
        }else{
            secondStr = miniteStr+seconds;
        }
        return secondStr;
    }

    /**
     * Minutes are not capped at 60, so 3725 gives "62:05". Under a minute, e.g. 7, gives "00:07".
     */
    public static String formatMinSec(long seconds){
        String miniteStr = "", secondStr = "";
        if(seconds >= 60){
            long minutes = seconds/60;
            if(minutes < 10){
                miniteStr = "0"+minutes+":";
            }else{
                miniteStr = minutes+":";
            }
            seconds = seconds%60;
        }else{
            miniteStr = "00:";
        }
        if(seconds < 10){
            secondStr = miniteStr +"0"+seconds;
        }else{
            secondStr = miniteStr+seconds;
        }
        return secondStr;
    }

    /**
     * Both instants are truncated to whole seconds, then only their day-of-year numbers are
     * subtracted, so the year is ignored: Dec 31 to the following Jan 1 in a non-leap year gives 1
     * - 365 = -364.
     */
    public static int dayOfYearDifference(long dateInMillis1, long dateInMillis2){
        Date date1 = reformatDate(dateInMillis1,"yyyy-MM-dd HH:mm:ss");
        Date date2 = reformatDate(dateInMillis2,"yyyy-MM-dd HH:mm:ss");
        int dayOfYear1 = getCalendarField(date1, Calendar.DAY_OF_YEAR);
        int dayOfYear2 = getCalendarField(date2, Calendar.DAY_OF_YEAR);
        return dayOfYear2 - dayOfYear1;
    }

    private static int getCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * Calendar.add rolls over month and year at the end of one, e.g. Jan 31 becomes Feb 1, before
     * the time is fixed at 08:00:00.000 local.
     */
    private static long getTomorrowEightAmMillis(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Only the date is formatted, so callers get tomorrow's "yyyy-MM-dd" and the 08:00 time does
     * not appear.
     */
    public static String getTomorrowEightAmText(){
        long millis = getTomorrowEightAmMillis();
        return formatDate(millis);
    }

    public static long secondsUntilMidnight() {
        Calendar calendar = Calendar.getInstance();
        // Setting HOUR_OF_DAY to 24 on the lenient Calendar rolls it to 00:00 of the next day.
        // With minutes, seconds and millis zeroed, this is the coming midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long millisDiff = calendar.getTimeInMillis() - System.currentTimeMillis();
        // Integer division truncates, so 1999 ms left gives 1.
        return (millisDiff / 1000);
    }

    /**
     * Splits the HH:mm:ss countdown into three strings, e.g. 3725 s left gives {"01","02","05"}.
     */
    public static String[] splitCountdown(){
        String countdownHms = formatCountdownHms(secondsUntilMidnight());
        return countdownHms.split(":");
    }

    public static long millisUntilMidnight() {
        return midnightMillis() - System.currentTimeMillis();
    }

    /**
     * Uses the same hour-24 roll as secondsUntilMidnight, returned as an epoch instant.
     */
    public static long midnightMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public final static String formatMonthDayDot(long millis) {
        // Every dash becomes a dot, e.g. Feb 11 20:05 gives "02.11 20:05".
        return formatMillis(millis,"MM-dd HH:mm").replace("-",".");
    }

    public final static String formatDotYearMonthDay(String time){
        return formatMillis(parseDateTimeMillis(time),"yyyy.MM.dd");
    }

    public final static String formatDotMonthDay(String time){
        return formatMillis(parseDateTimeMillis(time),"MM.dd");
    }

    /**
     * Returns the first two characters, e.g. "09:30" gives "09". Text shorter than two characters
     * throws inside the try and yields "" instead.
     */
    public static String getHourPrefix(String times){
        try {
            if(StringUtil.isNotEmpty(times)){
                return times.substring(0,2);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Compares the current local hour with the leading two digits, so "18:00" is true through
     * 17:59 and false from 18:00 to midnight. Any parse failure, including the "" from
     * getHourPrefix, returns false.
     */
    public static boolean isCurrentHourBefore(String timesClose) {
        try {
            int hour24 = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int hour24Close = Integer.parseInt(getHourPrefix(timesClose));
            Logger.error("aaaa====hour",hour24+"");
            Logger.error("aaaa====hour",hour24Close+"");
            return hour24 < hour24Close ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static boolean isWithinFiveMinutes(long millis, long LastPriceRefreshTime) {
        // The window is strict on both sides: millis must be after the last refresh and less than
        // 300000 ms (5 minutes) later. A last time of 0 always gives false.
        return LastPriceRefreshTime != 0 && millis > LastPriceRefreshTime &&  millis - LastPriceRefreshTime < (5 * 60 * 1000);
    }

    /**
     * "yyyy-MM-dd" of the day, the key under which a once-a-day flag is stored.
     */
    public final static String formatDay(long millis) {
        return formatDate(millis);
    }

    /**
     * The hour of a "yyyy-MM-dd HH:mm:ss" time: "2021-02-11 20:00:00" gives "20".
     */
    public static String formatHour(String time) {
        return formatMillis(parseDateTimeMillis(time), "HH");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shown as "MM月dd日 HH:mm", the start of an activity's period.
     */
    public static String formatStartTime(String time) {
        return formatMillis(parseDateTimeMillis(time), "MM月dd日 HH:mm");
    }

    /**
     * Produces the same "MM月dd日 HH:mm" text as formatStartTime.
     */
    public static String formatEndTime(String time) {
        return formatStartTime(time);
    }

    /**
     * Whether both times fall on the same calendar day (year included).
     */
    public static boolean isSameDay(long millis1, long millis2) {
        // Compares local "yyyy-MM-dd" strings, so the default time zone decides where the day
        // boundary falls.
        return formatDate(millis1).equals(formatDate(millis2));
    }

    /**
     * Whether the "yyyy-MM-dd HH:mm:ss" time is now or already past.
     */
    public static boolean isTimePassed(String time) {
        // Text that fails to parse yields 0, which any current time reaches, so it counts as
        // passed.
        return System.currentTimeMillis() >= parseDateTimeMillis(time);
    }
}
