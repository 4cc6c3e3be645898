/*
 * Emits the TimeProvider clock every 500 ms on the computation scheduler. Each tick reads the time
 * afresh and ignores the tick counter.
 */
package fr.m6.m6replay.component.tvprogram.domain.usecase

import fr.m6.m6replay.provider.TimeProvider

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ServerTimestampSource : TimestampSource {
    override fun getTimestamps(): Observable<Long> {
        // The first value arrives only after the first 500 ms period.
        return Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map { currentTimestamp }
    }

    override val currentTimestamp: Long
        get() = TimeProvider.currentTimeMillis()
}
