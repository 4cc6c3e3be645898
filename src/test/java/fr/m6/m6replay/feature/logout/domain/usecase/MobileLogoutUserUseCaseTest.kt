/*
 * Runs MobileLogoutUserUseCase with the real logout repository and delete-local-videos use case
 * over proxies, and records the order in which device revocation, download deletion, the download
 * status store and user logout run. The revocation Completable is passed in, so one test lets it
 * complete and the other makes it fail. The main thread scheduler is swapped for trampoline so the
 * chain runs on the calling thread and blockingAwait returns only after every step.
 */
package fr.m6.m6replay.feature.logout.domain.usecase

import com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
import fr.m6.m6replay.feature.logout.domain.LogoutUserRepository
import fr.m6.m6replay.feature.offline.download.DeleteLocalVideosUseCase
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.user.UserManager2
import io.reactivex.Completable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import offline.status.UsersDownloadStatusStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Logging out: this device is revoked, the downloads deleted, then the user signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MobileLogoutUserUseCaseTest {

    /**
     * Steps in the order they ran; each fake adds its entry only when its work actually executes.
     */
    private val calls = mutableListOf<String>()

    /**
     * Every interface call goes to answer with its method name and arguments, or an empty list
     * when there are none.
     */
    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList() ?: emptyList())
        } as T

    @Before
    fun setUp() {
        // Work scheduled on the main thread runs at once on the calling thread instead.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Restores the default handlers so later tests get the real main thread scheduler.
        RxAndroidPlugins.reset()
    }

    private fun useCase(revocation: io.reactivex.rxjava3.core.Completable): MobileLogoutUserUseCase {
        // Download manager with the single download video-1; delete records the id it is given.
        val downloads = fake<DownloadManager> { name, args ->
            when (name) {
                "getStatuses" -> mapOf("video-1" to null)
                "delete" -> { calls += "delete ${args[0]}"; null }
                else -> null
            }
        }
        // observeStatus returns an RxJava 2 Completable, while the user and device fakes below
        // return RxJava 3 ones, matching what each dependency is called with.
        val statuses = fake<UsersDownloadStatusStore> { name, _ -> if (name == "observeStatus") Completable.fromAction { calls += "statuses" } else null }
        val users = fake<UserManager2> { name, _ -> if (name == "logout") io.reactivex.rxjava3.core.Completable.fromAction { calls += "logout" } else null }
        // revoke is recorded only if the given revocation completes, so a failing one adds
        // nothing.
        val devices = fake<DevicesRepository> { name, _ -> if (name == "revokeCurrentDevice") revocation.doOnComplete { calls += "revoke" } else null }
        return MobileLogoutUserUseCase(LogoutUserRepository(users), DeleteLocalVideosUseCase(downloads), statuses, devices)
    }

    @Test
    fun revokesThisDeviceDeletesTheDownloadsThenLogsOut() {
        // Expected order: revoke first, then the deletion of video-1, the status store, and logout
        // last.
        useCase(io.reactivex.rxjava3.core.Completable.complete()).invoke().blockingAwait()

        assertEquals(listOf("revoke", "delete video-1", "statuses", "logout"), calls)
    }

    @Test
    fun aFailedRevocationKeepsTheUserSignedIn() {
        // runCatching keeps the error thrown by blockingAwait so its message can be checked.
        val error = runCatching { useCase(io.reactivex.rxjava3.core.Completable.error(IllegalStateException("offline"))).invoke().blockingAwait() }.exceptionOrNull()

        assertEquals("offline", error?.message)
        // Nothing after the failed revocation runs: no download is deleted and the user is not
        // logged out.
        assertEquals(emptyList<String>(), calls)
    }
}
