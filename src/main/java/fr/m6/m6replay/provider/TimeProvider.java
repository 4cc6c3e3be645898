package fr.m6.m6replay.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.data.AppConfig;

import fr.m6.m6replay.parser.TimeParser;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import okhttp3.Request;

public class TimeProvider {
    private final static String TIME_SYNCHRONISED_ACTION = "ACTION_TIME_SYNCHRONISED";

    /**
     * Until the first successful sync, the clock follows the device wall clock read at class load,
     * plus the elapsed time since then.
     */
    public static volatile long sServerReferenceTime = System.currentTimeMillis();
    public static volatile long sDifferenceTime = SystemClock.elapsedRealtime() - sServerReferenceTime;
    public static volatile boolean sIsSynchronised;

    public static volatile TimeZone sServerTimeZone = TimeZone.getDefault();
    public static volatile TimeZone sLocalTimeZone = TimeZone.getDefault();

    public static TimeZone getServerTimeZone() {
        return sServerTimeZone;
    }

    public static TimeZone getLocalTimeZone() {
        return sLocalTimeZone;
    }

    public static Date currentDate() {
        return new Date(currentTimeMillis());
    }

    public static long currentTimeMillis() {
        // The result is derived from the monotonic clock, so device clock changes after a sync do
        // not shift it. For example, an elapsedRealtime of 5,000 with a difference of -995,000
        // gives 1,000,000.
        return SystemClock.elapsedRealtime() - sDifferenceTime;
    }

    /**
     * Synchronises with the server time if not already done, then broadcasts the time synchronised action
     *
     * @return true if the time is synchronised, false otherwise
     */
    public static boolean synchronise(Context context, TimeZone serverTimeZone, TimeZone localTimeZone) {
        //If not already synchronised, synchronise
        if (!sIsSynchronised) {
            //Get cloudTime
            Long serverTime = null;
            try {
                // The random _rnd value makes each request URL distinct, so a cached reply is not
                // reused.
                String url = String.format(
                        Locale.getDefault(),
                        "%s/?_rnd=%d/",
                        AppConfig.getInstance().getString("cloudTimeUrl"),
                        new Random().nextInt(Integer.MAX_VALUE));
                serverTime = DataProvider.downloadAndParseResponse(
                        new Request.Builder().url(url).get().build(), new TimeParser()).data;
            } catch (Exception e) {
            }
            // A failure or a zero time leaves the reference and the flag unchanged, so a later
            // call tries again.
            if (serverTime != null && serverTime != 0) {
                sServerReferenceTime = serverTime;
                sDifferenceTime = SystemClock.elapsedRealtime() - sServerReferenceTime;
                sIsSynchronised = true;
            }
        }

        // The time zones are replaced on every call, even when the sync fails or was already done.
        sServerTimeZone = serverTimeZone;
        sLocalTimeZone = localTimeZone;

        //Send local broadcast message
        Intent intent = new Intent(TIME_SYNCHRONISED_ACTION);
        // The broadcast is sent after every attempt, whether or not it succeeded. Receivers can
        // read sIsSynchronised to see the outcome.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return sIsSynchronised;
    }

    /**
     * Register a BroadcastReceiver notified after each synchronisation attempt
     *
     * @param context  Context
     * @param receiver BroadcastReceiver
     */
    public static void registerTimeSynchronisedReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(TIME_SYNCHRONISED_ACTION));
    }

    /**
     * Unregister a BroadcastReceiver notified after each synchronisation attempt
     *
     * @param context  Context
     * @param receiver BroadcastReceiver
     */
    public static void unregisterTimeSynchronisedReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Mutates the given calendar to midnight of its own day and returns the same instance.
     */
    public static Calendar stripTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Return today's calendar according to local time zone
     * A new day starts at 6AM
     *
     * @return Calendar
     */
    public static Calendar localCalendarToday() {
        Calendar calendar = localCalendarNow();
        // A time before 6 AM counts as the previous day, so 03:00 on the 10th yields 00:00 on the
        // 9th.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 6) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Return timed calendar according to local time zone
     *
     * @return Calendar
     */
    public static Calendar localCalendarNow() {
        // Uses the local time zone from the latest synchronise call, or the device default before
        // any call.
        Calendar now = Calendar.getInstance(sLocalTimeZone);
        now.setTimeInMillis(currentTimeMillis());
        return now;
    }
}
