/*
 * Checks LocalVideoListViewModel with fakes. A Refresh effect loads the program and its stored
 * videos into a Content state. A status reported through the listener the view model registers on
 * the download manager then removes that video from the list. The download manager is a reflection
 * proxy that captures the listener and answers every call with null, and io work runs on
 * trampoline so idling the main looper delivers each state.
 */
package fr.m6.m6replay.feature.offline.video.viewmodel

import android.os.Looper
import app.content3.CatalogContent
import app.content3.Program2
import app.offline.video.VideoListLabels
import app.storage.StorageDao
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.video.usecase.DeleteLocalVideosUseCase
import fr.m6.m6replay.feature.offline.video.usecase.GetDatabaseLocalVideoUseCase
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import testing.fake

/** The downloaded videos of one program: listed on refresh, and one leaves the list once its download is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalVideoListViewModelTest {

    /**
     * Resets the RxJava 3 plugins, the ones this test's io override uses.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * A catalog entry whose download id is "d-" plus the id and whose title is "Title " plus the
     * id.
     */
    private fun video(id: String) =
        CatalogContent(id, "main", "video", "d-$id", "Title $id", null, null, null, null, null, emptyList(), emptyList(), null)

    @Test
    fun refreshListsTheProgramsVideosAndACancelledDownloadLeavesTheList() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val program = Program2("p1", "Program 1", null, "", emptyList(), emptyList())
        val storage = fake<StorageDao> {
            when (it) {
                "getById" -> program
                "findEntries" -> listOf(video("v1"), video("v2"))
                else -> null
            }
        }
        // Set when the view model calls addListener, which must have happened before the status is
        // reported below.
        var listener: DownloadManager.Listener? = null
        val downloadManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadManager::class.java)) { _, method, args ->
            if (method.name == "addListener") listener = args[0] as DownloadManager.Listener
            null
        } as DownloadManager
        // Every label the view model asks for is "label".
        val labels = fake<VideoListLabels> { "label" }
        // The same proxy backs both the delete use case and the view model.
        val viewModel = LocalVideoListViewModel(labels, GetDatabaseLocalVideoUseCase(storage), DeleteLocalVideosUseCase(downloadManager), downloadManager)

        viewModel.sendAction(LocalVideoListViewModel.Effect.Refresh("p1"))
        shadowOf(Looper.getMainLooper()).idle()
        val content = viewModel.state.value as LocalVideoListViewModel.State.Content
        assertEquals("Program 1", content.title)
        // Videos stay in the order findEntries returned them.
        assertEquals(listOf("v1", "v2"), content.videos.map { it.id })

        // A cancelled status for v1 removes only v1; v2 stays.
        listener!!.onStatusChanged("v1", DownloadManager.Status.CanceledStatus)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("v2"), (viewModel.state.value as LocalVideoListViewModel.State.Content).videos.map { it.id })
    }
}
