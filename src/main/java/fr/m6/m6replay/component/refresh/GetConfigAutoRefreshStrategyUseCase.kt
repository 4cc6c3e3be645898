/*
 * Turns the config value stored under an item id into an Expiry: zero gives Never, a positive
 * value gives Timed in seconds, and a negative value gives Immediate.
 */
package fr.m6.m6replay.component.refresh

import config.Config
import expiry.Expiry
import util.function.Transformer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetConfigAutoRefreshStrategyUseCase @Inject constructor(private val config: Config) : Transformer<String, Expiry> {
    override fun apply(itemId: String): Expiry {
        val interval = config.getLong(itemId)
        // For example, 300 becomes Timed(300, SECONDS).
        return when {
            interval == 0L -> Expiry.Never
            interval > 0L -> Expiry.Timed(interval, TimeUnit.SECONDS)
            else -> Expiry.Immediate
        }
    }
}
