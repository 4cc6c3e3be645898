/*
 * Exposes a one-shot connection state to the UI, computed at construction time. It is
 * ConnectedState when the user manager reports a connection. Otherwise it is an ErrorState
 * carrying the not-authenticated message from the resource provider.
 */
package com.obnomex.feature.pushnotification.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2 as UserManager
import resource.PushNotificationManagementResourceProvider
import ru.ConnectedState
import ru.ErrorState
import ru.PushNotificationUiState

class PushNotificationManagementViewModel @Inject constructor(
    userManager: UserManager,
    resourceProvider: PushNotificationManagementResourceProvider
) : ViewModel() {

    private val disposables: DisposableBag = DisposableBag()
    val connectionState = MutableLiveData<PushNotificationUiState>()
    val navigationEvents = MutableLiveData<Any>()

    init {
        // The state is assigned through value, which LiveData requires on the main thread. It is
        // never re-evaluated here if the login status changes later.
        connectionState.value = if (userManager.isConnected()) {
            ConnectedState
        } else {

            val errorMessage = resourceProvider.getInfoNotAuthenticatedErrorMessage()

            ErrorState(errorMessage)
        }
    }


    override fun onCleared() {
        disposables.clear()
    }
}
