/*
 * Decides whether content should refresh now, from a strategy, the elapsed-realtime time of the
 * last refresh and the current load state.
 */
package com.obnomex.component.layout.domain.refresh

import autorefresh.Always
import autorefresh.AutoRefreshStrategy
import autorefresh.Interval
import autorefresh.Never
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.timing.TimestampSource as ElapsedRealtime

/**
 * [lastRefresh] : elapsed realtime in milliseconds of last refresh
 */
class CheckAutoRefreshUseCase @Inject constructor(private val elapsedRealtime: ElapsedRealtime) {

    fun isRefreshDue(autoRefreshStrategy: AutoRefreshStrategy, lastRefresh: Long?, state: State): Boolean {
        // A load in progress is never interrupted, whatever the strategy.
        if(state === State.LOADING) return false

        return when (autoRefreshStrategy) {
            is Always -> true
            is Never -> false
            is Interval -> {
                // After an error or before any refresh, an interval strategy refreshes at once.
                if (state == State.ERROR || lastRefresh == null) {
                    true
                } else {
                        // Strictly greater: with a 30-second delay and lastRefresh 100000, now
                        // 130000 gives 30000 and is not due, while 130001 is due.
                        elapsedRealtime.invoke() - lastRefresh > TimeUnit.MILLISECONDS.convert(
                        autoRefreshStrategy.delay,
                        autoRefreshStrategy.unit
                    )
                }
            }
        }
    }

    enum class State {
        LOADING,
        ERROR,
        CONTENT
    }
}
