/*
 * Robolectric test that builds AppRatingViewModel around CanShowAppRatingUseCase and reads its
 * state LiveData. It uses real preferences for the cold-start index and last-request time, a fixed
 * clock, and proxies for Config and the tagging plan. The IO scheduler is swapped for trampoline
 * before the view model is built, and the After hook resets RxJava's scheduler handlers so the
 * swap does not leak into other tests.
 */
package fr.m6.m6replay.feature.rating.presentation.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.timing.ClockRepository
import config.Config
import fr.m6.m6replay.analytics.feature.AppRatingTaggingPlan
import fr.m6.m6replay.feature.rating.domain.helper.AndroidAppRatingPreferencesHelper
import fr.m6.m6replay.feature.rating.domain.usecase.CanShowAppRatingUseCase
import fr.m6.m6replay.helper.PreferencesColdStartHandlerImpl
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import org.robolectric.annotation.Config as RobolectricConfig

/** The app rating prompt: the rating view model asks for an opinion when the rules allow it. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class AppRatingViewModelTest {

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    private fun state(coldStart: Int, frequency: Int, lastRequest: Long): AppRatingViewModel.State? {
        // Trampoline runs IO-scheduled work on the calling thread, so the state is set before it
        // is read.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val preferences = AndroidAppRatingPreferencesHelper(context).apply { setLastRequestTimestamp(lastRequest) }
        val coldStarts = PreferencesColdStartHandlerImpl(context).apply { index = coldStart }
        // The proxy answers getInt from the map and returns null for every other method and for
        // keys not in the map.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Config::class.java)) { _, method, args ->
            if (method.name == "getInt") mapOf("appRatingFrequency" to frequency, "appRatingFreezeInterval" to 3600)[args[0]] else null
        } as Config
        val clock = object : ClockRepository {
            override fun currentTimeMillis() = 10_000_000L
        }
        // Every tagging call returns null and does nothing.
        val tagging = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppRatingTaggingPlan::class.java)) { _, _, _ -> null } as AppRatingTaggingPlan
        val viewModel = AppRatingViewModel(CanShowAppRatingUseCase(preferences, clock, config, coldStarts), preferences, tagging, clock)
        // Idling runs any main-thread posts so the LiveData value is current.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.stateLiveData.value
    }

    @Test
    fun theOpinionIsAskedOnTheNthColdStartAfterTheFreeze() {
        // The clock is at 10 000 000 ms, which is 10 000 s after a last request at 0, past the
        // 3600 s freeze. With cold start 6 and frequency 3, the state is ASK_OPINION.
        assertEquals(AppRatingViewModel.State.ASK_OPINION, state(coldStart = 6, frequency = 3, lastRequest = 0L))
    }
}
