/*
 * Runs the splash view model against a scripted task runner and checks the events it sends. Each
 * `execute` call takes the next queued observable, so the first start runs the queue's first
 * script and the retry runs the second. The first script reports progress and then an error, and
 * the second finishes all tasks. Events are collected through the live data's one-shot wrapper,
 * and the main looper is idled after each step so that posted values reach the observer before the
 * assertions.
 */
package com.obnomex.feature.splash.presentation

import android.os.Looper
import app.policy.PlayServicesChecker
import app.timing.TimestampSource
import com.obnomex.component.ad.limiter.AdLimiter
import com.obnomex.feature.splash.domain.usecase.LoadSplashTasksUseCase
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner
import fr.m6.m6replay.manager.AppManager
import io.reactivex.Observable
import monitoring.UpdaterTaggingPlan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import splash.SplashEvent
import splashstate.SplashErrorState
import java.lang.reflect.Proxy

/** The splash screen's states: the tasks' progress, an error with its retry, and the end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashViewModelTest {

    /**
     * Builds a dynamic proxy, so T must be an interface; every method call on it answers null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Only the done count, the total and the error code vary; the other fields stay at 0 or null.
     */
    private fun state(done: Int, total: Int, error: String? = null) =
        SplashTasksRunner.State(done, total, error, 0, null, null, null)

    /**
     * One observable per `execute` call, in queue order; starting more times than there are queued
     * scripts makes `removeFirst` throw NoSuchElementException.
     */
    private val runs = ArrayDeque<Observable<SplashTasksRunner.State>>()

    private val runner = object : SplashTasksRunner {
        override fun execute(param: SplashTasksRunner.Param) = runs.removeFirst()
        override fun reset() = Unit
    }

    private val texts = object : SplashResourceManager {
        override fun getRetryLabel() = "Retry"
        override fun getErrorTitle() = "Error"
        override fun getErrorMessage(errorCode: String) = "Failed: $errorCode"
    }

    @Test
    fun progressThenErrorThenRetryToTheEnd() {
        // The first start's script: 1 of 4 tasks done, which the assertion below expects as
        // Progress(25), then all 4 done with error code "E42".
        runs += Observable.just(state(1, 4), state(4, 4, "E42"))
        // The retry's script, which ends with no error.
        runs += Observable.just(state(4, 4))
        val viewModel = SplashViewModel(
            AppManager(), fake<AdLimiter>(), LoadSplashTasksUseCase(runner), fake<PlayServicesChecker>(), texts,
            fake<UpdaterTaggingPlan>(), TimestampSource { 0L }, fake<StartupTaggingPlan>(),
        )
        val events = mutableListOf<SplashEvent>()
        // `getContentIfNotHandled` yields each event once, so only events not yet consumed are
        // recorded.
        viewModel.eventsLiveData.observeForever { event -> event.getContentIfNotHandled()?.let(events::add) }
        // Delivers anything already posted to the main looper before the first start.
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.startSplash()
        shadowOf(Looper.getMainLooper()).idle()
        val error = SplashEvent.Error(SplashErrorState("Error", "Failed: E42", null, "Retry"))
        // The expected error is built from the fake texts: title "Error", message "Failed: "
        // followed by the code, and label "Retry".
        assertEquals(listOf(SplashEvent.Progress(0), SplashEvent.Progress(25), error), events)

        // The second start takes the second queued script, as a retry after the error would.
        viewModel.startSplash()
        shadowOf(Looper.getMainLooper()).idle()
        // `drop(3)` skips the first start's three events, so only the retry's events are compared.
        assertEquals(listOf(SplashEvent.Progress(0), SplashEvent.Complete), events.drop(3))
    }
}
