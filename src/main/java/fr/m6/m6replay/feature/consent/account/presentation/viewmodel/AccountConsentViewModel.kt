package fr.m6.m6replay.feature.consent.account.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2
import consentresource.AccountConsentResourceProvider
import dv.b_2
import events.ConsumableEvent
import usermanagement.NewsletterSubscriptionsService

class AccountConsentViewModel(
    userManager: NewsletterSubscriptionsService,
    resourceProvider: AccountConsentResourceProvider
) : ViewModel() {

    private val disposables = b_2(0)

    val state = t_2<State>()

    val events = t_2<ConsumableEvent<Event>>()

    override fun onCleared() {
        disposables.b()
    }

    /**
     * The events holder carries these wrapped in ConsumableEvent.
     */
    sealed class Event {
        data class OpenLink(val url: String) : Event()
    }

    /**
     * The state is set once, at construction: a user who is not connected gets the
     * not-authenticated message, otherwise Idle.
     */
    init {
        state.j(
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
