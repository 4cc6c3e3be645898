/*
 * Holds the state of the account-consent screen. When it is constructed, it asks the user manager
 * once whether the user is connected. It then sets viewState to IdleState if so, or to an Error
 * that carries the resource provider's not-authenticated message if not.
 */
package com.obnomex.feature.consent.account.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import fr.m6.m6replay.user.UserManager2 as UserManager
import event.Event
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AccountConsentViewModel @Inject constructor(
    userManager: UserManager,
    resourceProvider: AccountConsentResourceProvider
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    val viewState = MutableLiveData<ViewState>()

    val events = MutableLiveData<Event<ViewEvent>>()

    /**
     * The value is set with setValue rather than postValue, so LiveData requires this view model
     * to be constructed on the main thread.
     */
    init {
        val state = if (userManager.isConnected()) {
            ViewState.IdleState
        } else {
            ViewState.Error(resourceProvider.getNotAuthenticatedErrorMessage())
        }
        viewState.value = state
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * IdleState carries no data. Error holds the text to show, and init fills it with the
     * not-authenticated message.
     */
    sealed class ViewState {
        object IdleState : ViewState()

        data class Error(val message: String) : ViewState()
    }

    sealed class ViewEvent {
        data class OpenLink(val url: String) : ViewEvent()
    }
}
