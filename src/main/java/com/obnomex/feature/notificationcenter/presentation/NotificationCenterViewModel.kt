package com.obnomex.feature.notificationcenter.presentation

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.obnomex.feature.notificationcenter.NotificationCenterSolution
import com.obnomex.feature.notificationcenter.analytics.NotificationCenterTaggingPlan
import notifications.NotificationCenterItem
import javax.inject.Inject

class NotificationCenterViewModel @Inject constructor(
    private val notificationCenterResourceProvider: NotificationCenterResourceProvider,
    private val notificationCenterSolution: NotificationCenterSolution,
    private val notificationCenterTaggingPlan: NotificationCenterTaggingPlan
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
     * state is read from observeDownloads() once, when this view model is constructed.
     */
    val state = notificationCenterSolution.observeDownloads()

    override fun onCleared() {
        disposables.dispose()
    }
}
