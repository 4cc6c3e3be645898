/*
 * Turns screen effects into screen state as a single Rx pipeline. Each Effect pushed into
 * effectSubject goes through SideEffectFunction, and ReduceFunction folds the results into a
 * State, starting from NotInitialized. The pipeline is exposed as the state LiveData, and its
 * subscription is held in disposables until onCleared. navigationEvents is a separate LiveData
 * whose values are wrapped in Event.
 */
package fr.m6.m6replay.feature.premium.freecoupon.presentation.viewmodel

import androidx.lifecycle.LiveData

import app.config.sources.RemoteConfig
import app.common.core.feature.premium.freecoupon.presentation.viewmodel.FreeCouponResourceProvider
import app.common.core.feature.premium.freecoupon.presentation.viewmodel.ReduceFunction
import app.common.core.feature.premium.freecoupon.presentation.viewmodel.SideEffectFunction
import app.common.core.form.validation.RegexValidator
import event.Event

import fr.m6.m6replay.common.rx.subscribeToLiveData

import fr.m6.m6replay.feature.premium.mirotra.domain.usecase.ExposeMiroTraUseCase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.subjects.PublishSubject

class MiroTraSubmissionViewModel(
        val config: RemoteConfig,
        val resourceProvider: FreeCouponResourceProvider,
        val exposeMiroTraUseCase: ExposeMiroTraUseCase) : ViewModel() {

    /**
     * Built on first access from the remote config value under "bririToRegex". NONE means the lazy
     * is unsynchronized, so two threads reading it at once could each build a validator.
     */
    val couponValidator by lazy(LazyThreadSafetyMode.NONE) {
        RegexValidator(config.get("bririToRegex"))
    }

    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A PublishSubject does not replay, so an effect only reaches subscribers already present when
     * it is emitted.
     */
    val effectSubject = PublishSubject.create<Effect>()

    val navigationEvents: MutableLiveData<Event<Navigation>> = MutableLiveData()
    val state: LiveData<State>

    /**
     * flatMap is called with delayErrors false and unbounded concurrency, so side effects for
     * several effects can run at once and their results may arrive in any order.
     * distinctUntilChanged drops a state equal to the previous one, such as an identical Content.
     */
    init {
        // Each effect goes through its side effect, and the results are folded into the screen state.
        state = (effectSubject.flatMap(SideEffectFunction(this), false, Integer.MAX_VALUE)
                .scan(State.NotInitialized, ReduceFunction(this)).distinctUntilChanged()).subscribeToLiveData(disposables)
    }

    /**
     * Disposing the pipeline stops state updates once the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    sealed class Effect {
        object Initialize : Effect()
        data class CodeSubmitted(val code: String) : Effect()
    }

    sealed class Action {
        data class SetContent(val model: MiroTraSubmissionModel) : Action()
        data class InvalidateCode(val errorMessage: String) : Action()
    }

    sealed class Navigation {
        data class ShowOffer(val offerCode: String, val miroTraCode: String) : Navigation()
    }

    /**
     * NotInitialized is the scan seed, so it is the first state emitted.
     */
    sealed class State {
        object NotInitialized : State()
        data class Content(val model: MiroTraSubmissionModel) : State()
        data class Error(val message: String) : State()
    }

    data class MiroTraSubmissionModel(val title: String, val subTitle: String, val action: String)
}
