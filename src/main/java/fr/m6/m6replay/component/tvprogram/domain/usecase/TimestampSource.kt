/*
 * Supplies a ticking stream of timestamps and an on-demand current one.
 */
package fr.m6.m6replay.component.tvprogram.domain.usecase

import io.reactivex.Observable

interface TimestampSource {
    fun getTimestamps(): Observable<Long>

    val currentTimestamp: Long
}
