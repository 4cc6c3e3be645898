/*
 * Exposes the offline program list screen state as LiveData, reloading the local program database
 * each time refreshSignal emits. Each load runs on the io scheduler and becomes Loaded, an empty
 * state or an error state, after an initial Loading. A DownloadManager listener added at
 * construction emits on refreshSignal when a download error concerns a program that is not
 * currently shown, and onCleared removes it and disposes the pipeline.
 */
package fr.m6.m6replay.feature.offline.programs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.navigation.presentation.NavigationRequest
import app.content3.Program2 as Program
import io.reactivex.disposables.CompositeDisposable
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.programs.usecase.GetDatabaseCymeLixUseCase
import javax.inject.Inject
import event.Event
import livedata.toLiveData
import io.reactivex.Single
import fr.m6.m6replay.feature.offline.programs.resource.LocalProgramListResourceManager
import io.reactivex.schedulers.Schedulers
import events.EventRelay

class LocalProgramListViewModel @Inject constructor(
    private val getDatabaseCymeLixUseCase: GetDatabaseCymeLixUseCase,
    private val localProgramListResourceManager: LocalProgramListResourceManager,
    private val downloadManager: DownloadManager
) : ViewModel() {

    /**
     * Each emission starts one database load in state, and an emission that arrives while a load
     * is running replaces that load.
     */
    internal val refreshSignal = EventRelay<Unit>()
    private val disposables = CompositeDisposable()

    private val downloadListener = object : DownloadManager.Listener {
        override fun onError(programId: String, entityId: String) {
            // Reload unless the program is already in the displayed list
            val shouldRefresh = when (val currentState = state.value) {
                is ViewState.Loaded -> currentState.programs.find { it.id == programId } == null
                else -> true
            }
            if (shouldRefresh) {
                refreshSignal.emit(Unit)
            }
        }

        override fun onDownloaderStarted() {
        }

        override fun onStatusChanged(entityId: String, status: DownloadManager.Status) {
        }
    }

    init {
        downloadManager.addListener(downloadListener)
    }

    internal val navigationEvent = MutableLiveData<Event<NavigationRequest>>()

    /**
     * Built on first access, which can also happen from the download listener's onError.
     */
    val state: LiveData<ViewState> by lazy {
            // switchMapSingle disposes a load still in flight when a new signal arrives, so only
            // the latest result is shown.
            val states = refreshSignal.switchMapSingle {
                Single.fromCallable(getDatabaseCymeLixUseCase::invoke)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // An empty list is not an error, but it uses ErrorOrEmpty with the
                        // empty-state title, message and icon.
                        if (it.isEmpty()) {
                            ViewState.ErrorOrEmpty(
                                localProgramListResourceManager.emptyTitle,
                                localProgramListResourceManager.emptyMessage,
                                localProgramListResourceManager.emptyIconAttr
                            )
                        } else {
                            ViewState.Loaded(it)
                        }
                    }
                    .onErrorReturn {
                        // Every load failure maps here, so the stream itself never errors, and
                        // iconAttr stays 0.
                        ViewState.ErrorOrEmpty(
                            localProgramListResourceManager.errorTitle,
                            localProgramListResourceManager.errorMessage
                        )
                    }
            }.startWith(ViewState.Loading)
                .distinctUntilChanged()

            states.toLiveData(disposables, true)
        }

    override fun onCleared() {
        disposables.clear()
        downloadManager.removeListener(downloadListener)
    }

    sealed class ViewState {
        object Loading : ViewState()

        /**
         * A data class, so distinctUntilChanged drops a repeated identical error or empty state.
         */
        data class ErrorOrEmpty(
            val title: String,
            val message: String,
            val iconAttr: Int = 0
        ) : ViewState()

        /**
         * A plain class with identity equality, so every successful load passes
         * distinctUntilChanged even with the same programs.
         */
        class Loaded(val programs: List<Program>) : ViewState()
    }
}
