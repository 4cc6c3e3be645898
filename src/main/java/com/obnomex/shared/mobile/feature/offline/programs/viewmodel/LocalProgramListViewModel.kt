/*
 * View model for the list of downloaded programs. cymeLix builds a LiveData that first shows a
 * loading state. Then, each time programsSubject emits, it queries the storage DAO and wraps the
 * result in a loaded state. A listener is registered with the download manager in init and removed
 * in onCleared, which also disposes the LiveData subscriptions.
 */
package com.obnomex.shared.mobile.feature.offline.programs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import com.obnomex.shared.mobile.feature.offline.programs.usecase.GetDatabaseCymeLixUseCase
import io.reactivex.rxjava3.subjects.PublishSubject
import download.DownloadListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import fr.m6.m6replay.feature.offline.programs.resource.LocalProgramListResourceManager
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.programs.viewmodel.LocalProgramListViewModel.ViewState.Loaded as ContentState
import offlineprograms.LoadingState
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import livedata.toLiveData

class LocalProgramListViewModel @Inject constructor(
    private val getDatabaseCymeLixUseCase: GetDatabaseCymeLixUseCase,
    private val localProgramListResourceManager: LocalProgramListResourceManager,
    private val downloadManager: DownloadManager
) : ViewModel() {

    private val programsSubject = PublishSubject.create<Unit>()
    private val disposables = CompositeDisposable()

    private val downloadListener =
        DownloadListener { }

    init {
        (downloadManager as DefaultDownloadManager).addListener(downloadListener)
    }

    val events = MutableLiveData<Any>()

    /**
     * Builds a new pipeline on each call. switchMap drops a pending query when the subject emits
     * again, and the false flag means errors are not delayed.
     */
    fun cymeLix(): LiveData<*> {
        // Reloads the programs from the database on each emission of the subject
        val programs = ObservableSwitchMapSingle(
            programsSubject,
            { getDatabaseCymeLixUseCase.downloadApi.getCymeLix() },
            false
        )
        return ObservableMap(programs) { cymeLix -> ContentState(cymeLix) }
            .startWithItem(LoadingState)
            .distinctUntilChanged()
            .toLiveData(disposables, true)
    }

    override fun onCleared() {
        disposables.dispose()
        (downloadManager as DefaultDownloadManager).removeListener(downloadListener)
    }
}
