/*
 * Writes reminder events to the device calendar through the CalendarContract provider. addEvent
 * gets a calendar from findOrCreateCalendar, inserts a 10-minute event repeated daily, then
 * attaches an alert reminder to it. It returns false as soon as a step yields no row. removeEvent
 * deletes by exact title, and insertedId turns each insert's URI into a row id. The calls need
 * calendar permissions.
 */
package app.core.base.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/** Reminder events in the device calendar, through CalendarContract. */
public class CalendarUtils {
    /**
     * Account that owns the local calendar created when the device has none.
     */
    private static final String ACCOUNT_NAME = "reminder@local";
    private static final String CALENDAR_NAME = "reminder";

    /**
     * Adds an event titled title at startMillis, repeated daily repeatDays times, with an alert
     * remindMinutes before each start.
     */
    public static boolean addEvent(Context context, String title, String description, Long startMillis,
                                   int repeatDays, int remindMinutes) {
        // -1 means no calendar was found and creating one failed.
        long calendarId = findOrCreateCalendar(context);
        if (calendarId < 0) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The provider needs a duration rather than an end time for repeating events.
        event.put(CalendarContract.Events.DURATION, "PT10M");
        // repeatDays 7 gives "FREQ=DAILY;COUNT=7": seven occurrences, one a day from startMillis.
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + repeatDays);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider needs an event time zone, so the device's default zone is used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        long eventId = insertedId(resolver.insert(CalendarContract.Events.CONTENT_URI, event));
        if (eventId < 0) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // remindMinutes 15 raises an alert 15 minutes before each occurrence.
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // A failed reminder insert returns false, while the event row inserted above stays in
        // place.
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /** Deletes every event with this title. */
    public static int removeEvent(Context context, String title) {
        // Returns the number of rows deleted; the title match covers every calendar, not only the
        // local one.
        return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title});
    }

    /** Id of the first calendar on the device; creates a local one when there is none. */
    private static long findOrCreateCalendar(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        // A null cursor and an empty result both fall through to creating a calendar.
        if (cursor != null) {
            try {
                // Takes whichever calendar the provider lists first, since the query has no
                // account or visibility filter.
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Only a sync adapter may create a calendar, so the URI marks the caller as one and
        // repeats the account name and type as query parameters.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        return insertedId(resolver.insert(uri, values));
    }

    /** Id of the row an insert gave, read with ContentUris; -1 when it gave none. */
    private static long insertedId(Uri uri) {
        try {
            // For a URI ending in "/42" this gives 42; a last segment that is not a number gives
            // -1.
            return uri == null ? -1 : ContentUris.parseId(uri);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
