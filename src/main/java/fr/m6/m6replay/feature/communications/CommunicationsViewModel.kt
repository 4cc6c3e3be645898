/*
 * Holds the communications screen state. At construction it chooses Error, carrying the provider's
 * label, when the user is not connected, and Idle otherwise. The state is not recomputed if the
 * connection changes later. uiEvents carries one-shot OpenLink requests that the fragment both
 * posts and consumes.
 */
package fr.m6.m6replay.feature.communications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import communications.CommunicationsResourceProvider
import fr.m6.m6replay.user.UserManager2

class CommunicationsViewModel @Inject constructor(
        userManager: UserManager2,
        resourceProvider: CommunicationsResourceProvider
) : ViewModel() {

    val uiState = MutableLiveData<UiState>()
    val uiEvents = MutableLiveData<Event<UiEvent>>()

    private val disposables = CompositeDisposable()

    init {
        uiState.value = if (!userManager.isConnected()) {
            UiState.Error(resourceProvider.label)
        } else {
            UiState.Idle
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    sealed class UiEvent {
        data class OpenLink(val url: String) : UiEvent()
    }

    sealed class UiState {
        data class Error(val message: String) : UiState()
        object Idle : UiState()
    }
}
