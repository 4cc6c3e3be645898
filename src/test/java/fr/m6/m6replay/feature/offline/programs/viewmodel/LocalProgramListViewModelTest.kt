/*
 * Checks LocalProgramListViewModel with storage and texts replaced by fakes. Each refreshSignal
 * emission reads the stored programs and posts a ViewState, and the observer records the states in
 * order. Reads run on the io scheduler, which each test swaps for trampoline so the read happens
 * inline and idling the main looper delivers the result.
 */
package fr.m6.m6replay.feature.offline.programs.viewmodel

import android.os.Looper
import app.content3.Program2
import app.storage.StorageDao
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.programs.resource.LocalProgramListResourceManager
import fr.m6.m6replay.feature.offline.programs.usecase.GetDatabaseCymeLixUseCase
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake

/** The downloads screen: each refresh reads the stored programs, and none stored shows the empty texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalProgramListViewModelTest {

    /**
     * Undoes the io scheduler override after each test.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /** The view model over [storage], with the states it shows, in order. */
    private fun observe(storage: StorageDao): Pair<LocalProgramListViewModel, List<LocalProgramListViewModel.ViewState>> {
        // The fake answers each text with the called method's name, which is why the asserted
        // texts are names such as getEmptyTitle; the icon attribute gets 0.
        val texts = fake<LocalProgramListResourceManager> { if (it == "getEmptyIconAttr") 0 else it }
        // The DownloadManager fake returns null for every call.
        val viewModel = LocalProgramListViewModel(GetDatabaseCymeLixUseCase(storage), texts, fake<DownloadManager> { null })
        val states = mutableListOf<LocalProgramListViewModel.ViewState>()
        // observeForever records every state without needing a lifecycle owner.
        viewModel.state.observeForever { states.add(it) }
        return viewModel to states
    }

    @Test
    fun refreshShowsTheStoredProgramsOrTheEmptyState() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        var stored = listOf(Program2("p1", "Program 1", null, "", emptyList(), emptyList()))
        // The lambda reads stored at each call, so reassigning it changes what the next refresh
        // sees.
        val storage = fake<StorageDao> { if (it == "getAll") stored else null }
        val (viewModel, states) = observe(storage)

        viewModel.refreshSignal.emit(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("p1"), (states.last() as LocalProgramListViewModel.ViewState.Loaded).programs.map { it.id })

        stored = emptyList()
        viewModel.refreshSignal.emit(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        // An empty read gives the empty texts with icon 0, not a Loaded state with no programs.
        assertEquals(
            LocalProgramListViewModel.ViewState.ErrorOrEmpty("getEmptyTitle", "getEmptyMessage", 0),
            states.last()
        )
    }

    @Test
    fun aFailedReadShowsTheErrorAndTheNextRefreshListsThePrograms() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        var readable = false
        val storage = fake<StorageDao> {
            if (it != "getAll") null
            else if (readable) listOf(Program2("p1", "Program 1", null, "", emptyList(), emptyList()))
            else throw IllegalStateException("database locked")
        }
        val (viewModel, states) = observe(storage)

        viewModel.refreshSignal.emit(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        // A failing read gives the error texts, with the icon argument left to its default.
        assertEquals(LocalProgramListViewModel.ViewState.ErrorOrEmpty("getErrorTitle", "getErrorMessage"), states.last())

        readable = true
        viewModel.refreshSignal.emit(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        // The refresh after a failure still lists the programs, so the refresh stream keeps going
        // after an error.
        assertEquals(listOf("p1"), (states.last() as LocalProgramListViewModel.ViewState.Loaded).programs.map { it.id })
    }
}
