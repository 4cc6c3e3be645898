/*
 * Supplies live player data as a TvProgram paired with an optional Broadcast. The data counts as
 * active only while both the EPG entry and the Broadcast cover the timestamp. When the incoming
 * data has a TvProgram but no Broadcast, the Broadcast is fetched first and the rest is handed to
 * the parent use case.
 */
package fr.m6.m6replay.component.tvprogram.domain.usecase

import fr.m6.m6replay.component.tvprogram.data.api.BroadcastServer
import fr.m6.m6replay.component.tvprogram.data.model.Broadcast
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.provider.EpgProvider

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.Single

class GetLivePlayerBroadcastUseCase(val server: BroadcastServer) :
        GetLivePlayerDataUseCase<Pair<TvProgram, Broadcast?>>() {

    override fun isActive(data: Pair<TvProgram, Broadcast?>, timestamp: Long) =
            EpgProvider.isActive(data.first, timestamp) && data.second.isActive(timestamp)

    /**
     * Materializing turns a failure into a value, so an error does not end the stream. Dropping
     * the completion notification leaves only the success or error notification.
     */
    fun <T: Any> Single<T>.toFilteredMaterializedObservable(): Observable<Notification<T>> =
        toObservable()
                .materialize()
                .filter { notification -> !notification.isOnComplete }

    override fun execute(param: Param<Pair<TvProgram, Broadcast?>>): Observable<Pair<TvProgram, Broadcast?>> {

        return if (param.data != null && param.data.second == null) {
            // When the current data contains a TvProgram but not a Broadcast, it means that we want to just fetch
            // the Broadcast info and then proceed as usual
            server.getBroadcast(param.service)
                    .toFilteredMaterializedObservable()
                    .switchMap { broadcastNotification ->
                        val newParam = broadcastNotification.value?.let { broadcast ->
                            val fullData = Pair(param.data.first, broadcast)
                            Param(param.service, fullData, param.timestampSource)
                        } ?: param

                        return@switchMap super.execute(newParam)
                    }
        } else {
            super.execute(param)
        }
    }

    // A missing broadcast never makes the data inactive
    fun Broadcast?.isActive(timestamp: Long): Boolean {
        if (this != null) {
            val startTimestamp = startTimestampPreroll
            val endTimestamp = endTimestamp
            return startTimestamp <= timestamp && endTimestamp >= timestamp
        }
        return true
    }

}
