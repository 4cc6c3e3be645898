/*
 * Sets the communications screen state once, at construction, from the user's connection status: a
 * disconnected user gets an Error state with a localized message, and a connected user gets Idle.
 * Error and Idle are imported under the aliases Failure and Success.
 */
package com.obnomex.shared.common.feature.communications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.obnomex.shared.common.feature.communications.presentation.DefaultCommunicationsResourceProvider
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.communications.CommunicationsViewModel.UiState as CommunicationsState
import fr.m6.m6replay.feature.communications.CommunicationsViewModel.UiState.Error as Failure
import fr.m6.m6replay.feature.communications.CommunicationsViewModel.UiState.Idle as Success
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import javax.inject.Inject
import communications.CommunicationsResourceProvider
import fr.m6.m6replay.user.UserManager2 as UserManager

class CommunicationsViewModel @Inject constructor(
    userManager: UserManager,
    resourceProvider: CommunicationsResourceProvider,
) : ViewModel() {

    private val disposables = DisposableBag()
    val state = MutableLiveData<CommunicationsState>()
    val events = MutableLiveData<CommunicationsViewModelEvents>()

    init {
        // LiveData.setValue must run on the main thread, so this ViewModel has to be constructed
        // there.
        state.setValue(
            if (userManager.isConnected().not()) {
                // The message string comes from the provider's Context, so resourceProvider has to
                // be a DefaultCommunicationsResourceProvider or the cast throws
                // ClassCastException.
                Failure(
                    (resourceProvider as DefaultCommunicationsResourceProvider).context
                        .getString(R.string.communications_infoNotAuthenticatedError_message)
                )
            } else {
                Success
            }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
