/*
 * Holds what login view models share: the social-login, next-step, tagging and string
 * dependencies, a stream of next-step events, a stream of login states, and the Rx subscriptions
 * to drop when the view model goes away.
 */
package com.obnomex.feature.authentication.presentation.login

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthEvent
import com.obnomex.feature.authentication.domain.sociallogin.SubmitSocialLoginUseCase
import event.Event
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import login.LoginResourceProvider
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase

/**
 * Open, so subclasses share these dependencies and the login state stream; the login screen reads them too.
 */
open class LoginViewModel @Inject constructor(
    val submitSocialLoginUseCase: SubmitSocialLoginUseCase,
    val getNextStepUseCase: GetAccountNextStepUseCase,
    val taggingPlan: AccountTaggingPlan,
    protected val resourceProvider: LoginResourceProvider
) : ViewModel() {
    var disposables = CompositeDisposable()

    val nextStep = MutableLiveData<Event<AuthEvent>>()

    /**
     * Only the class and its subclasses may post states; observers get the read-only
     * loginStateLiveData view of the same object.
     */
    protected val loginStateData = MutableLiveData<Event<LoginState>>()
    val loginStateLiveData: LiveData<Event<LoginState>> = loginStateData

    sealed class LoginState {
        data class ShowMessage(val message: String) : LoginState()
    }

    /**
     * Disposes every subscription held in disposables at that moment.
     */
    override fun onCleared(): Unit = disposables.clear()
}
