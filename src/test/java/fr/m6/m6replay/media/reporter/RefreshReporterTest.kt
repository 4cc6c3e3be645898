/*
 * Drives the refresh reporter with fakes built by java.lang.reflect.Proxy. One fake is a tagging
 * plan that records the boolean second argument of each reportPlayerRefreshVideoStartEvent call.
 * The other is a player whose position the test sets and whose position and status listeners it
 * calls by hand. The position is moved forward, then COMPLETED is reported and the position moves
 * up from zero again.
 */
package fr.m6.m6replay.media.reporter

import fr.m6.m6replay.analytics.RefreshTaggingPlan
import fr.m6.m6replay.analytics.TaggingPlan
import fr.m6.m6replay.analytics.TaggingPlanImpl
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.MediaUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The refresh clip's start event: sent once the clip has played its first seconds, and again when it is played anew after its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefreshReporterTest {
    private val starts = mutableListOf<Boolean>()
    /**
     * The proxy implements both interfaces, so TaggingPlanImpl accepts it and it still receives
     * the refresh event; every method answers null.
     */
    private val plan = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TaggingPlan::class.java, RefreshTaggingPlan::class.java)) { _, method, args ->
        if (method.name == "reportPlayerRefreshVideoStartEvent") starts += args!![1] as Boolean
        null
    } as TaggingPlan

    @After
    fun removePlan() {
        // TaggingPlanImpl is reached through getInstance, so the proxy is removed by identity to
        // stop it recording in later tests.
        TaggingPlanImpl.getInstance().mTaggingPlansList.removeIf { it === plan }
    }

    @Test
    fun theStartIsSentAfterTheFirstSecondsAndAgainWhenTheClipIsPlayedAnewAfterItsEnd() {
        TaggingPlanImpl.getInstance().addTaggingPlan(plan)
        var position = 0L
        val listeners = mutableListOf<Any>()
        // getCurrentPosition returns the variable that tick sets; listener registrations are
        // collected so the test can call them itself.
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerState::class.java)) { _, method, args ->
            when (method.name) {
                "getCurrentPosition" -> position
                "addPositionListener", "addStatusListener" -> { listeners += args!![0]; null }
                else -> null
            }
        } as PlayerState
        fun tick(ms: Long) {
            position = ms
            listeners.filterIsInstance<PlayerState.PositionListener>().forEach { it.onPositionChanged(player, ms) }
        }

        RefreshAnalyticsReporterFactory().create(null, MediaUnit(Media(), null, null)).start(player)
        // Positions of 1000, 3000 and 4000 ms give exactly one start event, carrying false.
        tick(1000)
        tick(3000)
        tick(4000)
        assertEquals(listOf(false), starts)

        // After COMPLETED, a restart from 0 ms followed by a tick at 3000 ms sends the start a
        // second time.
        listeners.filterIsInstance<PlayerState.StatusListener>().forEach { it.onStatusChanged(player, PlayerState.Status.COMPLETED) }
        tick(0)
        tick(3000)
        assertEquals(listOf(false, false), starts)
    }
}
