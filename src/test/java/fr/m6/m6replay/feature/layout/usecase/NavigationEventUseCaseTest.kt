/*
 * Checks how NavigationEventUseCase turns a target request into a navigation action, with small
 * fakes for its collaborators: a user manager proxy that only answers isConnected, a catalog
 * switch for player targets, a clock fixed at one instant and an access checker that never asks
 * for a context change. Each test resolves a target with a blocking get. It then checks whether
 * the action goes straight to a destination or hands the inner target back as a new request.
 */
package fr.m6.m6replay.feature.layout.usecase

import app.content.NavigationAction2
import app.timing.ClockRepository
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.LayoutDestination
import com.obnomex.component.navigation.domain.LiveLockDestination
import com.obnomex.component.navigation.domain.LoginDestination
import com.obnomex.component.navigation.domain.ReplayDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.user.UserManager2
import layouttarget.NavigationConfig
import navigation.AccessChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import java.time.Instant

/** Which destination a target opens: players, live locks waiting for their start, and the login lock. */
class NavigationEventUseCaseTest {

    /**
     * The fake clock returns this instant, and the live lock starts are set 60 seconds on either
     * side of it.
     */
    private val now = Instant.parse("2026-12-16T10:00:00Z")
    private val video = Target.Layout("s", "video", "1")

    /**
     * overridden drives the catalog switch for player targets and connected drives isConnected;
     * both default to false.
     */
    private fun useCase(overridden: Boolean = false, connected: Boolean = false): NavigationEventUseCase {
        // Dynamic proxy: isConnected returns the flag and every other method returns null, so only
        // calls to methods that can return null work on it.
        val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserManager2::class.java)) { _, method, _ ->
            if (method.name == "isConnected") connected else null
        } as UserManager2
        val config = object : NavigationConfig {
            override fun isHandlePlayerTargetInCatalogOn() = overridden
        }
        val clock = object : ClockRepository {
            override fun currentTimeMillis() = now.toEpochMilli()
        }
        return NavigationEventUseCase(object : AccessChecker {
            override fun shouldChangeContext(profileUid: String) = false
            override fun clear() {}
        }, config, user, clock)
    }

    /**
     * Wraps the target in a TargetRequest param and blocks on the returned single, so the action
     * is read synchronously.
     */
    private fun NavigationEventUseCase.resolve(target: Target) =
        apply(NavigationEventUseCase.Param(NavigationRequest.TargetRequest(target))).blockingGet()

    /**
     * A NavigateToRequest result fails this cast with a ClassCastException.
     */
    private fun NavigationAction2.destination() = (this as NavigationAction2.NavigateToDestination).destination

    @Test
    fun aVideoLayoutOpensThePlayerUnlessTheCatalogHandlesPlayerTargets() {
        assertTrue(useCase().resolve(video).destination() is ReplayDestination)
        assertTrue(useCase(overridden = true).resolve(video).destination() is LayoutDestination)
    }

    @Test
    fun aLiveLockStaysUntilItsNextDiffusionThenOpensItsTarget() {
        // A live lock around the video target whose next diffusion starts at the given instant.
        fun lock(start: Instant) = Target.Lock.LiveLock(Target.Lock.LiveLock.Attributes(start), video)
        // Start 60 seconds after now: the live lock screen is shown.
        assertTrue(useCase().resolve(lock(now.plusSeconds(60))).destination() is LiveLockDestination)
        // Start 60 seconds before now: the lock is passed and the inner video target comes back as
        // a new request.
        val started = useCase().resolve(lock(now.minusSeconds(60))) as NavigationAction2.NavigateToRequest
        assertEquals(video, (started.request as NavigationRequest.TargetRequest).target)
    }

    @Test
    fun theLoginLockAsksForLoginOnlyWhenNobodyIsConnected() {
        val lock = Target.Lock.RequireAuthLock(video)
        // With nobody connected, the login destination carries the inner video target.
        val login = useCase().resolve(lock).destination() as LoginDestination
        assertEquals(LoginDestination(video), login)
        // Once connected, the lock is skipped and the inner target is requested directly.
        val connected = useCase(connected = true).resolve(lock) as NavigationAction2.NavigateToRequest
        assertEquals(video, (connected.request as NavigationRequest.TargetRequest).target)
    }
}
