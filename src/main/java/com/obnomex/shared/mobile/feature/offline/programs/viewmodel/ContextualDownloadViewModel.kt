package com.obnomex.shared.mobile.feature.offline.programs.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.offline.data.mobile.download.DefaultDownloadManager
import dk0.b_2
import downloadaction.DownloadActionResourceManager
import downloadlistener.DownloadListener
import downloadstatus.DownloadStatusDescriptionResourceManager
import javax.inject.Inject
import offlinedomain.DownloadManager
import offlineprograms.NavigationRequestEvent
import offlineprograms.NavigationRequests
import onboarding.DefaultInitialRequestedOffersValue
import rxlivedata.toLiveData
import viewmodelaction.ViewModelAction

class ContextualDownloadViewModel @Inject constructor(
    private val downloadManager: DownloadManager,
    private val downloadActionResourceManager: DownloadActionResourceManager,
    private val downloadStatusDescriptionResourceManager: DownloadStatusDescriptionResourceManager,
    private val initialRequestedOffersValue: DefaultInitialRequestedOffersValue,
) : ViewModel() {

    /**
     * The lambda in state reads this when it runs, not when state is built, so an assignment made
     * later is seen by later calls.
     */
    var navigationRequests: NavigationRequests? = null

    private val downloadListener =
        DownloadListener { }

    /**
     * The listener stays registered until onCleared. The cast throws for any DownloadManager that
     * is not a DefaultDownloadManager.
     */
    init {
        (downloadManager as DefaultDownloadManager).listeners.add(downloadListener)
    }

    private val refreshSubject = b_2.s<Unit>()
    private val disposables = fj0.b_2()
    val state = refreshSubject
        .i { downloadManager.observeDownloadState(navigationRequests) }
        .toLiveData(disposables, true)

    val navigation = MutableLiveData<ViewModelAction<NavigationRequestEvent>>()

    override fun onCleared() {
        disposables.a()
        (downloadManager as DefaultDownloadManager).removeListener(downloadListener)
    }

    fun navigateTo(destination: Destination) {
        navigation.l(ViewModelAction(NavigationRequestEvent(NavigationRequest.DestinationRequest(destination))))
    }
}
