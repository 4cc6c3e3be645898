package com.obnomex.feature.authentication.presentation.register

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2
import app.auth.AuthEvent
import config.Config
import javax.inject.Inject
import event.Event
import register.RegisterResourceProvider
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RegisterViewModel @Inject constructor(

    private val submitSocialLoginUseCase: com.obnomex.feature.authentication.domain.sociallogin.SubmitSocialLoginUseCase,
    private val getNextStepUseCase: GetAccountNextStepUseCase,
    private val taggingPlan: AccountTaggingPlan,
    private val config: Config,
    private val resourceProvider: RegisterResourceProvider

) : ViewModel() {
    private var disposables: CompositeDisposable = CompositeDisposable()

    private val _state = t_2<Event<AuthEvent>>()
    val state: t_2<Event<AuthEvent>> = _state

    private val _effects = t_2<Event<Effect>>()
    val effects: t_2<Event<Effect>> = _effects

    /**
     * The holder is never reassigned in this class, so this is its only release point.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Effect is sealed, so a `when` over effects must cover every subtype; ShowMessage carries
     * text that is already resolved.
     */
    sealed class Effect {
        data class ShowMessage(val message: String) : Effect()
    }
}
