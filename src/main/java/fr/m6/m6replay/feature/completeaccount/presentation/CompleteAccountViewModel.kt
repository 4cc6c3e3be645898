/*
 * Holds the complete-account auth events and the subscriptions that produce them. The mutable
 * actionLiveData is public so the fragment can push events, while action is the read-only view it
 * observes. compositeDisposable is released in onCleared. handleNextDestination maps a
 * NavigationAction to events, and only OpenUrl emits one, a Redirect.
 */
package fr.m6.m6replay.feature.completeaccount.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthEvent
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.feature.form.domain.model.CompleteAccountFormDestination
import event.Event
import io.reactivex.disposables.CompositeDisposable
import com.obnomex.feature.form.domain.model.NavigationAction
import javax.inject.Inject

class CompleteAccountViewModel @Inject constructor(
    val getNextStepUseCase: GetAccountNextStepUseCase
) : ViewModel() {

    /**
     * Each AuthEvent is wrapped in an Event before it is set or posted.
     */
    val actionLiveData: MutableLiveData<Event<AuthEvent>> = MutableLiveData()
    val action: LiveData<Event<AuthEvent>> = actionLiveData

    /**
     * Disposed in onCleared; after that, RxJava's CompositeDisposable disposes anything added to
     * it at once.
     */
    var compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun handleNextDestination(destination: NavigationAction) {
        when (destination) {
            is NavigationAction.NavigateToTarget -> Unit

            is NavigationAction.NavigateToScreen -> {
                when (destination.destination) {
                    CompleteAccountFormDestination.CompleteAccountNextStep -> Unit

                    null -> Unit
                }
            }

            is NavigationAction.OpenUrl -> {
                // Uri.parse does not validate, so any url string yields a Redirect.
                val uri = Uri.parse(destination.url)
                actionLiveData.value = Event(AuthEvent.Redirect(uri))
            }

            NavigationAction.Quit -> Unit
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
