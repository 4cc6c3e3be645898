/*
 * Holds the register screen's dependencies and exposes two LiveData channels. state carries
 * AuthEvent values and effects carries Effect values, each wrapped in Event. RxJava subscriptions
 * collected in disposables are released together in onCleared.
 */
package com.obnomex.feature.authentication.presentation.register

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.auth.AuthEvent
import config.Config
import javax.inject.Inject
import event.Event
import register.RegisterResourceProvider
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import io.reactivex.disposables.CompositeDisposable

class RegisterViewModel @Inject constructor(

    val submitSocialLoginUseCase: com.obnomex.feature.authentication.domain.sociallogin.SubmitSocialLoginUseCase,
    val getNextStepUseCase: GetAccountNextStepUseCase,
    val taggingPlan: AccountTaggingPlan,
    val config: Config,
    private val resourceProvider: RegisterResourceProvider

) : ViewModel() {
    /**
     * This is an RxJava 2 CompositeDisposable. Once dispose has run in onCleared, any disposable
     * added to it later is disposed at once.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    private val _state = MutableLiveData<Event<AuthEvent>>()
    /**
     * This is the same instance as _state, typed as MutableLiveData, so code holding state can
     * post or set values on it.
     */
    val state: MutableLiveData<Event<AuthEvent>> = _state

    private val _effects = MutableLiveData<Event<Effect>>()
    val effects: MutableLiveData<Event<Effect>> = _effects

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Effect is sealed, so a when over it must handle ShowMessage and any subclass added here
     * later.
     */
    sealed class Effect {
        data class ShowMessage(val message: String) : Effect()
    }
}
