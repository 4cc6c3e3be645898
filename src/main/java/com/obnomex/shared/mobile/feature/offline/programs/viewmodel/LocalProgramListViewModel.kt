package com.obnomex.shared.mobile.feature.offline.programs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import com.obnomex.shared.mobile.feature.offline.programs.usecase.GetDatabaseCymeLixUseCase
import dk0.f_2
import download.DownloadListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import fr.m6.m6replay.feature.offline.programs.resource.LocalProgramListResourceManager
import fr.m6.m6replay.feature.offline.download.DownloadManager
import offlineprograms.ContentState
import offlineprograms.LoadingState
import qj0.e_2
import rj0.j1_2
import livedata.toLiveData

class LocalProgramListViewModel @Inject constructor(
    private val getDatabaseCymeLixUseCase: GetDatabaseCymeLixUseCase,
    private val localProgramListResourceManager: LocalProgramListResourceManager,
    private val downloadManager: DownloadManager
) : ViewModel() {

    private val programsSubject = f_2<Unit>()
    private val disposables = CompositeDisposable()

    private val downloadListener =
        DownloadListener { }

    /**
     * The cast throws for any DownloadManager that is not a DefaultDownloadManager. The listener
     * is removed again in onCleared.
     */
    init {
        (downloadManager as DefaultDownloadManager).addListener(downloadListener)
    }

    val events = MutableLiveData<Any>()

    fun cymeLix(): LiveData<*> {
        // Reloads the programs from the database on each emission of the subject
        val programs = e_2(
            programsSubject,
            { getDatabaseCymeLixUseCase.downloadApi.getCymeLix() },
            false
        )
        // Each list loaded from the database is wrapped in ContentState before it reaches the
        // LiveData.
        return j1_2(programs) { cymeLix -> ContentState(cymeLix) }
            .n(LoadingState)
            .f()
            .toLiveData(disposables, true)
    }

    override fun onCleared() {
        disposables.dispose()
        (downloadManager as DefaultDownloadManager).removeListener(downloadListener)
    }
}
