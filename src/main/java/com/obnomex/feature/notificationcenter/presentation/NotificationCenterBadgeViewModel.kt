package com.obnomex.feature.notificationcenter.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.obnomex.feature.notificationcenter.NotificationCenterSolution
import javax.inject.Inject

class NotificationCenterBadgeViewModel @Inject constructor(
    private val notificationCenterSolution: NotificationCenterSolution
) : ViewModel() {

    val badgeCount = MutableLiveData<Int>()
    private val disposables = CompositeDisposable()

    /**
     * Each call asks the solution to refresh, then forwards the count of every emitted unread list to
     * badgeCount. postValue accepts emissions from any thread.
     */
    fun refreshBadge() {
        notificationCenterSolution.refresh()

        notificationCenterSolution
            .unreadMessages
            .map { unreadMessages -> badgeCount.postValue(unreadMessages.size) }
            // The subscription is kept here so that it is released when the view model is cleared
            .doOnSubscribe { disposables.add(it) }
            .subscribe()
    }

    /**
     * The subscriptions collected in refreshBadge are held only in disposables, so this is their
     * single cleanup point.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
