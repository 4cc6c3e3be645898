/*
 * Drives a coupon-code submission screen. The view pushes Effect values into `effects`,
 * `sideEffect` turns each into zero or one Action, and `reduce` folds those into a State exposed
 * as LiveData that starts at Loading. A code that passes validation goes to the exposure use case,
 * and success is reported only through `navigationEvent` as a ShowOffer, never through `state`. A
 * separate stream maps the user's connection status to a login or logout label.
 * `submissionRequest` must be assigned before any code passes validation, and `onCleared` disposes
 * the shared `disposables` that both LiveData conversions receive.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.premium4.MiroTraErrorMapper
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.ExposeMiroTraUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import config.Config
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import java.util.Locale
import event.Event
import livedata.toLiveData
import mirotra.MiroTraSubmissionStrings
import fr.m6.m6replay.user.UserManager2
import usermodel.UserState
import text.regex.RegexMatcher
import premium.PremiumLoginRequest

class MiroTraSubmissionViewModel @Inject constructor(
    private val config: Config,
    val resourceProvider: MiroTraSubmissionStrings,
    private val exposeMiroTraUseCase: ExposeMiroTraUseCase,
    private val userManager: UserManager2
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Error(val message: String) : State()
        data class Content(val model: MiroTraSubmissionModel) : State()
    }

    /**
     * Inputs from the view; Initialize has to be sent for `state` to leave Loading and show
     * Content.
     */
    sealed class Effect {
        object Initialize : Effect()
        data class CodeSubmitted(val code: String) : Effect()
    }

    sealed class Navigation {
        object Close : Navigation()
        data class Login(val request: PremiumLoginRequest) : Navigation()
        data class OpenUrl(val url: String) : Navigation()
        data class ShowOffer(val request: PremiumMiroTraOfferConfirmationRequest) : Navigation()
    }

    sealed class Action {
        data class SetContent(val model: MiroTraSubmissionModel) : Action()
        data class InvalidateCode(val errorMessage: String) : Action()
    }

    data class MiroTraSubmissionModel(
        val title: String,
        val subTitle: String,
        val action: String,
        val partnerLink: String?
    )

    /**
     * This is read only after a backend call succeeds, to copy its formItems into the offer
     * request. If it is unset at that point, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var submissionRequest: PremiumMiroTraSubmissionRequest

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * A PublishSubject does not replay, so any effect sent before the state chain is subscribed is
     * dropped.
     */
    val effects = io.reactivex.rxjava3.subjects.PublishSubject.create<Effect>()
    /**
     * The code uses postValue because the use case may answer off the main thread.
     */
    val navigationEvent = MutableLiveData<Event<Navigation>>()

    /**
     * The matcher is built on the first validation, with the pattern read from config at that
     * moment. LazyThreadSafetyMode.NONE adds no locking.
     */
    private val couponRegex: Lazy<RegexMatcher> = lazy(LazyThreadSafetyMode.NONE) { RegexMatcher(config["bririToRegex"]) }

    // Emits whether a user is logged in, starting with the current value
    val isConnectedObservable: Observable<Boolean> = userManager.observeUserState()
        .map { it !is UserState.Disconnected }
        .startWithItem(userManager.isConnected())
        .distinctUntilChanged()

    // Update connection message
    val connectionMessage = isConnectedObservable
        .map { isConnected ->
            if (isConnected) {
                resourceProvider.logoutActionLabel
            } else {
                resourceProvider.loginActionLabel
            }
        }.toLiveData(disposables, true)

    // Build state
    val state = effects
        .flatMap(::sideEffect)
        .scan<State>(State.Loading, ::reduce)
        .distinctUntilChanged()
        .toLiveData(disposables, true)

    /**
     * Because the state chain uses flatMap, a pending backend call does not block later effects,
     * and their actions can interleave.
     */
    private fun sideEffect(effect: Effect): Observable<Action> {
        return when (effect) {
            is Effect.CodeSubmitted -> {
                // Only the check uses the uppercased form, so "ab12" is tested as "AB12". The use
                // case and the offer request receive effect.code as typed.
                val formattedCode = effect.code.toUpperCase(Locale.ROOT)
                // A blank code fails before the regex is built or run.
                if (formattedCode.isNotBlank() && couponRegex.value.apply(formattedCode)) {
                    // Submit code to backend
                    // The use case answers on RxJava 2.
                    Observable.create<fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra> { emitter ->
                        val exposure = exposeMiroTraUseCase.apply(effect.code)
                            .subscribe({ emitter.onNext(it); emitter.onComplete() }, { emitter.onError(it) })
                        // Disposing the outer stream also disposes the inner RxJava 2
                        // subscription.
                        emitter.setCancellable { exposure.dispose() }
                    }
                        .doOnNext { coupon ->
                            navigationEvent.postValue(Event(
                                Navigation.ShowOffer(
                                    PremiumMiroTraOfferConfirmationRequest(coupon.miroTraType.externalOffer.code, effect.code, submissionRequest.formItems)
                                )
                            ))
                        }
                        .flatMap { Observable.empty<Action>() }
                        .onErrorReturn { MiroTraErrorMapper(this).invoke(it) }
                } else {
                    // Immediately report invalid code locally
                    Observable.just<Action>(Action.InvalidateCode(resourceProvider.invalidCouponError))
                }
            }
            // This emits the static screen texts; partnerLink may be null.
            Effect.Initialize -> {
                // Initialize model
                Observable.just<Action>(
                    Action.SetContent(
                        MiroTraSubmissionModel(
                            title = resourceProvider.title,
                            subTitle = resourceProvider.headerSubtitle,
                            action = resourceProvider.submitActionLabel,
                            partnerLink = resourceProvider.partnerUrl
                        )
                    )
                )
            }
        }
    }

    /**
     * The previous state is ignored, so an InvalidateCode replaces Content entirely and a later
     * SetContent replaces the Error.
     */
    private fun reduce(state: State, action: Action): State {
        return when (action) {
            is Action.SetContent -> State.Content(action.model)
            is Action.InvalidateCode -> State.Error(action.errorMessage)
        }
    }

    /**
     * This ends the subscriptions behind `state` and `connectionMessage`.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
