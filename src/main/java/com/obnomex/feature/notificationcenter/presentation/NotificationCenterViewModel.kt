package com.obnomex.feature.notificationcenter.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import com.obnomex.feature.notificationcenter.NotificationCenterSolution
import com.obnomex.feature.notificationcenter.analytics.NotificationCenterTaggingPlan
import notifications.NotificationCenterItem
import javax.inject.Inject

class NotificationCenterViewModel @Inject constructor(
    private val notificationCenterResourceProvider: NotificationCenterResourceProvider,
    val solution: NotificationCenterSolution,
    val taggingPlan: NotificationCenterTaggingPlan
) : ViewModel() {

    /**
     * Screen states: a list of items, one message shared by the error and empty cases, or loading.
     */
    sealed class State {
        data class Content(val notifications: List<NotificationCenterItem>) : State()
        data class ErrorOrEmpty(val message: String) : State()
        object Loading : State()
    }

    private val disposables = CompositeDisposable()

    /**
     * Loading until the inbox gives its messages, then the list, or the empty message; the error
     * message if the inbox fails. The messages shown are marked read. The inbox is refreshed once,
     * when this view model is constructed.
     */
    val state: LiveData<State> = MutableLiveData<State>(State.Loading).also { state ->
        disposables.add(solution.messages.subscribe({ messages ->
            solution.markAsRead(messages).onErrorComplete().subscribe().addTo(disposables)
            state.postValue(
                if (messages.isEmpty()) State.ErrorOrEmpty(notificationCenterResourceProvider.body)
                else State.Content(messages)
            )
        }, { state.postValue(State.ErrorOrEmpty(notificationCenterResourceProvider.title)) }))
        solution.refresh()
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
