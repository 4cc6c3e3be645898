/*
 * Builds a server-based clock by storing the offset between the device's monotonic clock and a
 * fetched server time. fetchServerTime returns an empty Completable once an offset exists. Callers
 * that arrive while a fetch is pending share one cached Completable. currentTime uses that offset
 * and falls back to System.currentTimeMillis until the first fetch succeeds.
 */
package com.obnomex.component.time.api

import android.os.SystemClock
import io.reactivex.rxjava3.core.Completable
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import fr.m6.m6replay.feature.time.api.TimeRepository
import io.reactivex.rxjava3.internal.operators.completable.CompletableCache
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleMap

class DefaultTimeRepository @Inject constructor(
    private val timeServer: TimeServer,
) : TimeRepository {
    // Non-null once the server time has been synchronised
    @Volatile
    private var cachedOffset: Long? = null
    /**
     * The difference between elapsedRealtime and server time, captured at the moment of the fetch.
     */
    private var elapsedOffset: Long = 0

    /**
     * The in-flight fetch, shared between callers until it finishes.
     */
    private var pendingRequest: CompletableCache? = null

    private val timeZone: TimeZone = TimeZone.getDefault()
    private val lock = ReentrantLock()

    fun fetchServerTime(): Completable {
        // This check runs without the lock; @Volatile makes the success callback's write visible
        // here.
        cachedOffset?.let {
            return CompletableEmpty.INSTANCE
        }

        // The value is checked again under the lock, so two callers cannot both start a fetch.
        lock.withLock {
            cachedOffset?.let {
                return CompletableEmpty.INSTANCE
            }

            pendingRequest?.let {
                return it
            }

            // CompletableCache subscribes to the request only on its first subscription, then
            // replays the outcome to all later subscribers.
            return CompletableCache(
                CompletableFromSingle(
                    SingleDoFinally(
                        SingleDoOnSuccess(
                            SingleMap(timeServer.serviceLazy.value.getServerTime(Random().nextInt(Int.MAX_VALUE))) { timeModel ->
                                timeModel.dateTimeMillis
                            },
                        ) { serverTime ->
                            elapsedOffset = SystemClock.elapsedRealtime() - serverTime
                            // For example, elapsed 5_000 and server time 1_000_000 give an offset
                            // of -995_000. At elapsed 8_000, currentTime returns 1_003_000.
                            cachedOffset = elapsedOffset
                        },
                    ) {
                        // The field is cleared on success or error, so a failed fetch can be
                        // retried by the next call.
                        pendingRequest = null
                    },
                ),
            ).also { pendingRequest = it }
        }
    }

    /**
     * The offset is read only after cachedOffset is seen as non-null.
     */
    fun currentTime(): Long {
        return cachedOffset?.let {
            SystemClock.elapsedRealtime() - elapsedOffset
        } ?: System.currentTimeMillis()
    }
}
