package fr.m6.m6replay.feature.time.api

import io.reactivex.rxjava3.core.Completable
import java.util.TimeZone

/**
 * Source of the current time, kept in step with the server's clock once [syncTime] has run,
 * and of the time zones that dates are shown in.
 */
interface TimeRepository {
    /** The current time in milliseconds: the server's once synced, else the device's. */
    fun currentTimeMillis(): Long

    fun setTimeZone(timeZone: TimeZone)

    fun getTimeZone(): TimeZone

    fun setFallbackTimeZone(fallbackTimeZone: TimeZone)

    fun getFallbackTimeZone(): TimeZone

    /** Fetches the server time; completes at once when already synced. */
    fun syncTime(): Completable

    fun isTimeSynced(): Boolean
}
