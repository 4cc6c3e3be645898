package fr.m6.m6replay.feature.time.api

import io.reactivex.rxjava3.core.Completable

import android.os.SystemClock

import fr.m6.m6replay.feature.time.api.TimeRepository

import java.util.Random
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

import kotlin.concurrent.withLock

/**
 * Default implementation of [TimeRepository]
 */
class DefaultTimeRepository @Inject constructor(private val timeServer: TimeServer) : TimeRepository {

    /**
     * Volatile so the unlocked check in isTimeSynced sees a sync done on another thread.
     */
    @Volatile
    private var serverTimestamp: Long? = null
    /**
     * Only meaningful once serverTimestamp is set. Until then currentTimeMillis ignores it.
     */
    private var elapsedOffset = 0L

    /**
     * Cache time observable to avoid multiple calls to the time server
     */
    private var cachedTimeObservable: Completable? = null

    /**
     * Both zones start as the device default until set explicitly.
     */
    private var timeZone: TimeZone = TimeZone.getDefault()
    private var fallbackTimeZone: TimeZone = TimeZone.getDefault()

    /**
     * Lock object
     */
    private val lock = ReentrantLock()

    /**
     * Before sync, this falls back to the device wall clock. After sync, the time is anchored to
     * the server and advances with elapsedRealtime, so it is unaffected by changes to the device
     * clock.
     */
    override fun currentTimeMillis(): Long {
        return if (isTimeSynced()) {
            SystemClock.elapsedRealtime() - elapsedOffset
        } else {
            System.currentTimeMillis()
        }
    }

    override fun setTimeZone(timeZone: TimeZone) {
        this.timeZone = timeZone
    }

    override fun getTimeZone(): TimeZone {
        return timeZone
    }

    override fun setFallbackTimeZone(fallbackTimeZone: TimeZone) {
        this.fallbackTimeZone = fallbackTimeZone
    }

    override fun getFallbackTimeZone(): TimeZone {
        return fallbackTimeZone
    }

    /**
     * Returns an already-completed Completable once synced. Otherwise every caller shares one in-flight
     * request.
     */
    override fun syncTime(): Completable {
        // Fast path that skips the lock once synced.
        if (!isTimeSynced()) {
            lock.withLock {
                // Test again here, time may have been synced while waiting for the lock
                if (!isTimeSynced()
                ) {
                    // A local copy allows the null check and smart cast on a mutable property.
                    val cachedTimeObservable = cachedTimeObservable
                    if (cachedTimeObservable != null) {
                        return cachedTimeObservable
                    }

                    // cache() replays a single result to every subscriber. The request starts on
                    // the first subscription, not here.
                    // The API answers on RxJava 2; its Flowable is the Publisher of the RxJava 3
                    // Completable.
                    val newCachedTimeObservable = Completable.fromPublisher(
                        timeServer.api.getTimestamp(Random().nextInt(Int.MAX_VALUE))
                            .map { it.timestamp }
                            .doOnSuccess { timestamp ->
                                serverTimestamp = timestamp
                                // Example: timestamp 1_000_000 received at elapsedRealtime 5_000
                                // gives an offset of -995_000. At elapsedRealtime 7_000,
                                // currentTimeMillis returns 1_002_000.
                                elapsedOffset = SystemClock.elapsedRealtime() - timestamp
                            }
                            .doFinally { this.cachedTimeObservable = null }
                            .toFlowable()
                    ).cache()

                    // This is stored while holding the lock, so callers arriving before the
                    // request ends reuse it. doFinally clears it on success or error, so a failed
                    // sync is retried on the next call.
                    this.cachedTimeObservable = newCachedTimeObservable

                    return newCachedTimeObservable
                }
            }
        }

        // Reached when already synced, or when another thread finished the sync while this one
        // waited.
        return Completable.complete()
    }

    override fun isTimeSynced(): Boolean {
        return serverTimestamp != null
    }
}
