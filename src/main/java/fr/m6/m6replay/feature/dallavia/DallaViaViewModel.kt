/*
 * Keeps the feedback form's state and its submit events as LiveData: each content change
 * recomputes whether the button is enabled, and submitting posts the message wrapped in an event
 * on events.
 */
package fr.m6.m6replay.feature.dallavia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event as OneTimeEvent
import javax.inject.Inject

class DallaViaViewModel @Inject constructor() : ViewModel() {

    val state = MutableLiveData<UiState>(UiState.Editing())

    val events = MutableLiveData<OneTimeEvent<Event>>()

    fun onContentChanged(content: String) {
        // Whitespace-only text counts as empty, so "  " disables the button; Idle is never set in
        // this class.
        state.value = UiState.Editing(!content.isBlank())
    }

    fun submitFeedback(userMessage: String) {
        events.value = OneTimeEvent(Event.Submit(userMessage))
    }

    sealed class UiState {
        data class Editing(val isButtonEnabled: Boolean = false) : UiState()
        object Idle : UiState()
    }

    sealed class Event {
        data class Submit(val userMessage: String) : Event()
    }

}
