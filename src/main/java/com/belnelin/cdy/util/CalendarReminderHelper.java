/*
 * Adds an event with an alert reminder to the device calendar through the CalendarContract content
 * provider. addEventWithReminder first gets a calendar id from getCalendarId. That method takes
 * the first calendar the provider lists, and it creates a local calendar, acting as a sync
 * adapter, only when none exist. The method then inserts a ten-minute event, followed by a
 * reminder row linked to the new event id. Every failure, including exceptions raised by the
 * provider, yields 0; success yields 1.
 */
package com.belnelin.cdy.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarReminderHelper {
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";

    private static String CALENDAR_NAME = "boohee";// 日历软件显示的名称
    private static String ACCOUNT_NAME = "BOOHEE@boohee.com";// 手机中账户的名称
    private static String ACCOUNT_TYPE = "com.android.boohee";// 账户名使用的相同类型，手机多个有以下类型：（如“com.android.localphone”，“com.android.boohee”等）
    private static String CALENDAR_DISPLAY_NAME = "BOOHEE账户"; // 日历软件中显示的账户名称，可以重新自定义

    /**
     * Returns the first existing calendar's id. If none exists, it creates one and queries again,
     * so the id returned is whichever calendar comes first after creation, not necessarily the new
     * one. -1 means no calendar was found and none could be created.
     */
    private static int getCalendarId(Context context) {
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        } else if (createCalendar(context) >= 0) {
            return queryCalendarId(context);
        } else {
            return -1;
        }
    }

    /**
     * Reads the _ID of the first row of an unfiltered calendars query. It returns -1 when the
     * cursor is null or empty, and both branches close the cursor.
     */
    private static int queryCalendarId(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null, null, null);
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        } else {
            try {
                cursor.moveToFirst();
                int calId = cursor.getInt(cursor.getColumnIndex(Calendars._ID));
                return calId;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }

    /**
     * Inserts a visible calendar with owner access in the default time zone. Provider rules allow
     * rows in the calendars table to be inserted only by a sync adapter, so the URI carries the
     * sync-adapter flag with a matching account name and type. Returns the new row id, or -1 when
     * the insert returns null.
     */
    private static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues values = new ContentValues();
        values.put(Calendars.NAME, CALENDAR_NAME);
        values.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        values.put(Calendars.VISIBLE, Integer.valueOf(1));
        values.put(Calendars.CALENDAR_COLOR, Integer.valueOf(Color.BLUE));
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Integer.valueOf(Calendars.CAL_ACCESS_OWNER));
        values.put(Calendars.SYNC_EVENTS, Integer.valueOf(1));
        values.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        values.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(Calendars.CAN_ORGANIZER_RESPOND, Integer.valueOf(0));

        Uri calendarUri = Uri.parse(CALENDARS_URI);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE).build();
        Uri result = context.getContentResolver().insert(calendarUri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     */
    public static int addEventWithReminder(Context context, String title, String details, long startTime, int aheadDay) {
        // A null context returns 0 before the provider is touched. The overall result is 1 only
        // when both the event row and the reminder row are inserted; otherwise it is 0.
        if (context == null) {
            return 0;
        }
        try {
            int calId = getCalendarId(context);
            if (calId < 0) {
                return 0;
            }
            Calendar mCalendar = Calendar.getInstance();
// 设置开始时间
            mCalendar.setTimeInMillis(startTime);
            // Setting the millis and reading them back leaves the value unchanged, so start equals
            // startTime.
            long start = mCalendar.getTime().getTime();
// 设置终止时间
            mCalendar.setTimeInMillis(start + 10 * 60 * 1000);
            // The end is fixed ten minutes after the start. For example, startTime 1,000,000 gives
            // end 1,600,000, since 10*60*1000 is 600,000 ms.
            long end = mCalendar.getTime().getTime();
            ContentValues event = new ContentValues();
            event.put(Events.TITLE, title);
            event.put(Events.DESCRIPTION, details);
// 插入账户
            event.put(Events.CALENDAR_ID, calId);
            event.put(Events.DTSTART, start);
            event.put(Events.DTEND, end);
            event.put(Events.HAS_ALARM, 1);// 设置有闹钟提醒
            event.put(Events.EVENT_TIMEZONE, "Asia/Shanghai"); // 这个是时区，必须有
// 添加事件
            Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
// 事件提醒的设定
            if (newEvent == null) {
                return 0;
            }

            // The new event's row id is taken from the returned Uri; the reminder row must
            // reference it.
            long id = ContentUris.parseId(newEvent);
            ContentValues values = new ContentValues();
            values.put(Reminders.EVENT_ID, id);
            // For example, aheadDay 1 gives 1440 minutes, and aheadDay 0 alerts at the start time.
            values.put(Reminders.MINUTES, aheadDay * 24 * 60);// 设置提前几天提醒的分钟数
            values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            newEvent = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
            // If this insert fails, the event row inserted above stays in the calendar while the
            // method returns 0.
            if (newEvent == null) {
                return 0;
            }
            return 1;
        } catch (Exception ex) {
            return 0;
        }

    }

    /**
     * Hour 34 is past 23. The default Calendar is lenient, so the value rolls over to 10:00 on the
     * next day.
     */
    public static long getDefaultReminderTime() {
        return getTimeAtHour(34);
    }

    /**
     * 在当前时间设置提醒时间
     * @return
     */
    public static long getTimeAtHour(int hour) {
        // Uses today's date in the default time zone and sets the time to hour:00:00.000. Hours
        // past 23 spill into later days.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
