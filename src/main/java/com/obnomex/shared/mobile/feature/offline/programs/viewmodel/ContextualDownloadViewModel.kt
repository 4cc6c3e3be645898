/*
 * View model for a contextual download screen. It registers a listener with the download manager
 * for its lifetime, exposes download state as LiveData driven by a refresh subject that starts
 * with one value, and publishes navigation events. The manager must be a DefaultDownloadManager,
 * or the casts throw.
 */
package com.obnomex.shared.mobile.feature.offline.programs.viewmodel

import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import binding.DownloadActionResourceManager
import download.DownloadListener
import downloadstatus.DownloadStatusDescriptionResourceManager
import javax.inject.Inject
import fr.m6.m6replay.feature.offline.download.DownloadManager
import offlineprograms.NavigationRequestEvent
import offlineprograms.NavigationRequests
import onboarding.DefaultInitialRequestedOffersValue
import livedata.toLiveData
import event.Event as ViewModelAction
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ContextualDownloadViewModel @Inject constructor(
    private val downloadManager: DownloadManager,
    private val downloadActionResourceManager: DownloadActionResourceManager,
    private val downloadStatusDescriptionResourceManager: DownloadStatusDescriptionResourceManager,
    private val initialRequestedOffersValue: DefaultInitialRequestedOffersValue,
) : ViewModel() {

    var navigationRequests: NavigationRequests? = null

    private val downloadListener =
        DownloadListener { }

    init {
        (downloadManager as DefaultDownloadManager).listeners.add(downloadListener)
    }

    private val refreshSubject = BehaviorSubject.createDefault(Unit)
    private val disposables = CompositeDisposable()
    /**
     * Must stay below refreshSubject and disposables: property initializers run in declaration
     * order, so moving it up would read them before they are set.
     */
    val state = refreshSubject
        .i { downloadManager.observeDownloadState(navigationRequests) }
        .toLiveData(disposables, true)

    val navigation = MutableLiveData<ViewModelAction<NavigationRequestEvent>>()

    /**
     * Disposes the state subscriptions and unregisters the listener, so the manager no longer
     * references this view model.
     */
    override fun onCleared() {
        disposables.dispose()
        (downloadManager as DefaultDownloadManager).removeListener(downloadListener)
    }

    /**
     * setValue must run on the main thread, as LiveData requires.
     */
    fun navigateTo(destination: Destination) {
        navigation.setValue(ViewModelAction(NavigationRequestEvent(NavigationRequest.DestinationRequest(destination))))
    }
}
