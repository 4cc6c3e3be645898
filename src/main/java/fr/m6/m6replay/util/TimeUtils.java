/*
 * Formats durations and clock times as strings: colon-separated durations, duration phrases taken
 * from string resources, and hour-minute times of day. Every overload without a unit treats its
 * value as milliseconds.
 */
package fr.m6.m6replay.util;

import android.content.Context;

import hu.welnovik.android.rtlmost.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    /**
     * Returns millis in format 0:00:00
     */
    public static String formatTime(long millis) {
        return formatTime(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the time, expressed in the given unit, in format 0:00:00
     */
    public static String formatTime(long millis, TimeUnit timeUnit) {
        // Each field is the total in its unit minus what the larger fields already cover; 3725000
        // ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3600 − 120 = 5 seconds, printed as
        // 1:02:05.
        long hours = timeUnit.toHours(millis);
        long minutes = timeUnit.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = timeUnit.toSeconds(millis) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes);

        StringBuilder sb = new StringBuilder();

        // Hours are left out below one hour and are never zero-padded, so 125000 ms prints 02:05.
        if (hours > 0) {
            sb.append(hours);
            sb.append(':');
        }
        sb.append(String.format(Locale.US, "%02d", minutes));
        sb.append(':');
        sb.append(String.format(Locale.US, "%02d", seconds));

        return sb.toString();
    }

    /**
     * Form a string representing a common hour (hh:mm)
     *
     * @param time time to format
     * @return the string
     */
    public static String formatHour(long time) {
        // Uses the device's default time zone, so the same instant can print differently on
        // devices set to different zones.
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(time);
        return String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String formatShortDuration(Context context, long millis) {
        return formatShortDuration(context, millis, TimeUnit.MILLISECONDS);
    }

    public static String formatShortDuration(Context context, long value, TimeUnit unit) {
        long minutes = unit.toMinutes(value);
        if (minutes > 0) {
            long seconds = unit.toSeconds(value) % 60;
            return context.getString(R.string.time_durationMinutesSeconds_text, minutes, seconds);
        } else {
            return context.getString(R.string.time_durationSeconds_text, unit.toSeconds(value));
        }
    }

    public static String formatDuration(Context context, long millis) {
        return formatDuration(context, millis, TimeUnit.MILLISECONDS);
    }

    public static String formatDuration(Context context, long value, TimeUnit unit) {
        long minutes = unit.toMinutes(value);
        // Only more than 60 minutes switches to hours: exactly 60 minutes stays in the minutes
        // text as 60, while 62 minutes becomes 1 hour 2 minutes.
        if (minutes > 60) {
            long hours = unit.toHours(value);
            minutes = minutes % 60;
            return context.getString(R.string.time_durationHoursMinutes_text, hours, minutes);
        } else if (minutes > 0) {
            return context.getString(R.string.time_durationMinutes_text, minutes);
        } else {
            return context.getString(R.string.time_durationSeconds_text, unit.toSeconds(value));
        }
    }

    public static boolean sameTime(long left, long right, TimeUnit unit) {
        // Both values are read as milliseconds and truncated to the unit, so with SECONDS both
        // 1000 and 1999 become 1 and count as equal.
        return unit.convert(left, TimeUnit.MILLISECONDS) == unit.convert(right, TimeUnit.MILLISECONDS);
    }
}
