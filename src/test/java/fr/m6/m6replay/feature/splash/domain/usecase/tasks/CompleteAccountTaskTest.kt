/*
 * Runs the splash task against a user manager that reports only the connection state, plus a
 * completeness check built around a given Single, and reads the result the task emits. The checks
 * counter shows whether the completeness check was subscribed at all.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase
import fr.m6.m6replay.user.UserManager2
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splash.SplashPayload
import splash.SplashTaskResult
import java.lang.reflect.Proxy

/** The splash task that sends a signed-in user with an incomplete account to the complete-account form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompleteAccountTaskTest {

    /**
     * Goes up by one each time the completeness Single is subscribed.
     */
    private var checks = 0

    private fun task(connected: Boolean, complete: Single<Boolean>): CompleteAccountTask {
        val users = Proxy.newProxyInstance(UserManager2::class.java.classLoader, arrayOf(UserManager2::class.java)) { _, method, _ ->
            if (method.name == "isConnected") connected else null
        } as UserManager2
        val isComplete = object : IsAccountCompleteUseCase {
            override fun invoke(): Single<Boolean> = complete.doOnSubscribe { checks++ }
        }
        return CompleteAccountTask(ApplicationProvider.getApplicationContext(), isComplete, users)
    }

    /**
     * Flattens a result to succeeded, may-run-children and the toggle value. The cast fails if the
     * payload is not a toggle.
     */
    private fun SplashTaskResult.shape() = listOf(succeeded, canExecuteChildrenTasks, (payload as SplashPayload.TogglePayload).value)

    @Test
    fun incompleteAccountOfSignedInUserStopsTheSplashAndAsksForTheForm() {
        val result = task(connected = true, complete = Single.just(false)).execute().blockingGet()

        // An incomplete account gives not succeeded, children blocked and the toggle set. A
        // complete account gives the opposite of each.
        assertEquals(listOf(false, false, true), result.shape())
        assertEquals(listOf(true, true, false), task(true, Single.just(true)).execute().blockingGet().shape())
    }

    @Test
    fun signedOutUserIsNotChecked() {
        val result = task(connected = false, complete = Single.just(false)).execute().blockingGet()

        // This is the same instance: a signed-out user gets the shared constant, and the check is
        // never subscribed.
        assertSame(CompleteAccountTask.COMPLETE_RESULT, result)
        assertEquals(0, checks)
    }

    @Test
    fun failedCheckBecomesTheIncompleteResult() {
        // The error is swallowed, so blockingGet returns the shared incomplete result instead of
        // throwing.
        val result = task(connected = true, complete = Single.error(RuntimeException("offline"))).execute().blockingGet()

        assertSame(CompleteAccountTask.INCOMPLETE_RESULT, result)
    }
}
