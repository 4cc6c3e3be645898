/*
 * Holds the LiveData for a devices-management screen. On creation it publishes one navigation
 * event whose route points at the devices management center, and when the ViewModel is cleared it
 * clears its RxJava disposables. No code in this class sets state, so it stays empty unless
 * something outside writes to it.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.navigation.domain.NavigationEventUseCase
import devicesmanagement.Route
import devicesmanagement.RouteEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class AccountDevicesManagementViewModel @Inject constructor(
    private val navigationEventUseCase: NavigationEventUseCase
) : ViewModel() {

    val state = MutableLiveData<AccountDevicesManagementViewState>()
    val navigationEvents = MutableLiveData<RouteEvent>()
    private val disposables = CompositeDisposable()

    init {
        // Setting value directly, rather than posting it, means construction must run on the main
        // thread. LiveData keeps this latest value, so an observer that subscribes later still
        // receives the route.
        navigationEvents.value = RouteEvent(
            Route("main", "frontspace", "devicesmanagementcenter")
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
