/*
 * Turns contextual-item-action events into view state. onEvent pushes each event into a publish
 * subject, a map step converts it into ContextualItemActionState, and the result is exposed as
 * uiState LiveData. The subscription made for uiState is held in a composite disposable that
 * onCleared releases.
 */
package com.obnomex.component.layout.presentation

import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan

import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import livedata.toLiveData

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap as MappedObservable

import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject

class ContextualItemActionViewModel @Inject constructor(
    private val layoutTaggingPlan: LayoutTaggingPlan,
) : ViewModel() {

    private val stateLiveData = MutableLiveData<ContextualItemActionState>()

    /**
     * A PublishSubject replays nothing, so an event sent before the uiState chain is subscribed
     * never reaches the state.
     */
    private val subject: EventSubject<ContextualItemActionEvent>
    private val compositeDisposable = CompositeDisposable()

    val uiState: MutableLiveData<ContextualItemActionState>

    init {
        val subject = EventSubject.create<ContextualItemActionEvent>()
        this.subject = subject

        // Each incoming event is mapped to the state exposed to the view
        uiState = MappedObservable<ContextualItemActionEvent, ContextualItemActionState>(subject) {
            when (it) {
                is ShowContextualItemActionEvent -> {
                    // The last argument is true only when the anchor view is a TextView or a
                    // subclass of it.
                    ContextualItemActionState(it.anchorView, it.urlProviders, it.name, it.logo, it.anchorView is TextView)
                }
            }
        }
            .toLiveData(compositeDisposable, true)
    }

    fun onEvent(event: ContextualItemActionEvent) = subject.onNext(event)

    public override fun onCleared() {
        compositeDisposable.dispose()
    }
}
