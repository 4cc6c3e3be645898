/*
 * Holds the state of the local video list screen. Page requests pass through an operation and are
 * then merged with page results that arrive directly. StateMerger folds them into a state, which
 * is exposed as LiveData, and a stream error is replaced by an error state built from string
 * resources. init registers a download listener, and onCleared removes it and clears the
 * subscriptions, so the two must stay paired. The constructor casts its resource manager and
 * download manager to the Android and Default implementations, so it must receive those.
 */
package com.obnomex.shared.mobile.feature.offline.video.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import com.obnomex.shared.mobile.feature.offline.video.usecase.DeleteLocalVideosUseCase
import com.obnomex.shared.mobile.feature.offline.video.usecase.GetDatabaseLocalVideoUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import fr.m6.m6replay.feature.offline.download.DownloadManager
import functions.NoOpFunctions
import javax.inject.Inject
import listeners.DownloadEventListener
import livedata.toLiveData
import hu.welnovik.android.rtlmost.R
import operators.PeekStream
import subjects.EventSubject
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel.State.Error as ErrorState
import videolist.LocalVideoListOperation
import videolist.LocalVideoListResourceManager
import videolist.StateMerger

class LocalVideoListViewModel @Inject constructor(
    resourceManager: LocalVideoListResourceManager,
    private val getDatabaseLocalVideoUseCase: GetDatabaseLocalVideoUseCase,
    private val deleteLocalVideosUseCase: DeleteLocalVideosUseCase,
    private val downloadManager: DownloadManager
) : ViewModel() {

    private val disposables = DisposableBag()

    /**
     * Requests go through LocalVideoListOperation before merging, while results are merged into
     * the state stream as they are.
     */
    private val pageRequests = EventSubject<Any>()
    private val pageResults = EventSubject<Any>()
    private val downloadListener = DownloadEventListener(this, 3)

    init {
        (downloadManager as DefaultDownloadManager).listeners.add(downloadListener)
    }

    /**
     * Both error strings are read once, when uiState is built, not at the moment an error occurs.
     * toLiveData receives disposables, the same bag that onCleared clears.
     */
    val uiState = PeekStream(
        pageRequests
            .flatMapWith(LocalVideoListOperation(this, 1), Int.MAX_VALUE)
            .mergeWith(pageResults)
            .mergeState(StateMerger, LocalVideoListOperation(this, 2))
            .onErrorReturnItem(
                (resourceManager as AndroidLocalVideoListResourceManager).context.let { context ->
                    ErrorState(
                        context.getString(R.string.localMedia_videoListError_message),
                        context.getString(R.string.all_retry)
                    )
                }
            )
            .distinctUntilChanged(),
        LocalVideoListOperation(this, 3),
        NoOpFunctions.emptyConsumer,
        NoOpFunctions.emptyAction,
        NoOpFunctions.emptyAction
    ).toLiveData(disposables, true)

    val messages = MutableLiveData<Any>()

    /**
     * Clearing the bag stops the uiState subscriptions. Removing the listener undoes the
     * registration made in init, so the download manager stops holding a listener built around
     * this cleared view model.
     */
    override fun onCleared() {
        disposables.clear()
        (downloadManager as DefaultDownloadManager).removeListener(downloadListener)
    }
}
