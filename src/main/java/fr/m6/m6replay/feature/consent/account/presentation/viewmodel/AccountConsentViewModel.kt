/*
 * Holds the account consent screen's state in LiveData. At construction it publishes Idle when
 * userManager reports a connected user, and otherwise an Error carrying the resource provider's
 * not-authenticated message. events carries one-shot Event values such as OpenLink wrapped in
 * ConsumableEvent, and onCleared disposes the CompositeDisposable.
 */
package fr.m6.m6replay.feature.consent.account.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import io.reactivex.disposables.CompositeDisposable
import events.ConsumableEvent
import fr.m6.m6replay.user.UserManager2 as NewsletterSubscriptionsService

class AccountConsentViewModel(
    userManager: NewsletterSubscriptionsService,
    resourceProvider: AccountConsentResourceProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val state = MutableLiveData<State>()

    val events = MutableLiveData<ConsumableEvent<Event>>()

    override fun onCleared() {
        disposables.dispose()
    }

    sealed class Event {
        data class OpenLink(val url: String) : Event()
    }

    /**
     * This block must stay below the state declaration, since Kotlin runs initializers in textual
     * order. setValue also requires the main thread.
     */
    init {
        state.setValue(
            if (!userManager.isConnected()) {
                State.Error(resourceProvider.getNotAuthenticatedErrorMessage())
            } else {
                State.Idle
            }
        )
    }

    sealed class State {

        object Idle : State()

        data class Error(
            val message: String
        ) : State()
    }
}
