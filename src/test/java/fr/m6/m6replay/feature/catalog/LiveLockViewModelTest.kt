/*
 * LiveLockViewModel receives Optional next-diffusion instants through nextDiffusionSubject. The
 * TimeRepository proxy gives a fixed instant in UTC, and a TestScheduler replaces the io
 * scheduler, so the wait until the programme starts only passes when the test advances it. Every
 * state the LiveData posts is recorded, so both the order and the count are checked.
 */
package fr.m6.m6replay.feature.catalog

import android.os.Looper
import fr.m6.m6replay.feature.time.api.TimeRepository
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.Optional
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The live lock: nothing scheduled, already live, or a start time shown until the programme begins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveLockViewModelTest {

    private val now = Instant.parse("2026-12-16T10:00:00Z")

    /**
     * Keeps the io scheduler handler from leaking into later tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun theLockOpensWhenTheNextDiffusionStarts() {
        val io = TestScheduler()
        // From here, io work runs only when io is advanced.
        RxJavaPlugins.setIoSchedulerHandler { io }
        // Only the clock and the zone answer. UTC keeps the formatted time independent of the
        // host's zone.
        val time = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TimeRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "currentTimeMillis" -> now.toEpochMilli()
                "getTimeZone" -> TimeZone.getTimeZone("UTC")
                else -> null
            }
        } as TimeRepository
        val viewModel = LiveLockViewModel(time)
        val states = mutableListOf<LiveLockViewModel.State>()
        // observeForever needs no lifecycle owner, so every posted state is recorded.
        viewModel.state.observeForever { states.add(it) }

        // Optional.ofNullable turns null into empty, and idling delivers the posted state.
        fun next(diffusion: Instant?) {
            viewModel.nextDiffusionSubject.onNext(Optional.ofNullable(diffusion))
            shadowOf(Looper.getMainLooper()).idle()
        }
        next(null)
        // A start 60 s before now is already live.
        next(now.minusSeconds(60))
        // A start 7200 s ahead is scheduled.
        next(now.plusSeconds(7_200))
        assertEquals(LiveLockViewModel.State.NotScheduled, states[0])
        assertEquals(LiveLockViewModel.State.Live, states[1])
        val scheduled = states[2] as LiveLockViewModel.State.Scheduled
        // The fixed instant at 10:00 UTC plus two hours gives 12:00, so the formatted text
        // contains "12"; on failure the text itself is the message.
        assertTrue(scheduled.formattedNextDiffusion, scheduled.formattedNextDiffusion.contains("12"))
        // Exactly one state per push, so far none from the timer.
        assertEquals(3, states.size)

        // Advancing io by the full 7200 s reaches the start, and the view model posts Live.
        io.advanceTimeBy(7_200, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LiveLockViewModel.State.Live, states.last())
    }
}
