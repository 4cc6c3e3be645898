/*
 * Robolectric test of CanShowAppRatingUseCase using the real preference-backed helpers, a clock
 * that reads the mutable `now`, and a ConfigImpl whose local app launch supplies the frequency and
 * freeze interval. coldStarts bumps the stored cold-start index once per start and then runs the
 * use case, returning one result per start. The index and the last-request timestamp persist in
 * preferences across calls within a test, so later assertions build on earlier ones.
 */
package fr.m6.m6replay.feature.rating.domain.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.timing.ClockRepository
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import configstate.ConfigState
import configstate.ConfigStateSupplier
import fr.m6.m6replay.feature.rating.domain.helper.AndroidAppRatingPreferencesHelper
import fr.m6.m6replay.helper.PreferencesColdStartHandlerImpl
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app asks for a rating on every n-th cold start, and not again before the freeze interval has passed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CanShowAppRatingUseCaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = AndroidAppRatingPreferencesHelper(context)
    /**
     * Milliseconds; the test moves the clock by adding to this value.
     */
    private var now = 1_000_000L

    private fun useCase(frequency: Int, freezeSeconds: Int) = CanShowAppRatingUseCase(
        preferences,
        object : ClockRepository {
            override fun currentTimeMillis() = now
        },
        ConfigImpl("android", GetLocalAppLaunchUseCase(object : AppLaunchLocalDataSource {
            // The values are passed as strings, and the config reads them from the app-launch map.
            override fun getAppLaunch() = mapOf("appRatingFrequency" to "$frequency", "appRatingFreezeInterval" to "$freezeSeconds")
        }), object : ConfigStateSupplier {
            override val state = MutableStateFlow<ConfigState?>(null)
            override fun isExpired() = false
        }),
        PreferencesColdStartHandlerImpl(context)
    )

    // each cold start counts itself once, as the splash screen does, then asks whether to show the rating
    private fun coldStarts(count: Int, frequency: Int, freezeSeconds: Int = 60) = (1..count).map {
        // A fresh handler is created on each start, so the count carries over only through
        // preferences.
        val coldStart = PreferencesColdStartHandlerImpl(context)
        coldStart.index = coldStart.index + 1
        useCase(frequency, freezeSeconds).execute()
    }

    @Test
    fun everyThirdColdStartAsksUntilARequestFreezesIt() {
        assertEquals(listOf(false, false, true), coldStarts(3, frequency = 3))

        // From here, 30 000 ms (30 s) is still inside the default 60 s freeze, so starts 4 to 6
        // all give false. Adding another 31 000 ms makes 61 s, and of starts 7 to 9 the ninth
        // asks.
        preferences.setLastRequestTimestamp(now)
        now += 30_000
        assertEquals(listOf(false, false, false), coldStarts(3, frequency = 3))
        now += 31_000
        assertEquals(listOf(false, false, true), coldStarts(3, frequency = 3))
    }

    @Test
    fun aZeroFrequencyNeverAsks() {
        // Frequency 0 gives false on each of the three starts.
        assertEquals(listOf(false, false, false), coldStarts(3, frequency = 0))
    }
}
