/*
 * Decides whether a screen should refresh itself, from its Expiry strategy, the time of its last
 * refresh and its load state, and returns true to refresh. The current time comes from the
 * injected TimestampSource, so lastRefreshTime must come from the same time base for the
 * difference to mean anything.
 */
package fr.m6.m6replay.component.refresh

import expiry.Expiry
import util.function.Transformer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.timing.TimestampSource

class CheckAutoRefreshUseCase @Inject constructor(
        private val elapsedRealtime: TimestampSource
) : Transformer<CheckAutoRefreshUseCase.AutoRefreshInput, Boolean> {

    enum class State {
        LOADING, ERROR, CONTENT
    }

    class AutoRefreshInput(val autoRefreshStrategy: Expiry,
                           val lastRefreshTime: Long?,
                           val state: State)

    override fun apply(input: AutoRefreshInput): Boolean {
        val refreshStrategy = input.autoRefreshStrategy

        val state = input.state
        /**
         * While a load is in progress, this returns false whatever the strategy is.
         */
        if (state == State.LOADING) {
            return false
        }
        return when (refreshStrategy) {
            is Expiry.Never -> true
            is Expiry.Immediate -> false
            is Expiry.Timed -> {
                // A failed load, or one that has never refreshed, refreshes at once under a Timed
                // strategy.
                if (state == State.ERROR || input.lastRefreshTime == null) {
                    true
                } else {
                    val blockTime = elapsedRealtime.invoke() - input.lastRefreshTime
                    // For example, Timed(30, SECONDS) gives 30000 ms, and blockTime 40000 returns
                    // true; when the two values are equal, the strict comparison returns false.
                    TimeUnit.MILLISECONDS.convert(refreshStrategy.duration, refreshStrategy.timeUnit) < blockTime
                }
            }
        }
    }
}
