/*
 * Pairs the latest TvProgram and Broadcast notifications into one value, or rethrows an error. A
 * Broadcast error only counts when an old Broadcast was given at construction.
 */
package fr.m6.m6replay.component.tvprogram.domain.usecase

import fr.m6.m6replay.component.tvprogram.data.model.Broadcast

import io.reactivex.Notification
import io.reactivex.functions.BiFunction

class BroadcastCombiner(
        private val oldBroadcast: Broadcast?
) : BiFunction<Notification<*>, Notification<*>, Any> {
    override fun apply(tvProgramNotification: Notification<*>, broadcastNotification: Notification<*>): Any {
        // Without an old Broadcast, a failed Broadcast fetch is tolerated and the pair carries a
        // null Broadcast.
        if (!tvProgramNotification.isOnError
                && (oldBroadcast == null
                        || !broadcastNotification.isOnError)) {
            return Pair(tvProgramNotification.value!!, broadcastNotification.value)
        }

        // The TvProgram error takes precedence; the Broadcast error is used only when the
        // TvProgram notification has none.
        var error = tvProgramNotification.error
        if (error == null) {
            error = broadcastNotification.error
        }
        throw error ?: IllegalStateException("Error combining TvProgram and Broadcast")
    }
}
