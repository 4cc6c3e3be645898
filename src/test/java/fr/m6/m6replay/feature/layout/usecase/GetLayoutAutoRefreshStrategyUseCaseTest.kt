/*
 * Builds a real config whose app launch map holds only the layout delay key, passes it through the
 * config auto-refresh strategy use case into the layout one, and checks which Expiry each delay
 * string gives. The config state supplier holds no state and never reports itself expired, so only
 * the app launch map decides the result.
 */
package fr.m6.m6replay.feature.layout.usecase

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import configstate.ConfigState
import configstate.ConfigStateSupplier
import expiry.Expiry
import fr.m6.m6replay.component.refresh.GetConfigAutoRefreshStrategyUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The layout's auto-refresh delay, in seconds, comes from the app launch config. */
class GetLayoutAutoRefreshStrategyUseCaseTest {

    /**
     * Each call builds a fresh config, so the three cases share no state; the delay goes in as the
     * string the app launch map carries.
     */
    private fun strategy(delay: String): Expiry {
        val config = ConfigImpl("android", GetLocalAppLaunchUseCase(object : AppLaunchLocalDataSource {
            override fun getAppLaunch() = mapOf("layoutAutoRefreshDelay" to delay)
        }), object : ConfigStateSupplier {
            override val state = MutableStateFlow<ConfigState?>(null)
            override fun isExpired() = false
        })
        return GetLayoutAutoRefreshStrategyUseCase(GetConfigAutoRefreshStrategyUseCase(config)).execute()
    }

    @Test
    fun aPositiveDelayRefreshesAfterThatManySecondsZeroNeverAndANegativeOneAtOnce() {
        // The cast fails the test with a ClassCastException if 60 does not give a timed expiry.
        val timed = strategy("60") as Expiry.Timed
        assertEquals(60L to TimeUnit.SECONDS, timed.duration to timed.timeUnit)
        // assertSame needs the very instance Expiry.Never, not just an equal value.
        assertSame(Expiry.Never, strategy("0"))
        assertSame(Expiry.Immediate, strategy("-1"))
    }
}
