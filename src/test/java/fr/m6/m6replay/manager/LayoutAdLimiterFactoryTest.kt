/*
 * Builds ad limiters with LayoutAdLimiterFactory from an AdvertisingCapping (an ad type and a
 * duration in seconds) and reads them against a clock the test moves by hand. As the assertions
 * show, isFrozen is true when no hold is running. freeze() starts a hold for the capping's
 * duration. Limiters made for the same type see the same hold, while other types are unaffected.
 */
package fr.m6.m6replay.manager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.feature.layout.model.AdvertisingCapping
import fr.m6.m6replay.feature.time.api.TimeRepository
import java.time.Duration
import java.util.TimeZone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ad capping from the layout: once an ad of a type shows, that type waits out its duration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutAdLimiterFactoryTest {

    /**
     * now is the only time the factory sees. Tests add milliseconds to it instead of waiting.
     */
    private var now = 1_700_000_000_000L
    private val clock = object : TimeRepository {
        override fun currentTimeMillis() = now
        override fun setTimeZone(timeZone: TimeZone) = Unit
        override fun getTimeZone(): TimeZone = TimeZone.getDefault()
        override fun setFallbackTimeZone(fallbackTimeZone: TimeZone) = Unit
        override fun getFallbackTimeZone(): TimeZone = TimeZone.getDefault()
        override fun syncTime() = io.reactivex.rxjava3.core.Completable.complete()
        override fun isTimeSynced() = true
    }
    private val factory = LayoutAdLimiterFactory(ApplicationProvider.getApplicationContext<Context>(), clock)

    @Test
    fun anAdTypeIsHeldForItsDurationAfterItShows() {
        val gate = factory.createAdLimiter(AdvertisingCapping("interstitial", 60))
        // Before any freeze, a new limiter reports isFrozen as true.
        assertTrue(gate.isFrozen)

        gate.freeze()
        now += 30_000
        assertFalse(gate.isFrozen)
        // Thirty seconds into a 60-second hold, isFrozenFor(31 s) is already true, because 30 + 31
        // = 61 goes past the 60 s mark. Another 31 s later, isFrozen is true again.
        assertTrue(gate.isFrozenFor(Duration.ofSeconds(31)))
        now += 31_000
        assertTrue(gate.isFrozen)
    }

    @Test
    fun cappingsShareTheFreezeOfTheirTypeOnly() {
        factory.createAdLimiter(AdvertisingCapping("interstitial", 60)).freeze()

        // A new 10-second interstitial limiter still sees the running 60-second interstitial hold.
        // The parallax limiter, a different type, does not.
        assertFalse(factory.createAdLimiter(AdvertisingCapping("interstitial", 10)).isFrozen)
        assertTrue(factory.createAdLimiter(AdvertisingCapping("parallax", 60)).isFrozen)
    }
}
