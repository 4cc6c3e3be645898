/*
 * Uses the storage dao from OfflineModule's provider, seeded with one download before each test,
 * and checks it through the program and video use cases and through a full mobile logout. The
 * logout test builds a DefaultDownloadManager over the real database-backed info and delete use
 * cases and a fake player. It then runs MobileLogoutUserUseCase with fakes that complete at once
 * and checks that no program or entry remains. The io and main thread schedulers are trampolined
 * so every Rx chain has finished when blockingGet or blockingAwait returns.
 */
package fr.m6.m6replay.feature.offline.download

import androidx.test.core.app.ApplicationProvider
import app.content3.Asset2
import app.content3.Content2
import app.content3.ContentImage
import app.content3.Program2
import app.storage.StorageDao
import com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
import download.DownloadManager2
import download.DownloadState
import fr.m6.m6replay.feature.logout.domain.LogoutUserRepository
import fr.m6.m6replay.feature.logout.domain.usecase.MobileLogoutUserUseCase
import fr.m6.m6replay.feature.offline.inject.OfflineModule
import fr.m6.m6replay.feature.offline.programs.usecase.GetDatabaseCymeLixUseCase
import fr.m6.m6replay.feature.offline.video.usecase.GetDatabaseLocalVideoUseCase
import fr.m6.m6replay.user.UserManager2
import io.reactivex.Completable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.fake

/** Downloads go to the download database that OfflineModule provides; the downloads list reads it, logout empties it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineDownloadsTest {

    /**
     * Opened fresh before each test and closed after it.
     */
    private lateinit var database: StorageDao

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The provider's second argument is a fake that answers null to every call.
        database = OfflineModule.DownloadApiProvider(ApplicationProvider.getApplicationContext(), fake { null }).get()
        // Seeds download video-1 of program-1.
        database.insert(download("video-1"))
    }

    @After
    fun tearDown() {
        database.close()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aStoredDownloadIsListedWithItsProgram() {
        // invoke lists the stored programs, read here by title.
        assertEquals(listOf("Program 1"), GetDatabaseCymeLixUseCase(database)().map { it.title })
        // The program and its videos for program-1.
        val (program, videos) = GetDatabaseLocalVideoUseCase(database).execute("program-1").blockingGet()
        // The program image keeps its id, ratio and type through storage.
        assertEquals(listOf(ContentImage("image-1", 1.5f, "poster")), program.images)
        assertEquals(listOf("video-1" to "Episode video-1"), videos.map { it.id to it.title })
    }

    @Test
    fun logoutDeletesTheStoredDownloads() {
        // Player fake: downloads allowed, no download ids, and every state idle.
        val player = fake<DownloadManager2> {
            when (it) {
                "getCanDownload" -> true
                "getDownloadIds" -> mutableListOf<String>()
                "getState" -> DownloadState.Idle
                else -> null
            }
        }
        // The remaining dependencies are fakes: observeStatus completes at once, one fake answers
        // 0L and the last two answer null.
        val manager = DefaultDownloadManager(
            GetContentsInfoUseCase(database), player,
            unconstructed(DownloadDatabaseLocalVideoUseCase::class.java),
            DeletePlayerLocalVideoUseCase(player),
            DeleteDatabaseLocalVideoUseCase(database, SynchronizeImagesUseCase(database, fake { null })),
            fake { if (it == "observeStatus") Completable.complete() else null },
            fake { 0L }, fake { null }, fake { null }
        )
        // The user manager and devices fakes answer every call with a completed RxJava 3
        // Completable, so the revocation and the logout succeed.
        val logout = MobileLogoutUserUseCase(
            LogoutUserRepository(fake<UserManager2> { io.reactivex.rxjava3.core.Completable.complete() }),
            DeleteLocalVideosUseCase(manager),
            fake { if (it == "observeStatus") Completable.complete() else null },
            fake<DevicesRepository> { io.reactivex.rxjava3.core.Completable.complete() }
        )

        // With trampoline schedulers the deletion has finished when this returns.
        logout().blockingAwait()

        assertEquals(emptyList<Program2>(), GetDatabaseCymeLixUseCase(database)())
        // No entry of any kind is left in the database.
        assertEquals(emptyList<Any>(), database.getAllEntries())
    }

    // Downloading is not part of logout: the manager only needs the use case to exist.
    private fun <T> unconstructed(type: Class<T>): T {
        // Reads the JDK's theUnsafe singleton by reflection.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance makes an object of the type without running any constructor, so all its
        // fields keep their default values.
        return type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))
    }

    /**
     * One download row: the given id, program-1, title Episode plus the id, and asset asset- plus
     * the id.
     */
    private fun download(id: String): Content2 {
        val program = Program2("program-1", "Program 1", null, "About", listOf(ContentImage("image-1", 1.5f, "poster")), emptyList())
        return Content2(
            id, "main", "video", "download-$id", "owner", "account", "profile", 1, 1, null, program,
            "Episode $id", null, null, emptyList(), emptyList(), "Episode $id", null, null, null,
            emptyMap(), emptyList(), emptyList(), emptyList(), Asset2("asset-$id", "HD", null),
            emptyList(), mapOf("youbora_data" to "{}"), true
        )
    }
}
