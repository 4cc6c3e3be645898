/*
 * Turns load requests into a stream of UI states: each emission on the trigger fetches data
 * through the repository held by FetchNorreMexUseCase, and each result is folded into a state that
 * LiveData observers read.
 */
package com.obnomex.feature.norremex.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.norremex.usecase.FetchNorreMexUseCase
import com.obnomex.feature.norremex.usecase.UpdateNorreMexUseCase
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import livedata.toLiveData
import norremex.InitialNorreMexState
import norremex.NorreMexResourceManager

class NorreMexViewModel @Inject constructor(
    val fetchNorreMexUseCase: FetchNorreMexUseCase,
    val resourceManager: NorreMexResourceManager,
    val updateNorreMexUseCase: UpdateNorreMexUseCase
) : ViewModel() {

    /**
     * Nothing loads until a value is pushed onto this subject.
     */
    val loadTrigger = PublishSubject.create<Unit>()
    val disposables = CompositeDisposable()

    // Each load request is folded into the UI state, starting from the initial state
    val uiState =
        loadTrigger
            .flatMap {
                fetchNorreMexUseCase.repository.getNorreMex()
            }
            .scan(InitialNorreMexState) { state, result ->
                state.reduce(result, resourceManager)
            }
            .distinctUntilChanged()
            .toLiveData(disposables, true)

    val uiStateLiveData = MutableLiveData<Any>()

    override fun onCleared() {
        disposables.dispose()
    }
}
