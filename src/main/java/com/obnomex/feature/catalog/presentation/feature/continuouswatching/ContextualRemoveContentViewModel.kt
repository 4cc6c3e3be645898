/*
 * Turns removal requests pushed into contentSubject into LiveData of RemoveContentState by running
 * the use case for each item and mapping its result; the subscription is tied to disposables until
 * onCleared.
 */
package com.obnomex.feature.catalog.presentation.feature.continuouswatching

import androidx.lifecycle.ViewModel

import com.obnomex.component.layout.domain.core.model.Item
import com.obnomex.feature.catalog.domain.feature.continuouswatching.RemoveFromContinuousWatchingUseCase

import io.reactivex.rxjava3.subjects.PublishSubject

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import removecontent.RemoveContentState

import livedata.toLiveData

class ContextualRemoveContentViewModel @Inject constructor(
    val removeFromContinuousWatchingUseCase: RemoveFromContinuousWatchingUseCase
) : ViewModel() {

    /**
     * PublishSubject replays nothing, so an item reaches the chain only while the chain is
     * subscribed.
     */
    val contentSubject = PublishSubject.create<Item>()
    val disposables = CompositeDisposable()

    // Removal requests are handled one after another, starting from the idle state
    val uiState = contentSubject
        .concatMap { item -> removeFromContinuousWatchingUseCase.execute(item) }
        .map { result -> RemoveContentState.from(result) }
        .startWithItem(RemoveContentState.Idle)
        .toLiveData(disposables, true)

    /**
     * Disposing here also stops a removal still in flight, since its inner stream belongs to the
     * same subscription.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
