/*
 * Holds the link-account screen's two use cases and exposes two LiveData streams of Event-wrapped
 * values: authentication results and link-account messages.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthEvent
import event.Event
import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase

class LinkAccountViewModel @Inject constructor(
    internal val submitLinkAccountUseCase: SubmitLinkAccountUseCase,
    internal val getNextStepUseCase: GetAccountNextStepUseCase
) : ViewModel() {

    /**
     * ShowMessage carries text that may be null, while ShowResourceMessage carries an Int instead.
     */
    sealed class LinkAccountEvent {
        data class ShowMessage(val message: String?) : LinkAccountEvent()
        data class ShowResourceMessage(val message: Int) : LinkAccountEvent()
    }

    internal val disposables = CompositeDisposable()

    /**
     * Unlike eventLiveData, this is public and mutable, so code outside the class can post to it
     * directly.
     */
    val resultLiveData = MutableLiveData<Event<AuthEvent>>()

    internal val eventLiveData = MutableLiveData<Event<LinkAccountEvent>>()
    /**
     * A read-only view of eventLiveData, so observers cannot post events through it.
     */
    val events: LiveData<Event<LinkAccountEvent>>
        get() = eventLiveData
}
